/*
 * Gives binders read access to the parts of a div element. Sizes, limits, visibility, opacity and
 * rotation come as expressions, and animations, painters, borders and decorations as JSON-backed
 * style parts. Items, listeners, effects and extras come as raw lists whose element types are not
 * checked.
 */
package app.json;

import expression.Expression;
import java.util.List;

/**
 * The data of a div element that its binders read.
 */
public interface DivDataBinding {
    List getDecorators();

    Clip getClipping();

    List getNestedItems();

    StartSpec getStart();

    Expression getOpacity();

    AnimationSpec getEnterAnim();

    SizeSpec getHeight();

    String getId();

    Expression getVisibility();

    SizeSpec getWidth();

    AnimationSpec getExitAnim();

    List getExtras();

    List getDecorList();

    List getItems();

    Expression getMinWidth();

    List getListeners();

    List getEffects();

    NestedSpec getNestedSpec();

    Expression getMaxWidth();

    Painter getPrimaryPainter();

    Expression getMaxHeight();

    Decoration getDecoration();

    BorderStyle getBorder();

    Painter getSecondaryPainter();

    Gestures getGestures();

    Expression getRotation();
}
