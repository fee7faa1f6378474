// Stand-in for Android-AdvancedWebView (im.delight.android.webview), because no registry serves it. The app
// calls only the members AdvancedWebView inherits from WebView (settings, clients, loadUrl, canGoBack,
// goBack, onResume, onPause, destroy), so it is a plain WebView.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
