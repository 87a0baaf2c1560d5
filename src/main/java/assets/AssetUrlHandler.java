package assets;

/**
 * A handler of the asset URL scheme; the image loader rewrites such URLs once per handler.
 */
public final class AssetUrlHandler {
}
