/*
 * Callback interface that receives an event string together with a Bundle.
 */
package listener;

import android.os.Bundle;

public interface EventWithParamsListener {
    void onEventWithParams(String str, Bundle bundle);
}
