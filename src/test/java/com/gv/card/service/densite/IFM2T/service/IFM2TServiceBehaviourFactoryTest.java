/*
 * Tests the IFM-2T factory in three ways: which device and firmware it serves, how it creates its
 * dictionary and behaviours, and how an iPOJO InstanceManager passed to its other constructor
 * takes over its registered fields and methods. The last test builds the factory by reflection
 * with a mocked manager. It then checks the entry, exit and error callbacks around the managed
 * calls.
 */
package com.gv.card.service.densite.IFM2T.service;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IFM2T.common.IFM2TDictionary;
import com.gv.card.service.densite.IFMXX.service.IFMXXAlarmFeatureBuilder;
import com.gv.card.service.host.CardServiceHost;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.apache.felix.ipojo.InstanceManager;
import org.junit.Test;
import org.osgi.framework.Version;

public class IFM2TServiceBehaviourFactoryTest {

    private final IFM2TServiceBehaviourFactory factory = new IFM2TServiceBehaviourFactory();

    @Test
    public void servesDevice177WithFirmware313Only() {
        assertEquals(177, factory.getDevId());
        assertTrue(factory.getFirmwareRange().includes(Version.parseVersion("3.1.3")));
        // The range accepts 3.1.3 with a qualifier but rejects both 3.1.2 and 3.1.4.
        assertTrue(factory.getFirmwareRange().includes(Version.parseVersion("3.1.3.build42")));
        assertFalse(factory.getFirmwareRange().includes(Version.parseVersion("3.1.2")));
        assertFalse(factory.getFirmwareRange().includes(Version.parseVersion("3.1.4")));
    }

    @Test
    public void sharesOneDictionaryAndCreatesANewBehaviourEachCall() {
        final UiMetadataProvider dictionary = factory.createUiMetadataProviderInstance();
        assertTrue(dictionary instanceof IFM2TDictionary);
        // A second call returns the same dictionary, while each behaviour call below makes a new
        // instance.
        assertSame(dictionary, factory.createUiMetadataProviderInstance());
        assertEquals("Card LED", dictionary.getLabel(IFMXXAlarmFeatureBuilder.CARD_LED));
        assertNull(dictionary.getLabel("STATUS::Unknown"));

        final DeviceInformationContainer card = new DeviceInformationContainer("3", 177, Version.parseVersion("3.1.3"));
        final CardServiceHost tracker = new CardServiceHost(dictionary);
        final ServiceBehaviour behaviour = factory.createServiceBehaviourInstance(card, tracker, null);
        assertTrue(behaviour instanceof IFM2TBehaviour);
        assertNotSame(behaviour, factory.createServiceBehaviourInstance(card, tracker, null));
    }

    @Test
    public void reportsManagedCallsToItsInstanceManager() throws Exception {
        final InstanceManager manager = mock(InstanceManager.class);
        final UiMetadataProvider managedProvider = mock(UiMetadataProvider.class);
        // Only the uiMetadataProvider field is registered. The test expects its reads to go
        // through onGet, so the factory hands out the mocked provider.
        when(manager.getRegistredFields()).thenReturn(Collections.singleton("uiMetadataProvider"));
        // Only these methods are registered, so only their calls are expected to report to the
        // manager.
        when(manager.getRegistredMethods()).thenReturn(new HashSet<>(Arrays.asList("getName", "getDevId", "createUiMetadataProviderInstance")));
        when(manager.onGet(any(), any())).thenReturn(managedProvider);
        final Constructor<IFM2TServiceBehaviourFactory> constructor = IFM2TServiceBehaviourFactory.class.getDeclaredConstructor(InstanceManager.class);
        constructor.setAccessible(true);
        final IFM2TServiceBehaviourFactory managed = constructor.newInstance(manager);

        assertSame(manager, managed.getComponentInstance());
        assertEquals("IFM2T-177-3.1.3", managed.getName());
        // The entry call reports no arguments, and the exit call reports the returned name.
        verify(manager).onEntry(managed, "getName", new Object[0]);
        verify(manager).onExit(managed, "getName", "IFM2T-177-3.1.3");
        assertSame(managedProvider, managed.createUiMetadataProviderInstance());

        final IllegalStateException failure = new IllegalStateException();
        // onExit throws for getDevId's result of 177. The test expects that same exception to
        // reach the caller and to be passed to onError.
        doThrow(failure).when(manager).onExit(managed, "getDevId", 177);
        try {
            managed.getDevId();
            fail();
        } catch (final IllegalStateException e) {
            assertSame(failure, e);
        }
        verify(manager).onError(managed, "getDevId", failure);
    }
}
