package measurement;

/**
 * A consent state, each with the code it is written as.
 */
public enum ConsentState {
    UNINITIALIZED('-'), DENIED('d'), GRANTED('g');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
