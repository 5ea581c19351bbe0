/*
 * Callback interface for listeners that take one Bundle of event data.
 */
package listener;

import android.os.Bundle;

public interface EventListener {
    void onEvent(Bundle bundle);
}
