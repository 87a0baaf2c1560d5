package div.binder;

/**
 * A remote interface reached through a binder proxy.
 */
public interface BinderInterface {
}
