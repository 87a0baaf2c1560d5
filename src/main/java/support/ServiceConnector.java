package support;

import com.google.android.gms.internal.measurement.r5_2;

import gmsclient.BaseClient;

/**
 * Reaches the service that its client is connected to.
 */
public final class ServiceConnector {
    public final Object client;

    public ServiceConnector(Object client) {
        this.client = client;
    }

    public r5_2 service() {
        return (r5_2) ((BaseClient) client).getService();
    }
}
