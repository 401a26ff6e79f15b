/*
 * Attaches an OAuth2 bearer token to outgoing requests, running an interactive web flow to get one
 * when needed. The providers are tried in order, and the first to return either a ready token or a
 * configuration decides how the request is handled. For a bearer-token web-flow configuration, the
 * sending thread starts OAuth2BearerTokenWebFlowActivity and then blocks on a latch until
 * oAuth2AuthenticationCompleted is called. It then reads the token from the shared
 * accessTokenHolder. Static state guarded by LOCK lets only one web flow run at a time: callers
 * for the same endpoint join the running flow, and callers for other endpoints wait for it to end.
 * The token is stored in the conversation state for OAuth2ResponseFilter, set as the Authorization
 * header, and passed to observers.
 */
package com.sap.smp.client.httpc.authflows;

import android.content.Context;
import android.content.Intent;

import com.sap.smp.client.httpc.authflows.oauth2.AbstractOAuth2BearerTokenWebFlowConfig;
import com.sap.smp.client.httpc.authflows.oauth2.OAuth2AccessTokenProxy;
import com.sap.smp.client.httpc.authflows.oauth2.OAuth2Config;
import com.sap.smp.client.httpc.authflows.oauth2.OAuth2ConfigVisitor;
import com.sap.smp.client.httpc.authflows.observers.IOAuth2AccessTokenObserver;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.filters.IRequestFilter;
import com.sap.smp.client.httpc.filters.IRequestFilterChain;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

final class OAuth2RequestFilter implements IRequestFilter {
	/**
	 * Suffix added to the app package name to form the Intent extra key that carries the config
	 * wrapper to the activity.
	 */
	static final String EXTRA_BEARERTOKEN_WEBFLOW_CONFIG = ".BearerTokenWebFlowConfig";
	private final List<OAuth2ConfigProvider> providers;
	private final Context appContext;
	/**
	 * A new one-element array is made for each web flow; waiting callers read element 0 after the
	 * latch opens, and a null element means authentication failed.
	 */
	static volatile String[] accessTokenHolder;
	/**
	 * Latch of the current web flow, replaced when each flow starts and counted down once when it
	 * ends.
	 */
	private static volatile CountDownLatch cdl;
	/**
	 * Guards currentEndpoint, cdl and accessTokenHolder across all sending threads.
	 */
	private static final ReentrantLock LOCK = new ReentrantLock();
	private final ClientLogger logger;
	/**
	 * Authorization endpoint of the web flow in progress, or null when none is running.
	 */
	private static volatile String currentEndpoint = null;
	
	OAuth2RequestFilter(List<OAuth2ConfigProvider> providers, Context appContext) {
		this.providers = providers;
		this.appContext = appContext;
		this.logger = Supportability.getInstance().getClientLogger(appContext, "com.sap.smp.authflows");
	}

	/**
	 * config is null when the provider returned a ready token rather than running a web flow.
	 */
	private void addAccessToken(final ISendEvent event, OAuth2ConfigProvider matchingProvider, OAuth2Config config, String accessToken) {	
		Map<Object, Object> statesForAccessTokens = null;
		if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
			logger.logDebug("Access token was obtained with the help of the provider '" + matchingProvider + "'. Adding token to request.");
		}
		// Passing true creates the map if it is missing; the saved provider and token let
		// OAuth2ResponseFilter judge the response later.
		statesForAccessTokens = event.getConversationContext().getStateMap("OAUTH2_STATE", true);
		statesForAccessTokens.put("OAUTH2_STATE", new OAuth2State(matchingProvider, accessToken));
		event.getRequestHeaders().put("Authorization", "Bearer " + accessToken);

		// invoke observers
		if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
			logger.logDebug("Invoking observers.");
		}
		final List<IOAuth2AccessTokenObserver> observers = event.getObserversByType(IOAuth2AccessTokenObserver.class);
		for (IOAuth2AccessTokenObserver observer : observers) {
			// Each observer's exception is logged and swallowed, so one failing observer does not
			// stop the others or the request.
			try {
				observer.observeCredentials(event.getManagerContext().getName(), event.getConversationContext().getName(), event.getRequestURL(), config, accessToken);
			} catch (Exception e) {
				if (ClientLogLevel.ERROR.isEnabled(logger.getLogLevel())) {
					logger.logError("Error invoking observers", e);
				}
			}
		}

	}

	@Override
	public Object filter(final ISendEvent event, IRequestFilterChain chain) {
		if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
			logger.logDebug("Invoking OAuth2 config providers.");
		}
		OAuth2ConfigProvider matchingProvider = null;
		OAuth2AccessTokenProxy accessTokenProxy = null;
		OAuth2Config config = null;
		// For each provider a ready token is asked for first, then a config, and the first
		// non-null answer stops the loop; e.g. A gives null and null, B gives a config, so B wins
		// with accessTokenProxy null.
		for (OAuth2ConfigProvider provider : providers) {
			accessTokenProxy = provider.provideAccessToken(event);
			if (accessTokenProxy != null) {
				matchingProvider = provider;
				break;
			}
			config = provider.provideConfiguration(event);
			if (config != null) {
				matchingProvider = provider;
				break;
			}
		}
		
		//if access token and config are null, let the filter chain perform it's job.
		if ((accessTokenProxy == null) && (config == null)) {
			if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
				logger.logDebug("The OAuth2 config providers did not provide anything for this request. Continuing as usual.");
			}
			return chain.filter();
		}
		
		//in case we already have an access token at hand simply apply it
		if (accessTokenProxy != null) {
			addAccessToken(event, matchingProvider, null, accessTokenProxy.getAccessToken());
		} else {
			//in case we have only an OAuth2 config supplied by the provider argument 
			if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
				logger.logDebug("OAuth2 configuration was obtained. Processing it.");
			}
			// Array so the anonymous visitor can set the flag; it tells whether the config type
			// was one the visitor handles.
			final boolean[] invoked = new boolean[1];
			Object visitResult = null;
			try {
			    // Effectively final copy needed for use inside the anonymous class.
			    final OAuth2ConfigProvider winningProvider = matchingProvider;
				visitResult = config.accept(new OAuth2ConfigVisitor<Object>() {
							@Override
							public Object visit(AbstractOAuth2BearerTokenWebFlowConfig config) {
								if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
									logger.logDebug("Processing OAuth2 bearer token + web flow configuration.");
								}
								invoked[0] = true;
								// Blocks this thread until the web flow completes; null means no
								// token was obtained.
								String accessToken = performOAuth2Authentication(
										logger,
										ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()), 
										ClientLogLevel.ERROR.isEnabled(logger.getLogLevel()), 
										appContext,
										config);
								Object result;
								if (accessToken != null)  {
								    addAccessToken(event, winningProvider, config, accessToken);
								    result = chain.filter();
								} else {
								    if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
								        logger.logDebug("Authorization failed. Cancelling conversation.");
								    }
								    // A cancellation value is returned instead of sending the
								    // request on down the chain.
								    result = OAuth2Cancellation.OAUTH2_BEARERTOKEN_WEBFLOW_AUTH_FAILED;
								}
								return result;
							}

				});
			} catch (Throwable e) {
					// Exceptions thrown before visit ran are treated as an unsupported config;
					// once visit ran they are rethrown.
					if (invoked[0]) {
						throw e;
					}
			}
			// the visitor was not invoked, so the config type is not supported
			if (!invoked[0]) {
				if (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())) {
					logger.logDebug("The provider '" + matchingProvider + "' returned an unsupported configuration object: " + config);
				}
				return OAuth2Cancellation.UNSUPPORTED_CONFIG;
			}
			// Either the chain's result or the cancellation value from visit.
			return visitResult;
		}
		// Reached only when the provider supplied a ready token.
		return chain.filter();
	}

	@Override
	public Object getDescriptor() {
		return FilterDescriptors.OAUTH2_REQF;
	}
	
	/**
	 * Clears the endpoint so the next caller may start a flow, and releases every thread waiting
	 * on this flow's latch; done under LOCK so waiters see both changes together.
	 */
	static void oAuth2AuthenticationCompleted() {
		LOCK.lock();
		try {
			currentEndpoint = null;
			cdl.countDown();
		} finally {
			LOCK.unlock();
		}
	}
	
	/**
	 * Returns the access token from the web flow, or null when the flow ends without one.
	 */
	private static String performOAuth2Authentication(
    		final ClientLogger logger,
    		final boolean debugLoggingEnabled,
    		final boolean errorLoggingEnabled,
    		final Context appContext,
    		final AbstractOAuth2BearerTokenWebFlowConfig config) {    	
    	final String requestedEndpoint = config.getAuthorizationEndpointUrl();
        if (debugLoggingEnabled) {
            logger.logDebug("Attempting to acquire global lock for checking the current authorization endpoint. " +
            		"Targeted endpoint: " + requestedEndpoint);
        }
        LOCK.lock();
        if (debugLoggingEnabled) {
            logger.logDebug("Lock acquired. Checking whether current endpoint is the target endpoint.");
        }
        // While a flow for another endpoint runs, release the lock, wait for that flow's latch,
        // then relock and check again; a flow for the same endpoint is joined instead.
        while (currentEndpoint != null) {
            if (currentEndpoint.equals(requestedEndpoint)) {
                break;
            }
            
            if (debugLoggingEnabled) {
                logger.logDebug("Current endpoint differs from targeted one. Waiting for it's completion. Current endpoint: " + currentEndpoint);
            }            
            // Latch is captured before unlocking because cdl may be replaced by another thread
            // meanwhile.
            final CountDownLatch local = cdl;            
            LOCK.unlock();
            try {
                local.await();
            } catch (InterruptedException e) {
                if (errorLoggingEnabled) {
                    logger.logError("Waiting on latch was interrupted " +
                            "when waiting for the completion of the previous UI flow", e);
                }
                // The lock is not held here, so throwing leaves no lock held.
                throw new IllegalStateException("Waiting on latch was interrupted", e);                                
            }
            LOCK.lock();
            
            if (debugLoggingEnabled) {
                logger.logDebug("Attempting to acquire global lock to retry checking the current authorization endpoint. " +
                		"Targeted endpoint: " + requestedEndpoint);
            }
            
            if (debugLoggingEnabled) {
                logger.logDebug("Lock acquired. Retrying check whether current endpoint is the target endpoint.");
            }
        }
        // Only starts a new activity when no flow is running; a caller joining the same endpoint
        // skips this and waits on the existing latch.
        if (currentEndpoint == null) {
	        if (debugLoggingEnabled) {
	        	logger.logDebug("No WebView is being shown currently. Start the activity...");
	        }
	        // The new latch and token holder are installed before the activity starts, so
	        // completion and the token refer to this flow.
	        cdl = new CountDownLatch(1);
	        currentEndpoint = requestedEndpoint;
	        accessTokenHolder = new String[1];
	        final Intent authFlowActivityIntent = new Intent(appContext, OAuth2BearerTokenWebFlowActivity.class);
	        authFlowActivityIntent.putExtra(appContext.getPackageName() + EXTRA_BEARERTOKEN_WEBFLOW_CONFIG, config.createWrapper());
	        // Android needs NEW_TASK to start an activity from a Context that is not an Activity.
	        authFlowActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        appContext.startActivity(authFlowActivityIntent);
	        if (debugLoggingEnabled) {
	        	logger.logDebug("Activity started for authenticating against target authorization endpoint: " + requestedEndpoint);
	        }
        }
        // Captured under the lock because a later flow may replace these statics before this wait
        // ends.
        final CountDownLatch captured = cdl;
    	final String[] accessTokenHolderCaptured = accessTokenHolder;
    	LOCK.unlock();
        if (debugLoggingEnabled) {
        	logger.logDebug("Awaiting for UI flow to finish authentication to target authorization endpoint: " + requestedEndpoint);
        }
		try {
			captured.await();
		} catch (InterruptedException e) {
			if (errorLoggingEnabled) {
				logger.logError("Waiting on latch was interrupted " +
						"when waiting for the UI flow of the target authorization endpoint to complete: " + requestedEndpoint, e);
			}
			throw new IllegalStateException("Waiting on latch was interrupted", e);
		}
    	if (debugLoggingEnabled) {
    		logger.logDebug("Target authorization endpoint UI flow completed: " + requestedEndpoint);
    	}
    	return accessTokenHolderCaptured[0];
    }
}
