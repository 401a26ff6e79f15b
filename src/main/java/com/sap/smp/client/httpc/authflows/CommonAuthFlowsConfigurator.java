package com.sap.smp.client.httpc.authflows;

import android.content.Context;
import android.util.Log;

import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.IManagerConfigurator;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.util.ArrayList;
import java.util.List;

import rc.a_2;

/**
 * Collects providers through the support methods and installs the matching filters in configure.
 */
public final class CommonAuthFlowsConfigurator implements
    IManagerConfigurator {

  private final Context appContext;

  private final List<UsernamePasswordProvider> upProviders;
  private final List<OAuth2ConfigProvider> oauth2ConfigProviders;
  private final List<SAML2ConfigProvider> saml2ConfigProviders;

  static final String LOGGER_ID = "com.sap.smp.authflows";

  /**
   * Used both as the state-map name and as the key inside that map. The Basic request and response
   * filters depend on both matching.
   */
  static final String BASIC_AUTH_CREDENTIALS = "BASIC_AUTH_CREDENTIALS";
  static final String OAUTH2_STATE = "OAUTH2_STATE";

  /**
   * Constructs a new CommonAuthFlowsConfigurator that uses the application
   * context of the specified Context object.
   *
   * @param context
   *          The context whose application context is used by the filters.
   */
  public CommonAuthFlowsConfigurator(final Context context) {

    super();

    this.upProviders = new ArrayList<UsernamePasswordProvider>();
    this.oauth2ConfigProviders = new ArrayList<OAuth2ConfigProvider>();
    this.saml2ConfigProviders = new ArrayList<SAML2ConfigProvider>();

    // Only the application context is kept, so an activity passed in is not held by the
    // configurator or its filters.
    this.appContext = context.getApplicationContext();

    // logged stays false if INFO is disabled or the client logger throws. In either case the
    // finally block writes the same message to the Android log. An exception from the logger still
    // propagates afterwards.
    boolean logged = false;
    try {
      ClientLogger logger = Supportability.getInstance()
          .getClientLogger(context, CommonAuthFlowsConfigurator.LOGGER_ID);
      if (ClientLogLevel.INFO.isEnabled(logger.getLogLevel())) {
        logger.logInfo(a_2.a());
        logged = true;
      }
    } finally {
      // Fall back to the Android log if the client logger did not log the message
      if (!logged)
        Log.i(CommonAuthFlowsConfigurator.LOGGER_ID, a_2.a());
    }
  }

  /**
   * Adds common request and response filters to the specified
   * HttpConversationManager instance and returns it.
   *
   * @param mgr
   *          The HttpConversationManager instance to configure.
   * @return The configured HttpConversationManager.
   */
  public HttpConversationManager configure(final HttpConversationManager mgr) {

    // A flow's filters are added only when at least one provider is registered. Both Basic filters
    // share the same list object, so providers added after configure are also seen by them.
    if (!this.upProviders.isEmpty()) {
      mgr.addFilter(new BasicAuthRequestFilter(this.upProviders, this.appContext));
      mgr.addFilter(new BasicAuthResponseFilter(this.upProviders, this.appContext));
    }

    if (!this.saml2ConfigProviders.isEmpty()) {
      mgr.addFilter(new SAML2ResponseFilter(this.saml2ConfigProviders, this.appContext));
    }

    if (!this.oauth2ConfigProviders.isEmpty()) {
      mgr.addFilter(new OAuth2RequestFilter(this.oauth2ConfigProviders, this.appContext));
      mgr.addFilter(new OAuth2ResponseFilter(this.appContext));
    }

    return mgr;
  }

  /**
   * Enables the common transport-level HTTP basic authentication flow for the
   * backing HttpConversationManager managed by this configurator. Uses the
   * specified username and password provider for obtaining credentials.
   *
   * @param provider
   *          The username and password provider used to create common Basic
   *          Authentication request and response filters.
   * @return This CommonAuthFlowsConfigurator.
   */
  public CommonAuthFlowsConfigurator supportBasicAuthUsing(
      final UsernamePasswordProvider provider) {
    // Null is not checked here. A provider added twice stays in the list twice and is asked twice.
    this.upProviders.add(provider);
    return this;
  }

  /**
   * Enables the common OAuth2 flow for the backing HttpConversationManager
   * managed by this configurator. Uses the specified OAuth2 configuration
   * provider.
   *
   * @param provider
   *          The configuration provider used to create common OAuth 2.0
   *          request and response filters.
   * @return This CommonAuthFlowsConfigurator.
   */
  public CommonAuthFlowsConfigurator supportOAuth2Using(
      final OAuth2ConfigProvider provider) {
    this.oauth2ConfigProviders.add(provider);
    return this;
  }

  /**
   * Enables the common SAML2 flow for the backing HttpConversationManager
   * managed by this configurator. Uses the specified SAML2 configuration
   * provider.
   *
   * @param provider
   *          The configuration provider used to create a common SAML2
   *          response filter.
   * @return This CommonAuthFlowsConfigurator.
   */
  public CommonAuthFlowsConfigurator supportSaml2AuthUsing(
      final SAML2ConfigProvider provider) {
    this.saml2ConfigProviders.add(provider);
    return this;
  }
}
