package location;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.measurement.r5_2;

import gmsclient.BaseClient;

import support.ServiceConnector;

/**
 * A client of the location service, connected when it holds what the service reported.
 */
public class LocationClient extends BaseClient {
    /** What the connected service reported; null while not connected. */
    public final Connection w;
    /** Holds the connector that calls to the service go through. */
    public final ServiceRef locationService = new ServiceRef(new ServiceConnector(this));

    public LocationClient(r5_2 service, Connection connection) {
        super(service);
        this.w = connection;
    }

    /** Throws IllegalStateException while the client is not connected. */
    public void b() {
        if (w == null) {
            throw new IllegalStateException("Not connected");
        }
    }

    /** The features that the connected service supports. */
    public static final class Connection {
        public final Feature[] c_3;

        public Connection(Feature[] features) {
            this.c_3 = features;
        }
    }

    /** The service's connector. */
    public static final class ServiceRef {
        public final ServiceConnector b;

        public ServiceRef(ServiceConnector connector) {
            this.b = connector;
        }
    }
}
