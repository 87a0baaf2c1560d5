/*
 * Runs JsonFieldParser readers under Robolectric. Each reader is invoked with key "k", a JSON
 * object and a ParsingContext that collects errors. Value readers return parsed expressions or
 * shared defaults. Object readers build actions, insets and state. Transition readers return
 * objects that ComponentHolder turns into platform transition groups, whose durations, delays and
 * slide settings are checked. A reader built from two numbers returns null for an unknown
 * transition type.
 */
package app.json;

import static app.json.JsonFieldParser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import app.instanceid.ComponentHolder;
import div.AppearanceTransition;
import div.ChangeTransition;
import expression.Expression;
import expression.ExpressionResolver;
import ids.ViewIdMapper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import parsing.ParseException;
import parsing.ParsingContext;
import transition.BaseTransition;
import transition.TransitionGroup;
import transitions.SlideEffect;

@RunWith(RobolectricTestRunner.class)
public class JsonFieldParserTest {
    private final List<Exception> errors = new ArrayList<>();

    private Object read(JsonFieldParser reader, String json) throws Exception {
        return reader.invoke("k", new JSONObject(json), new ParsingContext(errors::add));
    }

    /**
     * Unwraps the returned Expression by evaluating it with no resolver.
     */
    private Object value(JsonFieldParser reader, String json) throws Exception {
        return ((Expression) read(reader, json)).evaluate(null);
    }

    @Test
    public void valueReadersCheckAndFallBack() throws Exception {
        assertSame(DimensionDefaults.HEIGHT, read(heightReader, "{}"));
        assertSame(ElementSpec.DEFAULT_WIDTH, read(widthReader, "{'k':[]}"));
        assertEquals(7, ((Dimension) read(widthReader, "{'k':{'v':7}}")).json.get("v"));
        assertEquals(HorizontalAlignment.CENTER, value(horizontalAlignmentReader, "{'k':'center'}"));
        assertSame(ElementSpec.DEFAULT_CONTENT_VERTICAL_ALIGNMENT, read(contentVerticalAlignmentReader, "{'k':'mid'}"));
        assertEquals(0.5, value(alphaReader, "{'k':0.5}"));
        assertSame(ElementSpec.DEFAULT_ALPHA, read(alphaReader, "{'k':2}"));
        assertEquals(3L, value(columnCountReader, "{'k':3}"));
        // Column count is required and must be positive: a missing key and 0 both throw
        // ParseException instead of falling back.
        assertThrows(ParseException.class, () -> read(columnCountReader, "{}"));
        assertThrows(ParseException.class, () -> read(columnCountReader, "{'k':0}"));
        assertEquals(2L, value(columnSpanReader, "{'k':2}"));
        // A negative row span yields null rather than a default.
        assertNull(read(rowSpanReader, "{'k':-1}"));
        assertEquals("id1", read(idReader, "{'k':'id1'}"));
        assertEquals(3, errors.size());
        assertTrue(((ParseException) errors.get(2)).getMessage().contains("'k'"));
    }

    @Test
    public void objectReadersBuildThroughTheirCreators() throws Exception {
        // The number 2 is dropped, and 'no' falls back to enabled, so the second kept action comes
        // from the third item. These two cases make up both logged errors. The margin, padding and
        // state reads below add none.
        List<?> actions = (List<?>) read(longTapActionsReader, "{'k':[{'is_enabled':false,'extras':{'a':1}},2,{'is_enabled':'no'}]}");
        Action off = (Action) actions.get(0);
        assertEquals(false, off.isEnabled.evaluate(null));
        assertEquals(1, off.extras.get("a"));
        assertEquals(true, ((Action) actions.get(1)).isEnabled.evaluate(null));
        assertEquals(2, errors.size());
        assertTrue(read(marginsReader, "{'k':{}}") instanceof Insets);
        // A non-object padding returns null without adding an error.
        assertNull(read(paddingsReader, "{'k':1}"));
        assertTrue(read(stateReader, "{'k':{}}") instanceof State);
        assertEquals(2, errors.size());
    }

    @Test
    public void transitionsReadFromJsonRun() throws Exception {
        ExpressionResolver r = new ExpressionResolver();
        // changeTransition turns the parsed set into a TransitionGroup. Duration 300 is kept and
        // the negative start_delay comes out as 0.
        TransitionGroup change = (TransitionGroup) ComponentHolder.changeTransition((ChangeTransition) read(changeTransitionReader,
                "{'k':{'type':'set','items':[{'type':'change_bounds','duration':300,'start_delay':-5}]}}"), r);
        BaseTransition bounds = change.children.get(0);
        assertEquals(List.of(300L, 0L), List.of(bounds.duration, bounds.startDelay));
        AppearanceTransition in = (AppearanceTransition) read(appearTransitionReader, "{'k':{'type':'set','items':["
                + "{'type':'fade','alpha':0.5,'start_delay':100},{'type':'slide','distance':{'value':10,'unit':'px'}}]}}");
        // The fade gives no duration and ends up at 200 with its start_delay of 100 kept. The
        // slide keeps its 10 px distance as 10 and, with no gravity given, gets Gravity.BOTTOM.
        List<BaseTransition> effects = ((TransitionGroup) new ComponentHolder(RuntimeEnvironment.getApplication(), new ViewIdMapper())
                .appearanceTransition(in, 1, r)).children;
        assertEquals(List.of(200L, 100L, 10, Gravity.BOTTOM), List.of(effects.get(0).duration, effects.get(0).startDelay,
                ((SlideEffect) effects.get(1)).distance, ((SlideEffect) effects.get(1)).gravity));
        // A reader built directly from 3 and 40 returns null for the unknown type "spin". One
        // error was already logged by the reads above, so this is the second, and its message
        // includes the type name.
        assertNull(read(new JsonFieldParser(3, 40), "{'k':{'type':'spin'}}"));
        assertEquals(2, errors.size());
        assertTrue(errors.get(1).getMessage().contains("spin"));
    }
}
