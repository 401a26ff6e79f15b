/*
 * Registers a client against a gateway by sending one HTTP or HTTPS request to a ping address and
 * treating a 200 status as success. register stores the context and the HTTPS flag, then doGWCon
 * builds request preferences, the ping URL and the credentials, and hands an asynchronous request
 * to a RequestManager. The listener callbacks report the outcome through
 * LogonCoreListener.registrationFinished. The isRegistered flag and the AppSettings object are
 * written by the success callback and read by the getters, while deregister only clears the flag.
 * Mutual-certificate authentication is used when the context's user creation policy is
 * certificate; otherwise the backend user name and password are used.
 */
package com.sap.maf.tools.logon.core.reg;

import android.content.Context;
import android.net.Uri;

import com.sap.maf.tools.logon.core.LogonCore;
import com.sap.maf.tools.logon.core.LogonCoreContext;
import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.LogonCoreListener;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.tools.logon.core.URLValidationListener;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.mobile.lib.configuration.IPreferences;
import com.sap.mobile.lib.configuration.Preferences;
import com.sap.mobile.lib.configuration.PreferencesException;
import com.sap.mobile.lib.request.BaseRequest;
import com.sap.mobile.lib.request.ConnectivityParameters;
import com.sap.mobile.lib.request.HttpChannelListeners;
import com.sap.mobile.lib.request.IConnectivityParameters;
import com.sap.mobile.lib.request.INetListener;
import com.sap.mobile.lib.request.IRequest;
import com.sap.mobile.lib.request.IRequestStateElement;
import com.sap.mobile.lib.request.IResponse;
import com.sap.mobile.lib.request.RequestManager;
import com.sap.mobile.lib.supportability.Logger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * This channel is responsible for registration/deregistration of a client against a gateway. 
 * 
 * 
 */
public class GatewayChannel implements LogonChannel {

	/**
	 * Replaced by each register call; doGWCon reads host, port, resource path, ping path, client
	 * and credentials from it.
	 */
	private LogonCoreContext lgCtx;
	private Context ctx;
	private LogonCoreListener lcListener;
	private RequestManager sdmReqMan;
	private IRequest sdmBaseRequest;
	private static final String LOG_TAG = "GatewayChannel";
	private static final String DEFAULT_PING_PATH = "sap/bc/ping";
	private RegistrationManager regMan;
	private URLValidationListener urlValidationListener;
	/**
	 * Copied from the context in register before doGWCon runs; it picks the URL scheme and whether
	 * an SSL challenge listener is installed.
	 */
	private boolean isHttpsConnection;
	private AppSettings appSettings;
	/**
	 * Set true only when the ping answers with status 200, and set false again by deregister;
	 * isUserRegistered reports it.
	 */
	private boolean isRegistered;
	/**
	 * Extra request preferences, copied into the Preferences object by value type in doGWCon; may
	 * be null or empty, in which case nothing is copied.
	 */
	private Map<String, Object> regPrefs;
	private static final String CLIENT_KEY = "sap-client";
	private static final String COLON = ":";
	private static final String HTTP = "http";
	private static final String HTTPS = "https";
	private String appId;
	private ClientLogger smpLogger;

	/**
	 * Used for both the connection timeout and the socket connection timeout of the ping request.
	 */
	private static int PING_TIMEOUT = 10000;

	/**
	 * Constructor: Gateway channel cannot do anything without parameters.
	 * Hence there is only one constructor. Use it to pass parameters into
	 * channel. Parameters are in order of its usage
	 * 
	 * @param ctx
	 * @param lgCtx
	 * @param appId 
	 * @param lcListener
	 * @param regMan
	 * @param urlValidationListener
	 * @param regPrefs 
	 */
	public GatewayChannel(Context ctx, LogonCoreContext lgCtx,
			String appId, 
			LogonCoreListener lcListener,
			RegistrationManager regMan,
			URLValidationListener urlValidationListener, 
			Map<String, Object> regPrefs) {
		super();
		this.ctx = ctx;
		this.lgCtx = lgCtx;
		this.lcListener = lcListener;
		this.urlValidationListener = urlValidationListener;
		this.regMan = regMan;
		this.regPrefs = regPrefs;
		this.appId = appId;
		smpLogger = Supportability.getInstance().getClientLogger(ctx,
				"com.sap.smp.logoncore");
	}

	/**
	 * Builds and sends the registration ping and returns before any response arrives, so the
	 * result reaches the caller only through the listener callbacks. Throws LogonCoreException
	 * when certificate authentication is required but no certificate and key are found.
	 */
	private void doGWCon() throws LogonCoreException {

		String host = lgCtx.getHost();
		int port = lgCtx.getPort();
		
		Logger myLogger = new Logger();
		IPreferences prefs = new Preferences(ctx, myLogger);
		try {
			// set some prefs
			prefs.setIntPreference("CONNECTIVITY_CONNECTION_TIMEOUT", PING_TIMEOUT);
			prefs.setIntPreference("CONNECTIVITY_SOCKET_CONNECTION_TIMEOUT",	PING_TIMEOUT);
            prefs.setStringPreference("CONNECTIVITY_HANDLER_CLASS_NAME", "com.sap.mobile.lib.request.SocketConnectionHandler");
			
			// set preferences from regPrefs map
			if (regPrefs != null && regPrefs.size() > 0) {
                for (String string : this.regPrefs.keySet()) {
                	Object obj = this.regPrefs.get(string);
                	if (obj instanceof String) {
                		prefs.setStringPreference(string, (String) obj);
                	} else if (obj instanceof Boolean) {
                		prefs.setBooleanPreference(string, (Boolean) obj);
                	} else if (obj instanceof Integer) {
                		prefs.setIntPreference(string, (Integer) obj);
                	} else if (obj instanceof Long) {
                		prefs.setLongPreference(string, (Long) obj);
                	} else if (obj instanceof Float) {
                		prefs.setFloatPreference(string, (Float) obj);
                	}				
				}
			}
		} catch (PreferencesException e) {
			// log and go on with the preferences set so far
            if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
            	MAFLogger.e(LOG_TAG,"Unable to set preferences", e);
            } else {
            	smpLogger.logError("Unable to set preferences", e);
    		}
		}

		IConnectivityParameters params = new ConnectivityParameters();
		params.setLanguage("en");
		sdmReqMan = new RequestManager(myLogger, prefs, params, 1);
		sdmBaseRequest = new BaseRequest();
		String res = lgCtx.getResourcePath();
		String pingpath = lgCtx.getPingpath();
		String clId = lgCtx.getGatewayClient();

		Uri.Builder builder = new Uri.Builder();
		if (isHttpsConnection) {
			
            if (sdmReqMan != null) {
                // set an SSL challenge that rejects servers which are not trusted
                MySSlChallangeListener sslChall = new MySSlChallangeListener();
                sdmReqMan.setSSLChallengeListener(sslChall);
            }		
			
			builder.scheme(HTTPS);
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				smpLogger.logInfo(HTTPS + " is used");
			} else {
				MAFLogger.i(LOG_TAG,HTTPS + " is used");
			}
		} else {
			builder.scheme(HTTP);
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				smpLogger.logInfo(HTTP + " is used");
			} else {
				MAFLogger.i(LOG_TAG,HTTP + " is used");
			}

		}
		// Host and port are joined with a colon and set as an already-encoded authority, so host h
		// and port 8000 give h:8000.
		builder.encodedAuthority(host + COLON + port);
		
		// Get the path from the input
		if (res != null && !res.isEmpty()) {
			// Uri.Builder.path replaces any earlier path, so this value is overwritten by the ping
			// path below; it survives only in epURL.
			builder.path(res);
		}
		
		
		//save the epURL before modifying "builder" later
		String epURL = builder.toString();
		
		if (pingpath != null && pingpath.length() > 0) {
			builder.path(lgCtx.getPingpath());
		} else {
            builder.path(DEFAULT_PING_PATH);
		}
		
		// The gateway client is added as the sap-client query parameter, so client 100 gives
		// ...?sap-client=100; a null or empty client adds nothing.
		if (clId != null && clId.length() > 0) {
			builder.appendQueryParameter(CLIENT_KEY, clId);
		}
		
		final String address = builder.toString();
		final String logmessage = "address: " + address;
		if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			MAFLogger.i(LOG_TAG,logmessage);
		} else {
			smpLogger.logInfo(logmessage);
		}
		// The validation listener checks the full ping address, query included; a refusal reports
		// failure with code 22 and sends no request.
		if (urlValidationListener !=null && !urlValidationListener.isValidURL(address)){
			lcListener.registrationFinished(false,
					 "Can not register. URL is not permitted!",
					 22, 
					 null);
			return;
		}
		
		// use certificate if there is one
		if (lgCtx.getUserCreationPolicy().equals(LogonCore.UserCreationPolicy.certificate)) {
			regMan.downloadCert(ctx, lgCtx);
			Map<String, Object> certInfoMap = LogonCore.getClientCertInfoMap(appId);
			if (certInfoMap != null) {
				X509Certificate cert = (X509Certificate) certInfoMap.get("x509");
				PrivateKey p8PRK = (PrivateKey) certInfoMap.get("pkey");
				 if (cert != null && p8PRK != null) {
					 
					 MutualCertificateHandler mcHandler = new MutualCertificateHandler(cert, p8PRK);
					 sdmReqMan.setMutualSSLChallengeListener(mcHandler);
					 
				 } else {
					// there is no "x509 certificate"
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG,"No credential!");
					} else {
						smpLogger.logError("No credential!");
					}

					throw new LogonCoreException("No credential!","Certificate info map is null!");
				 }
			} else { 
				// there is no certificate info...													 
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG,"No credential!");
				} else {
					smpLogger.logError("No credential!");
				}
				throw new LogonCoreException("No credential!","Certificate info map is null!");								
			}
		} else {
			// use basic 
			String user = lgCtx.getBackendUser();
			String pw = lgCtx.getBackendPassword();
			params.setUserName(user);
			params.setUserPassword(pw);
		}

		sdmBaseRequest.setRequestUrl(address);
		sdmBaseRequest.setRequestMethod(1);
		sdmBaseRequest.setListener(new INetListener() {
					@Override
					public void onSuccess(IRequest req, IResponse response) {
						if (response != null) {
                            
                            final String logmessage = "onSuccces, statuscode:"
									+ response.getStatusLine().getStatusCode();
                            if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                            	MAFLogger.i(LOG_TAG,logmessage);
                            } else {
    							smpLogger.logInfo(logmessage);
    						}
							
							boolean gwRegSuc = false;
							String descr = response.getStatusLine().getReasonPhrase();
							int code = response.getStatusLine().getStatusCode();
							// Only status 200 counts as success; any other status that reaches
							// onSuccess is reported as a failure with the server's reason phrase
							// and status code.
							if (code == 200) {
								gwRegSuc = true;
								isRegistered = true;
								
								try {
									// The endpoint URL saved before the ping path was applied is
									// stored on the context, and a new AppSettings for XML format
									// version 1 replaces any earlier one. If this throws, the
									// error is logged and registration is still reported as
									// successful.
									lgCtx.setAppEndPointUrl(epURL);
									appSettings = new AppSettings(GatewayChannel.this);
									appSettings.settingsFormat = AppSettings.SETTINGS_INPUT_FORMAT.XML_FORMAT;
									appSettings.settingsVersion = AppSettings.SETTINGS_VERSION.VERSION_V1;
								} catch (LogonCoreException e) {
									if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
										MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
									} else {
										smpLogger.logError(e.getLocalizedMessage());
									}
								}
							}
							// Called after isRegistered and the settings have been updated, so a
							// listener reading them here already sees the new state.
							lcListener.registrationFinished(gwRegSuc, descr, code, null);
							final String logmessage2 = "got response from server"
									+ response.getStatusLine().getStatusCode();
                            if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                            	MAFLogger.i(LOG_TAG,logmessage2);
                            } else {
    							smpLogger.logInfo(logmessage2);
    						}
							

						} else {
                            // A null response is only logged; the listener is not called in this
                            // case.
                            if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                            	MAFLogger.e(LOG_TAG,"IResponse is not found");
                            } else {
    							smpLogger.logError("IResponse is not found");
    						}
							return;
						}
					}

					@Override
					public void onError(IRequest req, IResponse resp,
							IRequestStateElement element) {
						// Every path here reports failure. With a response, it passes the reason
						// phrase and status code. Without one, it passes the exception text and
						// -1, or the fixed text Response is null! and -1 when no exception was
						// recorded.
						if (resp != null) {
                            final String logmessage = "Error with request"
									+ resp.getStatusLine().getStatusCode();
                            if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                            	MAFLogger.e(LOG_TAG,logmessage);
                            } else {
    							smpLogger.logError(logmessage);
    						}
							String msg = resp.getStatusLine().getReasonPhrase();
							int statusCode = resp.getStatusLine().getStatusCode();
							lcListener.registrationFinished(false, msg,
									statusCode, null);
						} else {
							if (element.getException() != null) {
								String desc = element.getException().toString();
                                final String logmessage = "no SDMResponse! "
										+ desc;
                                if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                                	MAFLogger.e(LOG_TAG,logmessage);
                                } else {
        							smpLogger.logError(logmessage);
        						}

								lcListener.registrationFinished(false, desc, -1,
										null);
							} else {
                                if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                                	MAFLogger.e(LOG_TAG,"SDMResponse is null!");
                                } else {
                                	smpLogger.logError("SDMResponse is null!");
        						}

								lcListener.registrationFinished(false,
										"Response is null!", -1, null);
							}

						}

					}
				});
		sdmReqMan.makeRequest(sdmBaseRequest);
		params = sdmReqMan.getConnectivityParameters();
	}

	@Override
	public LogonCore.Channel getChannelId() {
		return LogonCore.Channel.GATEWAY;
	}

	@Override
	public boolean isUserRegistered() {
		return isRegistered;
	}

	@Override
	public void register(LogonCoreContext lgCtx) {

		// The context and the HTTPS flag must be stored before doGWCon, which reads both.
		this.lgCtx = lgCtx;
		isHttpsConnection = lgCtx.isHttps();
		try {
			doGWCon();
		} catch (LogonCoreException e) {
			// Only a missing certificate surfaces here, as code -2; URL rejection and network
			// outcomes are reported from inside doGWCon and its callbacks.
			lcListener.registrationFinished(false,
					 "Registration faliled with exception!",
					 -2, 
					 null);			
		}
		
	}

	@Override
	public void deregister(LogonCoreContext lgCtx) {
		// Only clears the local flag; no request is sent to the gateway.
		isRegistered = false;
	}

	@Override
	public void downloadAppSettings(LogonCoreContext lgCtx) {
		// no app settings for this channel
	}

	@Override
	public void setApplicationSettings(AppSettings appSetting) {
		this.appSettings = appSetting;
	}

	@Override
	public AppSettings getApplicationSettings() {
		return this.appSettings;
	}

	/**
	 * 
	 * SSL challenge listener for the gateway connection. It does not trust
	 * any server certificate on its own.
	 * 
	 */
	final class MySSlChallangeListener implements HttpChannelListeners.ISSLChallengeListener {

		/**
		 * Returns false for every chain, so this listener vouches for no server certificate on its
		 * own.
		 */
		@Override
		public boolean isServerTrusted(X509Certificate[] chain) {
			return false;
		}

	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.maf.tools.logon.core.reg.LogonChannel#updateAppSettings(com.sap.maf.tools.logon.core.LogonCoreContext)
	 * Deprecated. Use {@link #updateAppSettings(LogonCoreContext,HashMap)} instead.
	 */
	@Override
	@Deprecated
	public void updateAppSettings(LogonCoreContext appLogonCoreContext) {
		// not supported
	}	

	@Override
	public void updateAppSettings(LogonCoreContext context,
			HashMap<String, String> customRequestParams) {
		// not supported
	}	


	
}
