/*
 * Specializes the shared IFMXX behaviour for the IFM-2T card by supplying its manufacturing
 * process code, UI class name and redundancy rear. It also plugs in the card's own topology
 * manager and alarm builder through factory-method overrides. The base class decides when these
 * hooks run. IFM2TServiceBehaviourFactory creates one instance per device. getCodeBaseClasses adds
 * the card's constant and UI classes to the list that the base class builds.
 */
package com.gv.card.service.densite.IFM2T.service;

import com.gv.card.service.apis.platform.features.StateFeature;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.service.attribute.ServiceUIAttribute;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.densite.IFM2T.common.IFM2TConstants;
import com.gv.card.service.densite.IFM2T.internal.feature.IFM2TTopologyManagerFeature;
import com.gv.card.service.densite.IFM2T.ui.IFM2T_177;
import com.gv.card.service.densite.IFMXX.service.IFMXXBehaviour;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class IFM2TBehaviour extends IFMXXBehaviour {
    
    private static final String SERVICE_UI_CLASS = "com.gv.card.service.densite.IFM2T.ui.IFM2T_177";
    /**
     * This is an instance field, unlike the static UI class name, yet every instance holds the
     * same value.
     */
    private final String MANUFACTURING_PROCESS = "6105-0100-100";

    
    public IFM2TBehaviour(final DeviceInformationContainer dic,
                          final Function<StateObserver, StateHandler> stateNexus,
                          final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventNexus,
                          final UiMetadataProvider uiMetadataProvider
                          ) {
        super(dic, stateNexus, eventNexus, uiMetadataProvider);
    }

    @Override
    protected String getManufactoringProcess() {
        return MANUFACTURING_PROCESS;
    }
    
    @Override
    protected ServiceUIAttribute getServiceUiAttribute() {
        // The UI is named by its fully qualified class name; no second argument is given.
        return new ServiceUIAttribute(SERVICE_UI_CLASS, null);
    }
    
    @Override
    protected ServiceLifecycleFollower createTopologyManagerFeature(final Function<StateObserver, StateHandler> stateNexus, final UiMetadataProvider uiMetadataProvider, String slot) {
        // The slot string received here becomes the cardId of the topology feature.
        return new IFM2TTopologyManagerFeature(stateNexus, uiMetadataProvider, slot);
    }
    
    @Override
    protected String getIFMRedundancyRear() {
        // This must match the value returned by IFM2TTopologyManagerFeature.getIFMRedundancyRear,
        // because both report the same rear card.
        return "IFM-2T-RP1";
    }
    
    @Override
    protected List<Class<?>> getCodeBaseClasses() {
        // The list from the base class is extended in place, so it has to be mutable; an
        // unmodifiable list would throw on add.
        final List<Class<?>> codeBase = super.getCodeBaseClasses();
        codeBase.add(IFM2TConstants.class);
        codeBase.add(IFM2T_177.class);
        return codeBase;
    }
    
    @Override
    protected Collection<StateFeature> createAlarmFeatureList(final DeviceInformationContainer deviceInformationContainer, final Function<StateObserver, StateHandler> stateNexus, final UiMetadataProvider uiMetadataProvider) {
        // A new builder is made on each call, and its constructor registers the card status alarm
        // before getFeatures is read.
        return new IFM2TAlarmFeatureBuilder(deviceInformationContainer, stateNexus, uiMetadataProvider).getFeatures();
    }
}
