package div;

/**
 * The data of a card, told apart by instance.
 */
public final class DivData {
}
