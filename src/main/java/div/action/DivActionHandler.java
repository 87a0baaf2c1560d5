/*
 * Runs one family of typed card actions, chosen by the integer kind fixed at construction: 0
 * inserts into or removes from array variables, 1 clears focus, 2 copies to the clipboard, 3
 * focuses an element, and any other value sets a variable. Each branch checks the action's class
 * and evaluates its expressions against the resolver. It then either acts on the views through the
 * binder or hands a mutation object, built with this handler and the binder, to
 * cardBinder.mutateVariable. The static helpers read and rewrite a variable whose value must be a
 * JSONArray.
 */
package div.action;

import app.json.ArrayInsertAction;
import app.json.ArrayInsertValue;
import app.json.ArrayRemoveAction;
import app.json.ArrayRemoveValue;
import app.json.ClearFocusAction;
import app.json.ClipboardContent;
import app.json.CopyToClipboardAction;
import app.json.FocusElementAction;
import app.json.SetVariableAction;
import app.json.SetVariableValue;
import app.json.TextContent;
import app.json.TypedAction;
import app.json.UrlContent;

import util.ActionUtils;

import android.content.ClipData;
import android.content.Context;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import support.Unreachable;

import app.view.InsertMutation;
import app.view.RemoveMutation;
import app.view.SetValueMutation;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import org.json.JSONArray;

import text.StringHelper;

import variables.Variable;

import expression.Expression;
import expression.ExpressionResolver;

import widget.InputView;

import card.CardBinder;

public final class DivActionHandler {
    /**
     * Selects the branch of handleAction; only 0 to 3 have their own branches, and every other
     * value falls to the set-variable branch.
     */
    public final int type;

    public DivActionHandler(int type) {
        this.type = type;
    }

    public static final void reportIndexOutOfBounds(DivActionHandler handler, Variable variable, int index, CardBinder cardBinder) {
        // Reported through ActionUtils.reportError, not thrown. The message ends with the variable
        // name and, in parentheses, the array's current length.
        ActionUtils.reportError(cardBinder,
                new IndexOutOfBoundsException(StringHelper.compose(index, "Index out of bound (", ") for mutation ").append(variable.name)
                .append(" (").append(getArrayLength(variable)).append(')').toString()));
    }

    public static final void updateJsonArray(DivActionHandler handler, Variable variable, Function1 update) {
        // Works on a list copy: update mutates the copy, and only after it returns is a new
        // JSONArray stored, so a throwing update leaves the variable unchanged. For example, [a,
        // b] with an update that inserts c at 1 becomes [a, c, b].
        try {
            JSONArray array = (JSONArray) variable.getValue();
            int length = array.length();
            ArrayList items = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                items.add(array.get(i));
            }
            ArrayList copy = new ArrayList(items);
            update.invoke(copy);
            variable.setValue(new JSONArray(copy));
        } catch (Throwable thrown) {
            // JSONArray.get can throw the checked JSONException; it is rethrown unwrapped. The
            // throw keyword is only there for the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    public static int getArrayLength(Variable variable) {
        // Throws ClassCastException if the variable does not hold a JSONArray.
        return ((JSONArray) variable.getValue()).length();
    }

    // Handles the typed action if it is of the kind this handler serves; returns whether it was handled.
    public final boolean handleAction(TypedAction action, CardBinder cardBinder, ExpressionResolver expressionResolver) {
        boolean handled;
        switch (this.type) {
            case 0:
                // The getClass calls act as null checks, so a null argument throws
                // NullPointerException before any work; every branch repeats them.
                action.getClass();
                cardBinder.getClass();
                expressionResolver.getClass();
                if (action instanceof ArrayInsertAction) {
                    ArrayInsertValue insertValue = ((ArrayInsertAction) action).value;
                    String variableName = (String) insertValue.variableName.evaluate(expressionResolver);
                    Expression indexExpression = insertValue.index;
                    // The index is optional and stays null when absent. A number is truncated
                    // through long to int, so 2.9 gives 2 and 4294967297 wraps to 1.
                    Integer index = indexExpression != null ? Integer.valueOf((int) ((Number) indexExpression.evaluate(expressionResolver)).longValue()) : null;
                    Object value = ActionUtils.evaluateTypedValue(insertValue.value, expressionResolver);
                    cardBinder.mutateVariable(variableName, new InsertMutation(index, this, cardBinder, value, 18));
                    handled = true;
                } else {
                    if (action instanceof ArrayRemoveAction) {
                        ArrayRemoveValue removeValue = ((ArrayRemoveAction) action).value;
                        String variableName = (String) removeValue.variableName.evaluate(expressionResolver);
                        // Unlike insert, removal always evaluates an index and converts it the
                        // same way.
                        int index = (int) ((Number) removeValue.index.evaluate(expressionResolver)).longValue();
                        cardBinder.mutateVariable(variableName, new RemoveMutation(index, this, cardBinder));
                        handled = true;
                    } else {
                        handled = false;
                    }
                }
                return handled;
            case 1:
                action.getClass();
                cardBinder.getClass();
                expressionResolver.getClass();
                if (action instanceof ClearFocusAction) {
                    // Focus is cleared first, then the keyboard is hidden. HIDE_IMPLICIT_ONLY
                    // leaves it open if the user opened it explicitly.
                    cardBinder.clearFocus();
                    InputMethodManager manager = ContextCompat.getSystemService(cardBinder.getContext(), InputMethodManager.class);
                    // With no input method service, the keyboard step is skipped but the action
                    // still counts as handled.
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(cardBinder.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            case 2:
                action.getClass();
                cardBinder.getClass();
                expressionResolver.getClass();
                if (action instanceof CopyToClipboardAction) {
                    ClipboardContent content = ((CopyToClipboardAction) action).value.content;
                    Object systemService = cardBinder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // If the service is missing or of another type, nothing is copied, yet the
                    // branch still returns true.
                    ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                    if (clipboardManager != null) {
                        if (content instanceof TextContent) {
                            // Text goes in with the label "Copied text" and the MIME type
                            // text/plain.
                            clipboardManager.setPrimaryClip(new ClipData("Copied text", new String[]{"text/plain"}, new ClipData.Item((String) ((TextContent) content).value.text.evaluate(expressionResolver))));
                        } else {
                            // Only text and URL content are served; any other content type reaches
                            // Unreachable.fail and the action is reported as not handled.
                            if (!(content instanceof UrlContent)) {
                                Unreachable.fail();
                                return false;
                            }
                            // A URL is stored as a Uri item with the MIME type text/uri-list.
                            clipboardManager.setPrimaryClip(new ClipData("Copied url", new String[]{"text/uri-list"}, new ClipData.Item((Uri) ((UrlContent) content).value.url.evaluate(expressionResolver))));
                        }
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            case 3:
                action.getClass();
                cardBinder.getClass();
                expressionResolver.getClass();
                if (action instanceof FocusElementAction) {
                    // The element is found by a view tag equal to the evaluated id. If no view
                    // matches, nothing happens but the action is still handled.
                    View findViewWithTag = cardBinder.findViewWithTag((String) ((FocusElementAction) action).value.elementId.evaluate(expressionResolver));
                    if (findViewWithTag != null) {
                        findViewWithTag.requestFocus();
                        // The keyboard is requested only for an InputView, and SHOW_IMPLICIT marks
                        // it as an implicit request.
                        if (findViewWithTag instanceof InputView) {
                            InputView inputView = (InputView) findViewWithTag;
                            InputMethodManager manager = ContextCompat.getSystemService(inputView.getContext(), InputMethodManager.class);
                            if (manager != null) {
                                manager.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            default:
                action.getClass();
                cardBinder.getClass();
                expressionResolver.getClass();
                if (action instanceof SetVariableAction) {
                    SetVariableValue setValue = ((SetVariableAction) action).value;
                    String variableName = (String) setValue.variableName.evaluate(expressionResolver);
                    Object value = ActionUtils.evaluateTypedValue(setValue.value, expressionResolver);
                    // The evaluated name goes both to mutateVariable and into the mutation itself.
                    cardBinder.mutateVariable(variableName, new SetValueMutation(this, value, cardBinder, variableName, 9));
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked at runtime, and the original throwable
        // propagates as is.
        throw (T) thrown;
    }
}
