// Stand-in for Hilt's ActivityComponentBuilderEntryPoint (called on the application's singleton
// component): builds the component of one activity.
package hilt;

import android.app.Activity;

public interface ActivityComponentBuilder {
    Object activityComponent(Activity activity);
}
