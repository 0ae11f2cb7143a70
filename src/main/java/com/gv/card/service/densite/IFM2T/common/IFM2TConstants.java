package com.gv.card.service.densite.IFM2T.common;

import com.gv.card.service.densite.IFMXX.service.IFMXXAlarmFeatureBuilder;
import com.gv.card.service.densite.IFMXX.service.IFMXXBehaviour;
import com.gv.card.service.densite.IFMXX.service.IFMXXTopologyManagerFeature;

/**
 * Constants of the IFM-2T card, read by its alarm builder, its panel and its dictionary.
 */
public final class IFM2TConstants {

    public static final String CARD_STATUS = "STATUS::CardStatus.global.alarm";

    /**
     * Each IFM-2T state's path with its label, in the order that the panel shows them.
     */
    public static final String[][] STATES = {
        {CARD_STATUS, "Card status"},
        {IFMXXAlarmFeatureBuilder.CARD_LED, "Card LED"},
        {IFMXXTopologyManagerFeature.REAR, "Rear module"},
        {IFMXXTopologyManagerFeature.REAR_SUPPORTED, "Rear supported"},
        {IFMXXTopologyManagerFeature.REDUNDANT, "Redundant"},
        {IFMXXTopologyManagerFeature.OPTION, "Option"},
        {IFMXXTopologyManagerFeature.OPTION_INSTALLED, "Option installed"},
        {IFMXXBehaviour.MANUFACTURING_PROCESS, "Manufacturing process"},
        {IFMXXBehaviour.REDUNDANCY_REAR, "Redundancy rear"}
    };

    private IFM2TConstants() {
    }
}
