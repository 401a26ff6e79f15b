/*
 * Shows a WebView that loads the finish endpoint named in the intent extras. When a finished
 * page's port-normalized URL starts with that endpoint and carries the named query parameter, the
 * activity sets SAML2ResponseFilter.successHolder and closes. Every destroy, whether after success
 * or cancel, reports completion to SAML2ResponseFilter.
 */
package com.sap.smp.client.httpc.authflows;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SAML2AuthActivity extends Activity {

	private static final int MENU_ITEM_CANCEL = 0;
	

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String finishEndpoint = AuthFlowsUtils
				.makePortInvariantUrl(getIntent().getStringExtra(
						getPackageName() + ".FinishEndpoint"));
		final String queryParamName = getIntent().getStringExtra(
				getPackageName() + ".FinishEndpointParam");
		// The parameter may be the first query parameter or a later one; e.g. with name "done",
		// URLs containing "?done=" or "&done=" match.
		final String firstParamPort = "?" + queryParamName + "=";
		final String inParamPort = "&" + queryParamName + "=";
		// Relaxes the thread policy to permit every operation on this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		WebView web = new WebView(this);
		WebSettings settings = web.getSettings();
		settings.setAppCacheEnabled(false);
		settings.setCacheMode(2);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, final String url) {
				// The prefix test compares port-normalized URLs, while the parameter test looks at
				// the raw URL.
				if (AuthFlowsUtils.makePortInvariantUrl(url).startsWith(
						finishEndpoint)
						&& (url.contains(firstParamPort) || url
								.contains(inParamPort))) {
					SAML2ResponseFilter.successHolder[0] = true;
					finish();
				} else {
					super.onPageFinished(view, url);
				}
			}
		});
		web.setScrollContainer(true);
		web.setWebChromeClient(new WebChromeClient());
		web.loadUrl(finishEndpoint);
		setContentView(web);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_ITEM_CANCEL, 0, android.R.string.cancel);
		return super.onCreateOptionsMenu(menu);
    } 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every way out, including cancel, so threads waiting on the SAML2 flow are
		// released.
		SAML2ResponseFilter.saml2AuthenticationCompleted();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ITEM_CANCEL:
			// Cancel closes the activity without setting successHolder.
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
