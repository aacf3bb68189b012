package gamelib.protocal;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page that the intent's xml_path names, by default the privacy policy.
 */
public class ProtocalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String path = getIntent().getStringExtra("xml_path");
        webView.loadUrl(path != null ? path : "file:///android_asset/privacy_policy.html");
    }
}
