/*
 * Coordinates an app's logon lifecycle around one shared LogonCoreContext (lgcCtx), rebuilt from
 * the private preference file at init and kept in step with the secure store. Secure store work
 * goes to SecureStoreManager, registration to RegistrationManager, and provisioning to
 * ConfigurationManager. The constructor makes LogonCore the listener of the registration and store
 * managers, so their results pass through registrationFinished and deregistrationFinished here.
 * Those methods update preferences and the context, then forward to the listener given to
 * setLogonCoreListener. init must run first because ctx, prefs, appId and lgcCtx are set there.
 * Every store failure surfaces as a LogonCoreException carrying the vault error code.
 */
package com.sap.maf.tools.logon.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sap.maf.tools.logon.core.config.ConfigurationManager;
import com.sap.maf.tools.logon.core.reg.AppSettings;
import com.sap.maf.tools.logon.core.reg.RegistrationManager;
import com.sap.maf.tools.logon.core.store.SecureStoreManager;
import com.sap.maf.tools.logon.core.util.ClientHubAccessHelper;
import com.sap.maf.tools.logon.core.util.EncryptionManagerReflection;
import com.sap.maf.uicontrols.settingscreen.MAFSecureStoreManager;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.mobile.lib.clientHubSLL.ClientHub;
import com.sap.mobile.lib.configuration.IPreferences;
import com.sap.mobile.lib.configuration.Preferences;
import com.sap.mobile.lib.request.BaseRequest;
import com.sap.mobile.lib.request.ConnectivityParameters;
import com.sap.mobile.lib.request.HttpChannelListeners;
import com.sap.mobile.lib.request.HttpsTrustManager;
import com.sap.mobile.lib.request.INetListener;
import com.sap.mobile.lib.request.IRequest;
import com.sap.mobile.lib.request.IRequestStateElement;
import com.sap.mobile.lib.request.IResponse;
import com.sap.mobile.lib.request.RequestManager;
import com.sap.mobile.lib.request.RouteManager;
import com.sap.mobile.lib.request.SUPRoute;
import com.sap.mobile.lib.supportability.ILogger;
import com.sap.mobile.lib.supportability.Logger;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sybase.persistence.DataVault;
import com.sybase.persistence.DataVaultException;
import com.sybase.persistence.PrivateDataVault;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509KeyManager;

import org.apache.http.cookie.Cookie;

import tc.a_2;

/**
* Public entry point of the logon process. It drives the secure
* store, registration and configuration managers.
* It is a singleton, obtained through the getInstance() method.
*/

public class LogonCore implements LogonCoreListener {

	/**
	 * Application context captured by init; preference access, provisioning calls and the
	 * encryption key helper all use it, so it is null until init has run.
	 */
	private Context ctx;
	private static final String LOG_TAG = "LOGON_CORE";

	/**
	 * Identifier passed to Supportability when the client logger is created, and also used as the
	 * Android log tag when neither configured logger accepts the init entry.
	 */
	public static final String LOGGER_ID="com.sap.smp.logoncore";

	/**
	 * Name of the private SharedPreferences file holding the registration flag, channel, vault
	 * policy and status values that initLogonContext reads back on each start.
	 */
	public static final String PREFERENCE_FILE_NAME = "MAF_PREFERENCE_FILE";

	/**
	 * Secure store keys written by persistRegistration; VAULT_KEY_TIMEOUT and VAULT_KEY_SMP_KEY
	 * are also read back by setAppInForegroundState when the app changes foreground state.
	 */
	public static final String VAULT_KEY_HOST_NAME = "VK_HOST_NAME";
	public static final String VAULT_KEY_HOST_PORT = "VK_HOST_PORT";
	public static final String VAULT_KEY_ISHTTPS = "VK_ISHTTPS";
	public static final String VAULT_KEY_ENDPOINT_URL = "VK_ENDPOINT_URL";
	public static final String VAULT_KEY_CONNECTION_ID = "VK_CONNECTION_ID";
	public static final String VAULT_KEY_ENDPOINT_USER = "VK_ENDPOINT_USER";
	public static final String VAULT_KEY_ENDPOINT_PASSWORD = "VK_ENDPOINT_PASSWORD";
	public static final String VAULT_KEY_AFARIA_USER = "VK_AFARIA_USER";
	public static final String VAULT_KEY_AFARIA_PASSWORD = "VK_AFARIA_PASSWORD";
	public static final String VAULT_KEY_RESOURCEPATH = "VK_RESOURCEPATH";
	public static final String VAULT_KEY_DOMAIN = "VK_DOMAIN";
	public static final String VAULT_KEY_FARMID = "VK_FARMID";
	public static final String VAULT_KEY_CERTIFICATE = "VK_CERTIFICATE";
	public static final String VAULT_KEY_KEYSTORE = "VK_KEYSTORE";

	/**
	 * Key for the SSO pin as persistRegistration stores it; the constant keeps its spelling
	 * because the string value is what the store is keyed on.
	 */
	public static final String VAULT_KEY_MCIM_PASSOCDE = "VK_MCIM_PASSOCDE";
	public static final String VAULT_KEY_CDS_DATAVULT_PASSWORD = "VK_CDS_DATAVAULT_PASSWORD";
	/**
	 * Key for the encryption key taken from cryptRef at persistRegistration and handed back to
	 * cryptRef each time the app returns to the foreground.
	 */
	public static final String VAULT_KEY_SMP_KEY = "VK_SMP_KEY";

	/**
	 * Timeout stored as a decimal string; in the background a value of 0, a missing entry or an
	 * unparsable entry all make the store lock at once.
	 */
	public static final String VAULT_KEY_TIMEOUT = "VK_TIMEOUT";
	public static final String VAULT_KEY_VERSION = "VK_VERSION";
	
	/**
	 * These three keys hold the serialized settings map, the settings format name and the settings
	 * version name; persistAppSettings writes all three together and getAppSettings reads all
	 * three together.
	 */
	public static final String VAULT_KEY_APP_SETTINGS = "VK_APP_SETTINGS";
	public static final String VAULT_KEY_APP_SETTINGS_FORMAT = "VK_APP_SETTINGS_FORMAT";
	public static final String VAULT_KEY_APP_SETTINGS_VERSION = "VK_APP_SETTINGS_VERSION";

	public static final String VAULT_KEY_GATEWAYCLIENT = "VK_GATEWAYCLIENT";
	public static final String VAULT_KEY_SEC_CONFIG = "VK_SEC_CONFIG";
	private static final String SLASH = "/";

	/**
	 * changeBackendPassword sends the same connection id under both header names whenever the id
	 * is non-empty.
	 */
	private static final String HTTP_HEADER_SMP_APPCID = "X-SMP-APPCID";
	private static final String HTTP_HEADER_SUP_APPCID = "X-SUP-APPCID";

	private static final String DATA_VAULT_EXCEPTION = "Data vault exception: ";
	private static final String EMPTY = "";

	/**
	 * Single live context for the process; created by initLogonContext, lazily recreated by
	 * getLogonContext and isRegistered when null, and filled from a caller's context by register
	 * instead of being replaced.
	 */
	private LogonCoreContext lgcCtx;

	/**
	 * The three managers are built once in the private constructor, and each also needs its own
	 * init call from init before use.
	 */
	private final SecureStoreManager storeMan;
	private final RegistrationManager regMan;
	private final ConfigurationManager confMan;
	/**
	 * Receives every forwarded callback; it is dereferenced without a null check, so it must be
	 * set before any registration, deregistration or password change result can arrive.
	 */
	private LogonCoreListener lcListener;
	/**
	 * Policy reported to the listener and used by setSecureStorePasswordPolicy; it stays null
	 * until a registration succeeds, then holds either the server policy or a local fallback.
	 */
	private DataVault.DVPasswordPolicy policy;
	/**
	 * True only when registrationFinished had to use the local fallback policy, which is the
	 * single case where a caller-supplied policy may replace it.
	 */
	private boolean isPolicyWritable = false;

	/**
	 * Handle on the preference file, set in init and reassigned to the same file in unlockStore.
	 */
	private SharedPreferences prefs;
	private String appId;
	/**
	 * Cached application settings; filled from the logon channel after a successful registration,
	 * or rebuilt lazily from the secure store by getAppSettings.
	 */
	private AppSettings appSettings = null;
	private URLValidationListener urlValidationListener;

	/**
	 * Map key for the X509Certificate in the map built by getInnerClientCertInfoMap.
	 */
	public static final String X509_KEY = "x509";

	/**
	 * Map key for the PrivateKey in the same map.
	 */
	public static final String PK_KEY = "pkey";

	/**
	 * These request objects are static and recreated on each changeBackendPassword call, so a
	 * second call replaces the objects of an earlier one that may still be in flight.
	 */
	private static IRequest getServiceDoc;

	private static IPreferences pref;
	private static ConnectivityParameters param;
	private static RequestManager reqMan;
	private static ILogger logger;
	
	/**
	 * Created only when supportability logging is enabled; otherwise logWithSmpLogger reports that
	 * LogonCore is uninitialized instead of logging the message.
	 */
	private ClientLogger smpLogger;

	/**
	 * Key type passed to getClientAliases when looking for the client certificate alias.
	 */
	private static final String PKI_RSA = "RSA";
	
	// security config fields
	
	public static final String basicAutoSecurityConfigName = "BASIC";
	public static final String ssoSecurityConfigName = "SSO";
	/**
	 * Has the same value, BASIC, as basicAutoSecurityConfigName, so a stored security config
	 * string cannot tell the automatic and manual variants apart.
	 */
	public static final String basicManualSecurityConfigName = "BASIC";
	public static final String certificateSecurityConfigName = "X509";
	
	
	/**
	 * Stays null when EncryptionManagerReflection cannot be built in init; every use checks for
	 * null, so the encryption key steps are skipped in that case.
	 */
	@SuppressWarnings("rawtypes")
	private EncryptionManagerReflection cryptRef;

	/**
	 * Holder idiom: INSTANCE is built when getInstance first touches SingletonHolder, and class
	 * initialization rules make that creation happen only once even across threads.
	 */
	private static class SingletonHolder {
	    public static final LogonCore INSTANCE = new LogonCore();
	}

	/**
	 * This method returns the singleton instance.
	 * 
	 * @return Returns the instance of LogonCore.
	 */
	public static LogonCore getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Shorthand for logging a message with no throwable attached.
	 */
	private void logWithSmpLogger(ClientLogLevel level, String message) {
		logWithSmpLogger(level, message, null);
	}
	
	/**
	 * Routes the message to the supportability logger; when smpLogger was never created, only a
	 * fixed error about missing initialization is written and the message itself is dropped.
	 */
	private void logWithSmpLogger(ClientLogLevel level, String message, Throwable e) {
		if (this.smpLogger != null) {
			smpLogger.log(level, message, e);
		} else {
			MAFLogger.e(LOG_TAG, "LogonCore isn't initialized!");
		}
	}
	
	/**
	 * Registers this instance as listener on the registration and store managers so their results
	 * come back through this class before reaching lcListener; confMan gets no listener here.
	 */
	private LogonCore() {
		this.regMan = new RegistrationManager();
		this.storeMan = new SecureStoreManager();
		this.confMan = new ConfigurationManager();
		this.regMan.setLogonCoreListener(this);
		this.storeMan.setLogonCoreListener(this);
	}

	/**
	 * This method returns the client certificate information for the given
	 * application id.
	 */
	public static HttpsTrustManager.HttpsClientCertInfo getClientCertInfo(String applicationId) {
		// A null map, meaning no keystore bytes were available, is turned into a cert info with a
		// null certificate and key instead of a null result; a LogonCoreException from the lookup
		// is not caught.
		Map<String, Object> certInfo = getInstance().getInnerClientCertInfoMap(applicationId);
		if (certInfo == null) {
			return new HttpsTrustManager.HttpsClientCertInfo(null, null);
		}
		X509Certificate certificate = (X509Certificate) certInfo.get(X509_KEY);
		PrivateKey privateKey = (PrivateKey) certInfo.get(PK_KEY);
		return new HttpsTrustManager.HttpsClientCertInfo(certificate, privateKey);
	}

	/**
	 * This method returns the client certificate and private key as a map.
	 */
	public static Map<String, Object> getClientCertInfoMap(String applicationId) {
		// Static shortcut that delegates to the singleton, so the same rules on alias count and
		// application id apply.
		return getInstance().getInnerClientCertInfoMap(applicationId);
	}

	/**
	 * Takes the certificate from one of two sources: a key manager set through setCertificate, or
	 * otherwise the PKCS12 bytes held by regMan, which are opened with the backend password and
	 * looked up under the backend user name as alias.
	 */
	private Map<String, Object> getInnerClientCertInfoMap(String applicationId) throws LogonCoreException {
		X509KeyManager keyManager = regMan.getCertificate();
		X509Certificate certificate;
		PrivateKey privateKey;
		if (keyManager != null) {
			String[] aliases = keyManager.getClientAliases(PKI_RSA, null);
			// Zero or several RSA aliases both throw INVALID_X509KEYMANAGER, because a single
			// alias is needed to pick one certificate and key.
			if (aliases.length != 1) {
				MAFLogger.e(LOG_TAG, "Exactly a single alias should be present in the X509KeyManager!");
				logWithSmpLogger(ClientLogLevel.ERROR, "Exactly a single alias should be present in the X509KeyManager!");
				throw new LogonCoreException("INVALID_X509KEYMANAGER",
						"Exactly a single alias should be present in the X509KeyManager!");
			}
			// Only the first certificate of the chain, the leaf, goes into the map; the rest of
			// the chain is dropped.
			certificate = keyManager.getCertificateChain(aliases[0])[0];
			privateKey = keyManager.getPrivateKey(aliases[0]);
		} else {
			// The case-insensitive match against the appId from init guards the stored keystore; a
			// mismatch throws with an empty error code.
			if (!applicationId.equalsIgnoreCase(appId)) {
				throw new LogonCoreException(EMPTY, "Given application ID does not match the stored one.");
			}
			byte[] keyStoreArray = regMan.getKeyStoreArray();
			// No stored keystore bytes gives null, which getClientCertInfo turns into empty cert
			// info.
			if (keyStoreArray == null) {
				return null;
			}
			ByteArrayInputStream stream = new ByteArrayInputStream(keyStoreArray);
			// Cleared before the try so that a failure leaves a defined value; if loading succeeds
			// but getKey fails, the certificate read earlier is still returned.
			certificate = null;
			try {
				KeyStore keyStore = KeyStore.getInstance("PKCS12");
				// The backend password opens both the PKCS12 container and the private key entry;
				// a wrong password fails here and goes to the catch below.
				keyStore.load(stream, lgcCtx.getBackendPassword().toCharArray());
				certificate = (X509Certificate) keyStore.getCertificate(lgcCtx.getBackendUser());
				privateKey = (PrivateKey) keyStore.getKey(lgcCtx.getBackendUser(),
						lgcCtx.getBackendPassword().toCharArray());
			} catch (NoSuchAlgorithmException | CertificateException | IOException | LogonCoreException
					| KeyStoreException | UnrecoverableKeyException e) {
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
				} else {
					logWithSmpLogger(ClientLogLevel.ERROR, e.getLocalizedMessage());
				}
				// Any load or key error is only logged; the map is still built, with a null key
				// and possibly a null certificate.
				privateKey = null;
			}
		}
		Map<String, Object> certInfo = new HashMap<String, Object>();
		certInfo.put(X509_KEY, certificate);
		certInfo.put(PK_KEY, privateKey);
		return certInfo;
	}

	/**
	 * This method initializes the LogonCore instance and its managers, then
	 * loads the logon context.
	 * 
	 * @param context
	 *            The context of the application.
	 * @param applicationId
	 *            The application id.
	 */

	public void init(Context context, String applicationId) {

		// Must be set before anything below, because preference access, logging and the managers'
		// init calls all read ctx and appId.
		ctx = context;
		appId = applicationId;

		// Tracks whether a_2.a() was written through a configured logger; the finally block uses
		// it so the entry reaches the Android log exactly once when neither logger took it, even
		// if a logger threw.
		boolean headerLogged = false;
		try {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				// Without supportability the entry goes to MAFLogger only when it can log and its
				// level is at most 4.
				if (MAFLogger.getLogger().canLog() && MAFLogger.getLogLevel() <= 4) {
					MAFLogger.i(LOG_TAG, a_2.a());
					headerLogged = true;
			    }
			} else {
				// The supportability logger is created only in this branch, so smpLogger stays
				// null whenever supportability is off.
				smpLogger = Supportability.getInstance().getClientLogger(context, LOGGER_ID);
				if (ClientLogLevel.INFO.isEnabled(smpLogger.getLogLevel())) {
					smpLogger.logInfo(a_2.a());
					headerLogged = true;
				}
			}
		} finally {
			// fall back to the Android log when no logger above took the entry
			if (!headerLogged) {
				Log.i(LOGGER_ID, a_2.a());
			}
		}

		prefs = ctx.getSharedPreferences(PREFERENCE_FILE_NAME,
				android.content.Context.MODE_PRIVATE);
		// A missing encryption manager class is expected and logged at info as disabling offline
		// caching; instantiation or access errors are logged as errors, and cryptRef stays null in
		// every failure case.
		try {
			cryptRef = new EncryptionManagerReflection();
		} catch (ClassNotFoundException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, "EncryptionKeyManager not found, offline caching disabled");
			} else {
				logWithSmpLogger(ClientLogLevel.INFO, "EncryptionKeyManager not found, offline caching disabled");
			}
		} catch (InstantiationException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, e.getLocalizedMessage());
			}
		} catch (IllegalAccessException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, e.getLocalizedMessage());
			}
		}
		// Order matters: initLogonContext calls confMan.isMCIM and the store status methods, so
		// both managers are initialized first, and regMan needs the lgcCtx that initLogonContext
		// creates.
		storeMan.init(ctx, applicationId);
		confMan.init(ctx, applicationId);

		initLogonContext(ctx);

		regMan.init(ctx, applicationId, lgcCtx);

	}

	/**
	 * This is the implementation of the interface
	 * deregistrationFinished. It has the method which
	 * sets whether the deregistration happened ok or
	 * not.
	 * 
	 * @param bIsSuccess
	 *            The boolean which shows the current
	 *            deregistration status.
	 */

	public void deregistrationFinished(boolean bIsSuccess) {

		// On success the stored flags go back to install-time defaults: not registered, Afaria not
		// installed, automatic user creation and defaulton vault policy, so the next
		// initLogonContext treats the app as new.
		if (bIsSuccess) {
			lgcCtx.setRegistered(false);
			SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
			sharedPreferencesEditor.putBoolean(
					SharedPreferenceKeys.PREFERENCE_ID_ISUSERREGISTERED
							.toString(), false);
			sharedPreferencesEditor
					.putString(
							SharedPreferenceKeys.PREFERENCE_ID_AFARIASTATUS
									.toString(),
							AfariaStatus.kAfariaStatusProvisionAfariaNotInstalled.toString());
			sharedPreferencesEditor
					.putString(
							SharedPreferenceKeys.PREFERENCE_ID_USERCREATIONPOLICY
									.toString(),
							UserCreationPolicy.automatic.toString());
			sharedPreferencesEditor.putString(SharedPreferenceKeys.PREFERENCE_ID_VAULTPOLICY.toString(),
					DVType.defaulton.toString());

			sharedPreferencesEditor.commit();
			// Clears the in-memory Afaria flag and credentials flag to match the reset
			// preferences.
			lgcCtx.setAfaria(false);
			lgcCtx.getLogonState().setIsAfariaCredentialsProvided(false);

			// clear the secureStore from the setting manager
			try {
				// Probes for the settings screen class first, so an app without that screen gets a
				// logged warning instead of a failure on the next line.
				Class.forName("com.sap.maf.uicontrols.settingscreen.MAFSecureStoreManager");
				MAFSecureStoreManager.getInstance().setSecureStore(null);
			} catch (ClassNotFoundException ex) {
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.w(LOG_TAG, "Setting screen isn't found!");
				} else {
					logWithSmpLogger(ClientLogLevel.WARNING, "Setting screen isn't found!");
				}
			}
		}
		// Forwarded on failure too, so the app always hears the outcome.
		lcListener.deregistrationFinished(bIsSuccess);

	}

	/**
	 * This method calls the applicationSettingsUpdated method on the registered observer.
	 */
	public void applicationSettingsUpdated() {
		// Pure pass-through to the app listener; lcListener must already be set.
		lcListener.applicationSettingsUpdated();
	}

	/**
	 * This is the implementation of the interface backendPasswordChanged. It
	 * has the method which sets whether the password change happened ok or not.
	 * 
	 * @param bIsSuccess
	 *            The boolean which shows the current password change status.
	 */

	public void backendPasswordChanged(boolean bIsSuccess) {

		// Relays the manager's result unchanged; changeBackendPassword also calls lcListener
		// directly for its own outcomes.
		lcListener.backendPasswordChanged(bIsSuccess);

	}

	/**
	 * Returns the application id.
	 * 
	 * @return The application id.
	 */

	public String getApplicationId() {
		// Null until init has run.
		return appId;
	}

	/**
	 * Returns the supportability logger, if one is used.
	 */
	public ClientLogger getSMPLogger() {
		return smpLogger;
	}

	/**
	 * Returns whether the secure store password policy may be set by the caller.
	 */
	public boolean isPolicyWritable() {
		// Read by callers to decide whether a policy of their own will be used by
		// setSecureStorePasswordPolicy or replaced by the stored one.
		return isPolicyWritable;
	}

	/**
	 * This is the implementation of the interface
	 * registrationFinished. It has the method which
	 * sets whether the registration happened ok or
	 * not.
	 * 
	 * @param bIsSuccess
	 *            The boolean which shows the current
	 *            registration status.
	 */

	public void registrationFinished(boolean bIsSuccess, String pReason,
			int pErrorCode, DataVault.DVPasswordPolicy pPasswordPolicy) {

		// Cookies from the registration route are copied into java.net's default cookie store
		// first; any failure is only logged so the registration result is still processed and
		// forwarded.
		try {
			String appEndPointURL = lgcCtx.getAppEndPointUrl();

			copyCookies(appEndPointURL);
		} catch (MalformedURLException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Can not copy to java.net.CookieManager.", e);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, "Can not copy to java.net.CookieManager.", e);
			}
		} catch (URISyntaxException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Can not copy to java.net.CookieManager.", e);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, "Can not copy to java.net.CookieManager.", e);
			}
		} catch (LogonCoreException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Can not copy to java.net.CookieManager.", e);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, "Can not copy to java.net.CookieManager.", e);
			}
		}
		
		// Set for both outcomes, so a failed registration also marks the context unregistered.
		lgcCtx.setRegistered(bIsSuccess);

		if (bIsSuccess) {

			// replace the policy if set by Mobile secure configurator
			Map<String, String> lConfProperties = this.lgcCtx.getConfPropMap();

			// A configuration entry PasswordPolicyEnabled equal to false, in any letter case,
			// drops the server policy so the local default policy branch below runs instead.
			if (lConfProperties != null
					&& lConfProperties.get("PasswordPolicyEnabled") != null) {

				if (lConfProperties.get("PasswordPolicyEnabled")
						.equalsIgnoreCase("false")) {
					pPasswordPolicy = null;
				}

			}

			// Settings come from the logon channel the registration just used, which also fills
			// the cache read by getAppSettings.
			this.appSettings = regMan.getLogonChannel().getApplicationSettings();

			SharedPreferences branchSharedPreferences = ctx.getSharedPreferences(PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
			// The placeholder defvalue stands for no stored policy; setDefaultPasscodePolicy
			// treats it the same as defaulton.
			String branchDVTypeInternalString = branchSharedPreferences.getString(SharedPreferenceKeys.PREFERENCE_ID_VAULTPOLICY.toString(),
					"defvalue");
			// Runs before the editor below is opened; it commits its own preference edits and also
			// calls persistDV.
			setDefaultPasscodePolicy(pPasswordPolicy, branchDVTypeInternalString);

			SharedPreferences.Editor sharedPreferencesEditor = branchSharedPreferences.edit();

			sharedPreferencesEditor
					.putBoolean(
							SharedPreferenceKeys.PREFERENCE_ID_ISUSERREGISTERED
									.toString(), bIsSuccess);

			// The channel id string is read back at the next start through Channel.valueOf, so it
			// has to match a Channel constant name.
			sharedPreferencesEditor
					.putString(
							SharedPreferenceKeys.PREFERENCE_ID_CHANNEL
									.toString(), regMan.getLogonChannel().getChannelId().toString());

			sharedPreferencesEditor.putString(
					SharedPreferenceKeys.PREFERENCE_ID_URLSUFFIX.toString(),
					lgcCtx.getResourcePath());

			sharedPreferencesEditor.putString(
					SharedPreferenceKeys.PREFERENCE_ID_APPID.toString(),
					lgcCtx.getAppId());

			// The domain is written only when non-empty, so an earlier stored domain survives a
			// registration that supplies none.
			if (lgcCtx.getDomain() != null && lgcCtx.getDomain().length() > 0) {

				sharedPreferencesEditor.putString(
						SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERDOMAIN
								.toString(), lgcCtx.getDomain());
			}

			sharedPreferencesEditor.commit();

			// A server policy is used as given and locked against caller changes; its lock timeout
			// becomes the context's vault timeout, which persistRegistration later stores.
			if (pPasswordPolicy != null) {
				this.policy = pPasswordPolicy;
				this.isPolicyWritable = false;
				int lPasswordLockTime = pPasswordPolicy.getLockTimeout();
				
				lgcCtx.setVaultTimeout(lPasswordLockTime);

			} else {
				// Local fallback when no usable server policy exists: a retry limit of 3 and a
				// minimum length of 8, with the caller allowed to replace it.
				this.policy = new DataVault.DVPasswordPolicy();
				this.policy.setRetryLimit(3);
				this.policy.setMinLength(8);

				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, "No password policy has been retrieved from server, setting default policy.");
				} else {
					logWithSmpLogger(ClientLogLevel.INFO, "No password policy has been retrieved from server, setting default policy.");
				}

				this.isPolicyWritable = true;
			}
		}
		// On failure this.policy is whatever an earlier successful registration set, or null if
		// there was none.
		lcListener.registrationFinished(bIsSuccess, pReason, pErrorCode,
				this.policy);
	}

	/**
	 * Returns the context associated with the logon process.
	 * 
	 * @return The context associated with the logon process.
	 */
	public LogonCoreContext getLogonContext() {
		// Lazily rebuilds the context from preferences when missing; that path needs ctx and
		// prefs, so init must have run.
		if (lgcCtx == null) {
			initLogonContext(ctx);
		}
		return lgcCtx;
	}

	/**
	 * This method sets default passcode settings.
	 * 
	 * @param passwordPolicy
	 *            is password policy if set by Mobile Secure Configuration tool
	 * @param currentVaultPolicy
	 *            is local current passcode policy (to be overwritten)
	 */
	private void setDefaultPasscodePolicy(DataVault.DVPasswordPolicy passwordPolicy,	String currentVaultPolicy) {
		// Later checks below overwrite earlier ones, so the last matching rule wins. Example: a
		// policy that disallows a default password with current defaulton gives alwayson, since
		// the later default rules need a default password to be allowed. With no policy and
		// current defaultoff the result is defaultoff. With a policy allowing defaults and current
		// alwaysoff the result is alwaysoff, and the passcode status is written false.
		SharedPreferences branchSharedPreferences = ctx.getSharedPreferences(
				PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPreferencesEditor = branchSharedPreferences.edit();

		DVType branchDVType = null;

		// set mandatory passcode if it was passed from Mobile Secure Configuration
		if (passwordPolicy != null ) { 
			// A policy forbidding a default password forces alwayson whatever the local choice; an
			// explicit local alwayson is kept either way.
			if (!passwordPolicy.getIsDefaultPasswordAllowed() || "alwayson".equalsIgnoreCase(currentVaultPolicy)) {
				branchDVType = DVType.alwayson;
				sharedPreferencesEditor.putBoolean(SharedPreferenceKeys.PREFERENCE_ID_PASSCODESTATUS.toString(), true);
			}
		} else {
			if ("alwayson".equalsIgnoreCase(currentVaultPolicy)) {
				branchDVType = DVType.alwayson;
				sharedPreferencesEditor.putBoolean(SharedPreferenceKeys.PREFERENCE_ID_PASSCODESTATUS.toString(), true);
			}
		}

		// alwaysoff survives only when no policy exists or the policy allows a default password;
		// otherwise the alwayson result from above stands.
		if ("alwaysoff".equalsIgnoreCase(currentVaultPolicy)) {
			if (passwordPolicy == null || passwordPolicy.getIsDefaultPasswordAllowed()) {
				branchDVType = DVType.alwaysoff;
				sharedPreferencesEditor.putBoolean(SharedPreferenceKeys.PREFERENCE_ID_PASSCODESTATUS.toString(), false);
			}
		}

		// Both defvalue and defaulton map to defaulton; unlike the always rules, the default rules
		// leave the stored passcode status untouched.
		if ("defvalue".equalsIgnoreCase(currentVaultPolicy)
				|| "defaulton".equalsIgnoreCase(currentVaultPolicy)) {
			if (passwordPolicy == null || passwordPolicy.getIsDefaultPasswordAllowed()) {
				branchDVType = DVType.defaulton;
			}
		}

		if ("defaultoff".equalsIgnoreCase(currentVaultPolicy)	) {
			if (passwordPolicy == null || passwordPolicy.getIsDefaultPasswordAllowed()) {
				branchDVType = DVType.defaultoff;
			}
		}

		// Committed before persistDV, which opens its own editor on the same file.
		sharedPreferencesEditor.commit();

		this.lgcCtx.setDVType(branchDVType);

		persistDV();

	}

	/**
	 * Writes the context's vault type name to the preference file; initLogonContext parses it back
	 * with DVType.valueOf, so it must always be a DVType constant name.
	 */
	public void persistDV() {
		SharedPreferences branchSharedPreferences = ctx.getSharedPreferences(PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPreferencesEditor = branchSharedPreferences.edit();
		sharedPreferencesEditor.putString(SharedPreferenceKeys.PREFERENCE_ID_VAULTPOLICY.toString(),
				this.lgcCtx.getDVType().toString());
		sharedPreferencesEditor.commit();
	}

	/**
	 * This method initializes the fields with the previously
	 * saved settings.
	 * 
	 * @param context
	 *            The context of the activity.
	 */

	private void initLogonContext(Context context) {

		if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			MAFLogger.i(LOG_TAG, "Core logon context is initialized.");
		} else {
			logWithSmpLogger(ClientLogLevel.INFO, "Core logon context is initialized.");
		}
		
		// A new context replaces the old one on every call, so values set earlier on lgcCtx but
		// never written to preferences are lost.
		this.lgcCtx = new LogonCoreContext(smpLogger);
		// defaults
		boolean lRegistered = false;

		// Reconciles the stored registered flag with whether a data vault exists for appId: a flag
		// plus a vault uses the flag, a flag without a vault is reset to false, and no flag with a
		// vault treats the user as registered and fills in the missing preferences.
		if (prefs.contains(SharedPreferenceKeys.PREFERENCE_ID_ISUSERREGISTERED
				.toString())) {

			// Without a vault the stored credentials are gone, so a true flag would describe a
			// registration that can no longer be used.
			if (PrivateDataVault.vaultExists(this.appId)) {
				lRegistered = prefs.getBoolean(
						SharedPreferenceKeys.PREFERENCE_ID_ISUSERREGISTERED
								.toString(), false);
			} else {
				// Data vault is missing, so the user is no longer registered
				lRegistered = false;

				SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
				sharedPreferencesEditor
						.putBoolean(
								SharedPreferenceKeys.PREFERENCE_ID_ISUSERREGISTERED
										.toString(), lRegistered);
				sharedPreferencesEditor.commit();
			}
		} else {
			// the preference flag is NOT available, check to see if we
			// previously stored it in the datavault, if yes
			// we need to fixup the preferences, if no, we don't worry
			if (PrivateDataVault.vaultExists(this.appId)) {

				lRegistered = true;

				SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
				// set some prefs
				sharedPreferencesEditor
						.putBoolean(
								SharedPreferenceKeys.PREFERENCE_ID_ISUSERREGISTERED
										.toString(), lRegistered);
				// Migration fills the missing preferences with the IMO channel and the current
				// appId.
				sharedPreferencesEditor.putString(
						SharedPreferenceKeys.PREFERENCE_ID_CHANNEL.toString(),
						Channel.IMO.toString());
				sharedPreferencesEditor.putString(
						SharedPreferenceKeys.PREFERENCE_ID_APPID.toString(),
						this.appId);
				// The status under the old key PREFERENCE_ID_AFARIAPROVISION is moved to
				// PREFERENCE_ID_AFARIASTATUS and the old key is removed in the same commit.
				String afariaStatus = prefs
						.getString(
								"PREFERENCE_ID_AFARIAPROVISION",
								AfariaStatus.kAfariaStatusProvisionAfariaNotInstalled
										.toString());
				sharedPreferencesEditor.putString(
						SharedPreferenceKeys.PREFERENCE_ID_AFARIASTATUS
								.toString(), afariaStatus);
				sharedPreferencesEditor.remove("PREFERENCE_ID_AFARIAPROVISION");

				sharedPreferencesEditor.commit();
			} else {

				// no preferences are modified here
				lRegistered = false;

			}

		}

		SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();

		// Defaults when no entry exists: REST channel, defaulton policy, farm id "0", port "0", an
		// empty host and https on.
		String channelStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_CHANNEL.toString(),
				Channel.REST.toString());
		String dvTypeStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_VAULTPOLICY.toString(),
				DVType.defaulton.toString());
		String farmIdStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERFARMID.toString(),
				"0");
		String hostStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERURL.toString(), "");
		String portStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERPORT.toString(),
				"0");
		String urlSuffixStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_URLSUFFIX.toString(), "");
		String seccconfigStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_SECCONFIG.toString(), "");
		String gwclientStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_GATEWAYCLIENT.toString(),
				"");
		String domainStr = prefs.getString(
				SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERDOMAIN.toString(),
				"");

		boolean httpsStatus = prefs.getBoolean(
				SharedPreferenceKeys.PREFERENCE_ID_HTTPSSTATUS.toString(), true);
		String afariaStatusStr = prefs
				.getString(
						SharedPreferenceKeys.PREFERENCE_ID_AFARIASTATUS
								.toString(),
						AfariaStatus.kAfariaStatusProvisionAfariaNotInstalled
								.toString());

		String userCreationPolicyStr = prefs
				.getString(
						SharedPreferenceKeys.PREFERENCE_ID_USERCREATIONPOLICY
								.toString(),
						UserCreationPolicy.automatic.toString());

		// MCIM status is mcimNotInstalled unless confMan reports MCIM as configured; in that case
		// the stored value is used, with mcimNotInstalled mapped to mcimNoPin.
		String mcimStatusStr = MCIMStatus.mcimNotInstalled.toString();

		boolean isMcimConfigured = confMan.isMCIM(this.ctx);

		if (isMcimConfigured) {

			mcimStatusStr = prefs.getString(
					SharedPreferenceKeys.PREFERENCE_ID_MCIMSTATUS.toString(),
					MCIMStatus.mcimNoPin.toString());

			if (mcimStatusStr.equals(MCIMStatus.mcimNotInstalled.toString())) {
				mcimStatusStr = MCIMStatus.mcimNoPin.toString();
			} else {
				// Secure store is not available and we have some MCIM data
				// means that it is no the first launch
				if (!isStoreAvailable()) {
					if (mcimStatusStr.equals(MCIMStatus.mcimProvisionComplete
							.toString())
							|| mcimStatusStr
									.equals(MCIMStatus.mcimProvisionedCredentials
											.toString())
							|| mcimStatusStr
									.equals(MCIMStatus.mcimProvisionedLogonData
											.toString())) {
						mcimStatusStr = MCIMStatus.mcimNoPin.toString();
					}
				}
			}
		}

		// Always written back, so the preference holds the normalized status even when it did not
		// change.
		sharedPreferencesEditor.putString(
				SharedPreferenceKeys.PREFERENCE_ID_MCIMSTATUS.toString(),
				mcimStatusStr);

		sharedPreferencesEditor.commit();

		lgcCtx.setRegistered(lRegistered);
		// valueOf throws IllegalArgumentException for a stored string that is not a constant name,
		// and Integer.valueOf throws on a non-numeric port, so corrupted preferences fail here.
		lgcCtx.setChannel(Channel.valueOf(channelStr));
		lgcCtx.setDVType(DVType.valueOf(dvTypeStr));
		lgcCtx.setFarmId(farmIdStr);
		lgcCtx.setUserCreationPolicy(UserCreationPolicy
				.valueOf(userCreationPolicyStr));
		// The Afaria flag always starts false at load; setAfariaCredentials marks credentials
		// separately through the logon state.
		lgcCtx.setAfaria(false);
		lgcCtx.setHttps(httpsStatus);
		lgcCtx.setHost(hostStr);
		lgcCtx.setPort(Integer.valueOf(portStr));
		lgcCtx.setResourcePath(urlSuffixStr);
		lgcCtx.setAppId(this.appId);
		lgcCtx.setGatewayClient(gwclientStr);
		lgcCtx.setDomain(domainStr);
		lgcCtx.setSecurtityConfig(seccconfigStr);
		lgcCtx.setAfariaState(AfariaStatus.valueOf(afariaStatusStr));
		lgcCtx.setMCIMState(MCIMStatus.valueOf(mcimStatusStr));		
		// Records whether the store is open at load; getLogonState refreshes this flag on each
		// call.
		lgcCtx.setSecureStoreOpen(this.isStoreOpen());

		String message = "isRegistered: " + lRegistered + " --- channel: " + channelStr;
		if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			MAFLogger.i(LOG_TAG, message);
		} else {
			logWithSmpLogger(ClientLogLevel.INFO, message);
		}

		// Provisioning runs only for unregistered users: without MCIM, Afaria provisioning runs
		// unless its status is already complete, in which case the provisioned data is just read.
		if (!lRegistered) {
			if (!isMcimConfigured) {
				// before logon we try to read Afaria configuration file
				if (!afariaStatusStr
						.equals(AfariaStatus.kAfariaStatusProvisionComplete
								.toString())) {
					// Afaria provision only when not an update
					confMan.provisionFromAfaria(context, lgcCtx);
				} else {
					// Update only so read the provisioned data
					confMan.readProvisionedData(context, lgcCtx);
				}
			}

			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, "Setting Afaria state");
			} else {
				logWithSmpLogger(ClientLogLevel.INFO, "Setting Afaria state");
			}
			// Update the lgcCtx
			String afariaStatusStr2 = this.prefs.getString(
					SharedPreferenceKeys.PREFERENCE_ID_AFARIASTATUS.toString(),
					AfariaStatus.kAfariaStatusProvisionAfariaNotInstalled
							.toString());
			lgcCtx.setAfariaState(AfariaStatus.valueOf(afariaStatusStr2));
		}

	}

	/**
	 * This method deletes the secure store if available.
	 */
	public void removeStore() throws LogonCoreException {
		// Every store method here follows one pattern: a DataVaultException is logged with its
		// error code and rethrown as LogonCoreException whose code is that number as a string.
		try {
			this.storeMan.removeStore();
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}

	}

	/**
	 * This method adds data object to the secure store.
	 * 
	 * @param key
	 *            The key of the object.
	 * @param object
	 *            The object which is going to be stored.
	 */
	public void addObjectToStore(String key, String object) throws LogonCoreException {
		// A null value is skipped without error, so optional fields in persistRegistration, such
		// as an empty Afaria user, are simply not written.
		if (object == null) {
			return;
		}
		try {
			this.storeMan.addDataToStore(key, object);
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}
	}

	/**
	 * This method returns the data with the given key in the secure store if
	 * available.
	 * 
	 * @param key
	 *            The key of the data.
	 */
	public String getObjectFromStore(String key) throws LogonCoreException {
		try {
			// Delegates the lookup to storeMan and maps a vault error the same way as removeStore.
			return this.storeMan.getDataFromStore(key);
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}
	}

	/**
	 * This method adds a byte object to the secure store.
	 * 
	 * @param key
	 *            The key of the object.
	 * @param object
	 *            The object which is going to be stored.
	 */
	public void addObjectToStore(String key, byte[] object) throws LogonCoreException {
		// Unlike the String overload, there is no null check here; a null array goes to storeMan
		// as is.
		try {
			this.storeMan.addDataToStore(key, object);
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}

	}

	/**
	 * This method returns the byte object with the given key in the secure
	 * store if available.
	 * 
	 * @param key
	 *            The key of the data.
	 */
	public byte[] getByteObjectFromStore(String key) throws LogonCoreException {
		try {
			// Returns the raw bytes stored under the key; a vault error is mapped like the other
			// store calls.
			return this.storeMan.getByteDataFromStore(key);
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}

	}

	/**
	 * This method is used to set the password policy for changing the password.
	 * 
	 * @param pPasswordPolicy
	 *            The policy object for password.
	 */
	public void setSecureStorePasswordPolicy(DataVault.DVPasswordPolicy pPasswordPolicy) throws LogonCoreException {
		try {
			// A caller's policy is applied only when registration fell back to the local default
			// and the argument is non-null; otherwise the stored policy is reapplied and a warning
			// logged. Example: after a server policy, a caller's minimum length of 6 is ignored
			// and the server policy is set again.
			if (this.isPolicyWritable && pPasswordPolicy != null) {
				this.storeMan.setSecureStorePasswordPolicy(pPasswordPolicy);
			} else {
				this.storeMan.setSecureStorePasswordPolicy(this.policy);
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.w(LOG_TAG, "Vault policy isn't writable, default was set!");
				} else {
					logWithSmpLogger(ClientLogLevel.WARNING, "Vault policy isn't writable, default was set!");
				}
			}
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}
	}

	/**
	 * This method returns the password policy object.
	 * 
	 * @throws LogonCoreException
	 * 
	 */
	public DataVault.DVPasswordPolicy getSecureStorePasswordPolicy() throws LogonCoreException {
		DataVault.DVPasswordPolicy lPasswordPolicy = null;
		try {
			// Reads the policy currently applied to the store, not the policy field kept here.
			lPasswordPolicy = this.storeMan.getSecureStorePasswordPolicy();
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}
		return lPasswordPolicy;
	}

	/**
	 * This method changes the application's password to the given new one.
	 * 
	 * @param currentPassword
	 *            The current password.
	 * @param newPassword
	 *            The new password.
	 * @param password
	 *            does the new password can be empty or not
	 */
	public void changeApplicationPassword(String currentPassword,
			String newPassword, boolean password) throws LogonCoreException {
		try {
			// After the change the vault type follows the store's password state: password off
			// with defaulton becomes defaultoff, password on with defaultoff becomes defaulton,
			// and the always types stay fixed.
			this.storeMan.changeApplicationPassword(currentPassword,
					newPassword);

			// Sync the data vault type with the store's password state
			if (!this.storeMan.getPwdOn()
					&& DVType.defaulton.equals(lgcCtx.getDVType())) {
				this.lgcCtx.setDVType(DVType.defaultoff);
			} else if (this.storeMan.getPwdOn()
					&& DVType.defaultoff.equals(lgcCtx.getDVType())) {
				this.lgcCtx.setDVType(DVType.defaulton);
			}
			// Persisted on every successful change, even when the type did not change.
			persistDV();
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}

	}
	
	/**
	 * This method cancels the registration and removes the secure store if
	 * the user is not registered.
	 * 
	 * @throws LogonCoreException
	 * 
	 * @param lgcCtx
	 *            The logon context of the application
	 */
	public void cancelRegistration(LogonCoreContext lgcCtx) {
		// The store is removed only when the passed context, not the held one, reports no
		// registration after deregister.
		deregister();
		if (!lgcCtx.isRegistered()) {
			removeStore();
		}
	}

	/**
	 * This method creates the secure store using the given password.
	 * 
	 * @param password
	 *            The password for the secure store.
	 * @param registration
	 */
	public void createStore(String password, boolean registration) throws LogonCoreException {
		
		try {

			// Creates the store for the appId from init, so init must have run.
			this.storeMan.createStore(password, appId);

			DVType lDVType = this.lgcCtx.getDVType();
			// A null password turns defaulton into defaultoff and a real password turns defaultoff
			// into defaulton; alwayson and alwaysoff are never changed here.
			if (password == null) { // password was removed
				if (lDVType == DVType.defaulton) {
					lDVType = DVType.defaultoff;
				}
			} else {
				if (lDVType == DVType.defaultoff) {	// password established
					lDVType = DVType.defaulton;
				}
			}

			this.lgcCtx.setDVType(lDVType);
			persistDV();

		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),	e.getMessage(), e);
		}
	}

	/**
	 * This method unlocks the secure store with the given password. Throws a
	 * LogonCoreException if it is not possible to unlock DataVault.
	 * 
	 * @param password
	 *            The password given by the user.
	 */
	public void unlockStore(String password) throws LogonCoreException {

		try {

			// Unlocking comes first because the settings and the SSO pin used below are read from
			// the store.
			this.storeMan.unlockStore(password);

			// Registered users get their application settings pushed to the registration manager;
			// a failure there is only a warning and does not fail the unlock.
			if (lgcCtx.isRegistered()) {
				try {
					regMan.setAppSettings(LogonCore.getInstance().getAppSettings());
				} catch (LogonCoreException e) {
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.w(LOG_TAG, e.getLocalizedMessage());
					} else {
						logWithSmpLogger(ClientLogLevel.WARNING,
								e.getLocalizedMessage());
					}
				}
			}
			
			// Pin validation and MCIM sync need both the library check and an available ClientHub;
			// otherwise only an info entry is logged.
			if (ClientHubAccessHelper.getInstance().isLibrary() && ClientHub.getInstance().isAvailable()) {

				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, "ClientHub is accessible.");
				} else {
					logWithSmpLogger(ClientLogLevel.INFO, "ClientHub is accessible.");
				}
				
				boolean bFailedPasscodeValidation = false;

				LogonState logonStateTemp = this.lgcCtx.getLogonState();

				// The pin is checked only for MCIM users who have a stored pin and have not
				// skipped MCIM.
				if (logonStateTemp.isMCIM()
						&& this.lgcCtx.getSSOPin() != null
						&& !MCIMStatus.mcimSkipped.equals(this.lgcCtx
								.getLogonState().getMcimState())) {

					if (!ClientHub.getInstance().validateSSOPasscode(
							this.lgcCtx.getSSOPin())) {
						bFailedPasscodeValidation = true;
					}
				}

				// A rejected pin is recorded as mcimInvalidPin in both the logon state and
				// preferences, and synchronization is skipped.
				if (bFailedPasscodeValidation) {

					logonStateTemp.setMcimState(MCIMStatus.mcimInvalidPin);
					prefs = ctx.getSharedPreferences(PREFERENCE_FILE_NAME, android.content.Context.MODE_PRIVATE);
					SharedPreferences.Editor sharedpreferencesEditor = prefs.edit();
					sharedpreferencesEditor.putString(
							SharedPreferenceKeys.PREFERENCE_ID_MCIMSTATUS
									.toString(),
							MCIMStatus.mcimInvalidPin.toString());
					sharedpreferencesEditor.commit();

				} else {
					synchronizeMCIM();
				}
			} else {
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, "ClientHub isn't accessible!");
				} else {
					logWithSmpLogger(ClientLogLevel.INFO, "ClientHub isn't accessible!");
				}
			}

		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}

			// check is store is available, if not, we must reset
			if (!isStoreAvailable()) {
				deregister();
			}

			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}

	}

	/**
	 * This method locks the secure store if not locked.
	 */
	public void lockStore() throws LogonCoreException {
		try {
			this.storeMan.lockStore();
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
			throw new LogonCoreException(String.valueOf(e.getErrorCode()),
					e.getMessage(), e);
		}

	}

	/**
	 * This method checks whether the user is registered or not.
	 * 
	 * @return True is the user is registered, false otherwise.
	 */
	public boolean isRegistered() {
		// Lazily rebuilds the context first, so the answer reflects preferences when called before
		// any other context access.
		if (this.lgcCtx == null) {
			this.initLogonContext(ctx);
		}
		return lgcCtx.isRegistered();
	}

	/**
	 * This method returns the current logon state.
	 * 
	 * @return The logon state, with the secure store open flag refreshed.
	 */
	public LogonState getLogonState() {
		// Refreshes the open flag from the store each time; lgcCtx is used without a null check,
		// so the context must already exist.
		this.lgcCtx.setSecureStoreOpen(this.isStoreOpen());
		return this.lgcCtx.getLogonState();
	}

	/**
	 * This method checks whether the secure store is available or not.
	 * 
	 * @return True if the secure store is available, false otherwise.
	 */
	public boolean isStoreAvailable() {
		// Vault errors are logged and reported as false instead of thrown, so callers cannot tell
		// an error from a missing store.
		boolean bIsAvailable = false;
		try {
			bIsAvailable = this.storeMan.isStoreAvailable();
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
		}
		return bIsAvailable;
	}

	/**
	 * This method checks the secure store is closed or not.
	 * 
	 * @return True if the secure store is not closed, false otherwise.
	 */
	public boolean isStoreOpen() {
		// Like isStoreAvailable, an error reads as false.
		boolean bIsOpen = false;
		try {
			bIsOpen = this.storeMan.isStoreOpen();
		} catch (DataVaultException e) {
			String exceptionToLog = DATA_VAULT_EXCEPTION + e.getErrorCode();
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, exceptionToLog);
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
			}
		}
		return bIsOpen;
	}

	/**
	 * This method deregisters user from the backend.
	 */
	public void deregister() {
		// A no-op for unregistered users, which also keeps cancelRegistration from calling the
		// backend needlessly.
		if (!isRegistered()) {
			return;
		}
		regMan.deregister(this.lgcCtx);		
		MCIMStatus lMCIMState = this.lgcCtx.getMCIMState();		
		// MCIM users go back to needing a pin, recorded in both the context and confMan; users who
		// never had MCIM or skipped it are left as they are.
		if (lMCIMState != MCIMStatus.mcimNotInstalled && lMCIMState != MCIMStatus.mcimSkipped) {			
			this.lgcCtx.setMCIMState(MCIMStatus.mcimNoPin);
			this.confMan.setMCIMState(MCIMStatus.mcimNoPin);		
		}
	}

	/**
	 * This method sets the URL validation listener interface.
	 */
	public void setUrlValidationListener(URLValidationListener listener) {
		// Stored for changeBackendPassword's URL checks and also handed to regMan for
		// registration.
		this.urlValidationListener = listener;
		this.regMan.setUrlValidationListener(listener);
	}

	/**
	 * This method sets the logon core listener interface.
	 */
	public void setLogonCoreListener(LogonCoreListener logonCoreListener) {
		// Must be set before any callback can arrive, since callers of lcListener never check it
		// for null.
		lcListener = logonCoreListener;
	}

	/**
	 * This method prepares the registration by adding registration properties.
	 */
	public void addRegistrationPreferences(Map<String, Object> properties) {
		// Properties are passed unchanged to regMan ahead of register.
		regMan.addRegistrationPreferences(properties);
	}

	/**
	 * This method starts the registration of the user using the given client
	 * context.
	 */
	public void register(LogonCoreContext lgcCtx) {
		// The caller's values are copied into the held context first, then the caller's
		// registration flag decides: already registered reports a failure with reason text, error
		// code 0 and no policy, without calling regMan.
		updateLogonContext(lgcCtx);
		if (lgcCtx.isRegistered()) {
			lcListener.registrationFinished(false, "Already registered!", 0, null);
			return;
		}
		this.regMan.register(this.lgcCtx, this.appId);
	}

	/**
	 * This method copies the given object into lgcCtx.
	 */
	private void updateLogonContext(LogonCoreContext lgcCtx) {
		// Backend credentials are copied in their own try so a closed vault skips only them while
		// the connection fields below are still copied.
		try {
			this.lgcCtx.setBackendUser(lgcCtx.getBackendUser());
			this.lgcCtx.setBackendPassword(lgcCtx.getBackendPassword());
		} catch (LogonCoreException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Datavault is closed, sensitive data isn't available!");
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, "Datavault is closed, sensitive data isn't available!");
			}
		}
		this.lgcCtx.setDomain(lgcCtx.getDomain());
		this.lgcCtx.setSecurtityConfig(lgcCtx.getSecurtityConfig());
		this.lgcCtx.setHost(lgcCtx.getHost());
		this.lgcCtx.setPort(lgcCtx.getPort());
		this.lgcCtx.setFarmId(lgcCtx.getFarmId());
		this.lgcCtx.setResourcePath(lgcCtx.getResourcePath());
		this.lgcCtx.setGatewayClient(lgcCtx.getGatewayClient());
		this.lgcCtx.setDomain(lgcCtx.getDomain());
		this.lgcCtx.setHttps(lgcCtx.isHttps());
		this.lgcCtx.setSupUserName(lgcCtx.getSupUserName());
		this.lgcCtx.setSupPassword(lgcCtx.getSupPassword());
	}

	/**
	 * This method changes the password of the backend.
	 */
	public void changeBackendPassword(String password) {

		Channel channel = this.getLogonContext().getChannel();
		boolean httpsStatus = this.getLogonContext().isHttps();
		String host = this.getLogonContext().getHost();
		int port = this.getLogonContext().getPort();
		String path = this.getLogonContext().getResourcePath();
		String farmId = this.getLogonContext().getFarmId();
		// A farm id of null, "0" or empty means no farm path segment in the URL.
		if (farmId == null || "0".equals(farmId) || "".equals(farmId)) {
			farmId = "";
		}
		String appId = this.getLogonContext().getAppId();
		String url = null;

		StringBuilder appURL = new StringBuilder();
		// Copy of the password kept for the response listener; after a 200 response it is written
		// into the context and then overwritten with spaces.
		final char pass[] = password.toCharArray();

		// Logger
		logger = new Logger();

		// The static logger, preferences, parameters and request are rebuilt on every call.
		pref = new Preferences(ctx, logger);

		// accessing parameters for connections
		param = new ConnectivityParameters();

		// Initializing.
		getServiceDoc = new BaseRequest();

		try {
			// If the user name cannot be read it is logged and the request is still built without
			// it.
			param.setUserName(lgcCtx.getBackendUser());
		} catch (LogonCoreException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, e.getLocalizedMessage());
			}
		}
		param.setUserPassword(password);

		reqMan = new RequestManager(logger, pref, param, 1);

		// Untrusted server certificates are rejected.
		MySSlChallangeListener challangeListener = new MySSlChallangeListener();
		// The listener below rejects every challenged certificate, so such a connection fails
		// instead of proceeding.
		reqMan.setSSLChallengeListener(challangeListener);

		// URL prep
		if (channel == Channel.REST) {
			if (httpsStatus) {
				appURL.append("https://");
			} else {
				appURL.append("http://");
			}

			appURL.append(host);
			appURL.append(":");
			appURL.append(port);
			appURL.append(SLASH);
			
			if (path != null && !path.isEmpty()) {

				// Leading slashes are removed because a slash already follows the port, which
				// avoids a double slash.
				path = path.replaceFirst("^\\/*", "");
				appURL.append(path);
				
				if (!path.endsWith(SLASH)) {
					appURL.append(SLASH);
				}
			}

			if (!"".equals(farmId)) {
				appURL.append(farmId);
				appURL.append(SLASH);
			}
			appURL.append(appId);
			appURL.append(SLASH);

			url = appURL.toString();

			String lMsg = "REST changeBackendPassword request sent to: " + url;
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, lMsg);
			} else {
				logWithSmpLogger(ClientLogLevel.INFO, lMsg);
			}
			
			// A validation listener that rejects the URL gets a failure reported to the app, and
			// no request is sent.
			if (this.urlValidationListener != null
					&& !this.urlValidationListener.isValidURL(url)) {
				lcListener.backendPasswordChanged(false);
				return;
			} else {
				getServiceDoc.setRequestUrl(url);
			}

		} else if (channel == Channel.GATEWAY) {
			// The GATEWAY and IMO channels both use the endpoint URL held in the context instead
			// of building one; a failure to read it is only logged.
			try {
				String validatedUrl = lgcCtx.getAppEndPointUrl();
				if (this.urlValidationListener != null
						&& !this.urlValidationListener.isValidURL(validatedUrl)) {
					lcListener.backendPasswordChanged(false);
					return;
				} else {
					getServiceDoc.setRequestUrl(lgcCtx.getAppEndPointUrl());

					String lMsg = "GATEWAY changeBackendPassword request sent to: " + lgcCtx.getAppEndPointUrl();
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, lMsg);
					} else {
						logWithSmpLogger(ClientLogLevel.INFO, lMsg);
					}
				}

			} catch (LogonCoreException e) {
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
				} else {
					logWithSmpLogger(ClientLogLevel.ERROR, e.getLocalizedMessage());
				}
			}

		} else if (channel == Channel.IMO) {
			try {
				String validatedUrl = lgcCtx.getAppEndPointUrl();
				if (this.urlValidationListener != null
						&& !this.urlValidationListener.isValidURL(validatedUrl)) {
					lcListener.backendPasswordChanged(false);
					return;
				} else {
					getServiceDoc.setRequestUrl(lgcCtx.getAppEndPointUrl());

					String lMsg = "GATEWAY changeBackendPassword request sent to: " + lgcCtx.getAppEndPointUrl();
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, lMsg);
					} else {
						logWithSmpLogger(ClientLogLevel.INFO, lMsg);
					}
				}

			} catch (LogonCoreException e) {
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
				} else {
					logWithSmpLogger(ClientLogLevel.ERROR, e.getLocalizedMessage());
				}
			}
		}
		getServiceDoc.useCookies();
		getServiceDoc.setRequestMethod(1);
		getServiceDoc.setListener(new INetListener() {
			// Any transport error reports failure first, then logs the HTTP status when a response
			// exists, else the request exception, else a fixed message.
			public void onError(IRequest pIRequest, IResponse pIResponse,
					IRequestStateElement pRequestStateElement) {

				lcListener.backendPasswordChanged(false);
				if (pIResponse != null) {
					String lMsg = "Error with request: " + Integer.toString(pIResponse.getStatusLine().getStatusCode());
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, lMsg);
					} else {
						logWithSmpLogger(ClientLogLevel.ERROR, lMsg);
					}
				} else if (pRequestStateElement.getException() != null) {
					String lMsg = "no SDMResponse: " + pRequestStateElement.getException().getLocalizedMessage();
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, lMsg);
					} else {
						logWithSmpLogger(ClientLogLevel.ERROR, lMsg);
					}

				} else {
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, "SDMResponse is null!");
					} else {
						logWithSmpLogger(ClientLogLevel.ERROR, "SDMResponse is null!");
					}
				}
			}

			// Only status 200 counts as success; any other code is logged and reported as a
			// failure.
			public void onSuccess(IRequest pIRequest, IResponse pIResponse) {

				String lMsg = "changeBackendPassword succeeded: " + pIResponse.getStatusLine().getStatusCode();
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, lMsg);
				} else {
					logWithSmpLogger(ClientLogLevel.INFO, lMsg);
				}
				
				if (pIResponse.getStatusLine().getStatusCode() == 200) {
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, "changeBackendPassword succeeded");
					} else {
						logWithSmpLogger(ClientLogLevel.INFO, "changeBackendPassword succeeded");
					}
					
					try {
						// The new password goes into the context before the MCIM update, so
						// updateMCIM sees the new credentials.
						LogonCore.this.lgcCtx.setBackendPassword(String.valueOf(pass));
					} catch (LogonCoreException e) {
						if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
						} else {
							logWithSmpLogger(ClientLogLevel.ERROR, e.getLocalizedMessage());
						}
					}
					// update the MCIM credentials
					
					confMan.updateMCIM(ctx, lgcCtx, ConfigurationManager.CredentialType.Basic);
										
					Arrays.fill(pass, '\u0020');
					lcListener.backendPasswordChanged(true);
				} else {
					String lMsg2 = "Response code: " + pIResponse.getStatusLine().getStatusCode();
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, lMsg2);
					} else {
						logWithSmpLogger(ClientLogLevel.ERROR, lMsg2);
					}
					lcListener.backendPasswordChanged(false);
				}
			}
		});

		// Headers are added to the request's own header map before it is sent.
		Map<String, String> headers = getServiceDoc.getHeaders();

		try {
			String appCID = lgcCtx.getConnId(); // connection id
			// The connection id goes into both the SUP and SMP headers when non-empty, and
			// X-SUP-Domain is added when a domain is set.
			if (appCID != null && !appCID.isEmpty()) {
				headers.put(HTTP_HEADER_SUP_APPCID, appCID);
				headers.put(HTTP_HEADER_SMP_APPCID, appCID);
			}
			String realmStr = lgcCtx.getDomain();
			if (realmStr != null && realmStr.length() > 0) {
				headers.put("X-SUP-Domain", realmStr);
			}
			// Sent only when the connection id could be read; otherwise failure is reported and no
			// request goes out.
			reqMan.makeRequest(getServiceDoc);
		} catch (LogonCoreException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Connection id couldn't be accessed!");
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, "Connection id couldn't be accessed!");
			}
			lcListener.backendPasswordChanged(false);
		}
	}
	
	/**
	 * This method returns the application settings.
	 * @return
	 * @throws LogonCoreException
	 */
	public AppSettings getAppSettings() throws LogonCoreException {
		HashMap<String,Object> settings;
		// Unregistered users get an exception; registered users get the cached object, built on
		// first use from the three stored settings entries.
		if(!lgcCtx.isRegistered()) {
			throw new LogonCoreException("getAppSettings", "User is not registered");
		}
		else {
			try {
				if (this.appSettings == null) {
					this.appSettings = new AppSettings(regMan.getLogonChannel());	
					byte[] savedSettings = storeMan.getByteDataFromStore(LogonCore.VAULT_KEY_APP_SETTINGS);
					// Format and version are decoded as UTF-8, and only the encoding exception is
					// caught here; vault errors propagate.
					String formatSettings = new String(storeMan.getByteDataFromStore(LogonCore.VAULT_KEY_APP_SETTINGS_FORMAT), "UTF-8");
					String versionSettings =  new String(storeMan.getByteDataFromStore(LogonCore.VAULT_KEY_APP_SETTINGS_VERSION), "UTF-8");
					// A settings blob that fails to deserialize yields null, which is passed on to
					// configure as is.
					settings = generateSettingsMap(savedSettings);
					appSettings.configure(formatSettings, settings, versionSettings);
				}
			}catch (UnsupportedEncodingException e) {
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, e.getMessage());
				} else {
					logWithSmpLogger(ClientLogLevel.ERROR, e.getMessage());
				}
			}
		}
		return appSettings;
	}

	/**
	 * This method transforms the given map object to a byte array
	 * 
	 * @param settings
	 * @return
	 */
	private byte[] generateByteArray(HashMap<String, Object> settings) {
		// Serializes the map with Java object serialization; on IOException null is returned and
		// persistAppSettings then writes nothing.
		byte[] settingsToPersist = null;
		ByteArrayOutputStream bos;
		try {
			bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(settings);
			settingsToPersist = bos.toByteArray();
		} catch (IOException e) {
			String message = e.getMessage();
			// $JL-EXC$
		}
		return settingsToPersist;
	}

	/**
	 * This method transform the given byte array to a hash map
	 * 
	 * @param buff
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, Object> generateSettingsMap(byte[] buff) {
		// Reverses generateByteArray; any exception, including a wrong stored type, yields null
		// instead of propagating.
		HashMap<String, Object> settings = null;
		ByteArrayInputStream bis;
		ObjectInputStream in;
		try {
			bis = new ByteArrayInputStream(buff);
			in = new ObjectInputStream(bis);
			settings = (HashMap<String, Object>) in.readObject();
		} catch (Exception e) {
			String message = e.getMessage();
			// $JL-EXC$
		}
		return settings;
	}

	/**
	 * This method persists the settings of the AppSettings
	 */
	void persistAppSettings() {
		// Expects appSettings to be set, as it is after a successful registrationFinished.
		byte[] settings = this.generateByteArray(appSettings
				.getSettingsForPersist());
		// All three entries are written only when serialization succeeded; format and version are
		// stored by enum name.
		if (settings != null) {
			storeMan.addDataToStore(VAULT_KEY_APP_SETTINGS, settings);
			storeMan.addDataToStore(VAULT_KEY_APP_SETTINGS_FORMAT,
					appSettings.settingsFormat.name());
			storeMan.addDataToStore(VAULT_KEY_APP_SETTINGS_VERSION,
					appSettings.settingsVersion.name());
		}
	}

	/**
	 * This methods set the application in the foreground or background state
	 * for offline caching and mcim.
	 */
	public void setAppInForegroundState(boolean inForegroundState) {

		// Foreground with an open store: the timeout is reset and set to 0, the stored encryption
		// key is handed back to cryptRef, and MCIM is synchronized.
		if (inForegroundState == true) {

			if (isStoreOpen()) {
				this.storeMan.resetTimeout();
				this.storeMan.setTimeout(0);

				String smpKey = this.storeMan
						.getDataFromStore(LogonCore.VAULT_KEY_SMP_KEY);

				if (smpKey != null && this.cryptRef != null) {
					this.cryptRef.setEncryptionKey(smpKey, this.ctx);

				}

				this.synchronizeMCIM();
			}

		} else {

			// Background with an open store: a nonzero stored timeout is applied, while 0, a
			// missing value or an unparsable one locks the store at once. Example: "300" calls
			// setTimeout(300) and "abc" logs an error then locks.
			if (isStoreOpen()) {
				this.storeMan.resetTimeout();
				String timString = this.storeMan
						.getDataFromStore(LogonCore.VAULT_KEY_TIMEOUT);
				Integer tim = 0;
				if (timString != null) {
					try {
						tim = Integer.valueOf(timString);
					} catch (NumberFormatException e) {
						if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							MAFLogger.e(LOG_TAG, "Invalid timeout value in data vault!");
						} else {
							logWithSmpLogger(ClientLogLevel.ERROR, "Invalid timeout value in data vault!");
						}
					}
				}
				if (tim != 0) {
					this.storeMan.setTimeout(tim);
				} else {
					this.storeMan.lockStore();
				}
			}
			// The encryption key is cleared whenever the app leaves the foreground, whether or not
			// the store was open.
			if (this.cryptRef != null) {
				this.cryptRef.setEncryptionKey(null, this.ctx);
			}
		}
	}

	/**
	 * This method sets the certificate on the key manager.
	 * 
	 * @param certificate
	 */
	public void setCertificate(X509KeyManager certificate) {
		// Forwarded to regMan, where getInnerClientCertInfoMap later prefers it over stored
		// keystore bytes.
		regMan.setCertificate(certificate);
	}

	/**
	 * This method is called to set the SSO passcode.
	 */
	public void setSSOPasscode(String ssoPin) {

		try {
			// A failure to store the pin is only logged; provisioning below still runs with the
			// pin as given.
			this.lgcCtx.setSSOPin(ssoPin);
		} catch (LogonCoreException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Unexpected error setting SSO passcode", e);
			} else {
				if (smpLogger != null) {
					smpLogger.logError("Unexpected error setting SSO passcode", e);
				}
			}

		}

		// trigger call to MCIM API
		this.confMan.provisionFromMCIM(ctx, lgcCtx, ssoPin);

		// Synchronization runs right after provisioning so the context reflects the new MCIM
		// state.
		this.synchronizeMCIM();

	}

	/**
	 * This method is called to skip the SSO passcode.
	 */
	public void skipSSOPasscode() {

		// mcimSkipped is checked by synchronizeMCIM and unlockStore, which then skip MCIM work.
		this.lgcCtx.setMCIMState(MCIMStatus.mcimSkipped);
		this.confMan.setMCIMState(MCIMStatus.mcimSkipped);
	}

	/**
	 * This method synchronizes the MCIM, if it is configured.
	 */
	private void synchronizeMCIM() {

		// Runs only with the library present and ClientHub available, and only when MCIM was not
		// skipped.
		if (ClientHubAccessHelper.getInstance().isLibrary()
				&& ClientHub.getInstance().isAvailable()) {

			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, "ClientHub is accessible.");
			} else {
				logWithSmpLogger(ClientLogLevel.INFO, "ClientHub is accessible.");
			}
			
			boolean needToSync = false;

			if (ClientHub.getInstance().isAvailable()) {
				if (!MCIMStatus.mcimSkipped.equals(this.lgcCtx.getMCIMState())) {
					needToSync = true;
				}
			}
			
			if (needToSync) {

				try {

					// Provisioning uses the pin already stored in the context.
					confMan.provisionFromMCIM(this.ctx, this.lgcCtx,
							this.lgcCtx.getSSOPin());

					MCIMStatus mcimState = this.lgcCtx.getMCIMState();

					// After provisioning, registered users in one of these three states have their
					// credentials pushed: certificate user creation uses the Afaria credential
					// type, every other policy uses Basic.
					if ((mcimState == MCIMStatus.mcimProvisionedLogonData
							|| mcimState == MCIMStatus.mcimProvisionUnexpectedError || mcimState == MCIMStatus.mcimNoInformation)
							&& this.lgcCtx.isRegistered()) {
						if (UserCreationPolicy.certificate.equals(this.lgcCtx
								.getUserCreationPolicy())) {
							confMan.updateMCIM(this.ctx, this.lgcCtx,
									ConfigurationManager.CredentialType.Afaria);
						} else {
							confMan.updateMCIM(this.ctx, this.lgcCtx,
									ConfigurationManager.CredentialType.Basic);
						}
						if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							MAFLogger.i(LOG_TAG, "MCIM state has been refreshed");
						} else {
							logWithSmpLogger(ClientLogLevel.INFO, "MCIM state has been refreshed");
						}
					}
				} catch (LogonCoreException ex) {
					String exceptionToLog = "Datavault error: " + ex.getErrorCode();
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, exceptionToLog);
					} else {
						logWithSmpLogger(ClientLogLevel.ERROR, exceptionToLog);
					}
				}
			}

		} else {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, "ClientHub isn't accessible!");
			} else {
				logWithSmpLogger(ClientLogLevel.INFO, "ClientHub isn't accessible!");
			}
		}

	}

	/**
	 * This method persists the registration.
	 */
	public void persistRegistration() {

		// The pin and timeout are read first; the pin is still needed after clearSensitiveData
		// runs below.
		String ssoPin = this.lgcCtx.getSSOPin();
		int timeout = this.lgcCtx.getVaultTimeout();

		// Settings go in before the connection data; every write needs an open store, and a
		// failure throws out midway, leaving earlier entries already written.
		this.persistAppSettings();

		this.addObjectToStore(LogonCore.VAULT_KEY_HOST_NAME,
				this.lgcCtx.getHost());
		this.addObjectToStore(LogonCore.VAULT_KEY_HOST_PORT,
				Integer.toString(this.lgcCtx.getPort()));
		this.addObjectToStore(LogonCore.VAULT_KEY_ISHTTPS,
				String.valueOf(this.lgcCtx.isHttps()));
		this.addObjectToStore(LogonCore.VAULT_KEY_ENDPOINT_URL,
				this.lgcCtx.getAppEndPointUrl());
		this.addObjectToStore(LogonCore.VAULT_KEY_CONNECTION_ID,
				this.lgcCtx.getConnId());
		this.addObjectToStore(LogonCore.VAULT_KEY_ENDPOINT_USER,
				this.lgcCtx.getBackendUser());
		this.addObjectToStore(LogonCore.VAULT_KEY_ENDPOINT_PASSWORD,
				this.lgcCtx.getBackendPassword());
		// An empty or null Afaria user or password is passed as null, which the String overload
		// skips.
		this.addObjectToStore(LogonCore.VAULT_KEY_AFARIA_USER,
				this.lgcCtx.getAfariaUser() != null
						&& this.lgcCtx.getAfariaUser().length > 0 ? String
						.valueOf(this.lgcCtx.getAfariaUser()) : null);
		this.addObjectToStore(LogonCore.VAULT_KEY_AFARIA_PASSWORD,
				this.lgcCtx.getAfariaPassword() != null
						&& this.lgcCtx.getAfariaPassword().length > 0 ? String
						.valueOf(this.lgcCtx.getAfariaPassword()) : null);
		this.addObjectToStore(LogonCore.VAULT_KEY_RESOURCEPATH,
				this.lgcCtx.getResourcePath());
		this.addObjectToStore(LogonCore.VAULT_KEY_GATEWAYCLIENT,
				this.lgcCtx.getGatewayClient());
		this.addObjectToStore(LogonCore.VAULT_KEY_DOMAIN,
				this.lgcCtx.getDomain());
		this.addObjectToStore(LogonCore.VAULT_KEY_SEC_CONFIG,
				this.lgcCtx.getSecurtityConfig());
		this.addObjectToStore(LogonCore.VAULT_KEY_FARMID,
				this.lgcCtx.getFarmId());
		this.addObjectToStore(LogonCore.VAULT_KEY_CERTIFICATE,
				this.lgcCtx.getCertificate());
		this.addObjectToStore(LogonCore.VAULT_KEY_KEYSTORE,
				this.regMan.getKeyStoreArray());
		// A null pin is skipped by the String overload, so nothing is written for users without
		// MCIM.
		this.addObjectToStore(LogonCore.VAULT_KEY_MCIM_PASSOCDE, ssoPin);

		this.addObjectToStore(LogonCore.VAULT_KEY_TIMEOUT,
				String.valueOf(timeout));
		
		this.addObjectToStore(LogonCore.VAULT_KEY_CDS_DATAVULT_PASSWORD,
				this.lgcCtx.getCDSDatavaultPassword());

		// Marked persisted once all entries are written, before the sensitive in-memory data is
		// cleared.
		this.lgcCtx.setPersisted(true);
		
		// If the SSO pin is available, update the MCIM credentials
		if (ssoPin != null) {

			MCIMStatus mcimState = this.lgcCtx.getMCIMState();
			// Any of these five states triggers a credential push, using the same
			// certificate-versus-Basic rule as synchronizeMCIM.
			if (mcimState == MCIMStatus.mcimProvisionedLogonData 
					|| mcimState == MCIMStatus.mcimProvisionUnexpectedError
					|| mcimState == MCIMStatus.mcimNoInformation
					|| mcimState == MCIMStatus.mcimValidPin
					|| mcimState == MCIMStatus.mcimProvisionComplete) {
				if (UserCreationPolicy.certificate.equals(this.lgcCtx.getUserCreationPolicy())) {
					confMan.updateMCIM(this.ctx, this.lgcCtx, ConfigurationManager.CredentialType.Afaria);
				} else {
					confMan.updateMCIM(this.ctx, this.lgcCtx, ConfigurationManager.CredentialType.Basic);
				}
			}
		}
		
		/* remove static keystore byte[] array from registration
		 * manager */
		this.regMan.cleanKeyStoreArray();
		/*
		 * Clean sensitive non persisted data in LogonContext obj
		 */
		this.lgcCtx.clearSensitiveData();

		// The encryption key, when available, is stored under VAULT_KEY_SMP_KEY for
		// setAppInForegroundState to restore later.
		if (this.cryptRef != null) {
			String key = this.cryptRef.getEncryptionKey(this.ctx);
			if (key != null) {
				this.addObjectToStore(LogonCore.VAULT_KEY_SMP_KEY, key);
			}
		}

		try {
			// The settings screen gets a proxy to the store only when its class is present;
			// otherwise a warning is logged.
			Class.forName("com.sap.maf.uicontrols.settingscreen.MAFSecureStoreManager");
			MAFSecureStoreManager.getInstance().setSecureStore(
					new SecureStoreProxy());
		} catch (ClassNotFoundException ex) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.w(LOG_TAG, "Setting screen isn't found!");
			} else {
				logWithSmpLogger(ClientLogLevel.WARNING, "Setting screen isn't found!");
			}
		}
	}

	/**
	 * This method is called to set the Afaria credentials.
	 */
	public void setAfariaCredentials(String username, String password) {

		try {
			// The credentials flag is set only if both values were stored; Afaria provisioning
			// runs in either case.
			this.lgcCtx.setAfariaUser(username.toCharArray());
			this.lgcCtx.setAfariaPassword(password.toCharArray());

			this.lgcCtx.getLogonState().setIsAfariaCredentialsProvided(true);

		} catch (LogonCoreException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, "Afaria credentials couldn't be saved!");
			} else {
				logWithSmpLogger(ClientLogLevel.ERROR, "Afaria credentials couldn't be saved!");
			}
		}

		this.confMan.provisionFromAfaria(this.ctx, lgcCtx);

	}

	/**
	 * This listener rejects untrusted server certificates.
	 * 
	 */

	final class MySSlChallangeListener implements HttpChannelListeners.ISSLChallengeListener {
		/**
		 * Returns false for every chain after logging a warning, so no challenged certificate is
		 * ever accepted through this listener.
		 */
		public boolean isServerTrusted(X509Certificate[] certificateChain) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.w(LOG_TAG, "Server certificate isn't trusted!");
			} else {
				logWithSmpLogger(ClientLogLevel.WARNING, "Server certificate isn't trusted!");
			}
			return false;
		}
	}

	/**
	 * This method is called when the trace upload was finished.
	 */
	public void traceUploaded() {

		// Pure pass-through; lcListener must already be set.
		lcListener.traceUploaded();
	}

	/**
	 * This method copies the cookies to the manager.
	 */
	private void copyCookies(String urlStr) throws MalformedURLException,
			URISyntaxException, LogonCoreException {
		// A null URL, an unknown route, a route without a map or a map without a Cookie list all
		// return without changes.
		if (urlStr != null) {
			URL url = new URL(urlStr);

			SUPRoute route = RouteManager.getRoute(url.toString());
			if (route == null) {
				return;
			}
			Map<String, List<Cookie>> supRoute = route.supRoute;
			if (supRoute == null) {
				return;
			}
			List<Cookie> cookies = supRoute.get("Cookie");
			if (cookies == null) {
				return;
			}

			// default cookie store is used
			if (CookieHandler.getDefault() == null) {
				CookieHandler.setDefault(new CookieManager((CookieStore) null,
						CookiePolicy.ACCEPT_ALL));
			}

			CookieStore cookieManager = ((CookieManager) CookieHandler
					.getDefault()).getCookieStore();

			for (Cookie cookie : cookies) {
				HttpCookie cookie2 = new HttpCookie(cookie.getName(),
						cookie.getValue());
				cookie2.setPath(cookie.getPath());
				cookie2.setDomain(cookie.getDomain());
				cookie2.setVersion(cookie.getVersion());

				// Max age is the seconds until expiry: an expiry 90000 ms ahead gives 90, and an
				// expiry in the past gives a negative value.
				Date expDate = cookie.getExpiryDate();
				if (expDate != null) {
					cookie2.setMaxAge(((expDate.getTime())
							- (new Date().getTime())) / 1000);
				}
				// Each cookie is stored under the endpoint URI, so later java.net connections to
				// that endpoint can send it.
				cookieManager.add(url.toURI(), cookie2);
			}
		}
	}

	/**
	 * Constant names are written to PREFERENCE_ID_MCIMSTATUS and parsed back with valueOf, so
	 * renaming a constant makes stored values unreadable.
	 */
	public enum MCIMStatus {
		mcimSkipped,
		mcimInvalidPin,
		mcimValidPin,
		mcimNoPin,
		mcimProvisionComplete,
		mcimProvisionedCredentials,
		mcimProvisionedLogonData,
		mcimNotInstalled,
		mcimProvisionUnexpectedError,
		mcimNoInformation
	}

	/**
	 * Stored by name and parsed with valueOf; the position numbers equal the declaration order,
	 * from 0 to 10.
	 */
	public enum AfariaStatus {
		kAfariaStatusProvisionComplete(0),
		kAfariaStatusProvisionedPartially(1),
		kAfariaStatusProvisionDataNotAvailable(2),
		kAfariaStatusProvisionRequestedFromAfaria(3),
		kAfariaStatusProvisionAfariaNotInstalled(4),
		kAfariaStatusProvisionUrlNotFromAfaria(5),
		kAfariaStatusProvisionDataVaultLocked(6),
		kAfariaStatusProvisionUnexpectedError(7),
		kAfariaStatusProvisionFormatError(8),
		kAfariaStatusSettingsProvisioningNotImplemented(9),
		kAfariaStatusCredentialsNeeded(10);

		private int position;

		AfariaStatus(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}
	}

	/**
	 * Each constant's name is used as a key in the preference file, so renaming one orphans the
	 * value stored under it.
	 */
	public enum SharedPreferenceKeys {
		PREFERENCE_ID_CHALLENGECODE,
		PREFERENCE_ID_USEAFARIA,
		PREFERENCE_ID_KEYSIZE,
		PREFERENCE_ID_CERT_PROVIDER,
		PREFERENCE_ID_MCIMSTATUS,
		PREFERENCE_ID_APPID,
		PREFERENCE_ID_URLSUFFIX,
		PREFERENCE_ID_SUPSERVERURL,
		PREFERENCE_ID_SUPSERVERPORT,
		PREFERENCE_ID_SUPSERVERFARMID,
		PREFERENCE_ID_LOGONPROCESS,
		PREFERENCE_ID_SECCONFIG,
		PREFERENCE_ID_VAULTPOLICY,
		PREFERENCE_ID_USERCREATIONPOLICY,
		PREFERENCE_ID_AFARIASTATUS,
		PREFERENCE_ID_HTTPSSTATUS,
		PREFERENCE_ID_PASSCODESTATUS,
		PREFERENCE_ID_ISUSERREGISTERED,
		PREFERENCE_ID_PREFERRED_CHANNEL,
		PREFERENCE_ID_CHANNEL,
		PREFERENCE_ID_SUPSERVERDOMAIN,
		PREFERENCE_ID_MOBILEUSER,
		PREFERENCE_ID_ACTIVATIONCODE,
		PREFERENCE_ID_USERNAME,
		PREFERENCE_ID_PASSWORD,
		PREFERENCE_ID_GATEWAYCLIENT,
		PREFERENCE_ID_PINGPATH,
		PREFERENCE_ID_MOBILEPLACE,
		PREFERENCE_CLIENT_VERSION,
		PREFERENCE_ID_GWONLY
	}

	/**
	 * Stored by name; certificate selects the Afaria credential type for MCIM updates, and every
	 * other value selects Basic.
	 */
	public enum UserCreationPolicy {
		manual,
		automatic,
		certificate
	}

	/**
	 * Stored by name through persistDV; the default types follow whether the store has a password,
	 * while alwayson and alwaysoff stay fixed.
	 */
	public enum DVType {
		defaultoff,
		defaulton,
		alwaysoff,
		alwayson
	}

	/**
	 * Stored by name; REST builds the password-change URL from host parts, while GATEWAY and IMO
	 * use the endpoint URL from the context.
	 */
	public enum Channel {
		IMO,
		REST,
		GATEWAY
	}
}
