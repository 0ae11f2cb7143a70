/*
 * Observes every state on the nexus while started and turns two input paths into booleans. A REAR
 * change sets REAR_SUPPORTED and REDUNDANT, and an OPTION change sets OPTION_INSTALLED, each by
 * comparing the new value with strings the subclass supplies. Other paths are ignored, and the
 * booleans are published through the same handler that registered this observer.
 */
package com.gv.card.service.densite.IFMXX.service;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

import org.apache.log4j.Logger;

/**
 * Follows the rear module and the option of an IFM card, and publishes whether the card supports them.
 */
public abstract class IFMXXTopologyManagerFeature implements ServiceLifecycleFollower, StateObserver {

    /**
     * The rear module that the frame reports; null when there is none.
     */
    public static final String REAR = "TOPOLOGY::Rear";
    /**
     * The option installed on the card.
     */
    public static final String OPTION = "TOPOLOGY::Option";
    public static final String REAR_SUPPORTED = "TOPOLOGY::RearSupported";
    public static final String REDUNDANT = "TOPOLOGY::Redundant";
    public static final String OPTION_INSTALLED = "TOPOLOGY::OptionInstalled";

    private static final Logger log = Logger.getLogger(IFMXXTopologyManagerFeature.class);

    private final Function<StateObserver, StateHandler> stateNexus;
    private final String cardId;
    private StateHandler stateHandler;

    protected IFMXXTopologyManagerFeature(final Function<StateObserver, StateHandler> stateNexus, final UiMetadataProvider uiMetadataProvider, final String cardId) {
        this.stateNexus = stateNexus;
        this.cardId = cardId;
    }

    protected abstract String getIFMOption();

    protected abstract String getIFMRedundancyRear();

    /**
     * Accepts the redundancy rear alone; false for null.
     */
    protected boolean isSupportedRear(final String card) {
        return getIFMRedundancyRear().equals(card);
    }

    @Override
    public void start() {
        // The returned handler publishes the derived states and, in stop, unregisters this
        // observer; it is null until start.
        stateHandler = stateNexus.apply(this);
    }

    @Override
    public void stop() {
        stateHandler.close();
    }

    @Override
    public void onStateChange(final String path, final Object value) {
        if (REAR.equals(path)) {
            log.info("Card " + cardId + " rear: " + value);
            // isSupportedRear can be overridden, so REAR_SUPPORTED may accept more rears than
            // REDUNDANT, which compares with getIFMRedundancyRear alone. A null rear gives false
            // for both, and a value that is not a String makes the cast throw.
            stateHandler.setState(REAR_SUPPORTED, isSupportedRear((String) value));
            stateHandler.setState(REDUNDANT, getIFMRedundancyRear().equals(value));
        } else if (OPTION.equals(path)) {
            // A null option gives false, since the subclass's string is the receiver of equals.
            stateHandler.setState(OPTION_INSTALLED, getIFMOption().equals(value));
        }
    }
}
