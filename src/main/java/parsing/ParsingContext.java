package parsing;

/**
 * What JSON readers and creators share while parsing: the logger of swallowed errors.
 */
public class ParsingContext {
    public final ParsingErrorLogger logger;

    public ParsingContext(ParsingErrorLogger logger) {
        this.logger = logger;
    }
}
