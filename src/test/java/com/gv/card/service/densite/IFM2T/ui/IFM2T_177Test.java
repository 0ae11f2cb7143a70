/*
 * Checks that the panel, registered on a CardServiceHost, shows a card status set through another
 * handler once the Swing event queue has run.
 */
package com.gv.card.service.densite.IFM2T.ui;

import static org.junit.Assert.assertEquals;

import com.gv.card.service.densite.IFM2T.common.IFM2TConstants;
import com.gv.card.service.densite.IFM2T.common.IFM2TDictionary;
import com.gv.card.service.host.CardServiceHost;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class IFM2T_177Test {

    @Test
    public void showsAStateValueOnceItIsSet() throws Exception {
        final CardServiceHost tracker = new CardServiceHost(new IFM2TDictionary());
        final IFM2T_177 panel = new IFM2T_177(tracker);
        // The card status is the first row: its label, then its value.
        final JLabel cardStatus = (JLabel) panel.getComponent(1);
        // The value is still "-" because no state has been set yet.
        assertEquals("-", cardStatus.getText());
        tracker.apply((path, value) -> { }).setState(IFM2TConstants.CARD_STATUS, "MAJOR");
        // Waits for the text update that onStateChange queues with invokeLater.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("MAJOR", cardStatus.getText());
    }
}
