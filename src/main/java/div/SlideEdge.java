package div;

/**
 * The edge an element slides from or to; ComponentHolder relies on this order.
 */
public enum SlideEdge {
    LEFT, TOP, RIGHT, BOTTOM
}
