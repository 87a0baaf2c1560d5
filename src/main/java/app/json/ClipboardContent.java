package app.json;

/**
 * Content for the clipboard: text or a URL.
 */
public abstract class ClipboardContent {
}
