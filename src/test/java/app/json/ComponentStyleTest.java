/*
 * Builds ComponentStyle objects through a helper that passes mostly nulls to its long constructor
 * and varies only five required members, the children and the extras. One test checks that each
 * required slot, when null, raises a NullPointerException naming it. The other checks four things
 * about computeHashCode: it sums member hashes, it counts a repeated child once and ignores child
 * order, it keeps order for extras, and it leaves the shared data's hash in that object's
 * cachedHash field.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import expression.Expression;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;

public class ComponentStyleTest {
    private static final TransitionSpec T = ComponentStyle.DEFAULT_TRANSITION;
    private static final Expression V = ComponentStyle.DEFAULT_VISIBILITY;
    private static final StartSpec START = new StartSpec(new JSONObject());
    private static final Expression MAX = new Expression.Constant(10L);
    private static final SizeSpec H = new SizeSpec(new JSONObject());
    private static final SizeSpec W = new SizeSpec(new JSONObject(Map.of("w", 1)));
    private final SharedData shared = new SharedData("red", 3);

    /**
     * START, shared and "id" are fixed here, so their hashes are part of every expected value
     * below.
     */
    private ComponentStyle style(TransitionSpec t, Expression max, SizeSpec h, Expression v, SizeSpec w, List<?> children,
            List<?> extras) {
        return new ComponentStyle(START, null, t, children, null, null, max, null, null, null, shared, null, null, null,
                null, h, "id", null, null, null, null, null, null, null, null, null, null, extras, v, null, null, w);
    }

    private String npe(TransitionSpec t, Expression max, SizeSpec h, Expression v, SizeSpec w) {
        return assertThrows(NullPointerException.class, () -> style(t, max, h, v, w, null, null)).getMessage();
    }

    @Test
    public void requiredMembersAreChecked() {
        // A null TransitionSpec is reported under the name "insets", so the message does not
        // follow the test's local name.
        assertEquals("insets", npe(null, MAX, H, V, W));
        assertEquals("maxHeight", npe(T, null, H, V, W));
        assertEquals("heightSpec", npe(T, MAX, null, V, W));
        assertEquals("visibility", npe(T, MAX, H, null, W));
        assertEquals("widthSpec", npe(T, MAX, H, V, null));
    }

    @Test
    public void hashSumsMembersOnceAndFillsTheSharedCache() throws Exception {
        Node a = new Node(new JSONObject("{'a':1}"));
        Node b = new Node(new JSONObject("{'b':2}"));
        List<Node> children = new ArrayList<>(List.of(a, b));
        ComponentStyle style = style(T, MAX, H, V, W, children, List.of("x", "y"));
        // The sum is plain int arithmetic, so overflow wraps the same way on both sides. The
        // shared member adds its string hash plus 3.
        int expected = START.hash() + T.hash() + a.hash() + b.hash() + MAX.hashCode() + "red".hashCode() + 3 + H.hash()
                + "id".hashCode() + List.of("x", "y").hashCode() + V.hashCode() + W.hash();
        assertEquals(expected, style.computeHashCode());
        assertEquals(Integer.valueOf("red".hashCode() + 3), shared.cachedHash);
        // Appending a duplicate child leaves the hash unchanged, and the reversed children below
        // do too. Swapping the extras changes it, because a List's hashCode depends on element
        // order.
        children.add(a);
        assertEquals(expected, style.computeHashCode());
        assertEquals(expected, style(T, MAX, H, V, W, List.of(b, a), List.of("x", "y")).computeHashCode());
        assertNotEquals(expected, style(T, MAX, H, V, W, List.of(a, b), List.of("y", "x")).computeHashCode());
    }
}
