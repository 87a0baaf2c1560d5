package measurement;

/**
 * Forwards log lines to the measurement log of its service.
 */
public final class LogForwarder {
    public final MeasurementService service;

    public LogForwarder(MeasurementService service) {
        this.service = service;
    }
}
