// Stand-in for the card service platform's API.
package com.gv.card.service.behaviour.api;

import com.gv.card.service.commons.service.attribute.ServiceUIAttribute;

import java.util.List;

public interface ServiceBehaviour {

    void start();

    void stop();

    ServiceUIAttribute getUiAttribute();

    /**
     * @return the classes that the card's UI needs.
     */
    List<Class<?>> getCodeBase();
}
