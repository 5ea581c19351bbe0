// Stand-in for Hilt's ViewModelComponent builder under the obfuscated name j0.C_2: hands the
// creation of @HiltViewModel classes to the factory the component gives it.
package j0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class C_2 {
    public final ViewModelProvider.Factory viewModels;

    public C_2(ViewModelProvider.Factory viewModels) {
        this.viewModels = viewModels;
    }

    public <T extends ViewModel> T create(Class<T> modelClass) {
        return viewModels.create(modelClass);
    }

    /** As a view binding: the root and its content view. */
    public Object q;
    public Object r;

    private C_2(Object q, Object r) {
        this.viewModels = null;
        this.q = q;
        this.r = r;
    }

    /** The help screen's binding: a full-size WebView in a vertical LinearLayout (q root, r web view). */
    public static C_2 y(android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        android.content.Context context = inflater.getContext();
        android.widget.LinearLayout root = new android.widget.LinearLayout(context);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        android.webkit.WebView web = new android.webkit.WebView(context);
        root.addView(web, new android.widget.LinearLayout.LayoutParams(-1, -1));
        return new C_2(root, web);
    }
}
