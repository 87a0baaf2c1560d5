package measurement;

/**
 * The measurement settings that a kind-14 dispatcher is built with.
 */
public interface MeasurementSettings {
}
