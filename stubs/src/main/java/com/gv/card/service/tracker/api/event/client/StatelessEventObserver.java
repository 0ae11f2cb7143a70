// Stand-in for the card service platform's API.
package com.gv.card.service.tracker.api.event.client;

public interface StatelessEventObserver {
}
