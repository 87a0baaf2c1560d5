package evaluable;

import app.events.Dispatcher;

/**
 * A compiled expression, evaluated by a dispatcher.
 */
public interface Evaluable {
    Object eval(Dispatcher evaluator);
}
