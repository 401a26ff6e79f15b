/*
 * Checks responses to requests that OAuth2RequestFilter marked with a token. It reads the
 * OAuth2State saved in the conversation and asks the provider that supplied the token whether the
 * response is accepted. A non-null verdict is returned and ends processing; otherwise the chain
 * continues.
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
import java.util.Map;

final class OAuth2ResponseFilter implements IResponseFilter {
	
	private static final String LOGGER_ID = "com.sap.sml.client.httpc.authflows";
	
	private final ClientLogger logger;

	OAuth2ResponseFilter(Context appContext) {
		this.logger = Supportability.getInstance().getClientLogger(appContext, LOGGER_ID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object filter(IReceiveEvent event, IResponseFilterChain chain) throws IOException {
		
		if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
			logger.logDebug("Processing response from OAuth2 perspective.");
		}
		// false does not create the map; it is null when no token was added to this conversation.
		Map<Object, Object> stateMap = event.getConversationContext().getStateMap("OAUTH2_STATE", false);
		if (stateMap != null) {
			OAuth2State oAuth2State = (OAuth2State) stateMap.get("OAUTH2_STATE");
			
			if (oAuth2State != null) {
				OAuth2ConfigProvider matchingProvider = oAuth2State.provider;
				String accessToken = oAuth2State.accessToken;
	
	
				// Provider that supplied the token judges the response, given the token that was
				// sent.
				Object result = matchingProvider.isAcceptedResponse(event, accessToken);
				if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
					logger.logDebug(new StringBuilder().append("Request was instrumented using OAuth2 information. Result of acceptance test is: ").append(result).toString());
				}
				if (result != null) {
					//acceptance test was carried out, because there was a matching provider. No
					//further processing needed.
					return result;
				}
			}
			
		}
		if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
			logger.logDebug("Conversation flow can continue as of OAuth2 acceptance check.");
		}
		return chain.filter();
	}

	@Override
	public Object getDescriptor() {
		return FilterDescriptors.OAUTH2_RESPF;
	}
}
