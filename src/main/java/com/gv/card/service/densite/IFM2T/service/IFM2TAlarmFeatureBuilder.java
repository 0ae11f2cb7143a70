/*
 * Builds the IFM-2T alarm feature list on top of the shared IFMXX builder. The only card-specific
 * step is registering the card status LED alarm. IFM2TBehaviour then reads the finished list
 * through getFeatures.
 */
package com.gv.card.service.densite.IFM2T.service;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IFM2T.common.IFM2TConstants;
import com.gv.card.service.densite.IFMXX.service.IFMXXAlarmFeatureBuilder;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

/**
 * Alarm builder for IFM-2T
 *
 */
public final class IFM2TAlarmFeatureBuilder extends IFMXXAlarmFeatureBuilder {

    public IFM2TAlarmFeatureBuilder(final DeviceInformationContainer dic, final Function<StateObserver, StateHandler> stateNexus, UiMetadataProvider uiMetadataProvider) {
        super(dic, stateNexus, uiMetadataProvider);
        // The base constructor has already run here, so this LED alarm is added to whatever the
        // base builder registered before the list is read.
        addCardLedAlarm(IFM2TConstants.CARD_STATUS);
        
    }

}
