package parsing;

/**
 * Parses a colour string, #RGB, #ARGB, #RRGGBB or #AARRGGBB, into an ARGB int; a colour without
 * alpha is opaque. Anything else throws IllegalArgumentException.
 */
public final class NumberParser {
    public static int parse(String value) {
        String hex = value.startsWith("#") ? value.substring(1) : "";
        if (hex.length() == 3 || hex.length() == 4) {
            StringBuilder doubled = new StringBuilder();
            for (char digit : hex.toCharArray()) {
                doubled.append(digit).append(digit);
            }
            hex = doubled.toString();
        }
        if (hex.length() != 6 && hex.length() != 8) {
            throw new IllegalArgumentException("Wrong color format: " + value);
        }
        long argb = Long.parseLong(hex, 16);
        return (int) (hex.length() == 6 ? argb | 0xFF000000L : argb);
    }
}
