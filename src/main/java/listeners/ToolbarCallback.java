package listeners;

/**
 * Hands what it carries on to a listener.
 */
public interface ToolbarCallback {
    void notifyListener(Object listener);
}
