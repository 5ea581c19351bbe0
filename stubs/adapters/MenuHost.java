// Stand-in for the owner of appcompat's MenuAdapter under a renamed name (adapters.MenuHost): its
// menu and layout inflater.
package adapters;

import android.view.LayoutInflater;

public class MenuHost {
    public FetchKeyContinuation fetchKey;
    public LayoutInflater inflater;
}
