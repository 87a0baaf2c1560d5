package app.view;

/**
 * Binds divs to views and dispatches their actions.
 */
public class ViewBinder {
}
