// Stand-in for the card service platform's API.
package com.gv.card.service.core.api;

public interface ServiceLifecycleFollower {

    void start();

    void stop();

    String getInfo();
}
