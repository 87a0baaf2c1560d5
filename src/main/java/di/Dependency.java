package di;

/**
 * A dependency handed to a constructor.
 */
public interface Dependency {
}
