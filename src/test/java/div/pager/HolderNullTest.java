/*
 * Checks that SizeContext and ViewHolder throw NullPointerException on null required arguments.
 * For SizeContext, the item and the resolver are each tried as null in turn; the middle argument
 * is null in both calls.
 */
package div.pager;

import static org.junit.Assert.assertThrows;

import app.json.PageItem;

import expression.ExpressionResolver;

import org.junit.Test;

public class HolderNullTest {
    @Test
    public void nullRequiredArgumentsThrow() {
        PageItem item = new PageItem(null, null);
        assertThrows(NullPointerException.class, () -> new SizeContext(null, null, new ExpressionResolver()));
        assertThrows(NullPointerException.class, () -> new SizeContext(item, null, null));
        assertThrows(NullPointerException.class, () -> new ViewHolder(null, null));
    }
}
