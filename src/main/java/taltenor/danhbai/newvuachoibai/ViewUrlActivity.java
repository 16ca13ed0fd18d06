package taltenor.danhbai.newvuachoibai;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

/** Shows URL_VIEW in a WebView, with the COOKIE set for that URL first. */
public class ViewUrlActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("URL_VIEW");
		CookieManager.getInstance().setCookie(url, getIntent().getStringExtra("COOKIE"));
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(url);
	}
}
