package accessibility;

import app.events.Dispatcher;

/**
 * The node provider used from API 26 on.
 */
public class NodeProviderApi26 extends LegacyNodeProvider {
    public NodeProviderApi26(Dispatcher owner) {
        super(owner);
    }
}
