/*
 * Runs DivActionHandler on real actions built from constant expressions against a CardBinder's
 * variables and views. The int given to the constructor picks the one action kind the handler
 * accepts; any other action gives false. The kinds tested are 0 array insert and remove, 1 clear
 * focus, 2 clipboard copy, 3 focus element and 7 set variable. Array mutations outside the bounds
 * are not thrown: the variable is left as it was and a message is added to card.errors, while the
 * call still returns true.
 */
package div.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.json.*;

import card.CardBinder;

import expression.Expression;
import expression.ExpressionResolver;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import variables.Variable;

import widget.InputView;

@RunWith(RobolectricTestRunner.class)
public class DivActionHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final InputMethodManager keyboard = context.getSystemService(InputMethodManager.class);
    private final ExpressionResolver resolver = new ExpressionResolver();
    private final CardBinder card = new CardBinder(context);

    /**
     * Wraps a value as an Expression.Constant, so actions resolve to fixed values without any
     * parsing.
     */
    private static Expression c(Object value) {
        return new Expression.Constant(value);
    }

    /**
     * Registers the JSON array under "arr" in the card, which is the name the array actions look
     * up.
     */
    private Variable array(Object... items) {
        Variable variable = new Variable("arr", new JSONArray(Arrays.asList(items)));
        card.variables.put("arr", variable);
        return variable;
    }

    /**
     * Builds a new handler for each call, so nothing is carried over between actions except the
     * card's state.
     */
    private boolean run(int type, TypedAction action) {
        return new DivActionHandler(type).handleAction(action, card, resolver);
    }

    private boolean insert(Expression index, Object value) {
        return run(0, new ArrayInsertAction(new ArrayInsertValue(c("arr"), index, new TypedValue(c(value)))));
    }

    @Test
    public void arrayInsert() {
        Variable arr = array("a", "b");
        assertTrue(insert(c(1L), "x"));
        // A null index appends at the end, taking ["a","b"] through ["a","x","b"] to the four
        // items below.
        assertTrue(insert(null, "z"));
        assertEquals("[\"a\",\"x\",\"b\",\"z\"]", arr.getValue().toString());
        Object old = arr.getValue();
        // Index 5 on the four-item array is out of bound. The call still returns true, the
        // variable keeps the same array object, and the error names the index and the size.
        assertTrue(insert(c(5L), "y"));
        assertSame(old, arr.getValue());
        assertEquals("Index out of bound (5) for mutation arr (4)", card.errors.get(0).getMessage());
        // When the mutation lambda throws, the exception reaches the caller and the variable still
        // holds its old array.
        assertThrows(IllegalStateException.class, () -> DivActionHandler.updateJsonArray(null, arr, list -> {
            throw new IllegalStateException();
        }));
        assertSame(old, arr.getValue());
    }

    @Test
    public void arrayRemove() {
        Variable arr = array("a", "b");
        assertTrue(run(0, new ArrayRemoveAction(new ArrayRemoveValue(c("arr"), c(0L)))));
        assertEquals("[\"b\"]", arr.getValue().toString());
        // Removing index 0 left one item, so index 1 equals the size and is rejected. The array
        // stays ["b"] and the error names index 1 and size 1.
        assertTrue(run(0, new ArrayRemoveAction(new ArrayRemoveValue(c("arr"), c(1L)))));
        assertEquals("[\"b\"]", arr.getValue().toString());
        assertEquals("Index out of bound (1) for mutation arr (1)", card.errors.get(0).getMessage());
    }

    @Test
    public void clearFocusHidesTheKeyboard() {
        // Clearing focus hands it to the first focusable view of the root: the card's sibling.
        FrameLayout root = new FrameLayout(context);
        root.addView(new EditText(context));
        root.addView(card);
        card.setFocusableInTouchMode(true);
        assertTrue(card.requestFocus());
        // The keyboard is shown first so that the assertion below proves the clear-focus action
        // hides it.
        keyboard.showSoftInput(card, 0);
        assertTrue(run(1, new ClearFocusAction()));
        assertFalse(card.isFocused());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void copyToClipboard() {
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertTrue(run(2, new CopyToClipboardAction(new CopyToClipboardAction.Value(new TextContent(new TextContent.Value(c("hi")))))));
        ClipData clip = clipboard.getPrimaryClip();
        // The clipboard label depends on the content kind: text gives "Copied text" and a URL
        // gives "Copied url".
        assertEquals("Copied text", clip.getDescription().getLabel().toString());
        assertEquals("hi", clip.getItemAt(0).getText().toString());
        Uri url = Uri.parse("https://example.com/a");
        assertTrue(run(2, new CopyToClipboardAction(new CopyToClipboardAction.Value(new UrlContent(new UrlContent.Value(c(url)))))));
        clip = clipboard.getPrimaryClip();
        assertEquals("Copied url", clip.getDescription().getLabel().toString());
        assertEquals(url, clip.getItemAt(0).getUri());
        // A ClipboardContent that is neither text nor URL content is not handled, and the action
        // returns false.
        assertFalse(run(2, new CopyToClipboardAction(new CopyToClipboardAction.Value(new ClipboardContent() {}))));
    }

    @Test
    public void focusElement() {
        InputView input = new InputView(context);
        // The focus action finds its target by this view tag.
        input.setTag("name");
        card.addView(input);
        assertTrue(run(3, new FocusElementAction(new FocusElementAction.Value(c("name")))));
        assertTrue(input.isFocused());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // A tag that matches no view still returns true, with nothing thrown.
        assertTrue(run(3, new FocusElementAction(new FocusElementAction.Value(c("missing")))));
    }

    @Test
    public void setVariable() {
        Variable variable = new Variable("v", 1L);
        card.variables.put("v", variable);
        assertTrue(run(7, new SetVariableAction(new SetVariableValue(c("v"), new TypedValue(c("new"))))));
        assertEquals("new", variable.getValue());
    }

    @Test
    public void actionOfAnotherKindIsNotHandled() {
        for (int type : new int[] {0, 2, 3, 4}) {
            assertFalse(run(type, new ClearFocusAction()));
        }
        // The handler for kind 1 rejects a SetVariableAction even when that action's value is
        // null.
        assertFalse(run(1, new SetVariableAction(null)));
    }
}
