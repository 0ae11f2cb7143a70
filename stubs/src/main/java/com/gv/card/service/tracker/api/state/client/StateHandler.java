// Stand-in for the card service platform's API.
package com.gv.card.service.tracker.api.state.client;

/**
 * Returned by the state nexus for the observer that it registered.
 */
public interface StateHandler {

    /**
     * Sets the state at path; every registered observer is told of it.
     */
    void setState(String path, Object value);

    /**
     * Ends the registration of the observer that this handler was made for.
     */
    void close();
}
