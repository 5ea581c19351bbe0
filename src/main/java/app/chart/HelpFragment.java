/*
 * Shows either a help page or a chat page in a WebView, chosen from the "type" argument and the
 * device language. A stores the binding and returns its root, K configures the WebView and loads
 * the page, and C drops the binding.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.diag.ScreenView;
import app.obd.TextHelper;

import java.util.Locale;

public final class HelpFragment extends j0.z_2 {
    public j0.C_2 binding;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = j0.C_2.y(k(), container);
        // Field q of the binding is taken as the LinearLayout root, and K reads field r as the
        // WebView.
        LinearLayout root = (LinearLayout) binding.q;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void C() {
        this.T = true;
        this.binding = null;
    }

    @Override
    public final void K(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = j();
        if (context != null) {
            a.a_2.f(context, ScreenView.HelpView);
        }

        j0.C_2 currentBinding = this.binding;
        if (currentBinding != null) {
            WebView webView = (WebView) currentBinding.r;
            if (webView != null) {
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webView.setWebViewClient(new WebViewClient());

                BaseBundle args = this.v;
                // A missing argument bundle or missing key both give type 0.
                int helpType = args != null ? args.getInt("type", 0) : 0;

                String language = Locale.getDefault().getLanguage();
                // Only Polish gets its own pages; any other language, e.g. "de", falls back to
                // "en".
                String langCode = Intrinsics.areEqual(language, "pl") ? "pl" : "en";

                String url;
                // Type 0 loads the help site path for the language; every other type loads a
                // language-specific chat page.
                if (helpType == 0) {
                    url = TextHelper.concat("https://help.vendor.example/", langCode, "/");
                } else {
                    url = langCode.equals("pl")
                            ? "https://tawk.to/chat/TAWK_PROPERTY_ID/TAWK_WIDGET_ID_PL"
                            : "https://tawk.to/chat/TAWK_PROPERTY_ID/TAWK_WIDGET_ID_EN";
                }
                webView.loadUrl(url);
            }
        }
    }
}
