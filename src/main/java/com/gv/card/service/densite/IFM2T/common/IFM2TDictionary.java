/*
 * Finds a state's label by scanning IFM2TConstants.STATES in order, and gives null for any path
 * not listed there.
 */
package com.gv.card.service.densite.IFM2T.common;

import com.gv.card.service.behaviour.api.UiMetadataProvider;

/**
 * Labels of the IFM-2T states.
 */
public class IFM2TDictionary implements UiMetadataProvider {

    @Override
    public String getLabel(final String path) {
        for (final String[] state : IFM2TConstants.STATES) {
            if (state[0].equals(path)) {
                return state[1];
            }
        }
        return null;
    }
}
