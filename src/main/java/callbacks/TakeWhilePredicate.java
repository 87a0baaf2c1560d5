package callbacks;

/**
 * Tells whether collection goes on with a value.
 */
public interface TakeWhilePredicate {
    boolean test(Object value);
}
