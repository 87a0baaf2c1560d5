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
    public final Connection connection;
    /** Holds the connector that calls to the service go through. */
    public final ServiceRef locationService = new ServiceRef(new ServiceConnector(this));

    public LocationClient(r5_2 service, Connection connection) {
        super(service);
        this.connection = connection;
    }

    /** Throws IllegalStateException while the client is not connected. */
    public void checkConnected() {
        if (connection == null) {
            throw new IllegalStateException("Not connected");
        }
    }

    /** The features that the connected service supports. */
    public static final class Connection {
        public final Feature[] features;

        public Connection(Feature[] features) {
            this.features = features;
        }
    }

    /** The service's connector. */
    public static final class ServiceRef {
        public final ServiceConnector connector;

        public ServiceRef(ServiceConnector connector) {
            this.connector = connector;
        }
    }
}
