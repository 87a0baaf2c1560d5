package provide;

/**
 * Gives an instance on each call.
 */
public interface InstanceProvider {
    Object get();
}
