package tabs;

/**
 * What a tab strip's tabs belong to.
 */
public interface TabStripListener {
}
