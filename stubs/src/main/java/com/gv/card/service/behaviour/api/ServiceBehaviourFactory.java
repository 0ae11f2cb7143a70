// Stand-in for the card service platform's API.
package com.gv.card.service.behaviour.api;

import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

import org.osgi.framework.VersionRange;

/**
 * Tells the platform which card a plug-in serves, and creates a behaviour for each such card.
 */
public interface ServiceBehaviourFactory {

    String getName();

    int getDevId();

    VersionRange getFirmwareRange();

    ServiceBehaviour createServiceBehaviourInstance(DeviceInformationContainer deviceInformationContainer,
                                                    Function<StateObserver, StateHandler> stateNexus,
                                                    Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventNexus);

    UiMetadataProvider createUiMetadataProviderInstance();
}
