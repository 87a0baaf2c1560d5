package card;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import core.ActionHandler;

import div.DivElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import tags.DivTag;

import variables.Variable;

/**
 * The root view of a card: it maps its views to their divs, holds the card's variables and
 * collects the errors met while binding and running actions.
 */
public class CardBinder extends FrameLayout {
    public final Map<View, DivElement> viewToDiv = new HashMap<>();
    public final Map<String, Variable> variables = new HashMap<>();
    public final List<Throwable> errors = new ArrayList<>();
    /** The card's binding context: the card and its resolver. */
    public DataEvent bindingContext;
    private DivTag dataTag = DivTag.INVALID;
    private ActionHandler actionHandler;

    public CardBinder(Context context) {
        super(context);
    }

    /** Applies the mutation to the named variable; an unknown name is reported as an error. */
    public void mutateVariable(String name, Function1<? super Variable, ?> mutation) {
        Variable variable = variables.get(name);
        if (variable == null) {
            errors.add(new IllegalArgumentException("Unable to find variable " + name));
            return;
        }
        mutation.invoke(variable);
    }

    public void releaseView(View view) {
        viewToDiv.remove(view);
    }

    public DivTag getDataTag() {
        return dataTag;
    }

    public void setDataTag(DivTag dataTag) {
        this.dataTag = dataTag;
    }

    /** The handler that runs the card's actions. */
    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }
}
