/*
 * Wraps a component's provider so each provide call runs inside an Android trace section named
 * traceName.
 */
package trace;

import android.os.Trace;

import locks.Component;
import app.di.DependencyContainer;
import locks.MainProvider;

/**
 * Fires an Android trace event around a {@link Component} initialization
 * function.
 */
public final class TracingComponent implements MainProvider {

    public final String traceName;
    public final Component component;

    public TracingComponent(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object provide(DependencyContainer dependencyContainer) {
        String traceName = this.traceName;
        Component component = this.component;
        try {
            Trace.beginSection(traceName);
            return component.provider.provide(dependencyContainer);
        } finally {
            // endSection sits in finally so the section begun above is closed even when the
            // wrapped provider throws, keeping begin and end calls paired.
            Trace.endSection();
        }
    }
}
