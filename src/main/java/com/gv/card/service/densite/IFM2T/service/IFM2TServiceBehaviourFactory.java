/*
 * Registers, as an iPOJO component, the factory that the platform uses for IFM-2T devices with
 * device id 177 and firmware in [3.1.3, 3.1.4). Its create method builds IFM2TBehaviour objects.
 * Each public method checks a boolean flag set in _setInstanceManager. When the flag is false, it
 * calls its private __M_ method directly. Otherwise it reports entry, exit or error to the
 * InstanceManager around that call. Reads and writes of uiMetadataProvider are routed the same way
 * through __getuiMetadataProvider and __setuiMetadataProvider. The provider is an IFM2TDictionary
 * stored once in the constructor and handed to every behaviour created.
 */
package com.gv.card.service.densite.IFM2T.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.ServiceBehaviourFactory;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IFM2T.common.IFM2TDictionary;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Set;
import java.util.function.Function;

import org.apache.felix.ipojo.ComponentInstance;
import org.apache.felix.ipojo.InstanceManager;
import org.apache.felix.ipojo.Pojo;
import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Provides;
import org.osgi.framework.VersionRange;

/**
 * Factory for the IFM2T service and firmware version range [3.1.3, 3.1.4)
 * 
 *
 */
@Component(name = "IFM2T-177-3.1.3")
@Provides
@Instantiate
class IFM2TServiceBehaviourFactory implements ServiceBehaviourFactory, Pojo {

    /**
     * Instance Manager variable.
     */
    InstanceManager __IM;

    public static final String COMPONENT_NAME = "IFM2T-177-3.1.3";

    @SuppressWarnings("all")
    UiMetadataProvider __getuiMetadataProvider(){
        // When the field is not intercepted the plain field is read; otherwise the InstanceManager
        // supplies the value through onGet.
        if (!__FuiMetadataProvider) {
            return this.uiMetadataProvider;
        }
        return (UiMetadataProvider) this.__IM.onGet(this, "uiMetadataProvider");
    }
    
    @SuppressWarnings("all")
    void __setuiMetadataProvider(UiMetadataProvider uiMetadataProvider) {
        // The write mirrors the read: it goes to the plain field unless the field is intercepted,
        // in which case onSet receives it.
        if (!__FuiMetadataProvider) {
            this.uiMetadataProvider = uiMetadataProvider;
            return;
        }
        this.__IM.onSet(this, "uiMetadataProvider", uiMetadataProvider);
    }

    /**
     * No-arg Constructor.
     */
    IFM2TServiceBehaviourFactory() {
        // Passing null makes _setInstanceManager return early, so __IM stays null and every flag
        // stays false, so all calls go straight to the __M_ methods.
        this(null);
    }

    /**
     * Constructor with the instance manager as parameter.
     * @param im the instance manager to use.
     */
    private IFM2TServiceBehaviourFactory(InstanceManager im) {
        super();
        // Set the instance manager.
        _setInstanceManager(im);
        // The instance manager is set before the dictionary is stored, so that an intercepted
        // field is written through onSet rather than into the plain field.
        __setuiMetadataProvider(new IFM2TDictionary());
    }

    /**
     * This range includes 3.1.3 and excludes 3.1.4. For example, 3.1.3 matches, while 3.1.4 and
     * 3.2.0 do not.
     */
    private final static VersionRange FW_RANGE = new VersionRange("[3.1.3, 3.1.4)");
    /**
     * The device id that getDevId returns.
     */
    private final static int DEV_ID = 177;

    /**
     * Instance Manager Setter.
     * We grab the different method callbacks in this method.
     * @param im the instance manager to use.
     */
    private void _setInstanceManager(InstanceManager im) {
        if (im == null) {
            return; // Nothing to do, the instance manager has not been provided.
        } else {
            __IM = im;
        }
        // A null field or method set leaves the matching flags at false, so those members run
        // without interception.
        Set __fields = __IM.getRegistredFields();
        if (__fields != null) {
            __FuiMetadataProvider = __fields.contains("uiMetadataProvider");
        }
        Set __methods = __IM.getRegistredMethods();
        if (__methods != null) {
            __MgetName = __methods.contains("getName");
            __MgetDevId = __methods.contains("getDevId");
            __MgetFirmwareRange = __methods.contains("getFirmwareRange");
            // The key joins the method name and its parameter types with $. The same string is
            // passed to onEntry, onExit and onError below, so any change must be made in all four
            // places.
            __McreateServiceBehaviourInstance$com_gv_card_service_commons_device_information_DeviceInformationContainer$java_util_function_Function$java_util_function_Function = __methods.contains("createServiceBehaviourInstance$com_gv_card_service_commons_device_information_DeviceInformationContainer$java_util_function_Function$java_util_function_Function");
            __McreateUiMetadataProviderInstance = __methods.contains("createUiMetadataProviderInstance");
        }
    }

    /**
     * Callback Triggered.
     */
    public String getName() {
        if (!__MgetName) {
            return this.__M_getName();
        }
        // Catching Throwable and rethrowing it compiles without a throws clause, because the try
        // body throws only unchecked exceptions. Callers therefore see the original error after
        // onError has seen it.
        try {
            this.__IM.onEntry(this, "getName", new Object[0]);
            String __result = this.__M_getName();
            this.__IM.onExit(this, "getName", __result);
            return __result;
        } catch (Throwable th) {
            __IM.onError(this, "getName", th);
            throw th;
        }
    }

    /**
     * Business Logic Delegation.
     */
    private String __M_getName() {
        return COMPONENT_NAME;
    }

    /**
     * Callback Triggered.
     */
    public int getDevId() {
        if (!__MgetDevId) {
            return this.__M_getDevId();
        }
        try {
            this.__IM.onEntry(this, "getDevId", new Object[0]);
            // The int is boxed because onExit takes an Object. It is unboxed again for the return
            // value.
            Integer __result = new Integer(this.__M_getDevId());
            this.__IM.onExit(this, "getDevId", __result);
            return __result.intValue();
        } catch (Throwable th) {
            __IM.onError(this, "getDevId", th);
            throw th;
        }
    }

    /**
     * Business Logic Delegation.
     */
    private int __M_getDevId() {
        return DEV_ID;
    }

    /**
     * Callback Triggered.
     */
    public VersionRange getFirmwareRange() {
        if (!__MgetFirmwareRange) {
            return this.__M_getFirmwareRange();
        }
        try {
            this.__IM.onEntry(this, "getFirmwareRange", new Object[0]);
            VersionRange __result = this.__M_getFirmwareRange();
            this.__IM.onExit(this, "getFirmwareRange", __result);
            return __result;
        } catch (Throwable th) {
            __IM.onError(this, "getFirmwareRange", th);
            throw th;
        }
    }

    /**
     * Business Logic Delegation.
     */
    private VersionRange __M_getFirmwareRange() {
        return FW_RANGE;
    }

    /**
     * Callback Triggered.
     */
    public ServiceBehaviour createServiceBehaviourInstance(final DeviceInformationContainer deviceInformationContainer,
                                                           final Function<StateObserver, StateHandler> stateNexus,
                                                           final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventNexus) {
        if (!__McreateServiceBehaviourInstance$com_gv_card_service_commons_device_information_DeviceInformationContainer$java_util_function_Function$java_util_function_Function) {
            return this.__M_createServiceBehaviourInstance(deviceInformationContainer, stateNexus, eventNexus);
        }
        try {
            // The arguments are passed to onEntry in declaration order as an Object array.
            this.__IM.onEntry(this, "createServiceBehaviourInstance$com_gv_card_service_commons_device_information_DeviceInformationContainer$java_util_function_Function$java_util_function_Function", new Object[] {deviceInformationContainer, stateNexus, eventNexus});
            ServiceBehaviour __result = this.__M_createServiceBehaviourInstance(deviceInformationContainer, stateNexus, eventNexus);
            this.__IM.onExit(this, "createServiceBehaviourInstance$com_gv_card_service_commons_device_information_DeviceInformationContainer$java_util_function_Function$java_util_function_Function", __result);
            return __result;
        } catch (Throwable th) {
            __IM.onError(this, "createServiceBehaviourInstance$com_gv_card_service_commons_device_information_DeviceInformationContainer$java_util_function_Function$java_util_function_Function", th);
            throw th;
        }
    }

    /**
     * Business Logic Delegation.
     */
    private ServiceBehaviour __M_createServiceBehaviourInstance(final DeviceInformationContainer deviceInformationContainer,
                                                                final Function<StateObserver, StateHandler> stateNexus,
                                                                final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventNexus) {
        // Every call creates a new behaviour, but each one receives the provider currently held by
        // the factory, not a fresh dictionary.
        return new IFM2TBehaviour(deviceInformationContainer, stateNexus, eventNexus, __getuiMetadataProvider());
    }

    /**
     * Callback Triggered.
     */
    public UiMetadataProvider createUiMetadataProviderInstance() {
        if (!__McreateUiMetadataProviderInstance) {
            return this.__M_createUiMetadataProviderInstance();
        }
        try {
            this.__IM.onEntry(this, "createUiMetadataProviderInstance", new Object[] {});
            UiMetadataProvider __result = this.__M_createUiMetadataProviderInstance();
            this.__IM.onExit(this, "createUiMetadataProviderInstance", __result);
            return __result;
        } catch (Throwable th) {
            __IM.onError(this, "createUiMetadataProviderInstance", th);
            throw th;
        }
    }

    /**
     * Business Logic Delegation.
     */
    private UiMetadataProvider __M_createUiMetadataProviderInstance() {
        // Despite its name, this returns the provider stored in the constructor instead of
        // creating one. Repeated calls therefore give the same object unless the field is
        // intercepted.
        return __getuiMetadataProvider();
    }

    /**
     *  Field Interception.
     */
    private boolean __FuiMetadataProvider;

    /**
     * This holds the provider only while interception is off; once intercepted, values live with
     * the InstanceManager.
     */
    private UiMetadataProvider uiMetadataProvider;

    /**
     *  Callback Storage.
     */
    boolean __MgetName;
    boolean __MgetDevId;
    boolean __MgetFirmwareRange;
    boolean __McreateServiceBehaviourInstance$com_gv_card_service_commons_device_information_DeviceInformationContainer$java_util_function_Function$java_util_function_Function;
    boolean __McreateUiMetadataProviderInstance;

    /**
     *  Method for the instance Manager.
     *  @see org.apache.felix.ipojo.Pojo#getComponentInstance()
     */
    public ComponentInstance getComponentInstance() {
        // This is null when the factory was built through the no-arg constructor.
        return __IM;
    }

}
