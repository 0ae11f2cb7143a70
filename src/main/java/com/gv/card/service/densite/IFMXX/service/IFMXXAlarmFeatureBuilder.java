/*
 * Collects the StateFeature objects added through addCardLedAlarm and hands them out through
 * getFeatures. Each one registers an observer on the state nexus when started and closes that
 * registration when stopped.
 */
package com.gv.card.service.densite.IFMXX.service;

import com.gv.card.service.apis.platform.features.StateFeature;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/**
 * Builds the alarm features of an IFM card.
 */
public class IFMXXAlarmFeatureBuilder {

    public static final String CARD_LED = "ALARM::CardLed";

    private final Function<StateObserver, StateHandler> stateNexus;
    private final List<StateFeature> features = new ArrayList<>();

    public IFMXXAlarmFeatureBuilder(final DeviceInformationContainer dic, final Function<StateObserver, StateHandler> stateNexus, final UiMetadataProvider uiMetadataProvider) {
        this.stateNexus = stateNexus;
    }

    /**
     * Adds a card LED alarm, which publishes each value set at statusPath as the card LED while it is started.
     */
    protected void addCardLedAlarm(final String statusPath) {
        features.add(new StateFeature() {
            private StateHandler stateHandler;

            @Override
            public void start() {
                // The value is copied unchanged, so "MAJOR" at statusPath becomes "MAJOR" at
                // CARD_LED. That second change also reaches this observer and goes through the
                // same path check.
                stateHandler = stateNexus.apply((path, value) -> {
                    if (statusPath.equals(path)) {
                        stateHandler.setState(CARD_LED, value);
                    }
                });
            }

            @Override
            public void stop() {
                // stop must follow start, since stateHandler is null until start runs.
                stateHandler.close();
            }

            @Override
            public String getInfo() {
                return "card LED alarm on " + statusPath;
            }
        });
    }

    /**
     * The live list is returned, so features added later appear in it.
     */
    public Collection<StateFeature> getFeatures() {
        return features;
    }
}
