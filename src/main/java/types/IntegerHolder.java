package types;

/**
 * An integer value, such as a colour, held as an object.
 */
public final class IntegerHolder {
    public final int value;

    public IntegerHolder(int value) {
        this.value = value;
    }
}
