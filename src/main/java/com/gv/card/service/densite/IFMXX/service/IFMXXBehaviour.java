/*
 * Runs a card's features through their lifecycle. start creates the topology manager feature and
 * the subclass's alarm features and starts each in list order; it then opens its own handler to
 * publish the manufacturing process and redundancy rear strings that the subclass gives. stop
 * stops the features in the same order, empties the list and closes the handler, so a later start
 * builds fresh features. Subclasses supply the card-specific values, features and UI attribute,
 * while dic, stateNexus and uiMetadataProvider are passed on to them.
 */
package com.gv.card.service.densite.IFMXX.service;

import com.gv.card.service.apis.platform.features.StateFeature;
import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.service.attribute.ServiceUIAttribute;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import org.apache.log4j.Logger;

/**
 * Behaviour shared by the IFM cards: starts the card's topology manager and alarm features, and publishes the
 * card model's fixed facts.
 */
public abstract class IFMXXBehaviour implements ServiceBehaviour {

    public static final String MANUFACTURING_PROCESS = "INFO::ManufacturingProcess";
    public static final String REDUNDANCY_REAR = "INFO::RedundancyRear";

    private static final Logger log = Logger.getLogger(IFMXXBehaviour.class);

    private final DeviceInformationContainer dic;
    private final Function<StateObserver, StateHandler> stateNexus;
    private final UiMetadataProvider uiMetadataProvider;
    private final List<ServiceLifecycleFollower> features = new ArrayList<>();
    /**
     * Opened by start to publish the fixed facts and closed by stop; it is null before the first
     * start.
     */
    private StateHandler stateHandler;

    /**
     * @param eventNexus used by no IFM card.
     */
    protected IFMXXBehaviour(final DeviceInformationContainer dic,
                             final Function<StateObserver, StateHandler> stateNexus,
                             final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventNexus,
                             final UiMetadataProvider uiMetadataProvider) {
        this.dic = dic;
        this.stateNexus = stateNexus;
        this.uiMetadataProvider = uiMetadataProvider;
    }

    protected abstract String getManufactoringProcess();

    protected abstract ServiceUIAttribute getServiceUiAttribute();

    protected abstract ServiceLifecycleFollower createTopologyManagerFeature(Function<StateObserver, StateHandler> stateNexus, UiMetadataProvider uiMetadataProvider, String slot);

    protected abstract String getIFMRedundancyRear();

    protected abstract Collection<StateFeature> createAlarmFeatureList(DeviceInformationContainer dic, Function<StateObserver, StateHandler> stateNexus, UiMetadataProvider uiMetadataProvider);

    /**
     * @return a new, mutable, empty list, to which a subclass adds its own classes.
     */
    protected List<Class<?>> getCodeBaseClasses() {
        return new ArrayList<>();
    }

    @Override
    public void start() {
        // The topology feature is added first, so it starts before the alarm features and also
        // stops before them.
        features.add(createTopologyManagerFeature(stateNexus, uiMetadataProvider, dic.getSlot()));
        features.addAll(createAlarmFeatureList(dic, stateNexus, uiMetadataProvider));
        for (final ServiceLifecycleFollower feature : features) {
            log.info("Starting " + feature.getInfo() + " on slot " + dic.getSlot());
            feature.start();
        }
        // The observer ignores every change because this handler only publishes. It is opened
        // after the features start, so their observers already hear the two facts set below.
        stateHandler = stateNexus.apply((path, value) -> { });
        stateHandler.setState(MANUFACTURING_PROCESS, getManufactoringProcess());
        stateHandler.setState(REDUNDANCY_REAR, getIFMRedundancyRear());
    }

    @Override
    public void stop() {
        for (final ServiceLifecycleFollower feature : features) {
            feature.stop();
        }
        // Without the clear, a second start would add new features beside the stopped ones and
        // start the old ones again.
        features.clear();
        // stop requires an earlier start, as stateHandler is null before then.
        stateHandler.close();
    }

    @Override
    public ServiceUIAttribute getUiAttribute() {
        return getServiceUiAttribute();
    }

    @Override
    public List<Class<?>> getCodeBase() {
        return getCodeBaseClasses();
    }
}
