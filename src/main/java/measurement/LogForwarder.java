package measurement;

/**
 * Forwards log lines to the measurement log of its service.
 */
public final class LogForwarder {
    public final MeasurementService b;

    public LogForwarder(MeasurementService service) {
        this.b = service;
    }
}
