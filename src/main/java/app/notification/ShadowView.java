package app.notification;

import android.view.View;

import app.json.DivBorder;

import expression.ExpressionResolver;

/**
 * A view that draws its own border and shadow.
 */
public interface ShadowView {
    void applyBorder(DivBorder border, View view, ExpressionResolver resolver);
}
