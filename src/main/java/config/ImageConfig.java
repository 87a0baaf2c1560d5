package config;

/**
 * The settings an image loader is built with.
 */
public final class ImageConfig {
}
