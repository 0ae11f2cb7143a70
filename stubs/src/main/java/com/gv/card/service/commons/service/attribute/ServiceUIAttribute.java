// Stand-in for the card service platform's API.
package com.gv.card.service.commons.service.attribute;

public class ServiceUIAttribute {

    private final String uiClassName;

    /**
     * @param uiParameters read by no part of the plug-in.
     */
    public ServiceUIAttribute(final String uiClassName, final String uiParameters) {
        this.uiClassName = uiClassName;
    }

    public String getUiClassName() {
        return uiClassName;
    }
}
