package div;

/**
 * A node of the div tree, wrapping the element's data.
 */
public class DivElement {
    private final DivBase value;

    public DivElement(DivBase value) {
        this.value = value;
    }

    public DivBase value() {
        return value;
    }
}
