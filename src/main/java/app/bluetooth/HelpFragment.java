/*
 * Help screen that shows an online chat page inside a WebView, choosing the page by the device
 * language. The binding is created in onCreateView, used in onViewCreated and cleared in
 * onDestroyView.
 */
package app.bluetooth;

import app.analytics.Analytics;
import app.diag.ScreenView;
import app.fragments.FragmentBase;
import app.fragments.FragmentBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.Locale;

public final class HelpFragment extends FragmentBase {
    public FragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FragmentBinding inflated = FragmentBinding.inflate(getLayoutInflater(), viewGroup);
        this.binding = inflated;
        LinearLayout linearLayout = (LinearLayout) inflated.firstView;
        return linearLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be freed; onViewCreated skips its work
        // while it is null.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        Context context = getContext();
        if (context != null) {
            Analytics.logScreenView(context, ScreenView.HelpView);
        }
        FragmentBinding binding = this.binding;
        if (binding != null) {
            WebView webView = (WebView) binding.secondView;
            // The WebView may be missing from the binding, in which case nothing loads.
            if (webView != null) {
                webView.getSettings().setJavaScriptEnabled(true);
                // A plain WebViewClient keeps pages that the chat opens inside this WebView
                // instead of handing them to a browser.
                webView.setWebViewClient(new WebViewClient());
                // Polish users get the Polish chat widget, everyone else the English one
                String language = "pl".equals(Locale.getDefault().getLanguage()) ? "pl" : "en";
                // language is only ever "pl" or "en", so the else branch loads the English page.
                if (language.equals("pl")) {
                    webView.loadUrl("https://tawk.to/chat/TAWK_PROPERTY_ID/TAWK_WIDGET_ID_PL");
                } else {
                    webView.loadUrl("https://tawk.to/chat/TAWK_PROPERTY_ID/TAWK_WIDGET_ID_EN");
                }
            }
        }
    }
}
