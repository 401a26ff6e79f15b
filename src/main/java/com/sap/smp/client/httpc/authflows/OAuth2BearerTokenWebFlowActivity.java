/*
 * Runs the OAuth2 authorization code flow in a WebView. onCreate reads the web flow config from
 * the intent and opens the authorization endpoint with the redirect URI appended. It then watches
 * each navigation for a URL under the redirect URI that carries the code parameter. That code is
 * exchanged by a POST to the token endpoint, the access_token from the JSON reply goes into
 * OAuth2RequestFilter.accessTokenHolder[0], and the activity finishes. onDestroy then tells
 * OAuth2RequestFilter the attempt is over, whether a token was obtained or the user cancelled from
 * the menu.
 */
package com.sap.smp.client.httpc.authflows;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.HttpMethod;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.authflows.oauth2.AbstractOAuth2BearerTokenWebFlowConfig;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.events.ITransmitEvent;
import com.sap.smp.client.httpc.listeners.IRequestListener;
import com.sap.smp.client.httpc.listeners.IResponseListener;
import com.sap.smp.client.httpc.utils.EmptyFlowListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Runs an OAuth2 web flow. It opens an embedded browser on the authorization
 * endpoint for user authentication and authorization. The activity's intent
 * contains the configuration object parcel for the web flow. If the
 * authorization code can be exchanged for an access token, this access token
 * is stored in the static accessTokenHolder array cell.
 */
public class OAuth2BearerTokenWebFlowActivity extends Activity {

  /**
   * Item id of the single Cancel entry added to the options menu.
   */
  private static final int MENU_ITEM_CANCEL = 0;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // The config must be in the intent under the package name plus this key, as OAuth2RequestFilter
    // puts it. Without it, config is null and onCreate throws on the next line.
    final AbstractOAuth2BearerTokenWebFlowConfig config = getIntent().getParcelableExtra(
        getPackageName() + OAuth2RequestFilter.EXTRA_BEARERTOKEN_WEBFLOW_CONFIG);

    // Both this URI and each navigated URL pass through makePortInvariantUrl, so the later prefix
    // check compares them in the same form.
    final String redirectUri = AuthFlowsUtils.makePortInvariantUrl(config.getRedirectUri());
    final String authorizationCodeParamName = config.getAuthorizationCodeParamName();
    final String prefixRedirectUri_Code = "?" + authorizationCodeParamName + "=";
    final String midfixRedirectUri_Code = "&" + authorizationCodeParamName + "=";
    // Both markers are the parameter name plus two characters, so one offset finds the value after
    // either. With the name "code", "?code=" and "&code=" are both 6 long.
    final int prefixRedirectUri_CodeLen = authorizationCodeParamName.length() + 2;

    final StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder()
        .permitAll().build();
    // Installs a policy that permits every operation on this thread, so StrictMode reports nothing
    // done here afterwards.
    StrictMode.setThreadPolicy(tp);

    final WebView myWebView = new WebView(this);
    myWebView.setLongClickable(true);
    final WebSettings settings = myWebView.getSettings();
    settings.setAppCacheEnabled(false);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setSaveFormData(false);
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    myWebView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        final String authorizationCode;

        // The search runs on the raw URL; the redirect URI is only checked once a marker is found.
        int codeIdx = url.indexOf(prefixRedirectUri_Code);
        if (codeIdx < 0) {
          // The code may also follow other query parameters
          codeIdx = url.indexOf(midfixRedirectUri_Code);
        }

        // A marker at position 0 is not accepted, so at least one character must come before it.
        if (codeIdx > 0) {
          final String normalizedUrl = AuthFlowsUtils.makePortInvariantUrl(url);
          if (normalizedUrl.startsWith(redirectUri)) {

            /* Extract the code ... */
            // it ends at the next "&" or at the end of the URL
            final int startIdx = codeIdx + prefixRedirectUri_CodeLen;
            // Worked example with the name "code" and the query "?state=s&code=abc&x=1". "?code="
            // is absent, "&code=" is found at 8, startIdx is 14, the next "&" is at 17, and the
            // code is "abc". With no later "&", the code runs to the end of the URL.
            final int endIdx = url.indexOf("&", startIdx);
            int urlLen = url.length();

            if (endIdx < 0) {
              codeIdx = urlLen;
            } else {
              codeIdx = endIdx;
              if (codeIdx > urlLen) {
                urlLen = codeIdx;
              }
            }

            if (codeIdx <= urlLen) {
              authorizationCode = url.substring(startIdx, codeIdx);
            } else {
              authorizationCode = null;
            }

            /* .. we need the code to call the next step */
            if (authorizationCode != null) {

              final IHttpConversation accessTokenConv;
              // A new manager is created for each code received, with this activity as its
              // context.
              final HttpConversationManager cmgr = new HttpConversationManager(
                  OAuth2BearerTokenWebFlowActivity.this);
              try {
                accessTokenConv = cmgr.create(new URL(config.getTokenEndpointUrl()));
              } catch (final MalformedURLException e) {
                throw new IllegalStateException("Token endpoint URL was unparseable", e);
              }

              // The token request is a form POST. Its body is written by the request listener
              // below when the body is sent.
              accessTokenConv.setMethod(HttpMethod.POST);
              accessTokenConv.addHeader(
                  "Content-Type",
                  "application/x-www-form-urlencoded; charset=utf-8");

              accessTokenConv.setRequestListener(new IRequestListener() {

                @Override
                public Object onRequestHeaderSending(final ISendEvent event) {
                  return null;
                }

                @Override
                public Object onRequestBodySending(final ITransmitEvent event) throws IOException {

                  final Writer w = event.getWriter();
                  // The code, redirect URI and client id are URL-encoded. The redirect URI sent is
                  // the normalized one, the same value that was appended to the authorization
                  // request.
                  w.write("grant_type=authorization_code");
                  w.write("&code=");
                  w.write(URLEncoder.encode(authorizationCode, "UTF-8"));
                  w.write("&redirect_uri=");
                  w.write(URLEncoder.encode(redirectUri, "UTF-8"));
                  w.write("&client_id=");
                  w.write(URLEncoder.encode(config.getClientId(), "UTF-8"));

                  return null;
                }
              });

              accessTokenConv.setResponseListener(new IResponseListener() {
                @Override
                public void onResponseReceived(final IReceiveEvent event) throws IOException {
                  final InputStreamReader isr = event.getReader();
                  // A missing body or a status of 400 or above leaves accessTokenHolder unchanged.
                  if (isr != null && event.getResponseStatusCode() < 400) {
                    final JsonReader jr = new JsonReader(isr);
                    jr.beginObject();
                    while (jr.hasNext()) {
                      // Only the top level of the object is scanned; nested objects and arrays are
                      // skipped whole. An access_token whose value is not a string is skipped too.
                      if (jr.peek() == JsonToken.NAME) {
                        final String jName = jr.nextName();
                        if ("access_token".equals(jName) &&
                            jr.peek() == JsonToken.STRING) {
                          final String at = jr.nextString();
                          // Reading stops at the first string access_token, and the rest of the
                          // reply is left unread.
                          OAuth2RequestFilter.accessTokenHolder[0] = at;
                          return;
                        } else {
                          jr.skipValue();
                        }
                      } else {
                        jr.skipValue();
                      }
                    }
                  }
                }
              });

              accessTokenConv.setFlowListener(new EmptyFlowListener() {
                @Override
                public void onCompletion() {
                  // runOnUiThread makes finish() run on the UI thread whichever thread reports
                  // completion.
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      finish();
                    }
                  });
                }
              });

              accessTokenConv.start();
            }

            // Returning true keeps the WebView from loading the redirect URI itself.
            return true;
          }
        }

        // Every other navigation loads normally, including a redirect-URI URL that has no code
        // marker.
        return super.shouldOverrideUrlLoading(view, url);
      }
    });

    myWebView.setScrollContainer(true);
    myWebView.setWebChromeClient(new WebChromeClient());
    setContentView(myWebView);

    try {
      // The redirect URI is joined with "&", so the configured authorization endpoint URL must
      // already contain a query string. Passing it through URL only checks that it is well formed.
      myWebView.loadUrl(
          new URL(config.getAuthorizationEndpointUrl()).toString() +
              "&redirect_uri=" + URLEncoder.encode(redirectUri, "UTF-8"));
    } catch (final UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    } catch (final MalformedURLException e) {
      // A malformed authorization endpoint makes onCreate fail here instead of loading the page.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    menu.add(
        Menu.NONE,
        OAuth2BearerTokenWebFlowActivity.MENU_ITEM_CANCEL,
        Menu.NONE,
        android.R.string.cancel);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs whether the activity closed after the token exchange, through the Cancel item, or by
    // other means, so the waiting filter is told the flow has ended.
    OAuth2RequestFilter.oAuth2AuthenticationCompleted();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == OAuth2BearerTokenWebFlowActivity.MENU_ITEM_CANCEL) {
      // Cancelling finishes without a token, so this activity leaves accessTokenHolder as it was.
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
