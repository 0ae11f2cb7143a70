// Stand-in for the card service platform's API.
package com.gv.card.service.commons.device.information;

import org.osgi.framework.Version;

public class DeviceInformationContainer {

    private final String slot;
    private final int devId;
    private final Version firmware;

    public DeviceInformationContainer(final String slot, final int devId, final Version firmware) {
        this.slot = slot;
        this.devId = devId;
        this.firmware = firmware;
    }

    public String getSlot() {
        return slot;
    }

    public int getDevId() {
        return devId;
    }

    public Version getFirmware() {
        return firmware;
    }
}
