/*
 * Exercises the view-side targets under Robolectric. The GIF target sets the loaded image and flag
 * at once below API 28; from API 28 it decodes on a background executor and applies the result on
 * the main looper. The nine-patch target copies the padding rect onto the drawable as insets and
 * builds a stretch chunk from it. The text layout listener sets a gradient shader sized to the
 * content on the first layout only. The width listener reports width changes and the first
 * pre-draw until it is closed.
 */
package app.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.r_2;

import app.drawable.StretchableDrawable;
import app.image.LoadedImage;
import app.widget.GifImageView;

import card.CardBinder;

import com.cerbgaming.rb.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewTargetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GifImageView gif = new GifImageView(context);
    /**
     * JUnit makes a new test instance per test method, so each test gets its own view, target and
     * 100x60 bitmap.
     */
    private final GifImageTarget gifTarget = new GifImageTarget(new CardBinder(context), new GifImageBinder(), gif);
    private final Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);

    /**
     * Replaces NinePatch.validateNinePatchChunk so the test can read back the exact chunk bytes
     * the target built. It returns a nonzero value in place of the native result.
     */
    @Implements(NinePatch.class)
    public static class ChunkRecorder {
        static byte[] chunk;

        @Implementation
        protected static long validateNinePatchChunk(byte[] data) {
            chunk = data;
            return 1;
        }
    }

    @Test
    public void gifBeforeApi28IsSetAtOnceAndClearGifUrlClearsTheUrl() {
        // SDK_INT is a static shared by the whole run. The finally block puts it back to 35 even
        // if onResourceReady throws, so later tests do not run as API 27.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            gifTarget.onResourceReady(new LoadedImage(bitmap, new byte[0]));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertEquals(true, gif.getTag(R.id.image_loaded_flag));
        assertSame(bitmap, ((BitmapDrawable) gif.getDrawable()).getBitmap());
        gif.setGifUrl("a.gif");
        gifTarget.clearGifUrl();
        assertNull(gif.gifUrl);
    }

    @Test
    public void gifFromApi28IsDecodedOffTheCallingThread() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // Routes Robolectric's paused AsyncTask work onto this single thread. Shutting the pool
        // down and awaiting it then tells the test that the background part has finished.
        ShadowPausedAsyncTask.overrideExecutor(pool);
        gifTarget.onResourceReady(new LoadedImage(bitmap, new byte[0]));
        // Right after the call nothing is applied yet; the work has only been queued.
        assertNull(gif.getTag(R.id.image_loaded_flag));
        pool.shutdown();
        pool.awaitTermination(5, TimeUnit.SECONDS);
        // The background work is done, but its result is posted to the main looper. The drawable
        // stays unset until idle() runs that message.
        assertNull(gif.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, gif.getTag(R.id.image_loaded_flag));
        assertNotNull(gif.getDrawable());
    }

    @Test
    @Config(shadows = ChunkRecorder.class)
    public void ninePatchInsetsGoOntoTheDrawableAndBoundTheStretch() {
        StretchableDrawable d = new StretchableDrawable();
        new NinePatchTarget(new CardBinder(context), d, new PaddingSource(new Rect(8, 6, 12, 10)))
                .onResourceReady(new LoadedImage(bitmap, null));
        assertArrayEquals(new int[] {8, 6, 12, 10}, new int[] {d.leftInset, d.topInset, d.rightInset, d.bottomInset});
        ByteBuffer chunk = ByteBuffer.wrap(ChunkRecorder.chunk).order(ByteOrder.nativeOrder());
        // With the 100x60 bitmap and padding 8, 6, 12, 10, the first stretch bounds are x 8 to
        // 100-12=88 and y 6 to 60-10=50. They are read as native-order ints at byte offsets 32 to
        // 44 of the chunk.
        assertArrayEquals(new int[] {8, 88, 6, 50}, new int[] {chunk.getInt(32), chunk.getInt(36), chunk.getInt(40), chunk.getInt(44)});
        assertNotNull(d.ninePatch);
    }

    @Test
    public void textGetsAContentSizedGradientOnFirstLayoutOnly() {
        TextView text = new TextView(context);
        text.setPadding(5, 8, 7, 8);
        text.addOnLayoutChangeListener(new TextShaderLayoutListener(text, 0, Arrays.asList(0xFFFF0000, 0xFF0000FF), new GradientTextHelper()));
        text.layout(0, 0, 112, 100);
        // Padding 5 and 7 on a 112-wide layout leave 100 pixels of content, which becomes the
        // gradient's end x.
        assertEquals(100f, (float) ReflectionHelpers.getField(text.getPaint().getShader(), "mX1"), 0.01f);
        // Padding 8 and 8 on a height of 100 leave 84 pixels of content; the gradient sits at half
        // of that, 42.
        assertEquals(42f, (float) ReflectionHelpers.getField(text.getPaint().getShader(), "mY0"), 0.01f);
        // After the shader is cleared, a relayout at a new size does not set it again, because the
        // listener only acts on the first layout.
        text.getPaint().setShader(null);
        text.layout(0, 0, 200, 100);
        assertNull(text.getPaint().getShader());
    }

    @Test
    public void widthCallbackGetsChangesAndTheFirstPreDrawUntilClosed() {
        r_2 pager = new r_2(context);
        List<Integer> widths = new ArrayList<>();
        WidthChangeListener listener = new WidthChangeListener(pager, widths::add);
        pager.layout(0, 0, 100, 50);
        pager.layout(0, 0, 100, 80);
        pager.getViewTreeObserver().dispatchOnPreDraw();
        pager.getViewTreeObserver().dispatchOnPreDraw();
        pager.layout(0, 0, 200, 80);
        listener.close();
        pager.layout(0, 0, 300, 80);
        // The list holds 100 from the first layout, 100 again from the first pre-draw, and 200
        // from the width change. The height-only relayout, the second pre-draw and the layout
        // after close() add nothing.
        assertEquals(Arrays.asList(100, 100, 200), widths);
    }
}
