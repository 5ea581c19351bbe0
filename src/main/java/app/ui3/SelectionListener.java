/*
 * Receives the chosen device pair and whether remember was checked.
 */
package app.ui3;

import app.model.KeyValuePair;

public interface SelectionListener {
    void onItemSelected(KeyValuePair keyValuePair, boolean checked);
}
