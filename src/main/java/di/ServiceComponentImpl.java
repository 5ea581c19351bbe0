/*
 * Builds the OBD service's component through a builder. The builder starts from the singleton
 * component holder and is given the Service before build. The finished component keeps both as
 * public fields for the service's injection.
 */
package di;

import android.app.Service;

import belvafen.sdprog.init.ComponentHolder;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** The component of the OBD service (Hilt's ServiceCImpl). */
public final class ServiceComponentImpl implements ServiceComponent, service.SDPROGServiceInjector {
    /**
     * The parent component the service component draws on.
     */
    public final ComponentHolder singletonComponent;
    public final Service service;

    public ServiceComponentImpl(ComponentHolder singletonComponent, Service service) {
        this.singletonComponent = singletonComponent;
        this.service = service;
    }

    /** Hilt's ServiceCBuilder. */
    public static final class Builder implements ServiceComponentBuilder {
        private final ComponentHolder singletonComponent;
        /**
         * Stays null until service is called. If build runs first, the component holds a null
         * service.
         */
        private Service service;

        public Builder(ComponentHolder singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // Returns the same builder so the call can be chained with build.
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Each build makes a new component from the values set so far.
            return new ServiceComponentImpl(singletonComponent, service);
        }
    }
}
