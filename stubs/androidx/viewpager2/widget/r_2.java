// Stand-in for the androidx pager's view: a plain FrameLayout (the real ViewPager2 is final).
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class r_2 extends FrameLayout {
    public r_2(Context context) {
        super(context);
    }
}
