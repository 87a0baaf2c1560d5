package app.shader;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Makes the shaders of gradient text.
 */
public final class GradientShaders {
    /** A linear gradient across a width x height box at the angle in degrees (0: left to right). */
    public static Shader create(long angle, int[] colors, int width, int height) {
        double radians = Math.toRadians(angle);
        float dx = (float) (Math.cos(radians) * width / 2);
        float dy = (float) (Math.sin(radians) * height / 2);
        return new LinearGradient(width / 2f - dx, height / 2f + dy, width / 2f + dx, height / 2f - dy, colors, null, Shader.TileMode.CLAMP);
    }
}
