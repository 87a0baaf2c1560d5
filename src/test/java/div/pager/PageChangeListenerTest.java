/*
 * Checks that PageChangeListener.onPageSelected maps the pager view to the selected page's div in
 * card.viewToDiv and records that div as shown in the ViewTracker. When a page was selected
 * before, the pager view is released through the card.
 */
package div.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import app.json.PageItem;
import app.json.PagerData;
import app.view.ViewBinder;

import card.CardBinder;
import card.DataEvent;

import div.DivElement;

import expression.ExpressionResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracking.ViewTracker;

import widget.PagerView;

@RunWith(RobolectricTestRunner.class)
public class PageChangeListenerTest {
    @Test
    public void selectingAPageTracksItsDivAndReleasesThePrevious() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> released = new ArrayList<>();
        // Records each view the card releases and still calls the real releaseView, so the card's
        // own handling is kept.
        CardBinder card = new CardBinder(context) {
            @Override
            public void releaseView(View view) {
                released.add(view);
                super.releaseView(view);
            }
        };
        DivElement div0 = new DivElement(null);
        DivElement div1 = new DivElement(null);
        ViewTracker tracker = new ViewTracker();
        PagerView pager = new PagerView(context);
        PageChangeListener listener = new PageChangeListener(new DataEvent(card, new ExpressionResolver()), new ViewBinder(),
                tracker, pager, new PagerData(Arrays.asList(new PageItem(div0, null), new PageItem(div1, null))));
        // The first selection has no earlier page, so nothing is released.
        listener.onPageSelected(0);
        assertSame(div0, card.viewToDiv.get(pager));
        assertEquals(Collections.emptyList(), released);
        listener.onPageSelected(1);
        assertSame(div1, card.viewToDiv.get(pager));
        // Only div1 is left in tracker.shown, mapped to the pager view.
        assertEquals(Collections.singletonMap(div1, pager), tracker.shown);
        assertEquals(Collections.singletonList(pager), released);
        // Selecting the page that is already selected releases nothing more.
        listener.onPageSelected(1);
        assertEquals(1, released.size());
    }
}
