package measurement;

/**
 * The kinds of consent, in the order they are written.
 */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
