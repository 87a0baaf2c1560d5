package app.json;

import expression.Expression;

/**
 * Plain text for the clipboard.
 */
public final class TextContent extends ClipboardContent {
    public final Value value;

    public TextContent(Value value) {
        this.value = value;
    }

    /** The text, a String expression. */
    public static final class Value {
        public final Expression text;

        public Value(Expression text) {
            this.text = text;
        }
    }
}
