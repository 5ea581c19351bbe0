/*
 * Serves as the application's singleton component and the source of child components. Each
 * activity gets a fresh ActivityComponentImpl built on this component, and the OBD service gets a
 * builder that is completed with the Service before build.
 */
package di;

import android.app.Activity;
import android.content.Context;

import app.di.ActivityComponentImpl;

import belvafen.sdprog.init.SingletonComponentImpl;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import hilt.ActivityComponentBuilder;

/**
 * The application's singleton component. Activities and the OBD service get their own component
 * from it.
 */
public final class KeyResponse extends SingletonComponentImpl implements GeneratedComponent, RegisterDeviceContinuation,
        ActivityComponentBuilder, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    public KeyResponse(Context context) {
        super(context);
    }

    @Override
    public Object activityComponent(Activity activity) {
        // Each call makes a new component that shares this singleton component.
        return new ActivityComponentImpl(this, activity);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // The caller must pass the Service to the builder before calling build.
        return new ServiceComponentImpl.Builder(this);
    }
}
