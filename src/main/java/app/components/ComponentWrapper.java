/*
 * Wraps each named component's factory so that creating its instance is recorded as a
 * FirebaseTrace section under the component's name. Components with no name pass through
 * unchanged, and the list keeps the registrar's order.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import components.Component;
import components.ComponentContainer;
import components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComponentWrapper implements ComponentRegistrarProcessor {
    private static Object createTraced(String traceName, Component component, ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(traceName);
            return component.getFactory().create(container);
        } finally {
            // The pop is in finally so it runs even when the factory throws, which keeps pushes
            // and pops paired.
            FirebaseTrace.popTrace();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        ArrayList arrayList = new ArrayList();
        Iterator<Component> componentIterator = ((List<Component>) registrar.getComponents()).iterator();
        while (componentIterator.hasNext()) {
            Component current = componentIterator.next();
            final String name = current.getName();
            if (name != null) {
                // A fixed reference is needed because current is reassigned and cannot be
                // captured, so the lambda calls the unwrapped component's factory.
                final Component original = current;
                current = current.withFactory(container -> createTraced(name, original, container));
            }
            arrayList.add(current);
        }
        return arrayList;
    }
}
