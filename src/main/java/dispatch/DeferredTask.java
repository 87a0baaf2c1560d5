package dispatch;

import app.events.Dispatcher;

import kotlin.jvm.functions.Function0;

/**
 * Makes, when run, a dispatcher of its kind (16: a timed cache) for its owner.
 */
public final class DeferredTask implements Function0<Object> {
    private final int kind;

    public DeferredTask(int kind, Object owner) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Dispatcher(kind);
    }
}
