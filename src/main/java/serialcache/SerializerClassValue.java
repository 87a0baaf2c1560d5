package serialcache;

/**
 * Gives each class its own {@link SoftRef} for the cached serializer.
 */
public final class SerializerClassValue extends ClassValue<SoftRef> {
    @Override
    protected SoftRef computeValue(Class<?> type) {
        return new SoftRef();
    }
}
