/*
 * Converts div values for views: sizes become pixels through Android's TypedValue.applyDimension,
 * a view's binding context comes from the nearest CardBinder above it, and indicator shapes become
 * scaled RoundedRectStyle objects. The Dimension methods first evaluate the value and unit
 * expressions with the given resolver. fixedSizeToPx and sizeSpecToPx round the float from
 * dimensionToPx.
 */
package util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import card.CardBinder;
import card.DataEvent;

import div.Dimension;
import div.SizeUnit;

import expression.ExpressionResolver;

import indicator.RoundedRectStyle;

import java.util.Collections;
import java.util.List;

/**
 * Conversions of div values for views: sizes to px, styles, binding contexts.
 */
public final class DivConversions {
    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    /** The binding context of the nearest card above the view; null outside a card. */
    public static DataEvent bindingContextOf(View view) {
        // The walk starts at the direct parent, so a CardBinder passed in as the view itself is
        // not matched, and the innermost CardBinder wins over any outer ones.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof CardBinder) {
                return ((CardBinder) parent).bindingContext;
            }
        }
        return null;
    }

    public static int unitToPx(long value, DisplayMetrics metrics, SizeUnit unit) {
        return Math.round(TypedValue.applyDimension(unit.complexUnit, value, metrics));
    }

    public static float dimensionToPx(Dimension size, DisplayMetrics metrics, ExpressionResolver resolver) {
        // The value must evaluate to a Number, or the cast throws ClassCastException. For example,
        // 10 in DP units at density 2 gives 20f.
        float value = ((Number) size.value.evaluate(resolver)).floatValue();
        return TypedValue.applyDimension(((SizeUnit) size.unit.evaluate(resolver)).complexUnit, value, metrics);
    }

    public static int fixedSizeToPx(Dimension size, DisplayMetrics metrics, ExpressionResolver resolver) {
        return Math.round(dimensionToPx(size, metrics, resolver));
    }

    public static int sizeSpecToPx(Dimension size, DisplayMetrics metrics, ExpressionResolver resolver) {
        return fixedSizeToPx(size, metrics, resolver);
    }

    /** The style with width, height and corner radius multiplied by multiplier. */
    public static RoundedRectStyle roundedRectStyle(int color, float width, float height, float cornerRadius,
            float multiplier, Float strokeWidth, Integer strokeColor) {
        // Only the three sizes are scaled, and the stroke is passed on as given. For example,
        // multiplier 0.5 turns a 10 by 8 shape with radius 4 into 5 by 4 with radius 2.
        return new RoundedRectStyle(color,
                new RoundedRectStyle.Size(width * multiplier, height * multiplier, cornerRadius * multiplier),
                strokeWidth, strokeColor);
    }
}
