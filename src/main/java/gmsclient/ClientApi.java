package gmsclient;

/**
 * A Play services API, with the lowest service version it works with.
 */
public interface ClientApi {
    int getMinApkVersion();
}
