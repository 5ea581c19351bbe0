package di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** The component of the OBD service (Hilt's ServiceCImpl). */
public final class ServiceComponentImpl implements ServiceComponent, service.SDPROGServiceInjector {
    public final KeyResponse singletonComponent;
    public final Service service;

    public ServiceComponentImpl(KeyResponse singletonComponent, Service service) {
        this.singletonComponent = singletonComponent;
        this.service = service;
    }

    /** Hilt's ServiceCBuilder. */
    static final class Builder implements ServiceComponentBuilder {
        private final KeyResponse singletonComponent;
        private Service service;

        Builder(KeyResponse singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            return new ServiceComponentImpl(singletonComponent, service);
        }
    }
}
