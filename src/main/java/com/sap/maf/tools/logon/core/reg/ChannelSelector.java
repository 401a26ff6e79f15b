/*
 * Decides which logon channel a LogonCoreContext uses: either a channel the user stored in shared
 * preferences, or one inferred by pinging the configured server. selectChannel uses a stored
 * preference once and then deletes it. Otherwise it builds a PingRequest whose ping sends an
 * HTTP(S) request through makeServerRequest and blocks until the listener's handleServerRequest
 * has classified the response headers and cookie. Both sides share static state: channel,
 * serverType and readyToGo are written by the callback and read by the waiting thread, with the
 * PingRequest instance as the monitor. Every log message goes to MAFLogger or to the
 * supportability ClientLogger, depending on MAFLogonCoreSupportabilitySettings.
 */
package com.sap.maf.tools.logon.core.reg;

import android.content.Context;
import android.content.SharedPreferences;

import com.sap.maf.tools.logon.core.LogonCore;
import com.sap.maf.tools.logon.core.LogonCoreContext;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.mobile.lib.configuration.IPreferences;
import com.sap.mobile.lib.configuration.Preferences;
import com.sap.mobile.lib.configuration.PreferencesException;
import com.sap.mobile.lib.request.BaseRequest;
import com.sap.mobile.lib.request.ConnectivityParameters;

import com.sap.mobile.lib.request.IConnectivityParameters;
import com.sap.mobile.lib.request.INetListener;
import com.sap.mobile.lib.request.IRequest;
import com.sap.mobile.lib.request.IRequestStateElement;
import com.sap.mobile.lib.request.IResponse;
import com.sap.mobile.lib.request.RequestManager;
import com.sap.mobile.lib.supportability.Logger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;


import org.apache.http.Header;

public class ChannelSelector {
	/**
	 * Used by makeServerRequest so that a resource path gets exactly one leading and one trailing
	 * slash.
	 */
	private static final String SLASH = "/";
	
	/**
	 * Replaced on each selectChannel call and used only when supportability logging is enabled.
	 */
	private static ClientLogger smpLogger;

	/**
	 * Set by handleServerRequest from header values and left unchanged when a response matches
	 * neither the IIS nor the Apache pattern; ping treats anything but IIS, including null, as
	 * Apache.
	 */
	private static ServerType serverType;


	public enum ServerType {SERVERTYPE_APACHE, SERVERTYPE_IIS}

	private static Context ctx;
	/**
	 * Detection result, written on the callback side by handleServerRequest and read by ping after
	 * its wait ends.
	 */
	private static LogonCore.Channel channel;
	/**
	 * Handshake flag: ping clears it before sending and waits until handleServerRequest sets it
	 * under the PingRequest monitor.
	 */
	private static boolean readyToGo;
	/**
	 * Read by makeServerRequest to choose between http and https, so selectChannel must assign it
	 * before ping runs.
	 */
	private static LogonCoreContext lCtx;

	/* ping to detect server technology */
	private static RequestManager sdmReqMan;
	private static BaseRequest sdmBaseRequest;

	/**
	 * Used for both the connection timeout and the socket timeout of the ping request.
	 */
	private static final int PING_TIMEOUT = 10000;

	/**
	 * Applied by ping only in farm ID (relay server) setups whose resource path is empty, chosen
	 * by serverType.
	 */
	private static String DEFAULT_SUFFIX_IIS = "ias_relay_server/client/rs_client.dll";
	private static String DEFAULT_SUFFIX_APACHE = "cli/iarelayserver";

	/**
	 * The monitor both sides synchronize on: ping waits on this same instance, so the notifyAll in
	 * handleServerRequest wakes it.
	 */
	private static PingRequest pR;

	/**
	 * All patterns are matched as case-insensitive substrings. The first three map to REST, the
	 * two gateway patterns map to GATEWAY, and the IIS and Apache patterns only set serverType.
	 */
	private static String PATTERN_SUP = "X-SUP";
	private static String PATTERN_UNWIRED = "Unwired";
	private static String PATTERN_SMP = "X-SMP";

	private static String PATTERN_GW_NetWeaver = "SAP NetWeaver";
	private static String PATTERN_GW_J2EE = "SAP J2EE Engine";

	private static String PATTERN_IIS = "Microsoft";
	private static String PATTERN_APACHE = "Apache";


	private static String LOG_TAG = "ChannelSelector";

    /**
     * Reset by selectChannel. Once set, handleServerRequest skips the cookie fallback and the REST
     * default.
     */
    private static boolean isChannelDetected = false;

	/**
	 * Holds the logon context for a detection run; its fields are static, so each new instance
	 * replaces the previous context and farm ID.
	 */
	private static class PingRequest {
		private static LogonCoreContext lc;
		private static String farmIDStr;
		public PingRequest( LogonCoreContext lc) {
			PingRequest.lc = lc;
			// The farm ID captured here later decides whether a default resource path is set; ping
			// rereads it separately to preset REST.
			farmIDStr = lc.getFarmId();
		}

		private void ping() {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, "channel selection started");
			} else {
				smpLogger.logInfo("channel selection started");
			}
			
			if (lc==null){
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, "logonContext must not be null");
				} else {
					smpLogger.logError("logonContext must not be null");
				}
				
				return;
			}
			
			String farmIdStr =  lc.getFarmId();
			// A farm ID that is non-empty and not "0" means a relay server setup, so REST is
			// preset; "" or "0" skip this.
			if (farmIdStr!=null && farmIdStr.length()>0 && !farmIdStr.equals("0")){
				/* farm selected - on-premise SUP via relay server expected */
				channel = LogonCore.Channel.REST;
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, "SUPHTTPREST channel is selected.");
				} else {
					smpLogger.logInfo("SUPHTTPREST channel is selected.");
				}			
			}

			// ping
			readyToGo = false;

			// Returning here skips setChannel, so the context keeps whatever channel it already
			// had.
			if (lc.getHost()==null || lc.getPort()==null) {
				// network configuration invalid, no request is sent
				return;
			}
			makeServerRequest(ChannelSelector.ctx, lc.getHost(), lc.getPort(), lc.getResourcePath());
			// The loop guards against spurious wakeups; the wait ends only after
			// handleServerRequest sets readyToGo under this same monitor.
			synchronized (this) {
				try{
					while(!readyToGo) {
						wait();
					}
				}
				catch (InterruptedException e) {
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, e.getMessage());
					} else {
						smpLogger.logError(e.getMessage());
					}
					// Restores the interrupt flag for the caller and returns without setting a
					// channel on the context.
					Thread.currentThread().interrupt();
					return;
				}
			}

			if (channel==null){
				// no channel determined
				return;
			}

			if (channel.equals(LogonCore.Channel.REST)){
				/* if farmID is used, we need to set the resource path, if not explicitly set */
				if(farmIDStr!=null && farmIDStr.length()>0 && !farmIDStr.equals("0")){
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, "using relay server");
					} else {
						smpLogger.logInfo("using relay server");
					}
					// set default resource path if not already set
					if (lc.getResourcePath().length()==0){
						if (ServerType.SERVERTYPE_IIS.equals(serverType)){
							lc.setResourcePath(DEFAULT_SUFFIX_IIS);
						} else {
							lc.setResourcePath(DEFAULT_SUFFIX_APACHE);
						}
					}
				} else {
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, "using direct SUP");
					} else {
						smpLogger.logInfo("using direct SUP");
					}
				}
			}
			lc.setChannel(channel);
			
			String msg = "selected channel: " + channel.toString();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, msg);
			} else {
				smpLogger.logInfo(msg);
			}
		}
	}

	/**
	 * Builds a single-use RequestManager and a request to the host, port and optional path, then
	 * fires it; the result arrives only through the listener, which hands it to
	 * handleServerRequest.
	 */
	private static void makeServerRequest(Context context, String host, Integer port, String resourcePath) {
		if (host==null || port==null) {
			// network configuration invalid;
			return;
		}

		Logger reqLogger = new Logger();
    	IPreferences preferences = new Preferences(context, reqLogger);
    	try {
			preferences.setIntPreference("CONNECTIVITY_CONNECTION_TIMEOUT", PING_TIMEOUT);
			preferences.setIntPreference("CONNECTIVITY_SOCKET_CONNECTION_TIMEOUT", PING_TIMEOUT);
	    	preferences.setStringPreference("CONNECTIVITY_HANDLER_CLASS_NAME", "com.sap.mobile.lib.request.SocketConnectionHandler");
		} catch (PreferencesException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Unable to acquire preferences", e);
			} else {
				smpLogger.logError("Unable to acquire preferences", e);
			}
		}
    	IConnectivityParameters connParams = new ConnectivityParameters();
    	connParams.setLanguage("en");
    	connParams.setUserName("test");
    	connParams.setUserPassword("test");
    	sdmReqMan = new RequestManager(reqLogger, preferences, connParams, 1);

    	sdmBaseRequest =  new BaseRequest();

		StringBuilder urlBuilder = new StringBuilder();


		// url builder
		if (lCtx.isHttps()){
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, "https ping is used");
			} else {
				smpLogger.logInfo("https ping is used");
			}			
			urlBuilder.append("https://");
		}
		else{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, "http ping is used");
			} else {
				smpLogger.logInfo("http ping is used");
			}	
			urlBuilder.append("http://");
		}

		urlBuilder.append(host);
		urlBuilder.append(":");
		urlBuilder.append(port);

		// append resource path
		if (resourcePath!=null && resourcePath.length()>0){
			if (!resourcePath.startsWith(SLASH))
				urlBuilder.append(SLASH);
			urlBuilder.append(resourcePath);
			if (!resourcePath.endsWith(SLASH))
				urlBuilder.append(SLASH);
		}
		
		sdmBaseRequest.setRequestUrl(urlBuilder.toString());
		String msg = "sending ping request to: " + urlBuilder.toString(); 
		if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			MAFLogger.i(LOG_TAG, msg);
		} else {
			smpLogger.logInfo(msg);
		}
		
		sdmBaseRequest.setRequestMethod(1);

    	final INetListener requestCallback = new INetListener() {
			// Error responses still carry server headers, so they are classified the same way. A
			// null response passes nulls, which ends in the REST default and still releases the
			// waiting ping.
			public void onError(IRequest request, IResponse response,
					IRequestStateElement requestStatus) {
				if (response != null) {
					String msg = "got response from server: " + response.getStatusLine();
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, msg);
					} else {
						smpLogger.logInfo(msg);
					}					
					handleServerRequest(response.getAllHeaders(), response.getCookie());
				}
				else{
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, "Response is null! Rest is selected");
					} else {
						smpLogger.logInfo("Response is null! Rest is selected");
					}					
					handleServerRequest(null, null);		
				}
			}

			public void onSuccess(IRequest request, IResponse response) {
                if (response != null) {
                    String msg = "got response from server: " + response.getStatusLine();
                    if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                        MAFLogger.i(LOG_TAG, msg);
                    } else {
                        smpLogger.logInfo(msg);
                    }
					handleServerRequest(response.getAllHeaders(), response.getCookie());
                }
			}

		};
    	sdmBaseRequest.setListener(requestCallback);
    	sdmReqMan.makeRequest(sdmBaseRequest);
	}

	/**
	 * Headers decide the channel, with SUP patterns checked before gateway patterns. They set
	 * serverType independently, checking IIS before Apache. The cookie is consulted only if the
	 * headers gave no channel, and REST is the final default. The method always ends by releasing
	 * the waiting ping.
	 */
	private static void handleServerRequest(Header [] responseHeaders, String cookieString) {
        if (responseHeaders != null) {

            if (searchInRequest(responseHeaders, PATTERN_SUP) ||
                    searchInRequest(responseHeaders, PATTERN_UNWIRED) ||
                    searchInRequest(responseHeaders, PATTERN_SMP)) {
                isChannelDetected = true;
                channel = LogonCore.Channel.REST;
                String msg = "found SUP pattern";
                if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.i(LOG_TAG, msg);
                } else {
                    smpLogger.logInfo(msg);
                }

            }
            else if((searchInRequest(responseHeaders, PATTERN_GW_NetWeaver))
                    || searchInRequest(responseHeaders, PATTERN_GW_J2EE)){
                isChannelDetected = true;
                channel = LogonCore.Channel.GATEWAY;
                String msg = "found gateway pattern";
                if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.i(LOG_TAG, msg);
                } else {
                    smpLogger.logInfo(msg);
                }

            }

            if (searchInRequest(responseHeaders, PATTERN_IIS)) {
                serverType = ServerType.SERVERTYPE_IIS;
                String msg = "found IIS pattern";
                if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.i(LOG_TAG, msg);
                } else {
                    smpLogger.logInfo(msg);
                }

            } else if (searchInRequest(responseHeaders, PATTERN_APACHE)) {
                serverType = ServerType.SERVERTYPE_APACHE;
                String msg = "found Apache pattern";
                if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                    MAFLogger.i(LOG_TAG, msg);
                } else {
                    smpLogger.logInfo(msg);
                }
            }

            if(!isChannelDetected){
                // In the cookie, the gateway patterns are checked before the SUP pattern, the
                // reverse of the header order.
                if (searchInString(cookieString, PATTERN_GW_NetWeaver) || searchInString(cookieString, PATTERN_GW_J2EE)){
                    isChannelDetected=true;
                    channel = LogonCore.Channel.GATEWAY;
                }
                else if (searchInString(cookieString, PATTERN_SUP)){
                    isChannelDetected=true;
                    channel = LogonCore.Channel.REST;
                }
            }
        }

        // This also covers null headers, for example the null response passed on by onError, which
        // yields REST.
        if(!isChannelDetected){
            channel = LogonCore.Channel.REST;
        }
        // Must lock the same object ping waits on; pR is that instance.
        synchronized(pR) {
            readyToGo = true;
            pR.notifyAll();
        }
    }

	// searches the pattern in response headers
    private static boolean searchInRequest(Header[] responseHeaders, String pattern) {
        // Only header values are searched, not header names; an empty array returns false.
        for (Header responseHeader : responseHeaders) {
            if (responseHeader.getValue().toLowerCase().contains(pattern.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    // searches the pattern in strings
    private static boolean searchInString(String value, String pattern) {
        // A null value counts as no match.
        if(value != null && value.toLowerCase().contains(pattern.toLowerCase())) {
            return true;
        } else {
            return false;
        }
    }

	/**
	 * Entry point. When no stored channel exists, it blocks the calling thread until the ping
	 * response has been handled.
	 */
	public static void selectChannel(Context context, LogonCoreContext logonContext) {
        isChannelDetected = false;

		smpLogger = Supportability.getInstance().getClientLogger(context, "com.sap.smp.logoncore");
		
		SharedPreferences sharedPrefs = context.getSharedPreferences("MAF_PREFERENCE_FILE",  android.content.Context.MODE_PRIVATE);
		// A stored value, or the fallback, that names no Channel constant makes valueOf throw, and
		// detection by ping follows.
		String pref = sharedPrefs.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_PREFERRED_CHANNEL.toString(), "default");

		LogonCore.Channel channelFromStorage = null;
		try {
			channelFromStorage = LogonCore.Channel.valueOf(pref);
		} catch (IllegalArgumentException e){
			String msg = "Illegal value for a logon channel: " + pref;
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, msg);
			} else {
				smpLogger.logError(msg);
			}			
		}

		if (channelFromStorage != null){
			/* user selected the channel, no ping required */
            isChannelDetected = true;
			logonContext.setChannel(channelFromStorage);

			// reset user selection
			SharedPreferences.Editor preferencesEditor = sharedPrefs.edit();
			// The stored choice is used once; after removal, the next selectChannel pings again
			// unless a new preference is stored.
			preferencesEditor.remove(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_PREFERRED_CHANNEL.toString());
			preferencesEditor.commit();
		}
		else{
			// Must be set before ping, since makeServerRequest reads ctx and lCtx.
			ctx = context;
			lCtx = logonContext;

			pR = new PingRequest(logonContext);
			pR.ping();
		}
	}
}
