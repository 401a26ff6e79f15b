/*
 * Fetches, parses, caches and updates an application's settings from an SMP server, and reports
 * the outcome to a listener. Every download first fetches the service's $metadata document so a
 * new AppSettingsParser learns the property schema. Only then does it either issue a second
 * request for the settings or parse a raw string passed to configure. Updates send the writable
 * properties to the server and, on HTTP 200, rerun that same metadata-then-settings download. The
 * fields downloadTriggeredBy and settingsRawStr are shared by all these asynchronous callbacks and
 * decide which listener interface each result goes to, so listener must be set first and must
 * implement the matching interface.
 */
package com.sap.maf.tools.logon.core.reg;

import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.tools.logon.core.URLValidationListener;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.mobile.lib.request.BaseRequest;
import com.sap.mobile.lib.request.INetListener;
import com.sap.mobile.lib.request.IRequest;
import com.sap.mobile.lib.request.IRequestStateElement;
import com.sap.mobile.lib.request.IResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/**
 * Holds the parsed settings map and drives the request chain; network methods and writeLog with
 * supportability enabled need smpChannel to be non-null.
 */
public class AppSettings {
	public enum SETTINGS_VERSION {
		VERSION_V1, VERSION_V2
	}

	public static final String CUSTOMIZATION_BUNDLE_ID = "CustomizationBundleId";
	public static final String APPLICATION_CONNECTION_ID = "ApplicationConnectionId";
	public static final String APPLICATION_VERSION = "ApplicationVersion";

	public static final String PROXY_APPLICATION_ENDPOINT = "ProxyApplicationEndpoint";
	public static final String CONNECTION_LOG_LEVEL = "ConnectionLogLevel";
	public static final String E2E_TRACE_LEVEL = "E2ETraceLevel";
	public static final String LOG_ENTRY_EXPIRY = "LogEntryExpiry";
	public static final String UPLOAD_LOGS = "UploadLogs";

	public static final String CUSTOM_CUSTOM1 = "CustomCustom1";
	public static final String CUSTOM_CUSTOM2 = "CustomCustom2";
	public static final String CUSTOM_CUSTOM3 = "CustomCustom3";
	public static final String CUSTOM_CUSTOM4 = "CustomCustom4";

	public static final String MPNS_PUSH_ENABLE = "MpnsPushEnable";
	public static final String MPNS_CHANNEL_URI = "MpnsChannelURI";
	public static final String WNS_PUSH_ENABLE = "WnsPushEnable";
	public static final String WNS_CHANNEL_URI = "WnsChannelURI";
	public static final String APNS_PUSH_ENABLE = "ApnsPushEnable";
	public static final String APNS_DEVICE_TOKEN = "ApnsDeviceToken";
	public static final String ANDROID_GCM_PUSH_ENABLED = "AndroidGcmPushEnabled";
	public static final String ANDROID_GCM_SENDER_ID = "AndroidGcmSenderId";
	public static final String ANDROID_GCM_REGISTRATION_ID = "AndroidGcmRegistrationId";

	public static final String BLACKBERRY_PUSH_ENABLED = "BlackberryPushEnabled";
	public static final String BLACKBERRY_DEVICE_PIN = "BlackberryDevicePin";
	public static final String BLACKBERRY_BES_LISTENER_PORT = "BlackberryBESListenerPort";
	public static final String BLACKBERRY_LISTENER_TYPE = "BlackberryListenerType";
	public static final String BLACKBERRY_PUSH_LISTENER_PORT = "BlackberryPushListenerPort";
	public static final String BLACKBERRY_BES_PUSH_APP_ID = "BlackberryPushAppID";
	public static final String BLACKBERRY_PUSH_BASE_URL = "BlackberryPushBaseURL";

	public static final String DEVICE_MODEL = "DeviceModel";
	public static final String DEVICE_TYPE = "DeviceType";
	public static final String DEVICE_SUBTYPE = "DeviceSubType";
	public static final String DEVICE_PHONE_NUMBER = "DevicePhoneNumber";
	public static final String DEVICE_IMSI = "DeviceIMSI";

	public static final String ENABLE_APPSPECIFIC_CLIENTUSAGE_KEYS = "EnableAppSpecificClientUsageKeys";
	public static final String COLLECT_CLIENTUSAGE_REPORTS = "CollectClientUsageReports";
	public static final String MAX_CONNECTION_WAITTIME_FOR_CLIENTUSAGE = "MaxConnectionWaitTimeForClientUsage";

	public static final String FEATURE_VECTOR_POLICY = "FeatureVectorPolicy";
	public static final String FEATUREVECTOR_POLICY_ALL_ENABLED = "FeatureVectorPolicyAllEnabled";

	public static final String PASSWORD_POLICY_LOCK_TIMEOUT = "PasswordPolicyLockTimeout";
	public static final String PASSWORD_POLICY_RETRY_LIMIT = "PasswordPolicyRetryLimit";
	public static final String PASSWORD_POLICY_ENABLED = "PasswordPolicyEnabled";
	public static final String PASSWORD_POLICY_EXPIRES_IN_N_DAYS = "PasswordPolicyExpiresInNDays";
	public static final String PASSWORD_POLICY_DEFAULT_PASSWORD_ALLOWED = "PasswordPolicyDefaultPasswordAllowed";
	public static final String PASSWORD_POLICY_MIN_LENGTH = "PasswordPolicyMinLength";
	public static final String PASSWORD_POLICY_MIN_UNIQUE_CHARS = "PasswordPolicyMinUniqueChars";
	public static final String PASSWORD_POLICY_DIGIT_REQUIRED = "PasswordPolicyDigitRequired";
	public static final String PASSWORD_POLICY_LOWER_REQUIRED = "PasswordPolicyLowerRequired";
	public static final String PASSWORD_POLICY_SPECIAL_REQUIRED = "PasswordPolicySpecialRequired";
	public static final String PASSWORD_POLICY_UPPER_REQUIRED = "PasswordPolicyUpperRequired";

	public static final String PROXY_PUSH_ENDPOINT = "ProxyPushEndpoint";

	public enum SETTINGS_INPUT_FORMAT {
		JSON_FORMAT, XML_FORMAT
	}

	private static final String LOG_TAG = "AppSettings";
	/**
	 * Chooses JSON or XML for the settings request's Accept header and for the body of an update.
	 */
	public SETTINGS_INPUT_FORMAT settingsFormat;
	/**
	 * Picks the request method code for updates: VERSION_V2 uses 5 and any other value, including
	 * null, uses 3.
	 */
	public SETTINGS_VERSION settingsVersion;
	/**
	 * Keyed by the name constants above; most values are AppSettingsReadOnlyProperty, and entries
	 * of other types are skipped by the property views below.
	 */
	HashMap<String, Object> appSettings;
	private IRequest sdmBaseRequest;
	public IAppSettingsListener listener;
	private SMPChannel smpChannel;
	private AppSettingsParser appSettingsParser;
	private static final String REQUEST_HEADER_ACCEPT_JSON = "application/json";
	private static final String REQUEST_HEADER_ACCEPT_XML = "application/xml,application/atom+xml";
	/**
	 * DOWNLOAD routes results to IAppSettingsDownloadListener and UPDATE to
	 * IAppSettingsUploadListener; configure does not set it, so it keeps the previous call's
	 * value.
	 */
	private DOWNLOAD_SETTINGS_TRIGGERED downloadTriggeredBy;
	/**
	 * When non-null, the metadata step parses this string locally instead of requesting the
	 * settings from the server.
	 */
	private String settingsRawStr;

	/**
	 * smpChannel stays null unless the channel is an SMPChannel.
	 */
	public AppSettings(LogonChannel channel) {
		super();
		if (channel instanceof SMPChannel)
			this.smpChannel = (SMPChannel) channel;
	}

	/**
	 * Rejects null or blank input, then fetches only the metadata; once the parser exists, the raw
	 * string is parsed with it and appSettingsDownloadFinished reports success.
	 */
	public void configure(String rawAppSettings, SETTINGS_INPUT_FORMAT settingsFormat) throws LogonCoreException {
		if (rawAppSettings == null || rawAppSettings.trim().length() == 0) {
			String errorMessage = "rawAppSettings parameter cannot be null";
			writeLog(errorMessage);
			throw new LogonCoreException("SMPAppSettings", errorMessage);
		}
		this.settingsFormat = settingsFormat;
		this.settingsRawStr = rawAppSettings;
		doDownloadSMPAppSettingsMetadata();
	}

	@Deprecated
	public AppSettings(SMPChannel smpChannel) {
		super();
		this.smpChannel = smpChannel;
	}

	/**
	 * Restores state without any network call: format strings other than "XML_FORMAT" (any case)
	 * become JSON, and versions other than "VERSION_V1" become V2. A null format or version string
	 * throws NullPointerException on equalsIgnoreCase.
	 */
	public void configure(String appSettingsFormat, HashMap<String, Object> appSettingsHashMap, String appSettingVersion) {

		final String formatAsString = SETTINGS_INPUT_FORMAT.XML_FORMAT.name();
		settingsFormat = appSettingsFormat.equalsIgnoreCase(formatAsString) ? SETTINGS_INPUT_FORMAT.XML_FORMAT : SETTINGS_INPUT_FORMAT.JSON_FORMAT;
		settingsVersion = appSettingVersion.equalsIgnoreCase(SETTINGS_VERSION.VERSION_V1.name()) ? SETTINGS_VERSION.VERSION_V1
				: SETTINGS_VERSION.VERSION_V2;
		this.appSettings = appSettingsHashMap;
	}

	public AppSettings() {
		super();
	}

	/**
	 * Second step of a download: a request to the connection URL whose 200 response is parsed by
	 * the parser built from the metadata. This replaces appSettings and pushes a string copy into
	 * the logon context.
	 */
	private void doDownloadSMPAppSettings() {
		String smpConnectionURL = smpChannel.generateSMPConnectionURL(true);
		smpChannel.prepareRequestManager();
		smpChannel.prepareAuthentication();

		URLValidationListener urlValidationListener = smpChannel.urlValidationListener;

		// A rejected URL fails right away with no request, through the interface chosen by
		// downloadTriggeredBy.
		if ((urlValidationListener != null) && (!urlValidationListener.isValidURL(smpConnectionURL))) {
			writeLog("Can not download application settings. URL is not permitted!");
			if (downloadTriggeredBy == DOWNLOAD_SETTINGS_TRIGGERED.DOWNLOAD)
				((IAppSettingsDownloadListener) listener).appSettingsDownloadFailed();
			else
				((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
		} else {
			sdmBaseRequest = new BaseRequest();
			sdmBaseRequest.setRequestUrl(smpConnectionURL);
			sdmBaseRequest.setRequestMethod(1);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept",
					settingsFormat == SETTINGS_INPUT_FORMAT.JSON_FORMAT ? REQUEST_HEADER_ACCEPT_JSON
							: REQUEST_HEADER_ACCEPT_XML);
			// getApplicationConnectionId rethrows a LogonCoreException when appSettings is null,
			// so the appSettings check keeps a first download from failing here.
			if (appSettings != null && getApplicationConnectionId() != null) {
				headers.put("X-SMP-APPCID", getApplicationConnectionId());
				headers.put("X-SUP-APPCID", getApplicationConnectionId());
			}
			if (smpChannel.lgcCtx.getSecurtityConfig() != null) {
				headers.put("X-SUP-SC", smpChannel.lgcCtx.getSecurtityConfig());
			}
			sdmBaseRequest.setHeaders(headers);

			sdmBaseRequest.setListener(new INetListener() {
				@Override
				public void onSuccess(IRequest request, IResponse response) {
					boolean isSuccess = false;
					if (response != null) {
						writeLog("onSuccces, statuscode:" + response.getStatusLine().getStatusCode());
						// Any status other than 200 leaves isSuccess false and is reported as a
						// failure below.
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							try {
								String stringResponse = EntityUtils.toString(response.getEntity());
								// Passing false reuses the parser created in the metadata step, so
								// the schema it learned applies here.
								AppSettings.this.appSettings = getAppSettingsParser(false).parseRawSettings(stringResponse,
										settingsFormat);
								smpChannel.lgcCtx.setConfPropMap(generateSimpleSettings());
								isSuccess = true;
							} catch (Exception ex) {
								writeLog("Could not download appSettings " + ex.getMessage());
							}
						}
					}
					if (isSuccess)
						if (downloadTriggeredBy == DOWNLOAD_SETTINGS_TRIGGERED.DOWNLOAD)
							((IAppSettingsDownloadListener) listener).appSettingsDownloadFinished();
						else
							((IAppSettingsUploadListener) listener).updateAppSettingsFinished();
					else if (downloadTriggeredBy == DOWNLOAD_SETTINGS_TRIGGERED.DOWNLOAD)
						((IAppSettingsDownloadListener) listener).appSettingsDownloadFailed();
					else
						((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
				}

				@Override
				public void onError(IRequest request, IResponse response, IRequestStateElement requestStateElement) {
					if (response != null) {
						writeLog("Error with request" + response.getStatusLine().getStatusCode());
					} else if (requestStateElement.getException() != null) {
						writeLog("no SDMResponse! " + requestStateElement.getException().toString());
					} else {
						writeLog("SDMResponse is null!");
					}
					if (downloadTriggeredBy == DOWNLOAD_SETTINGS_TRIGGERED.DOWNLOAD)
						((IAppSettingsDownloadListener) listener).appSettingsDownloadFailed();
					else
						((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
				}
			});
			SMPChannel.sdmReqMan.makeRequest(sdmBaseRequest);
			SMPChannel.sdmReqMan.getConnectivityParameters();
		}
	}

	/**
	 * First step of every download and of the download that follows an update. The service's
	 * $metadata document is always requested with the XML Accept header, whatever settingsFormat
	 * is.
	 */
	private void doDownloadSMPAppSettingsMetadata() {
		String smpConnectionURL = smpChannel.generateSMPAppURL();
		smpConnectionURL += "/$metadata";

		smpChannel.prepareRequestManager();
		smpChannel.prepareAuthentication();

		URLValidationListener urlValidationListener = smpChannel.urlValidationListener;

		if ((urlValidationListener != null) && (!urlValidationListener.isValidURL(smpConnectionURL))) {
			writeLog("Can not download application settings metadata. URL is not permitted!");
			// After an update settingsRawStr has been cleared, so a failure here is reported to
			// the upload listener; in every other case it goes to the download listener.
			if (downloadTriggeredBy == DOWNLOAD_SETTINGS_TRIGGERED.UPDATE && settingsRawStr == null)
				((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
			else
				((IAppSettingsDownloadListener) listener).appSettingsDownloadFailed();
		} else {
			sdmBaseRequest = new BaseRequest();
			sdmBaseRequest.setRequestUrl(smpConnectionURL);
			sdmBaseRequest.setRequestMethod(1);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", REQUEST_HEADER_ACCEPT_XML);
			if (appSettings != null && getApplicationConnectionId() != null) {
				headers.put("X-SMP-APPCID", getApplicationConnectionId());
				headers.put("X-SUP-APPCID", getApplicationConnectionId());
			}
			if (smpChannel.lgcCtx.getSecurtityConfig() != null) {
				headers.put("X-SUP-SC", smpChannel.lgcCtx.getSecurtityConfig());
			}
			sdmBaseRequest.setHeaders(headers);
			sdmBaseRequest.setListener(new INetListener() {

				@Override
				public void onSuccess(IRequest request, IResponse response) {
					boolean isSuccess = false;
					boolean isNetworkInvocationSuccess = false;
					if (response != null) {
						writeLog("onSuccces, statuscode:" + response.getStatusLine().getStatusCode());
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							try {
								String stringResponse = EntityUtils.toString(response.getEntity());
								// true forces a new parser, so a schema from an earlier call is
								// never reused.
								getAppSettingsParser(true).parseCsdlDocument(stringResponse);
								isSuccess = true;
								if (settingsRawStr == null) {
									// the settings download notifies the listener itself
									doDownloadSMPAppSettings();
								} else {
									// The raw string from configure is parsed right here, and
									// success is reported below instead of by a second request.
									appSettings = getAppSettingsParser(false).parseRawSettings(settingsRawStr, settingsFormat);
									isNetworkInvocationSuccess = true;
								}
							} catch (Exception exception) {
								isSuccess = false;
								writeLog("Could not download appSettings metadata " + exception.getMessage());
							}
						}
					}
					// The listener is notified here when the raw string from configure was
					// parsed locally, or when this step failed.
					if (isNetworkInvocationSuccess || !isSuccess) {
						if (isSuccess)
							((IAppSettingsDownloadListener) listener).appSettingsDownloadFinished();
						else if (downloadTriggeredBy == DOWNLOAD_SETTINGS_TRIGGERED.UPDATE && settingsRawStr == null)
							((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
						else
							((IAppSettingsDownloadListener) listener).appSettingsDownloadFailed();
					}

				}

				@Override
				public void onError(IRequest request, IResponse response, IRequestStateElement requestStateElement) {
					if (response != null) {
						writeLog("Error with request" + response.getStatusLine().getStatusCode());
					} else if (requestStateElement.getException() != null) {
						writeLog("no SDMResponse! " + requestStateElement.getException().toString());
					} else {
						writeLog("SDMResponse is null!");
					}
					if (downloadTriggeredBy == DOWNLOAD_SETTINGS_TRIGGERED.UPDATE && settingsRawStr == null)
						((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
					else
						((IAppSettingsDownloadListener) listener).appSettingsDownloadFailed();
				}
			});
			SMPChannel.sdmReqMan.makeRequest(sdmBaseRequest);
			SMPChannel.sdmReqMan.getConnectivityParameters();
		}
	}

	/**
	 * Sends the given properties to the connection URL, then refreshes the local copy by
	 * downloading again when the server replies 200.
	 */
	private void doUpdateSMPAppSettings(HashMap<String, AppSettingsProperty> writableSettings) {
		// The body is built before the URL check, so it is built even when the request is
		// rejected.
		String content = generateContent(writableSettings);
		String smpConnectionURL = smpChannel.generateSMPConnectionURL(true);

		smpChannel.prepareRequestManager();
		smpChannel.prepareAuthentication();

		URLValidationListener urlValidationListener = smpChannel.urlValidationListener;

		if ((urlValidationListener != null) && (!urlValidationListener.isValidURL(smpConnectionURL))) {
			writeLog("Can not update application settings. URL is not permitted!");
			((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
		} else {

			sdmBaseRequest = new BaseRequest();
			sdmBaseRequest.setRequestUrl(smpConnectionURL);
			if (settingsVersion == SETTINGS_VERSION.VERSION_V2) {
				sdmBaseRequest.setRequestMethod(5);
			} else {
				sdmBaseRequest.setRequestMethod(3);
			}

			byte[] data = content.getBytes(Charset.forName("UTF-8"));
			sdmBaseRequest.setData(data);

			Map<String, String> headers = new HashMap<String, String>();
			if (settingsFormat == SETTINGS_INPUT_FORMAT.JSON_FORMAT) {
				headers.put("Content-Type", "application/json;charset=utf-8");
				headers.put("Accept", REQUEST_HEADER_ACCEPT_JSON);
			} else {
				headers.put("Content-Type", "application/atom+xml");
			}
			// appSettings must be non-null here, since getApplicationConnectionId throws a
			// LogonCoreException when the map is missing.
			if (getApplicationConnectionId() != null) {
				headers.put("X-SMP-APPCID", getApplicationConnectionId());
				headers.put("X-SUP-APPCID", getApplicationConnectionId());
			}
			if (smpChannel.lgcCtx.getSecurtityConfig() != null) {
				headers.put("X-SUP-SC", smpChannel.lgcCtx.getSecurtityConfig());
			}
			sdmBaseRequest.setHeaders(headers);

			sdmBaseRequest.setListener(new INetListener() {
				@Override
				public void onSuccess(IRequest request, IResponse response) {
					if (response != null) {
						writeLog("onSuccces, statuscode:" + response.getStatusLine().getStatusCode());
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							try {
								// Clearing the raw string makes the follow-up download ask the
								// server for settings, and the UPDATE trigger makes it end with
								// updateAppSettingsFinished or updateAppSettingsFailed.
								settingsRawStr = null;
								doDownloadSMPAppSettingsMetadata();
							} catch (Exception ex) {
								// only LogonCoreException is handled here, it can arrive undeclared
								if (!(ex instanceof LogonCoreException)) {
									throw sneakyThrow(ex);
								}
								writeLog("Could not download appsettings after update " + ex.getLocalizedMessage());
							}
						} else {
							((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
						}
						// Logged after either branch, so it also follows a failed-status
						// notification.
						writeLog("got response from server" + response.getStatusLine().getStatusCode());

					} else {
						writeLog("IResponse is not found");
						((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
					}
				}

				@Override
				public void onError(IRequest request, IResponse response, IRequestStateElement requestStateElement) {
					if (response != null) {
						writeLog("Error with request" + response.getStatusLine().getStatusCode());
					} else if (requestStateElement.getException() != null) {
						writeLog("no SDMResponse! " + requestStateElement.getException().toString());
					} else {
						writeLog("SDMResponse is null!");
					}
					((IAppSettingsUploadListener) listener).updateAppSettingsFailed();
				}
			});
			SMPChannel.sdmReqMan.makeRequest(sdmBaseRequest);
			SMPChannel.sdmReqMan.getConnectivityParameters();
		}

	}

	/**
	 * Only JSON_FORMAT gives JSON; XML and a null format both give the Atom XML entry.
	 */
	private String generateContent(HashMap<String, AppSettingsProperty> props) {
		if (settingsFormat == SETTINGS_INPUT_FORMAT.JSON_FORMAT) {
			return generateJSONContent(props);
		} else {
			return generateXMLContent(props);
		}

	}

	/**
	 * Writes every given property, dirty or not. String-typed values are quoted and escaped, and
	 * others are written through string concatenation as they are. Example with A="x" and B=5: "{"
	 * then "\"A\" : \"x\"," then "\"B\" : 5," and the trailing comma is cut, giving {"A" : "x","B"
	 * : 5}. An empty map gives {}. Key order follows HashMap iteration.
	 */
	private String generateJSONContent(HashMap<String, AppSettingsProperty> props) {
		String content = "{";
		for (String propertyName : props.keySet()) {
			AppSettingsProperty property = props.get(propertyName);
			if (property.getType() == AppSettingsMetaProperty.PropertyType.String) {
				content += "\"" + propertyName + "\" : \"" + escapeJson(String.valueOf(property.getValue())) + "\",";
			} else {
				content += "\"" + propertyName + "\" : " + property.getValue() + ",";
			}
		}
		// drop the trailing comma
		if (content.endsWith(","))
			content = content.substring(0, content.length() - 1);
		content += "}";
		return content;
	}

	/**
	 * The backslash is doubled before quotes are escaped, so the backslash added for a quote is
	 * not doubled again: a"b\ becomes a\"b\\.
	 */
	private static String escapeJson(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Wraps the properties in an Atom entry whose updated element holds the current epoch
	 * milliseconds; only properties marked dirty are written, each through its own toXML.
	 */
	private String generateXMLContent(HashMap<String, AppSettingsProperty> props) {
		String header = "<?xml version='1.0' encoding='utf-8'?>\n<entry xmlns=\"http://www.w3.org/2005/Atom\"\n"
				+ "xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\"\n"
				+ "xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">\n" + "<title type=\"text\"/>\n"
				+ "<updated>" + System.currentTimeMillis() + "</updated>\n" + "<author><name/></author>\n"
				+ "<category term=\"applications.Connection\" scheme=\"http://schemas.microsoft.com/ado/2007/08/dataservices/scheme\"/>\n"
				+ "<content type=\"application/xml\">\n" + "<m:properties>\n";
		for (String propertyName : props.keySet()) {
			AppSettingsProperty property = props.get(propertyName);
			if (property.isDirty()) {
				header += property.toXML();
			}
		}
		String footer = "</m:properties>\n" + "</content>\n" + "</entry>\n";
		header += footer;
		return header;
	}

	/**
	 * Reuses the cached parser unless forceCreation is true, which discards it for a new one bound
	 * to smpChannel.
	 */
	private AppSettingsParser getAppSettingsParser(boolean forceCreation) {
		if (appSettingsParser == null || forceCreation) {
			appSettingsParser = new AppSettingsParser(smpChannel);
		}
		return appSettingsParser;
	}

	/**
	 * Errors go to the channel's supportability logger when that mode is on, otherwise to
	 * MAFLogger under LOG_TAG.
	 */
	private void writeLog(String message) {
		if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			smpChannel.smpLogger.logError(message);
		} else {
			MAFLogger.e(LOG_TAG, message);
		}
	}

	private enum DOWNLOAD_SETTINGS_TRIGGERED {
		DOWNLOAD, UPDATE

	};

	/**
	 * Clears any raw string so both the metadata and the settings come from the server.
	 */
	public void downloadAppSettings() {
		downloadTriggeredBy = DOWNLOAD_SETTINGS_TRIGGERED.DOWNLOAD;
		settingsRawStr = null;
		doDownloadSMPAppSettingsMetadata();
	}

	/**
	 * Converts each property value to its toString form and keeps a null value as a null entry;
	 * entries that are not properties are left out. appSettings must be non-null.
	 */
	HashMap<String, String> generateSimpleSettings() {
		HashMap<String, String> returnValue = new HashMap<String, String>();
		Set<String> settingKeys = appSettings.keySet();

		for (String settingKey : settingKeys) {
			Object value = appSettings.get(settingKey);
			if (value instanceof AppSettingsReadOnlyProperty) {
				AppSettingsReadOnlyProperty appSettingProperty = (AppSettingsReadOnlyProperty) value;
				Object valueObj = appSettingProperty.getValue();
				String valueStr = valueObj == null ? null : valueObj.toString();
				returnValue.put(settingKey, valueStr);
			}
		}
		return returnValue;

	}

	/**
	 * Returns null when the key is absent. A null map throws LogonCoreException unchecked through
	 * sneakyThrow, so callers see it although it is not declared.
	 */
	public String getApplicationConnectionId() {
		try {
			if (appSettings == null) {
				throw new LogonCoreException("AppSettings", "application settings is null");
			} else {
				if (appSettings.get(AppSettings.APPLICATION_CONNECTION_ID) != null)
					return ((AppSettingsReadOnlyProperty) (appSettings.get(AppSettings.APPLICATION_CONNECTION_ID))).getValue().toString();
				else
					return null;
			}
		} catch (LogonCoreException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Wraps a MalformedURLException in a LogonCoreException; the endpoint entry must be present
	 * with a non-null value.
	 */
	public URL getApplicationEndPointURL() throws LogonCoreException {
		if (appSettings == null) {
			throw new LogonCoreException("AppSettings", "application settings is null");
		} else {
			try {
				return new URL(((AppSettingsReadOnlyProperty) (appSettings.get(AppSettings.PROXY_APPLICATION_ENDPOINT))).getValue()
						.toString());
			} catch (MalformedURLException e) {
				throw new LogonCoreException("AppSettings", e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Each of the five device entries must be present with a non-null value, otherwise the chained
	 * getValue().toString() calls throw NullPointerException.
	 */
	public DeviceInfo getDeviceInfo() throws LogonCoreException {
		if (appSettings == null) {
			throw new LogonCoreException("AppSetting", "appSettings cannot be null");
		}
		String deviceModel = ((AppSettingsReadOnlyProperty) (appSettings.get(AppSettings.DEVICE_MODEL))).getValue().toString();
		String deviceType = ((AppSettingsReadOnlyProperty) (appSettings.get(AppSettings.DEVICE_TYPE))).getValue().toString();
		String deviceSubType = ((AppSettingsReadOnlyProperty) (appSettings.get(AppSettings.DEVICE_SUBTYPE))).getValue().toString();
		String devicePhoneNumber = ((AppSettingsReadOnlyProperty) (appSettings.get(AppSettings.DEVICE_PHONE_NUMBER))).getValue()
				.toString();
		String deviceIMSI = ((AppSettingsReadOnlyProperty) (appSettings.get(AppSettings.DEVICE_IMSI))).getValue().toString();
		return new DeviceInfo(deviceModel, deviceType, deviceSubType, devicePhoneNumber, deviceIMSI);
	}

	public HashMap<String, FeatureVectorPolicy> getFeatureVectorPolicies() {

		// An unchecked cast: the entry must hold a HashMap of policies, and a missing key returns
		// null.
		return (HashMap<String, FeatureVectorPolicy>) appSettings.get(AppSettings.FEATURE_VECTOR_POLICY);
	}

	/**
	 * A fresh map holding the same property objects, so changes made to a property through it
	 * reach the cached settings; appSettings must be non-null.
	 */
	public HashMap<String, AppSettingsReadOnlyProperty> getSettingProperties() {
		HashMap<String, AppSettingsReadOnlyProperty> returnValue = new HashMap<String, AppSettingsReadOnlyProperty>();
		Set<String> settingKeys = appSettings.keySet();

		for (String settingKey : settingKeys) {
			Object value = appSettings.get(settingKey);
			if (value instanceof AppSettingsReadOnlyProperty) {
				AppSettingsReadOnlyProperty appSettingProperty = (AppSettingsReadOnlyProperty) value;
				returnValue.put(settingKey, appSettingProperty);
			}
		}
		return returnValue;

	}

	public HashMap<String, Object> getSettingsForPersist() {
		// Returns the live map itself rather than a copy.
		return appSettings;
	}

	/**
	 * Returns null when any of the three usage keys is missing or when a value has the wrong type
	 * (ClassCastException). A null map throws LogonCoreException unchecked.
	 */
	public AppSettingsUsageSettings getUsageSettings() {
		try {
			if (appSettings == null) {
				throw new LogonCoreException("AppSetting", "appSettings cannot be null");
			} else {
				if ((appSettings.get(AppSettings.ENABLE_APPSPECIFIC_CLIENTUSAGE_KEYS) != null)
						&& (appSettings.get(AppSettings.COLLECT_CLIENTUSAGE_REPORTS) != null)
						&& (appSettings.get(AppSettings.MAX_CONNECTION_WAITTIME_FOR_CLIENTUSAGE) != null)) {
					boolean enableApplicationSpecificKeys;
					boolean collectClientUsageReports;
					int maxConnectionTimeForClientUsage;
					try {
						enableApplicationSpecificKeys = ((Boolean) ((AppSettingsReadOnlyProperty) (appSettings
								.get(AppSettings.ENABLE_APPSPECIFIC_CLIENTUSAGE_KEYS))).getValue()).booleanValue();
						collectClientUsageReports = ((Boolean) ((AppSettingsReadOnlyProperty) (appSettings
								.get(AppSettings.COLLECT_CLIENTUSAGE_REPORTS))).getValue()).booleanValue();
						maxConnectionTimeForClientUsage = ((Integer) ((AppSettingsReadOnlyProperty) (appSettings
								.get(AppSettings.MAX_CONNECTION_WAITTIME_FOR_CLIENTUSAGE))).getValue()).intValue();
					} catch (ClassCastException e) {
						MAFLogger.e(LOG_TAG, e.getMessage());
						return null;
					}
					return new AppSettingsUsageSettings(enableApplicationSpecificKeys, collectClientUsageReports,
							maxConnectionTimeForClientUsage);

				} else {
					return null;
				}
			}
		} catch (LogonCoreException e) {
			throw sneakyThrow(e);
		}

	}

	/**
	 * Collects every property whose isReadOnly is false and casts it to AppSettingsProperty, so
	 * each writable one must be of that subtype.
	 */
	public HashMap<String, AppSettingsProperty> getWritableSettings() {

		HashMap<String, AppSettingsProperty> returnValue = new HashMap<String, AppSettingsProperty>();
		Set<String> settingKeys = appSettings.keySet();

		for (String settingKey : settingKeys) {
			Object value = appSettings.get(settingKey);
			if (value instanceof AppSettingsReadOnlyProperty) {
				AppSettingsReadOnlyProperty appSettingProperty = (AppSettingsReadOnlyProperty) value;
				if (appSettingProperty.isReadOnly() == false)
					returnValue.put(settingKey, (AppSettingsProperty) appSettingProperty);
			}
		}
		return returnValue;
	}

	public void setListener(IAppSettingsListener listener) {
		this.listener = listener;
	}

	/**
	 * Marks the run as an update before sending, so the follow-up download reports to the upload
	 * listener.
	 */
	public void updateAppSettings(HashMap<String, AppSettingsProperty> writableSettings) {
		downloadTriggeredBy = DOWNLOAD_SETTINGS_TRIGGERED.UPDATE;
		doUpdateSMPAppSettings(writableSettings);
	}

	/**
	 * Each of the five device keys must be writable; a missing one makes get return null and
	 * setValue throw NullPointerException.
	 */
	public void updateDeviceInfo(DeviceInfo dInfo) throws LogonCoreException {
		if (dInfo == null) {
			throw new LogonCoreException("AppSetting", "deviceInfo cannot be null");
		}
		if (appSettings == null) {
			throw new LogonCoreException("AppSetting", "appSettings cannot be null");
		}

		// The map holds the cached property objects, so the new values also change appSettings
		// before the request is sent.
		HashMap<String, AppSettingsProperty> writableSettings = getWritableSettings();
		writableSettings.get(AppSettings.DEVICE_MODEL).setValue(dInfo.getModel());
		writableSettings.get(AppSettings.DEVICE_TYPE).setValue(dInfo.getType());
		writableSettings.get(AppSettings.DEVICE_SUBTYPE).setValue(dInfo.getSubType());
		writableSettings.get(AppSettings.DEVICE_PHONE_NUMBER).setValue(dInfo.getPhoneNumber());
		writableSettings.get(AppSettings.DEVICE_IMSI).setValue(dInfo.getImsi());
		downloadTriggeredBy = DOWNLOAD_SETTINGS_TRIGGERED.UPDATE;
		doUpdateSMPAppSettings(writableSettings);

	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the checked exception passes
		// without a throws clause. The method never returns, and its return type only lets callers
		// write throw sneakyThrow(e).
		throw (T) thrown;
	}

}
