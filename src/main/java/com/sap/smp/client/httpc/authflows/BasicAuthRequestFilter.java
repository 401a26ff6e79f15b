/*
 * Adds HTTP Basic credentials to outgoing requests. It first looks in the conversation's state map
 * for a UsernamePasswordToken that BasicAuthResponseFilter stored after a challenge. If none is
 * there, it asks each provider in list order for credentials up front. A token becomes an
 * Authorization header, is reported to each registered IBasicAuthCredentialsObserver, and the
 * chain continues. If no credentials come back at all, the request goes on unchanged; any other
 * non-null object cancels the conversation.
 */
package com.sap.smp.client.httpc.authflows;

import android.content.Context;

import com.sap.smp.client.httpc.authflows.observers.IBasicAuthCredentialsObserver;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.filters.IRequestFilter;
import com.sap.smp.client.httpc.filters.IRequestFilterChain;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;

class BasicAuthRequestFilter implements IRequestFilter {

  private final ClientLogger logger;
  private final List<UsernamePasswordProvider> providers;

  BasicAuthRequestFilter(
      final List<UsernamePasswordProvider> providers,
      final Context callerContext) {
    super();
    this.providers = providers;
    this.logger = Supportability.getInstance().getClientLogger(callerContext,
        CommonAuthFlowsConfigurator.LOGGER_ID);
  }

  public Object filter(final ISendEvent sendEvent,
      final IRequestFilterChain filterChain) {
    String userName;
    Object credentialsObj = null;
    // create is false, so a conversation that never got credentials does not get an empty state
    // map just from being checked.
    final Map basicAuthStateVariables = sendEvent.getConversationContext().getStateMap(
        CommonAuthFlowsConfigurator.BASIC_AUTH_CREDENTIALS,
        false /* create */);
    if (basicAuthStateVariables != null) {
      credentialsObj = basicAuthStateVariables
          .get(CommonAuthFlowsConfigurator.BASIC_AUTH_CREDENTIALS);
    }
    if (credentialsObj == null) {
      // No credentials stored in the conversation yet: ask the providers up-front.
      if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
        logger.logDebug("No user credentials in context. Getting them from provider.");
      }
      // The first non-null answer wins and later providers are not asked. An empty provider list
      // leaves credentialsObj null.
      for (final UsernamePasswordProvider p : this.providers) {
        credentialsObj = p.onCredentialsNeededUpfront(sendEvent);
        if (credentialsObj != null) {
          break;
        }
      }
      if (credentialsObj == null) {
        if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
          logger.logDebug("No user credentials have been provided. Continuing with next filter.");
        }
        return filterChain.filter();
      }
    }

    // A provider may return something other than a token. That object is handed to
    // BasicAuthCancellation instead of being sent, with false for the request side; the response
    // filter passes true.
    if (credentialsObj instanceof UsernamePasswordToken) {
      if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
        logger.logDebug("Adding user credentials to request headers.");
      }

      final UsernamePasswordToken credentials = (UsernamePasswordToken)credentialsObj;
      userName = credentials.username;
      final UsernamePasswordCredentials c = new UsernamePasswordCredentials(
          userName,
          credentials.password);

      // Builds the Basic value as Base64 of "user:password", encoded as UTF-8. proxy false gives
      // an Authorization header rather than Proxy-Authorization.
      final Header headerObj = BasicScheme.authenticate(
          c,
          "UTF-8",
          false /* proxy */);
      // Putting by header name replaces any value already held under that name in this map.
      sendEvent.getRequestHeaders().put(
          headerObj.getName(),
          headerObj.getValue());

      if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
        logger.logDebug("Invoking observers.");
      }
      for (final IBasicAuthCredentialsObserver o : sendEvent.getObserversByType(IBasicAuthCredentialsObserver.class)) {
        // An observer that throws is only logged, so the remaining observers still run and the
        // request is still sent.
        try {
          o.observeCredentials(
              sendEvent.getManagerContext().getName(),
              sendEvent.getConversationContext().getName(),
              sendEvent.getRequestURL(),
              credentials);
        } catch (final Exception e) {
          if (ClientLogLevel.ERROR.isEnabled(logger.getLogLevel())) {
            logger.logError("Error invoking observers", e);
          }
        }
      }

      return filterChain.filter();

    } else {
      return new BasicAuthCancellation(
          false,
          credentialsObj);
    }
  }

  /** {@inheritDoc} */
  @Override
  public Object getDescriptor() {
    return FilterDescriptors.BASIC_AUTH_REQF;
  }
}
