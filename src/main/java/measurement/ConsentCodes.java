package measurement;

/**
 * Decodes consent codes.
 */
public final class ConsentCodes {
    /** The state written as the code; UNINITIALIZED for an unknown code. */
    public static ConsentState fromCode(char code) {
        for (ConsentState state : ConsentState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        return ConsentState.UNINITIALIZED;
    }
}
