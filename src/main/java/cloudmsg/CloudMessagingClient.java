package cloudmsg;

import gmsclient.BaseClient;

/**
 * A client connected to the cloud-messaging service.
 */
public class CloudMessagingClient extends BaseClient {
    public CloudMessagingClient(CloudMessagingProxy service) {
        super(service);
    }
}
