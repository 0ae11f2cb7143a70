// Stand-in for the card service platform's API.
package com.gv.card.service.behaviour.api;

public interface UiMetadataProvider {

    /**
     * @return the label that a client shows beside the state at path, or null for a path that the provider doesn't know.
     */
    String getLabel(String path);
}
