/*
 * Tests an IFM-2T behaviour from end to end. The factory's dictionary feeds a CardServiceHost, a
 * map observer records every state that is set, and a separate handler injects the input states.
 * The @Before method starts the behaviour for slot 3, device 177 and firmware 3.1.3, so each test
 * begins with the fixed facts already published.
 */
package com.gv.card.service.densite.IFM2T.service;

import static com.gv.card.service.densite.IFMXX.service.IFMXXTopologyManagerFeature.*;
import static org.junit.Assert.assertEquals;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IFM2T.common.IFM2TConstants;
import com.gv.card.service.densite.IFM2T.ui.IFM2T_177;
import com.gv.card.service.densite.IFMXX.service.IFMXXAlarmFeatureBuilder;
import com.gv.card.service.densite.IFMXX.service.IFMXXBehaviour;
import com.gv.card.service.host.CardServiceHost;
import com.gv.card.service.tracker.api.state.client.StateHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.Version;

/**
 * A behaviour made by the factory and started on the host stand-in's tracker.
 */
public class IFM2TBehaviourTest {

    private final Map<String, Object> states = new HashMap<>();
    private StateHandler input;
    private ServiceBehaviour behaviour;

    @Before
    public void startCard() {
        final IFM2TServiceBehaviourFactory factory = new IFM2TServiceBehaviourFactory();
        final CardServiceHost tracker = new CardServiceHost(factory.createUiMetadataProviderInstance());
        // The map observer is registered before start, so it also records the states that start
        // publishes. The returned handler sets the inputs.
        input = tracker.apply(states::put);
        behaviour = factory.createServiceBehaviourInstance(new DeviceInformationContainer("3", 177, Version.parseVersion("3.1.3")), tracker, null);
        behaviour.start();
    }

    @Test
    public void publishesTheCardModelAndNamesItsUi() throws Exception {
        // These strings come from the IFM-2T subclass's getManufactoringProcess and
        // getIFMRedundancyRear and are published during start.
        assertEquals("6105-0100-100", states.get(IFMXXBehaviour.MANUFACTURING_PROCESS));
        assertEquals("IFM-2T-RP1", states.get(IFMXXBehaviour.REDUNDANCY_REAR));
        assertEquals(IFM2T_177.class, Class.forName(behaviour.getUiAttribute().getUiClassName()));
        assertEquals(Arrays.asList(IFM2TConstants.class, IFM2T_177.class), behaviour.getCodeBase());
    }

    @Test
    public void supportsBothRearsAndIsRedundantOnRp1Alone() {
        assertRear("IFM-2T-RP1", true, true);
        assertRear("IFM-2T-RP", true, false);
        assertRear("IFM-3T-RP", false, false);
        // A null rear must give false for both states rather than an exception.
        assertRear(null, false, false);
    }

    private void assertRear(final String rear, final boolean supported, final boolean redundant) {
        input.setState(REAR, rear);
        // The rear serves as the failure message, naming the case that failed.
        assertEquals(rear, supported, states.get(REAR_SUPPORTED));
        assertEquals(rear, redundant, states.get(REDUNDANT));
    }

    @Test
    public void seesOnlyItsOwnOptionInstalled() {
        input.setState(OPTION, "IFM-2T-OPT-40G-6");
        assertEquals(true, states.get(OPTION_INSTALLED));
        // A different option string sets OPTION_INSTALLED back to false.
        input.setState(OPTION, "IFM-2T-OPT-10G");
        assertEquals(false, states.get(OPTION_INSTALLED));
    }

    @Test
    public void cardLedFollowsTheCardStatusUntilStopped() {
        input.setState(IFM2TConstants.CARD_STATUS, "MAJOR");
        assertEquals("MAJOR", states.get(IFMXXAlarmFeatureBuilder.CARD_LED));
        // Stopping closes the LED feature's handler, so the "OK" status is no longer copied and
        // CARD_LED keeps "MAJOR".
        behaviour.stop();
        input.setState(IFM2TConstants.CARD_STATUS, "OK");
        assertEquals("MAJOR", states.get(IFMXXAlarmFeatureBuilder.CARD_LED));
    }
}
