/*
 * Builds a two-column grid with a label and a value for each entry of IFM2TConstants.STATES. It
 * then registers itself on the state nexus and shows each later value of a listed path.
 */
package com.gv.card.service.densite.IFM2T.ui;

import com.gv.card.service.densite.IFM2T.common.IFM2TConstants;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel of the IFM-2T card: a row for each of its states, with its label and its value ("-" until set).
 */
public class IFM2T_177 extends JPanel implements StateObserver {

    private final Map<String, JLabel> values = new HashMap<>();

    public IFM2T_177(final Function<StateObserver, StateHandler> stateNexus) {
        // Zero rows lets the grid grow by one row for every two components added.
        super(new GridLayout(0, 2, 16, 4));
        for (final String[] state : IFM2TConstants.STATES) {
            final JLabel value = new JLabel("-");
            values.put(state[0], value);
            add(new JLabel(state[1]));
            add(value);
        }
        stateNexus.apply(this);
    }

    @Override
    public void onStateChange(final String path, final Object value) {
        final JLabel label = values.get(path);
        if (label != null) {
            // Unlisted paths are skipped. The text is set on the Swing event thread, and a null
            // value shows as "-" again.
            SwingUtilities.invokeLater(() -> label.setText(Objects.toString(value, "-")));
        }
    }
}
