package app.json;

/**
 * Copies its content to the clipboard.
 */
public final class CopyToClipboardAction extends TypedAction {
    public final Value value;

    public CopyToClipboardAction(Value value) {
        this.value = value;
    }

    /** What is copied. */
    public static final class Value {
        public final ClipboardContent content;

        public Value(ClipboardContent content) {
            this.content = content;
        }
    }
}
