/*
 * Makes a new StateCell that wraps the given initial value.
 */
package flow;

/**
 * Makes state cells.
 */
public final class StateCells {
    public static StateCell create(Object initial) {
        return new StateCell(initial);
    }
}
