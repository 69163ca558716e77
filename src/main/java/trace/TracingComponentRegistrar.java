package trace;

import com.google.firebase.components.ComponentRegistrar;

import locks.Component;
import locks.ComponentProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the providers of the named components of a {@link ComponentRegistrar}
 * with a tracing wrapper, so that trace events are generated around component
 * initializations.
 */
public final class TracingComponentRegistrar implements ComponentProcessor {

    @Override
    public final List<Component<?>> process(ComponentRegistrar componentRegistrar) {
        Component<?> component;
        ArrayList arrayList = new ArrayList();
        for (Component<?> registered : componentRegistrar.getComponents()) {
            String traceName = registered.name;
            if (traceName != null) {
                TracingComponent tracingComponent = new TracingComponent(traceName, registered);
                // Every field is copied except the provider, which becomes a TracingComponent that
                // calls the original provider inside a trace section named after the component.
                component = new Component<>(traceName, registered.dependencies, registered.provides, registered.componentFactory, registered.componentType, tracingComponent, registered.publishedEvents);
            } else {
                component = registered;
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
