/*
 * Runs the parse function of each Kotlin field singleton. Each is a Function3 taking key "k", a
 * JSON object and a ParsingContext whose error sink fills the errors list. The boolean and
 * gradient fields give an expression or a shared default. The label, icon, border, margin and text
 * fields build their values through creators. The ratio field reads a "ratio" key nested inside
 * "k", and it reports errors under that inner key.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import expression.Expression;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function3;
import org.json.JSONObject;
import org.junit.Test;
import parsing.ParseException;
import parsing.ParsingContext;

public class FieldParserTest {
    private final List<Exception> errors = new ArrayList<>();

    private Object read(Function3<String, JSONObject, ParsingContext, Object> field, String json) throws Exception {
        return field.invoke("k", new JSONObject(json), new ParsingContext(errors::add));
    }

    /**
     * Each recorded error must be a ParseException whose message holds its key in single quotes,
     * in the given order. The list is cleared so the next check counts only new errors.
     */
    private void assertErrors(String... keys) {
        assertEquals(keys.length, errors.size());
        for (int i = 0; i < keys.length; i++) {
            assertTrue(((ParseException) errors.get(i)).getMessage().contains("'" + keys[i] + "'"));
        }
        errors.clear();
    }

    @Test
    public void expressionFieldsGiveTheValueOrTheirDefault() throws Exception {
        var flag = BooleanField.INSTANCE.getField();
        assertEquals(true, ((Expression) read(flag, "{'k':1}")).evaluate(null));
        // Both 2 and "x" are rejected as booleans, each logging one error and returning
        // MAP_DEFAULT. The missing key on the following read returns the default without logging.
        assertSame(ContainerDefaults.MAP_DEFAULT, read(flag, "{'k':2}"));
        assertSame(ContainerDefaults.MAP_DEFAULT, read(flag, "{'k':'x'}"));
        assertErrors("k", "k");
        assertSame(ContainerDefaults.MAP_DEFAULT, read(flag, "{}"));
        assertEquals(Gradient.RADIAL, ((Expression) read(GradientField.INSTANCE.getField(), "{'k':'radial'}")).evaluate(null));
    }

    @Test
    public void objectListAndTextFieldsReadThroughTheirCreators() throws Exception {
        assertEquals("a", ((Label) read(LabelField.INSTANCE.getField(), "{'k':{'t':'a'}}")).json.get("t"));
        assertSame(ContainerDefaults.ICON_DEFAULT, read(IconField.INSTANCE.getField(), "{'k':3}"));
        // The non-object 5 is dropped with one error, and the two objects keep their order. The
        // icon given 3 falls back to ICON_DEFAULT without logging anything.
        List<?> borders = (List<?>) read(BorderField.INSTANCE.getField(), "{'k':[{'w':1},5,{'w':2}]}");
        assertEquals(2, borders.size());
        assertEquals(2, ((Border) borders.get(1)).json.get("w"));
        assertErrors("k");
        // -2 and "x" are dropped, each logging an error, so negatives count as invalid here. 1 and
        // 3.5 survive with their original number types.
        assertEquals(Arrays.asList(1, 3.5), read(MarginField.INSTANCE.getField(), "{'k':[1,-2,'x',3.5]}"));
        assertErrors("k", "k");
        assertEquals("hi", read(TextField.INSTANCE.getField(), "{'k':'hi'}"));
        assertNull(read(TextField.INSTANCE.getField(), "{}"));
        assertErrors();
    }

    @Test
    public void ratioIsReadFromTheNestedObject() throws Exception {
        var ratio = RatioObjectField.INSTANCE.getField();
        // A negative or missing nested ratio gives null and logs under "ratio", not "k". A
        // non-object value at "k" gives null silently.
        assertEquals(1.5, ((Ratio) read(ratio, "{'k':{'ratio':1.5}}")).ratio.evaluate(null));
        assertNull(read(ratio, "{'k':{'ratio':-1}}"));
        assertNull(read(ratio, "{'k':{}}"));
        assertErrors("ratio", "ratio");
        assertNull(read(ratio, "{'k':5}"));
        assertErrors();
    }
}
