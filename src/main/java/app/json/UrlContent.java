package app.json;

import expression.Expression;

/**
 * A URL for the clipboard.
 */
public final class UrlContent extends ClipboardContent {
    public final Value value;

    public UrlContent(Value value) {
        this.value = value;
    }

    /** The URL, a Uri expression. */
    public static final class Value {
        public final Expression url;

        public Value(Expression url) {
            this.url = url;
        }
    }
}
