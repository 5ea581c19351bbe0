package app.chart;

import app.di.ActivityComponentImpl;
import di.KeyResponse;

/** The screens' host as the app's activities are: it hands its fragments their component. */
public class ScreenHost extends g.j_2 implements i3.b_2 {
    private ActivityComponentImpl component;

    @Override
    public Object c() {
        if (component == null) {
            component = new ActivityComponentImpl(new KeyResponse(getApplicationContext()), this);
        }
        return component;
    }
}
