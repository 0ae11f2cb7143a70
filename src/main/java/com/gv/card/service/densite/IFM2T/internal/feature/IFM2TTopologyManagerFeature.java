/*
 * Adapts the shared IFMXX topology manager to the IFM-2T card by supplying its option string and
 * redundancy rear identifier, and by narrowing which rear cards are accepted. The constructor
 * passes its arguments straight to the base class.
 */
package com.gv.card.service.densite.IFM2T.internal.feature;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.densite.IFMXX.service.IFMXXTopologyManagerFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

import org.apache.log4j.Logger;

public class IFM2TTopologyManagerFeature extends IFMXXTopologyManagerFeature{

    private static final Logger log = Logger.getLogger(IFM2TTopologyManagerFeature.class);

    
    private static final String IFM_2T_OPT_40G_6 = "IFM-2T-OPT-40G-6";

    @Override
    protected String getIFMOption() {
        return IFM_2T_OPT_40G_6;
    }
    
    @Override
    protected String getIFMRedundancyRear() {
        return "IFM-2T-RP1";
    }
    
    public IFM2TTopologyManagerFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, String cardId) {
        super(stateHandler, uiMetadataProvider, cardId);
    }

    @Override
    public String getInfo() {
        return "IFM2T topology manager feature";
    }
    
    /**
     * Only the two rear names below are accepted; calling equals on the literal makes a null card
     * return false rather than throw.
     */
    @Override
    protected boolean isSupportedRear(String card) {
        return "IFM-2T-RP1".equals(card) || "IFM-2T-RP".equals(card);
    }
    
    
}
