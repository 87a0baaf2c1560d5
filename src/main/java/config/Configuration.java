package config;

/**
 * The settings that a variables controller is built with.
 */
public interface Configuration {
}
