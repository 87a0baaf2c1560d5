/*
 * One-shot layout listener. After the next layout of the text view, it paints the text with a
 * gradient shader built from the angle, the color list and the view's measured sizes.
 */
package app.view;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import app.shader.GradientShaders;
import app.util.CollectionUtils;

import java.util.List;

public final class TextShaderLayoutListener implements View.OnLayoutChangeListener {
    public final TextView textView;
    public final long angle;
    public final List colors;
    public final GradientTextHelper shaderFactory;

    public TextShaderLayoutListener(TextView textView, long angle, List colors, GradientTextHelper helper) {
        this.textView = textView;
        this.angle = angle;
        this.colors = colors;
        this.shaderFactory = helper;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removing itself first makes this run only once. Later layout changes, such as a resize,
        // keep the shader built here.
        view.removeOnLayoutChangeListener(this);
        TextView textView = this.textView;
        Paint paint = textView.getPaint();
        // The last argument is the content height: a 48 px view with 8 px top and bottom padding
        // gives 32. The other size comes from GradientTextHelper.resolveSize.
        paint.setShader(GradientShaders.create(this.angle, CollectionUtils.toIntArray(this.colors), GradientTextHelper.resolveSize(this.shaderFactory, textView), (textView.getHeight() - textView.getPaddingBottom()) - textView.getPaddingTop()));
    }
}
