/*
 * Answers a Basic challenge in a response. When the first WWW-Authenticate value starts with
 * "Basic", the providers are asked in order for credentials. A UsernamePasswordToken is saved in
 * the conversation's state map, where BasicAuthRequestFilter reads it, and the conversation is
 * restarted so the retried request carries the header. Any other result, including no answer,
 * cancels the conversation. Responses without such a challenge pass down the chain.
 */
package com.sap.smp.client.httpc.authflows;

import android.content.Context;

import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.filters.IResponseFilter;
import com.sap.smp.client.httpc.filters.IResponseFilterChain;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.io.IOException;
import java.util.List;

class BasicAuthResponseFilter implements IResponseFilter {

  private final ClientLogger logger;
  private final List<UsernamePasswordProvider> providers;

  BasicAuthResponseFilter(
      final List<UsernamePasswordProvider> providers,
      final Context callerContext) {
    super();
    this.providers = providers;
    this.logger = Supportability.getInstance().getClientLogger(callerContext,
        CommonAuthFlowsConfigurator.LOGGER_ID);
  }

  public Object filter(IReceiveEvent receiveEvent, IResponseFilterChain filterChain)
      throws IOException {
    // Only the first value in the header's list is checked, so a response that offers Basic only
    // in a later value is passed on.
    if (receiveEvent.getResponseHeaders().containsKey("WWW-Authenticate") &&
        ((String) ((List<?>) receiveEvent.getResponseHeaders().get("WWW-Authenticate")).get(0)).startsWith(
            "Basic")) {
      if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
        logger.logDebug("Asking for user credentials from provider.");
      }
      Object credentialsObj = null;
      for (final UsernamePasswordProvider p : this.providers) {
        credentialsObj = p.onCredentialsNeededForChallenge(receiveEvent);
        if (credentialsObj != null) {
          break;
        }
      }
      if (credentialsObj instanceof UsernamePasswordToken) {
        // create is true here because the map may not exist yet. The key matches the one the
        // request filter looks up.
        receiveEvent.getConversationContext().getStateMap(
            CommonAuthFlowsConfigurator.BASIC_AUTH_CREDENTIALS,
            true /* create */).put(
                CommonAuthFlowsConfigurator.BASIC_AUTH_CREDENTIALS,
                credentialsObj);
        if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
          logger.logDebug("User credentials has been successfully stored into conversation context. Restarting conversation.");
        }
        return IResponseFilter.RESTART_SIGNAL;
      } else {
        if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
          logger.logDebug("No user credentials have been provided. Cancelling conversation.");
        }
        // true marks a response-side cancellation. credentialsObj is null here when every provider
        // declined.
        return new BasicAuthCancellation(
            true,
            credentialsObj);
      }
    }
    return filterChain.filter();
  }

  /** {@inheritDoc} */
  @Override
  public Object getDescriptor() {
    return FilterDescriptors.BASIC_AUTH_RESPF;
  }
}
