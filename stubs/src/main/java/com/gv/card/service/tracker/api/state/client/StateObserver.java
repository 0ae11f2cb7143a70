// Stand-in for the card service platform's API.
package com.gv.card.service.tracker.api.state.client;

/**
 * Told of each state set on the state nexus that it is registered with; paths read NAMESPACE::Path.
 */
public interface StateObserver {

    void onStateChange(String path, Object value);
}
