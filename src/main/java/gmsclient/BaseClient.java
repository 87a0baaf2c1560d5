package gmsclient;

import android.os.IInterface;

/**
 * A client of a Play services API, holding the proxy of the service it is connected to.
 */
public class BaseClient {
    private final IInterface service;

    public BaseClient(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
