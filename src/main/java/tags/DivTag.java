package tags;

/**
 * Names the data bound to a card; equal by id.
 */
public final class DivTag {
    public static final DivTag INVALID = new DivTag("");

    public final String id;

    public DivTag(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DivTag && id.equals(((DivTag) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
