package di;

import android.app.Activity;
import android.content.Context;

import app.di.ActivityComponentImpl;

import belvafen.sdprog.init.SingletonComponentImpl;

import hilt.ActivityComponentBuilder;

/**
 * The application's singleton component. Activities get their own component from it.
 */
public final class KeyResponse extends SingletonComponentImpl implements RegisterDeviceContinuation, ActivityComponentBuilder {
    public KeyResponse(Context context) {
        super(context);
    }

    @Override
    public Object activityComponent(Activity activity) {
        return new ActivityComponentImpl(this, activity);
    }
}
