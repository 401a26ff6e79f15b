/*
 * Registers a device with an SMP server over REST, deregisters it, and loads the server's
 * application settings into the logon context. register and deregister first call
 * prepareRequestManager, which builds the static request manager and the connectivity parameters;
 * prepareAuthentication and both request builders then use these, so it must run first.
 * Registration posts a fixed Atom entry to the Connections URL. RegistrationListener handles the
 * reply: on 404 or 70003 it retries once with the V1 suffix, and on 201 it parses the payload into
 * AppSettings, whose download listener fills the context before success is reported. URLs are
 * built from host, port, resource path, farm id, version suffix and app id, and the version
 * depends on both smpAppSettings and fallbackSettingsVersion.
 */
package com.sap.maf.tools.logon.core.reg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.sap.maf.tools.logon.core.LogonCore;
import com.sap.maf.tools.logon.core.LogonCore.UserCreationPolicy;
import com.sap.maf.tools.logon.core.LogonCoreContext;
import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.LogonCoreListener;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.tools.logon.core.URLValidationListener;
import com.sap.maf.tools.logon.core.reg.AppSettings.SETTINGS_INPUT_FORMAT;
import com.sap.maf.tools.logon.core.reg.AppSettings.SETTINGS_VERSION;
import com.sap.maf.tools.logon.core.store.SecureStoreManager;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.mobile.lib.configuration.IPreferences;
import com.sap.mobile.lib.configuration.Preferences;
import com.sap.mobile.lib.configuration.PreferencesException;
import com.sap.mobile.lib.request.BaseRequest;
import com.sap.mobile.lib.request.ConnectivityParameters;
import com.sap.mobile.lib.request.HttpChannelListeners.ISSLChallengeListener;
import com.sap.mobile.lib.request.IConnectivityParameters;
import com.sap.mobile.lib.request.INetListener;
import com.sap.mobile.lib.request.IRequest;
import com.sap.mobile.lib.request.IRequestStateElement;
import com.sap.mobile.lib.request.IResponse;
import com.sap.mobile.lib.request.RequestManager;
import com.sap.mobile.lib.request.RouteManager;
import com.sap.mobile.lib.request.SUPRoute;
import com.sap.mobile.lib.supportability.Logger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sybase.persistence.DataVault.DVPasswordPolicy;

import java.net.CookieHandler;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.util.EntityUtils;

/**
 * The SMPChannel is responsible for the communication with the SMP Server.
 */
public class SMPChannel implements LogonChannel {

	/**
	 * Version path suffixes appended after the base URL; getUriBuilderWithSMPAppUrl picks one
	 * through getSettingVersionToUse.
	 */
	private static final String SMPSERVER_URL_SUFFIX_V1 = "odata/applications/v1/";

	private static final String SMPSERVER_URL_SUFFIX_V2 = "odata/applications/v2/";

	private static final String SMPSERVER_URL_CONNECTION_SUFFIX = "Connections";

	/**
	 * The placeholder is replaced by the application connection id, which addresses one existing
	 * connection for deregistration.
	 */
	private static final String SMPSERVER_URL_CONNECTION_SUFFIX_WITH_ID = "Connections('REPLACE_ME')";

	/**
	 * Appended as an extra encoded path piece only when a V2 registration URL is built, giving
	 * e.g. .../Connections/?$expand=true.
	 */
	private static final String SMPSERVER_URL_CONNECTION_EXPAND_SUFFIX = "?$expand=true";

	/**
	 * Written to both the connection timeout and the socket timeout preferences.
	 */
	private static int PING_TIMEOUT = 20000;

	/**
	 * Static, so it is shared by every instance and replaced on each prepareRequestManager call;
	 * requests always go through the manager built last.
	 */
	static RequestManager sdmReqMan;

	/**
	 * Rebuilt by prepareRequestManager and passed into the request manager; prepareAuthentication
	 * writes the backend user and password into it, so it must exist first.
	 */
	IConnectivityParameters sdmConPar;

	/**
	 * Holds the latest registration or deregistration request; each new request overwrites it.
	 */
	private IRequest sdmBaseRequest;

	/**
	 * Optional; when null, every generated URL counts as permitted.
	 */
	URLValidationListener urlValidationListener;

	private static final String COLON = ":";
	private static final String HTTPS = "https";
	private static final String HTTP = "http";

	/**
	 * Null until a 201 registration reply is parsed or setApplicationSettings is called;
	 * downloadAppSettings and getPasswordPolicy dereference it without a null check.
	 */
	private AppSettings smpAppSettings;

	/**
	 * Set when a V2 registration fails with 404 or 70003 so that the retry uses V1 while no
	 * settings object exists; this class never resets it.
	 */
	private boolean fallbackSettingsVersion = false;

	final ClientLogger smpLogger;
	private LogonCore lgCore = LogonCore.getInstance();

	/**
	 * Registration body; its only property is DeviceType Android.
	 */
	private final static String REGISTRATION_CONTENT = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
	        + "<entry xmlns=\"http://www.w3.org/2005/Atom\"\n"
	        + "xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\"\n"
	        + "xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">\n"
	        + "<title type=\"text\"/>\n" + "<updated></updated>\n" + "<author><name/></author>\n"
	        + "<category term=\"applications.Connection\" scheme=\"http://schemas.microsoft.com/ado/2007/08/dataservices/scheme\"/>\n"
	        + "<content type=\"application/xml\">\n"
	        + "<m:properties><d:DeviceType>Android</d:DeviceType>\n" + "</m:properties>\n" + "</content>\n"
	        + "</entry>";

	private Context ctx;
	private Map<String, Object> regPrefs;
	private String appId;
	private LogonCoreListener lcListener;
	private RegistrationManager regMan;
	SecureStoreManager secureStoreManager;
	/**
	 * Replaced by the context passed to register, deregister and downloadAppSettings; URL building
	 * and authentication read host, port, credentials and creation policy from it.
	 */
	LogonCoreContext lgcCtx;
	private MutualCertificateHandler mch;
	private static final String LOG_TAG = "SMPChannel";

	public SMPChannel(Context ctx, String appId, LogonCoreListener lcListener, RegistrationManager regMan,
	        URLValidationListener urlv, Map<String, Object> regPrefs) {
		this.ctx = ctx;
		this.appId = appId;
		this.lcListener = lcListener;
		this.urlValidationListener = urlv;
		this.regMan = regMan;
		this.regPrefs = regPrefs;
		this.lgcCtx = lgCore.getLogonContext();
		smpLogger = Supportability.getInstance().getClientLogger(this.ctx, "com.sap.smp.logoncore");
	}

	/**
	 * The URL is built before authentication, so a missing host fails before any certificate
	 * download; cleanUpCookies then drops connection id cookies left over from an earlier
	 * connection.
	 */
	private void doSMPRegistration() throws LogonCoreException {
		String connUrl = generateSMPConnectionURL(false);
		prepareAuthentication();
		cleanUpCookies();
		// verify URL
		boolean urlChecker = true;
		if (urlValidationListener != null) {
			urlChecker = urlValidationListener.isValidURL(connUrl);
		}
		// A rejected URL reports failure with code 22 and sends nothing.
		if (urlChecker == false) {
			lcListener.registrationFinished(false, "Can not register. URL is not permitted!", 22, null);
		} else {
			sdmBaseRequest = new BaseRequest();
			sdmBaseRequest.setRequestUrl(connUrl);
			sdmBaseRequest.setRequestMethod(2);
			byte[] data = REGISTRATION_CONTENT.getBytes(Charset.forName("UTF-8"));
			sdmBaseRequest.setData(data);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", "application/atom+xml;charset=utf-8");
			// The X-SUP-SC header is sent only when the context has a security configuration.
			if (lgcCtx.getSecurtityConfig() != null) {
				headers.put("X-SUP-SC", lgcCtx.getSecurtityConfig());
			}
			sdmBaseRequest.setHeaders(headers);

			// The reply arrives asynchronously in RegistrationListener, which may call this method
			// again for the V1 fallback.
			sdmBaseRequest.setListener(new RegistrationListener());
			sdmReqMan.makeRequest(sdmBaseRequest);
			sdmReqMan.getConnectivityParameters();
		}
	}

	/**
	 * With callListeners false, a rejected URL and the request outcome are only logged; a URL
	 * build failure still reports deregistrationFinished(false).
	 */
	private void doSMPUnregistration(final boolean callListeners) throws LogonCoreException {
		String connUrl = null;
		try {
			// With true, the URL ends in Connections('id') when the settings hold a connection id,
			// and at the app id otherwise.
			connUrl = generateSMPConnectionURL(true);
		} catch (Exception e) {
			lcListener.deregistrationFinished(false);
			writeLog("Failed to generate URL for deregistration.");
			return;
		}
		prepareAuthentication();
		boolean urlChecker = true;
		if (urlValidationListener != null) {
			urlChecker = urlValidationListener.isValidURL(connUrl);
		}

		if (urlChecker == false) {
			writeLog("Can not deregister. URL is not permitted!");
			if (callListeners) {
				lcListener.deregistrationFinished(false);
			}
		} else {
			sdmBaseRequest = new BaseRequest();
			sdmBaseRequest.setRequestUrl(connUrl);
			sdmBaseRequest.setRequestMethod(4);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", "application/atom+xml;charset=utf-8");
			headers.put("Accept", "application/xml,application/atom+xml");
			if (lgcCtx.getSecurtityConfig() != null) {
				headers.put("X-SUP-SC", lgcCtx.getSecurtityConfig());
			}
			sdmBaseRequest.setHeaders(headers);
			sdmBaseRequest.setListener(new INetListener() {

				@Override
				public void onError(IRequest request, IResponse response, IRequestStateElement states) {
					// Logs the HTTP status when a response exists, otherwise the request
					// exception, otherwise a fixed text.
					SMPChannel.this.writeLog(response != null ? "Error with request" + response.getStatusLine().getStatusCode()
					        : states.getException() != null ? states.getException().toString() : "SDMResponse is null!");

					if (callListeners) {
						lcListener.deregistrationFinished(false);
					}
				}

				@Override
				public void onSuccess(IRequest request, IResponse response) {
					String message = "IResponse is not found";
					if (response != null) {
						SMPChannel.this.writeLog("onSuccces, statuscode:" + response.getStatusLine().getStatusCode());

						if (callListeners) {
							// Deregistration counts as successful on status 200 or 204 (No Content).
							lcListener.deregistrationFinished(response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 204);
						}

						message = "got response from server" + response.getStatusLine().getStatusCode();
					}

					SMPChannel.this.writeLog(message);
				}
			});
			sdmReqMan.makeRequest(sdmBaseRequest);
			sdmReqMan.getConnectivityParameters();
		}
	}

	private void logException(Exception ex) {
		if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			MAFLogger.e(LOG_TAG, ex.getLocalizedMessage());
		} else {
			smpLogger.logError(ex.getLocalizedMessage());
		}
	}

	/**
	 * Both this method and logException log at error level, through MAFLogger unless
	 * supportability logging is enabled, in which case the client logger is used.
	 */
	private void writeLog(String message) {
		if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			MAFLogger.e(LOG_TAG, message);
		} else {
			smpLogger.logError(message);
		}
	}

	/**
	 * Handles the registration reply: it either retries, hands off to fallbacktoIMO, starts
	 * settings processing or reports failure to lcListener.
	 */
	public class RegistrationListener implements INetListener {

		@Override
		public void onError(IRequest request, IResponse response, IRequestStateElement states) {
			if (response != null) {
				SMPChannel.this.writeLog("Error with request" + response.getStatusLine().getStatusCode());
				String rpMessage = response.getStatusLine().getReasonPhrase();

				int statuscode = response.getStatusLine().getStatusCode();

				// These two codes first trigger the V2 to V1 retry and then the registration
				// manager's fallback; every other error is reported directly.
				if (statuscode == 404 || statuscode == 70003) {
					// Runs once: the flag is set before the retry, so a second failure skips this
					// branch.
					if (getSettingVersionToUse() == SETTINGS_VERSION.VERSION_V2 && fallbackSettingsVersion == false) {
						// do registration again - and use version 1
						fallbackSettingsVersion = true;
						try {
							doSMPRegistration();
							return;
						} catch (LogonCoreException lce) {
							writeLog(lce.getLocalizedMessage());
							return;
						}
					}

					// When fallbacktoIMO returns true, this listener reports nothing and leaves
					// the outcome to that path.
					if (regMan.fallbacktoIMO()) {
						return;
					}
				}

				// Also reached when fallbacktoIMO returns false; reports the reason phrase and
				// status.
				lcListener.registrationFinished(false, rpMessage, statuscode, null);
			} else {
				// Without a response, failure is reported with status -1 and the request exception
				// text, if there is one.
				String message = "Response is null!";
				if (states.getException() != null) {
					SMPChannel.this.writeLog(states.getException().toString());
					message = states.getException().toString();
				} else {
					SMPChannel.this.writeLog("SDMResponse is null!");
				}
				lcListener.registrationFinished(false, message, -1, null);
			}
		}

		@Override
		public void onSuccess(IRequest request, IResponse response) {
			String message = "IResponse is not found";
			if (response != null) {
				SMPChannel.this.writeLog("onSuccces, statuscode:" + response.getStatusLine().getStatusCode());
				String rpMessage = response.getStatusLine().getReasonPhrase();
				int statuscode = response.getStatusLine().getStatusCode();
				boolean settingsRequested = false;
				// Only 201 starts settings processing; any other success code leaves
				// settingsRequested false and is reported as a failure below.
				if (statuscode == 201) {
					// 201 is for a successful registration
					try {
						String payload = EntityUtils.toString(response.getEntity());

						Map<String, String> headersCollection = response.getHeadersMap();
						String contentType = null;
						// Header names are compared case-insensitively, and the last match wins.
						for (String s : headersCollection.keySet()) {
							if (s.equalsIgnoreCase("Content-Type")) {
								contentType = headersCollection.get(s);
							}
						}

						// a content type without "xml" is treated as JSON
						SETTINGS_INPUT_FORMAT inputFormat = (contentType != null && contentType.indexOf("xml") == -1)
						        ? SETTINGS_INPUT_FORMAT.JSON_FORMAT : SETTINGS_INPUT_FORMAT.XML_FORMAT;

						// Read before smpAppSettings is replaced; once the new object exists,
						// getSettingVersionToUse would return that object's version instead.
						SETTINGS_VERSION usedVersion = getSettingVersionToUse();
						smpAppSettings = new AppSettings(SMPChannel.this);
						smpAppSettings.settingsVersion = usedVersion;

						// The listener is set before configure so that completion triggered while
						// configuring reaches it.
						smpAppSettings.setListener(new IAppSettingsDownloadListener() {

							@Override
							public void appSettingsDownloadFinished() {
								try {
									lgcCtx.setConnId(smpAppSettings.getApplicationConnectionId());
									lgcCtx.setConfPropMap(smpAppSettings.generateSimpleSettings());
									lgcCtx.setSettingsFormat(inputFormat);
									lgcCtx.setAppEndPointUrl(smpAppSettings.getApplicationEndPointURL().toString());
									// Success is reported only after connection id, settings,
									// format and endpoint are stored in the context.
									lcListener.registrationFinished(true, rpMessage, statuscode, getPasswordPolicy());
								} catch (LogonCoreException e) {
									writeLog(e.getMessage());
									lcListener.registrationFinished(false, rpMessage, statuscode, null);
								}
							}

							@Override
							public void appSettingsDownloadFailed() {
								// Cookies are cleared and the connection just created is deleted
								// without listener callbacks, so the single report below is the
								// registration failure with the 201 status.
								cleanUpCookies();
								try {
									doSMPUnregistration(false);
								} catch (LogonCoreException e) {
									logException(e);
								}
								lcListener.registrationFinished(false, rpMessage, statuscode, null);
							}
						});

						smpAppSettings.configure(payload, inputFormat);
						// Stays false if configure throws; the failure is then reported below, and
						// no second report follows because the listener was never triggered.
						settingsRequested = true;
					} catch (Exception e) {
						logException(e);
					}
				}

				if (!settingsRequested) {
					lcListener.registrationFinished(false, rpMessage, statuscode, null);
				}
				message = "got response from server" + response.getStatusLine().getStatusCode();
			}
			SMPChannel.this.writeLog(message);
		}
	}

	/**
	 * Builds the policy from the PasswordPolicy read-only settings; the integer values are applied
	 * only when non-null. Every key looked up must be present in the settings map, since the
	 * lookup result is dereferenced directly.
	 */
	private DVPasswordPolicy getPasswordPolicy() {
		DVPasswordPolicy policy = new DVPasswordPolicy();
		Integer expires = (Integer) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyExpiresInNDays")).getValue());
		if (expires != null)
			policy.setExpirationDays(expires);
		policy.setHasDigits((Boolean) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyDigitRequired")).getValue()));
		policy.setHasLower((Boolean) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyLowerRequired")).getValue()));
		policy.setHasSpecial((Boolean) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicySpecialRequired")).getValue()));
		policy.setHasUpper((Boolean) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyUpperRequired")).getValue()));
		policy.setIsDefaultPasswordAllowed((Boolean) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyDefaultPasswordAllowed")).getValue()));
		Integer lockTimeout = (Integer) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyLockTimeout")).getValue());
		if (lockTimeout != null)
			policy.setLockTimeout(lockTimeout);
		Integer minLength = (Integer) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyMinLength")).getValue());
		if (minLength != null)
			policy.setMinLength(minLength);
		Integer minUniqueChars = (Integer) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyMinUniqueChars")).getValue());
		if (minUniqueChars != null)
			policy.setMinUniqueChars(minUniqueChars);
		Integer retryLimit = (Integer) (((AppSettingsReadOnlyProperty) smpAppSettings.getSettingProperties()
		        .get("PasswordPolicyRetryLimit")).getValue());
		if (retryLimit != null)
			policy.setRetryLimit(retryLimit);
		return policy;
	}

	@Override
	public void deregister(LogonCoreContext context) {
		this.lgcCtx = context;
		try {
			prepareRequestManager();
			doSMPUnregistration(true);
		} catch (LogonCoreException e) {
			logException(e);
		}
	}

	/**
	 * Removes cookies named X-SMP-APPCID or X-SUP-APPCID, in any case, from two places: the JVM
	 * default cookie store and the cookie lists of every RouteManager route. A default handler
	 * that is set must be a java.net.CookieManager, or the cast fails.
	 */
	void cleanUpCookies() {
		CookieHandler handler = CookieHandler.getDefault();

		if (handler != null) {
			CookieStore store = ((java.net.CookieManager) handler).getCookieStore();
			if (store != null) {
				try {
					List<URI> uris = store.getURIs();
					if (uris != null) {
						for (URI uri : uris) {
							List<HttpCookie> cookies = store.get(uri);

							if (cookies != null) {
								for (HttpCookie cookie : cookies) {
									if (cookie.getName().equalsIgnoreCase("X-SMP-APPCID")
									        || cookie.getName().equalsIgnoreCase("X-SUP-APPCID")) {
										store.remove(uri, cookie);
									}
								}
							}
						}
					}
				} catch (UnsupportedOperationException e) {
					// A store that does not support removal is logged and the route cookies are
					// still cleaned.
					writeLog("Could not delete session cookies: " + e.getLocalizedMessage());
				}
			}
		}

		HashMap<String, SUPRoute> routes = RouteManager.getAllRoutes();
		if (routes != null) {
			for (String key : routes.keySet()) {
				SUPRoute route = routes.get(key);
				if (route != null) {
					Map<String, List<?>> routeData = route.supRoute;
					if (routeData != null) {
						for (String rk : routeData.keySet()) {
							if (rk.equalsIgnoreCase("Cookie")) {
								List<?> values = routeData.get(rk);
								// Matches are collected first and removed after the loop, so the
								// list is not changed while it is iterated.
								List<Cookie> toDelete = new ArrayList<Cookie>();
								if (values != null) {
									for (Object obj : values) {
										// Route cookie values must be Apache Cookie objects; any
										// other type throws ClassCastException.
										Cookie cookie = (Cookie) obj;
										if (cookie.getName().equalsIgnoreCase("X-SMP-APPCID")
										        || cookie.getName().equalsIgnoreCase("X-SUP-APPCID")) {
											toDelete.add(cookie);
										}
									}

									for (Cookie c : toDelete) {
										values.remove(c);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void downloadAppSettings(LogonCoreContext context) {
		this.lgcCtx = context;
		try {
			smpAppSettings.setListener(new IAppSettingsDownloadListener() {

				@Override
				public void appSettingsDownloadFinished() {
					try {
						lgcCtx.setConnId(smpAppSettings.getApplicationConnectionId());
						lgcCtx.setConfPropMap(smpAppSettings.generateSimpleSettings());
						lgcCtx.setAppEndPointUrl(smpAppSettings.getApplicationEndPointURL().toString());
					} catch (Exception e) {
						writeLog("Could not download latest settings");
					}
				}

				@Override
				public void appSettingsDownloadFailed() {
					writeLog("Could not download latest settings");
				}
			});

			smpAppSettings.downloadAppSettings();
		} catch (LogonCoreException e) {
			String message = "Could not download app settings " + e.getMessage();
			writeLog(message);
		}
	}

	String generateSMPAppURL() {
		Uri.Builder builder = getUriBuilderWithSMPAppUrl();
		String appUrl = builder.build().toString();
		writeLog("Application URL: " + appUrl);
		return appUrl;
	}

	/**
	 * Base URL plus app id, with no odata version suffix.
	 */
	String generateSMPBaseURL() {
		Uri.Builder builder = getUriBuilderWithBaseUrl();
		builder.appendEncodedPath(lgcCtx.getAppId());
		return builder.toString();
	}

	String generateSMPConnectionURL(boolean withUnregistration) {
		Uri.Builder builder = getUriBuilderWithSMPAppUrl();

		if (withUnregistration) {
			String connId = null;
			if (getApplicationSettings() != null) {
				connId = getApplicationSettings().getApplicationConnectionId();
			}

			if (connId != null) {
				String appUrlSuffix = SMPSERVER_URL_CONNECTION_SUFFIX_WITH_ID;
				appUrlSuffix = appUrlSuffix.replaceAll("REPLACE_ME", connId);
				builder.appendEncodedPath(appUrlSuffix);
			}
		} else {
			builder.appendEncodedPath(SMPSERVER_URL_CONNECTION_SUFFIX);

			// Check if V2 -> expand settings in connection
			if (getSettingVersionToUse() == SETTINGS_VERSION.VERSION_V2) {
				builder.appendEncodedPath(SMPSERVER_URL_CONNECTION_EXPAND_SUFFIX);
			}
		}

		String outputUrl = builder.build().toString();
		writeLog("Registration URL: " + outputUrl);
		return outputUrl;
	}

	@Override
	public AppSettings getApplicationSettings() {
		return smpAppSettings;
	}

	@Override
	public LogonCore.Channel getChannelId() {
		return LogonCore.Channel.REST;
	}

	@Override
	public boolean isUserRegistered() {
		return false;
	}

	/**
	 * Uses the certificate path when the creation policy is certificate, and backend user and
	 * password otherwise; sdmReqMan and sdmConPar must already be built by prepareRequestManager.
	 * Any Throwable is rethrown unchecked, so callers that declare LogonCoreException still catch
	 * the certificate error.
	 */
	void prepareAuthentication() {
		try {
			if (lgcCtx.getUserCreationPolicy().equals(UserCreationPolicy.certificate)) {
				regMan.downloadCert(ctx, lgcCtx);
				boolean hasCredentials = false;
				Map<String, Object> map = LogonCore.getClientCertInfoMap(appId);
				if (map != null) {
					X509Certificate x509 = (X509Certificate) map.get("x509");
					PrivateKey pkey = (PrivateKey) map.get("pkey");
					if ((x509 != null) && (pkey != null)) {
						// The client certificate and key for appId answer mutual SSL challenges on
						// the shared request manager.
						sdmReqMan.setMutualSSLChallengeListener(new MutualCertificateHandler(x509, pkey));
						hasCredentials = true;
					}
				}

				if (!hasCredentials) {
					writeLog("No credential!");
					throw new LogonCoreException("No credential!", "Certificate info map is null!");
				}

			} else {
				String username = lgcCtx.getBackendUser();
				String password = lgcCtx.getBackendPassword();

				sdmConPar.setUserName(username);
				sdmConPar.setUserPassword(password);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Defaults are written before the caller's regPrefs, so an entry with the same key overrides
	 * them; values of other types are skipped.
	 */
	void prepareRequestManager() {
		Logger tmp = new Logger();
		IPreferences preferences = new Preferences(this.ctx, tmp);

		try {
			preferences.setIntPreference("CONNECTIVITY_CONNECTION_TIMEOUT", PING_TIMEOUT);
			preferences.setIntPreference("CONNECTIVITY_SOCKET_CONNECTION_TIMEOUT", PING_TIMEOUT);
			preferences.setStringPreference("CONNECTIVITY_HANDLER_CLASS_NAME",
			        "com.sap.mobile.lib.request.SocketConnectionHandler");

			// Now try the connection properties
			if (regPrefs != null && regPrefs.size() > 0) {
				for (String key : regPrefs.keySet()) {
					Object o = regPrefs.get(key);

					if (o instanceof String) {
						preferences.setStringPreference(key, (String) o);
					} else if (o instanceof Boolean) {
						preferences.setBooleanPreference(key, (Boolean) o);
					} else if (o instanceof Integer) {
						preferences.setIntPreference(key, (Integer) o);
					} else if (o instanceof Long) {
						preferences.setLongPreference(key, (Long) o);
					} else if (o instanceof Float) {
						preferences.setFloatPreference(key, (Float) o);
					}
				}
			}
		} catch (PreferencesException e) {
			logException(e);
		}

		sdmConPar = new ConnectivityParameters();
		sdmConPar.setLanguage("en");

		// create request manager
		sdmReqMan = new RequestManager(tmp, preferences, sdmConPar, 1);

		// HTTPS contexts get a MySSLChallengeListener, whose answer is false for every certificate
		// chain.
		if (lgcCtx.isHttps()) {
			if (sdmReqMan != null) {
				MySSLChallengeListener scl = new MySSLChallengeListener();

				sdmReqMan.setSSLChallengeListener(scl);
			}
			writeLog("https is used");
		} else {
			writeLog("http is used");
		}
	}

	@Override
	public void register(LogonCoreContext context) {
		this.lgcCtx = context;
		// set up here all what is needed for the
		// request manager for http requests
		// and such
		prepareRequestManager();

		try {
			doSMPRegistration();
		} catch (LogonCoreException e) {
			// have to inform there was an error
			logException(e);
			// Registration setup errors, including a missing certificate or host, are reported
			// with code 70003.
			lcListener.registrationFinished(false, e.getMessage(), 70003, null);
		}
	}

	@Deprecated
	@Override
	public void updateAppSettings(LogonCoreContext context, HashMap<String, String> configData) {

	}

	@Deprecated
	@Override
	public void updateAppSettings(LogonCoreContext context) {
		downloadAppSettings(context);
	}

	final class MySSLChallengeListener implements ISSLChallengeListener {

		@Override
		public boolean isServerTrusted(X509Certificate[] certificates) {
			return false;
		}
	}

	@SuppressLint("NewApi")
	final class MySSLChallangeListener implements ISSLChallengeListener {

		@Override
		public boolean isServerTrusted(X509Certificate[] certificates) {
			return false;
		}

	}

	@Override
	public void setApplicationSettings(AppSettings settings) {
		this.smpAppSettings = settings;
	}

	private Uri.Builder getUriBuilderWithBaseUrl() {
		try {
			Uri.Builder builder = new Uri.Builder();
			builder.scheme((lgcCtx.isHttps() ? HTTPS : HTTP));

			String host = lgcCtx.getHost();
			if (host == null) {
				// Rethrown unchecked through sneakyThrow, so callers receive a LogonCoreException
				// they did not declare.
				throw new LogonCoreException("SMPBaseUrl", "Failed to assemble base URL, host can't be obtained.");
			}

			int port = lgcCtx.getPort();
			String baseHost = (port == 0 ? host : host + COLON + port);
			builder.encodedAuthority(baseHost);

			String theRP = lgcCtx.getResourcePath();
			if (theRP != null && theRP.length() > 0) {
				theRP = theRP.replaceAll("^/+", "");
				builder.appendEncodedPath(theRP);
			}

			String farmId = lgcCtx.getFarmId();
			if (farmId != null && farmId.length() > 0 && !farmId.equals("0")) {
				farmId = farmId.replaceAll("^/+", "");
				builder.appendEncodedPath(farmId);
			}

			return builder;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Without a settings object the fallback flag decides: V2 by default, V1 after a fallback.
	 * Once settings exist, their stored version wins and the flag is ignored.
	 */
	private SETTINGS_VERSION getSettingVersionToUse() {
		if (smpAppSettings == null) {
			return fallbackSettingsVersion ? AppSettings.SETTINGS_VERSION.VERSION_V1
			        : AppSettings.SETTINGS_VERSION.VERSION_V2;
		}

		return smpAppSettings.settingsVersion;
	}

	/**
	 * The app id is appended after the version suffix, e.g. .../odata/applications/v2/a1.
	 */
	private Uri.Builder getUriBuilderWithSMPAppUrl() {
		Uri.Builder builder = getUriBuilderWithBaseUrl();

		String appUrlSuffix = getSettingVersionToUse() == SETTINGS_VERSION.VERSION_V2 ? SMPSERVER_URL_SUFFIX_V2
		        : SMPSERVER_URL_SUFFIX_V1;

		builder.appendEncodedPath(appUrlSuffix);

		builder.appendEncodedPath(lgcCtx.getAppId());
		return builder;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
