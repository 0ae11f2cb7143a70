// Stand-in for the card service platform's host: it does the platform's part for one card and no more.
package com.gv.card.service.host;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.ServiceBehaviourFactory;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.BasicConfigurator;
import org.osgi.framework.Version;

/**
 * The card's state tracker: applied to an observer, it registers it and returns its handler.
 */
public class CardServiceHost implements Function<StateObserver, StateHandler> {

    /**
     * Copy on write, since observers set states while being told of one.
     */
    private final List<StateObserver> observers = new CopyOnWriteArrayList<>();
    private final UiMetadataProvider labels;

    public CardServiceHost(final UiMetadataProvider labels) {
        this.labels = labels;
    }

    @Override
    public StateHandler apply(final StateObserver observer) {
        observers.add(observer);
        return new StateHandler() {
            @Override
            public void setState(final String path, final Object value) {
                final String label = labels.getLabel(path);
                System.out.println((label == null ? path : label + " (" + path + ")") + " = " + value);
                for (final StateObserver each : observers) {
                    each.onStateChange(path, value);
                }
            }

            @Override
            public void close() {
                observers.remove(observer);
            }
        };
    }

    /**
     * Serves one card: args are the factory's class name, then the card's slot, device id and firmware version.
     * Each line of standard input, PATH=VALUE, sets that state; an empty VALUE sets null.
     */
    public static void main(final String[] args) throws Exception {
        BasicConfigurator.configure();
        // The factory's constructor is package-private: iPOJO reaches it the same way.
        final Constructor<?> constructor = Class.forName(args[0]).getDeclaredConstructor();
        constructor.setAccessible(true);
        final ServiceBehaviourFactory factory = (ServiceBehaviourFactory) constructor.newInstance();
        final DeviceInformationContainer card = new DeviceInformationContainer(args[1], Integer.parseInt(args[2]), Version.parseVersion(args[3]));
        if (factory.getDevId() != card.getDevId() || !factory.getFirmwareRange().includes(card.getFirmware())) {
            System.out.println(factory.getName() + " does not serve device " + card.getDevId() + " with firmware " + card.getFirmware());
            System.exit(1);
        }
        final CardServiceHost tracker = new CardServiceHost(factory.createUiMetadataProviderInstance());
        final ServiceBehaviour behaviour = factory.createServiceBehaviourInstance(card, tracker, null);
        final String uiClassName = behaviour.getUiAttribute().getUiClassName();
        System.out.println("UI class: " + uiClassName);
        System.out.println("Code base: " + behaviour.getCodeBase());
        if (!GraphicsEnvironment.isHeadless()) {
            final JFrame frame = new JFrame(factory.getName());
            frame.add((JPanel) Class.forName(uiClassName).getConstructor(Function.class).newInstance(tracker));
            frame.pack();
            frame.setVisible(true);
        }
        behaviour.start();
        final StateHandler input = tracker.apply((path, value) -> { });
        final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            final int equals = line.indexOf('=');
            if (equals > 0) {
                final String value = line.substring(equals + 1);
                input.setState(line.substring(0, equals), value.isEmpty() ? null : value);
            }
        }
        behaviour.stop();
        System.exit(0);
    }
}
