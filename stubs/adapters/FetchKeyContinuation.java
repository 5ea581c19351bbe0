// Stand-in for androidx.appcompat.view.menu.MenuBuilder under a renamed name
// (adapters.FetchKeyContinuation), as the merged menu adapter (adapters.MenuAdapter mode 0) reads it:
// the expanded item and the items shown in the overflow list.
package adapters;

import java.util.ArrayList;

public class FetchKeyContinuation {
    /** getExpandedItem */
    public LoginContinuation selectedKey;
    /** getNonActionItems */
    public final ArrayList<LoginContinuation> entries = new ArrayList<>();

    /** flagActionItems: every item stays in the overflow list here. */
    public void refresh() {
    }
}
