package com.sap.maf.tools.logon.core;

import com.sap.maf.tools.logon.core.reg.AppSettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.smp.client.supportability.ClientLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * An Instance of this class delivers read and write access to all data captured during registration
 * It hides inner logic of LogCore class
 * 
 */
public class LogonCoreContext
{


	/**
	 * These credential and endpoint values are held as char arrays rather than Strings so that
	 * clearSensitiveData can overwrite them in place. The String fields in this class are never
	 * blanked.
	 */
	private char[]									afariaPassword;

	private char[]									afariaUser;

	private char[]									appEndPointUrl;

	private char[]									backendPassword;

	private char[]									backendUser;

	/**
	 * Unlike the char array fields, this password is a plain String and is not covered by
	 * clearSensitiveData.
	 */
	private String									cds_datavault_password;

	private char[]									certificate;

	private LogonCore.Channel						channel;

	private Map<String, String>						confPropMap;

	private char[]									connId;

	private String									domain;

	private LogonCore.DVType						dvType;

	private String									farmId;

	private String									gatewayClient;

	private String									host;

	/**
	 * This is only a fallback: isHttps() prefers a "VK_ISHTTPS" value from an open store over this
	 * field.
	 */
	private boolean									isHttps;

	/**
	 * Together with the registered flag, this decides whether getFarmId and getResourcePath return
	 * an empty string instead of the instance value.
	 */
	private boolean									isPersisted;

	private LogonState								lState;

	private String									lastDVException;

	private char[]									mcimPin;

	private String									otp;

	private String									pingpath;

	private Integer									port;

	private String									resourcePath;

	private String									securtityConfig;

	private AppSettings.SETTINGS_INPUT_FORMAT		settingsFormat;

	private HashMap<String, HashMap<String, String>>	settingsMetadata;

	private String									ssoToken;

	private String									supPassword;

	private String									supUserName;

	private LogonCore.UserCreationPolicy			userCreationPolicy;

	private int										vaultTimeout;

	/**
	 * May be null. When supportability logging is on and no logger was given, errors and warnings
	 * from this instance are dropped.
	 */
	private final ClientLogger						smpLogger;

	private static final String						ALTERNATE_SLASH	= "/";

	private static final String						LOG_TAG			= "LOGONCORECONTEXT";

	private static final String						EMPTY			= "";


	public LogonCoreContext()
	{
		// Without a ClientLogger, supportability logging from this instance is silently skipped.
		this(null);
	}
	
	public LogonCoreContext(ClientLogger smpLogger){
		super();
		this.smpLogger = smpLogger;
		// Every context starts with its own LogonState, so the methods that delegate to lState
		// work until setLogonState replaces it.
		lState = new LogonState();
	}

	/**
	 * Overwrites the afaria password with blanks and drops the reference to it.
	 */
	private void clearAfariaPassword()
	{
		if (afariaPassword != null)
		{
			// This is the array passed to setAfariaPassword, not a copy, so the caller's array is
			// blanked as well.
			Arrays.fill(afariaPassword, ' ');
			afariaPassword = null;
		}
	}

	private void clearAfariaUser()
	{
		if (afariaUser != null)
		{
			Arrays.fill(afariaUser, ' ');
			afariaUser = null;
		}
	}

	private void clearBackendPassword()
	{

		if (backendPassword != null)
		{
			Arrays.fill(backendPassword, ' ');
			backendPassword = null;
		}
	}

	private void clearBackendURL()
	{

		if (appEndPointUrl != null)
		{
			Arrays.fill(appEndPointUrl, ' ');
			appEndPointUrl = null;
		}
	}

	private void clearBackendUser()
	{

		if (backendUser != null)
		{
			Arrays.fill(backendUser, ' ');
			backendUser = null;
		}
	}

	private void clearCertificate()
	{
		if (certificate != null)
		{
			Arrays.fill(certificate, ' ');
		}
		certificate = null;
	}

	private void clearConnectionId()
	{
		if (connId != null)
		{
			Arrays.fill(connId, ' ');
			connId = null;
		}
	}

	private void clearSSOPin()
	{

		if (mcimPin != null)
		{
			Arrays.fill(mcimPin, ' ');
			mcimPin = null;
		}
	}

	/**
	 * Clear all sensitive fields by overwriting them with blanks
	 */
	public void clearSensitiveData()
	{

		// Only the char array fields are wiped. Values already written to the store, and all
		// String fields, stay as they are.
		clearBackendPassword();
		clearBackendURL();
		clearBackendUser();
		clearAfariaUser();
		clearAfariaPassword();
		clearConnectionId();
		clearCertificate();
		clearSSOPin();
	}

	/**
	 * @return the afariaPassword if set, otherwise the one from the Datavault if available, otherwise null.
	 */
	public char[] getAfariaPassword()
	{
		// The instance value wins over the store here. A value kept while the store was
		// unavailable hides whatever the store holds later.
		if (afariaPassword != null) return afariaPassword;
		//No afariaPassword set by user => Return the Afaria password stored in the Datavault
		if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_AFARIA_PASSWORD") != null))
		{
			return LogonCore.getInstance().getObjectFromStore("VK_AFARIA_PASSWORD").toCharArray();
		}
		// Reached only when both the field and the store entry are missing, so this returns null.
		return afariaPassword;
	}
	
	/**
	 * 
	 * @return the current state of Afaria
	 */
	public LogonCore.AfariaStatus getAfariaState()
	{
		return lState.getAfariaState();
	}
	
	/**
	 * @return the afariaUser if available otherwise from DV. Is synchronized with vault.
	 */
	public char[] getAfariaUser()
	{
		if (afariaUser != null) return afariaUser;
		//No afariaUser set by user. Return from Vault
		if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_AFARIA_USER") != null))
		{
			return LogonCore.getInstance().getObjectFromStore("VK_AFARIA_USER").toCharArray();
		}
		return afariaUser;
	}

	/**
	 * @return Returns the appEndpointUrl if available else returns the backendUrl from DV. Is synchronized with vault.
	 */
	public String getAppEndPointUrl()
	{

		// Returns null when neither source has a value, unlike getBackendUser and
		// getBackendPassword, which return an empty string.
		String storeUrl = null;

		if (appEndPointUrl != null)
		{
			storeUrl = String.valueOf(appEndPointUrl);
		}
		else if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_ENDPOINT_URL") != null))
		{
			storeUrl = LogonCore.getInstance().getObjectFromStore("VK_ENDPOINT_URL");
		}

		return storeUrl;
	}

	/**
	 * @return App id of registered app.
	 */
	public String getAppId()
	{
		return lState.getAppId();
	}

	/**
	 * @return Returns the backendPassword if available else returns the backendPassword from DV. Returns an empty
	 *         string if no password has been set. Is synchronized with vault.
	 */
	public String getBackendPassword()
	{
		//If there is no backendPassord this method should return an empty string
		String storePassword = EMPTY;

		if (backendPassword != null)
		{
			storePassword = String.valueOf(backendPassword);
		}
		else if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_ENDPOINT_PASSWORD") != null))
		{
			storePassword = LogonCore.getInstance().getObjectFromStore("VK_ENDPOINT_PASSWORD");
		}

		return storePassword;
	}

	/**
	 * @return Returns the backendUser if available else returns the backendUser from DV. Returns an empty string if no
	 *         user has been set. Is synchronized with vault.
	 */
	public String getBackendUser()
	{
		//If there is no backendUser this method should return an empty string
		String storeUser = EMPTY;

		if (backendUser != null)
		{
			storeUser = String.valueOf(backendUser);
		}
		else if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_ENDPOINT_USER") != null))
		{
			storeUser = LogonCore.getInstance().getObjectFromStore("VK_ENDPOINT_USER");
		}

		return storeUser;
	}

    /**
     * @return CDS Datavault password
     */
    public String getCDSDatavaultPassword() {
        return cds_datavault_password;
    }
		
	/**
	 * @return Returns certificate if available otherwise gets it from DV. Is synchronized with vault.
	 */
	public String getCertificate()
	{

		if (certificate != null)
		{
			return String.valueOf(certificate);
		}
		else if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_CERTIFICATE") != null))
		{

			return LogonCore.getInstance().getObjectFromStore("VK_CERTIFICATE");
		}

		return null;
	}

	/**
	 * @return Returns the challenge code.
	 */
	@Deprecated
	public String getChallengeCode()
	{
		return otp;
	}

	/**
	 * @return Returns the channel via which the app was registered.
	 */
	public LogonCore.Channel getChannel()
	{
		return channel;
	}

	/**
	 * Return a Map of the client configuraion properties.
	 * 
	 * @return Map<String,String> with client configuration properties or null if properties have not been set
	 */
	public Map<String, String> getConfPropMap()
	{
		return confPropMap;
	}

	/**
	 * @return Returns the connection Id. Is synchronized with vault.
	 */
	public String getConnId()
	{
		if (connId != null)
		{
			return String.valueOf(connId);
		}
		else if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_CONNECTION_ID") != null))
		{
			return LogonCore.getInstance().getObjectFromStore("VK_CONNECTION_ID");
		}

		return null;
	}

	/**
	 * @return Returns the Datavault type.
	 */
	public LogonCore.DVType getDVType()
	{
		return dvType;
	}

	/**
	 * @return Returns domain.
	 */
	public String getDomain()
	{
		return domain;
	}

	/**
	 * @return Returns farmId from DV if available, otherwise an empty string for a registered and persisted context,
	 *         otherwise the farmId set on this instance.
	 */
	public String getFarmId()
	{
		// The lookup order here is the reverse of the char array getters: an open store wins over
		// the instance field.
		String farmIdFromLogonCore = null;

		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			// Uses isStoreOpen, not isStoreAvailable as the char array getters do. A closed store
			// falls through to the instance value.
			if (LogonCore.getInstance().isStoreOpen())
			{
				farmIdFromLogonCore = LogonCore.getInstance().getObjectFromStore("VK_FARMID");
			}
		}
		catch (LogonCoreException e)
		{
			if(!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Error getting farm ID from logon core",e);
			}
			else
			{
				if(smpLogger!=null)
				{
					smpLogger.logError("Error getting farm ID from logon core", e);
				}
			}

		}
		
		if(farmIdFromLogonCore == null){
			// With no store entry, a registered and persisted context returns an empty string
			// instead of the instance farmId.
			return (isRegistered() && isPersisted()) ? "" : farmId;
		}
		return farmIdFromLogonCore;
	}

	/**
	 * @return Returns gatewayClient from DV if available otherwise the one set on this instance.
	 */
	public String getGatewayClient()
	{
		String gatewayClientFromLogonCore = null;
		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			if (LogonCore.getInstance().isStoreOpen())
			{
				gatewayClientFromLogonCore = LogonCore.getInstance().getObjectFromStore("VK_GATEWAYCLIENT");
			}
		}
		catch (LogonCoreException e)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Error getting gateway client from logon core", e);
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logError("Error getting gateway client from logon core", e);
				}
			}

		}
		
		// The store value wins. The instance value is used when the store is closed or has no
		// entry.
		return (gatewayClientFromLogonCore != null)?gatewayClientFromLogonCore:gatewayClient;
	}

	/**
	 * @return Returns host if available otherwise gets it from DV. Is synchronized with vault.
	 */
	public String getHost()
	{
		String hostFromLogonCore = null;
		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			if (LogonCore.getInstance().isStoreOpen())
			{
				hostFromLogonCore = LogonCore.getInstance().getObjectFromStore("VK_HOST_NAME");
			}
		}
		catch (LogonCoreException e)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Error getting host from logon core", e);
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logError("Error getting host from logon core", e);
				}
			}

		}
		return hostFromLogonCore != null ? hostFromLogonCore : host;

	}

	/**
	 * @return Returns the exception containing the most recent information for the Datavault state.
	 */
	public String getLastException()
	{
		return lastDVException;
	}

	/**
	 * @return Returns the LogonState object which is essentially an aggregation of several states.
	 * Every created instance of {@link LogonCoreContext} gets an instance of {@link LogonState} in its creation.
	 */
	public LogonState getLogonState()
	{
		return lState;
	}

	/**
	 * 
	 * @return the current state of MCIM
	 */
	public LogonCore.MCIMStatus getMCIMState()
	{
		return lState.getMcimState();

	}
	
	/**
	 * Return a String containing the ping path.
	 * @return The ping path of the cluster
	 */
	public String getPingpath()
	{
		return pingpath;
	}

	/**
	 * @return Returns the port used for communication. Is synchronized with vault.
	 */
	public Integer getPort()
	{
		Integer portFromLogonCore = null;

		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			if (LogonCore.getInstance().isStoreOpen())
			{
				String portStringFromLogonCore = LogonCore.getInstance().getObjectFromStore("VK_HOST_PORT");
				// An empty stored string counts as absent and falls back to the instance port. A
				// stored "8443" becomes 8443.
				if (portStringFromLogonCore != null && portStringFromLogonCore.length() > 0)
				{
					portFromLogonCore = Integer.valueOf(Integer.parseInt(portStringFromLogonCore));
				}
			}
		}
		catch (LogonCoreException e)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Error getting port from logon core", e);
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logError("Error getting port from logon core", e);
				}
			}

		}

		// May return null if neither the store nor setPort supplied a port.
		return portFromLogonCore != null ? portFromLogonCore : port;
	}

	/**
	 * @return Returns resourcePath if avaialble otherwise gets it from the DV. Is synchronized with vault.
	 */
	public String getResourcePath()
	{
		String resourcePathFromLogonCore = null;
		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			if (LogonCore.getInstance().isStoreOpen())
			{
				resourcePathFromLogonCore = LogonCore.getInstance().getObjectFromStore("VK_RESOURCEPATH");
			}
		}
		catch (LogonCoreException e)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Error getting resource path from logon core", e);
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logError("Error getting resource path from logon core", e);
				}
			}

		}

		if (resourcePathFromLogonCore == null)
		{
			// Same rule as getFarmId: a registered and persisted context yields an empty string
			// rather than the instance value.
			resourcePathFromLogonCore = (isRegistered() && isPersisted()) ? EMPTY : resourcePath;
		}

		//Strip a trailing /
		if ((resourcePathFromLogonCore != null) && (resourcePathFromLogonCore.endsWith(ALTERNATE_SLASH)))
		{

			int length = resourcePathFromLogonCore.length();
			// Removes exactly one slash. "/odata/" becomes "/odata", "//" becomes "/", and "/"
			// becomes "".
			resourcePathFromLogonCore = resourcePathFromLogonCore.substring(0, length - 1);
		}

		return resourcePathFromLogonCore;
	}

	/**
	 * @return Returns the SSO pin for the MCIM key store. Returns null if no pin is set.Is
	 *         synchronized with vault.
	 */
	public String getSSOPin()
	{
		if (mcimPin != null)
		{
			return String.valueOf(mcimPin);
		}
		else if ((LogonCore.getInstance().isStoreAvailable()) && (LogonCore.getInstance().getObjectFromStore("VK_MCIM_PASSOCDE") != null))
		{
			return LogonCore.getInstance().getObjectFromStore("VK_MCIM_PASSOCDE");
		}

		return null;
	}

	/**
	 * @return Returns the securtityConfig from DV if available otherwise the one set on this instance.
	 */
	public String getSecurtityConfig()
	{
		String securtityConfigFromLogonCore = null;
		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			if (LogonCore.getInstance().isStoreOpen())
			{
				securtityConfigFromLogonCore = LogonCore.getInstance().getObjectFromStore("VK_SEC_CONFIG");
			}
		}
		catch (LogonCoreException e)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Error getting security config from logon core", e);
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logError("Error getting security config from logon core", e);
				}
			}
		}

		return securtityConfigFromLogonCore != null ? securtityConfigFromLogonCore : securtityConfig;
	}
	
	/**
	 * @return Returns the settings format used for the foundation configuration.
	 * The acceptable format is of type {@link AppSettings.SETTINGS_INPUT_FORMAT}
	 */

	public AppSettings.SETTINGS_INPUT_FORMAT getSettingsFormat()
	{
		return settingsFormat;

	}
	
	/**
	 * @return Returns the HashMap of settings metadata if configured
	 */
	public HashMap<String, HashMap<String, String>> getSettingsMetadata()
	{
		return settingsMetadata;

	}

	/**
	 * @return Returns the SSO token.
	 */
	public String getSsoToken()
	{
		return this.ssoToken;
	}

	/**
	 * @return Returns the super user password.
	 */
	public String getSupPassword()
	{
		return supPassword;
	}

	/**
	 * @return Returns the super user name.
	 */
	public String getSupUserName()
	{
		return supUserName;
	}

	/**
	 * @return Returns the {@link LogonCore.UserCreationPolicy} set for this logon core context.
	 */
	public LogonCore.UserCreationPolicy getUserCreationPolicy()
	{
		return userCreationPolicy;
	}

	/**
	 * @return Returns the vaultTimeout.
	 */
	public int getVaultTimeout()
	{
		return vaultTimeout;
	}

	/**
	 * @return Returns if Afaria is enabled for this configuration(=application/user).
	 */
	public boolean isAfaria()
	{
		return lState.isAfaria();
	}

	/**
	 * @return Returns <code>true</code> if registration via a secure http channel happens. Is
	 *         synchronized with vault.
	 */
	public boolean isHttps()
	{
		// Starts from the instance flag, so a closed store or a logged LogonCoreException returns
		// it unchanged.
		boolean isHttps = this.isHttps;

		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			if (LogonCore.getInstance().isStoreOpen())
			{
				String isHttpsFromLogonCore = LogonCore.getInstance().getObjectFromStore("VK_ISHTTPS");
				// Boolean.valueOf is true only for "true" in any letter case. Any other stored
				// text, such as "yes", yields false rather than the instance flag.
				isHttps = (isHttpsFromLogonCore != null) ? Boolean.valueOf(isHttpsFromLogonCore) : this.isHttps;
			}
		}
		catch (LogonCoreException e)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Error getting HTTP/HTTPS flag from logon core", e);
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logError("Error getting HTTP/HTTPS flag from logon core", e);
				}
			}
		}

		return isHttps;
	}

	/**
	 * 
	 * @return true, if a ClientHub library is available.
	 */
	public boolean isMCIM()
	{
		return lState.isMCIM();
	}

	/**
	 * @return Returns <code>true</code>, if the Datavault is persisted and <code>false</code> otherwise
	 */
	public boolean isPersisted()
	{
		return isPersisted;
	}

	/**
	 * @return true, if the app is registered.
	 */
	public boolean isRegistered()
	{
		return lState.isRegistered();
	}

	/**
	 * @return Returns <code>true</code>, if the secure store is open and <code>false</code> otherwise.
	 */
	public boolean isSecureStoreOpen()
	{
		return lState.isSecureStoreOpen();
	}

	/**
	 * @return <code>true</code>, if the configuration can be modified by calling setVaultTimeout.
	 */
	public boolean isVaultTimeoutWritable()
	{
		// This is decided by LogonCore, not by any state held in this context.
		return LogonCore.getInstance().isPolicyWritable();
	}

	/**
	 * Sets Afaris status 
	 * 
	 * @param afaria
	 */
	public void setAfaria(boolean afaria) {
		this.lState.setAfaria(afaria);
	}

	/**
	 * Set the afariaPassword. Call is passthrough to store if available and the password is not null. Otherwise it is
	 * kept in the instance variable.
	 * 
	 * @param afariaPassword
	 *            Afaria password
	 */
	public void setAfariaPassword(char[] afariaPassword)
	{
		// With the store available, the value goes only to the store, and the instance field is
		// dropped so that the stored value is returned.
		if ((LogonCore.getInstance().isStoreAvailable()) && (afariaPassword != null))
		{
			LogonCore.getInstance().addObjectToStore("VK_AFARIA_PASSWORD", String.valueOf(afariaPassword));
			this.afariaPassword = null;
		}
		else
		{
			// A null argument also lands here and drops the instance reference.
			this.afariaPassword = afariaPassword;
		}
	}

	/**
	 * Sets Afaria status 
	 * 
	 * @param afariaState cureent state
	 */
	public void setAfariaState(LogonCore.AfariaStatus afariaState) {
		lState.setAfariaState(afariaState);
	}
	
	/**
	 * Set the afariaUser. Call is passthrough to store if available and the user is not null. Otherwise it is kept in
	 * the instance variable.
	 * 
	 * @param afariaUser
	 *            Afaria user name
	 */
	public void setAfariaUser(char[] afariaUser)
	{
		//If store is available we set the object directly in the store otherwise we keep it in this class
		if ((LogonCore.getInstance().isStoreAvailable()) && (afariaUser != null))
		{
			LogonCore.getInstance().addObjectToStore("VK_AFARIA_USER", String.valueOf(afariaUser));
		}
		else
		{
			this.afariaUser = afariaUser;
		}
	}

	/**
	 * Set the appEndpointUrl. Can be the same as a backend url. Call is passthrough to store if available otherwise save it
	 * as char array
	 * 
	 * @param appEndPointUrl
	 *            URL for the MAF app-endpoint
	 */
	public void setAppEndPointUrl(String appEndPointUrl)
	{
		if (appEndPointUrl == null)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.w(LOG_TAG, "AppendpointURL must not be null.");
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logWarning("AppendpointURL must not be null.");
				}
			}
			// A null URL is rejected with a warning and leaves both the store and the instance
			// value unchanged.
			return;
		}

		//Check if appEndPointUrl ends with /
		if (appEndPointUrl.endsWith(ALTERNATE_SLASH))
		{

			int length = appEndPointUrl.length();
			appEndPointUrl = appEndPointUrl.substring(0, length - 1);
		}

		// The slash is stripped before either branch, so the store and the instance field hold the
		// same form.
		if (LogonCore.getInstance().isStoreAvailable())
		{
			LogonCore.getInstance().addObjectToStore("VK_ENDPOINT_URL", appEndPointUrl);
		}
		else
		{
			this.appEndPointUrl = appEndPointUrl.toCharArray();
		}
	}

	/**
	 * Sets the appId in the logon state.
	 * 
	 * @param appId
	 *            Identifier for MAF applications
	 */
	public void setAppId(String appId)
	{
		this.lState.setAppId(appId);
	}

	/**
	 * Set backendPassword. Call is passthrough to store if available.
	 * 
	 * @param backendPassword
	 *            password of the backend
	 */
	public void setBackendPassword(String backendPassword)
	{
		// With the store available, a null password is handed to the store as is. Without the
		// store, null leaves the instance value unchanged.
		if (LogonCore.getInstance().isStoreAvailable())
		{
			LogonCore.getInstance().addObjectToStore("VK_ENDPOINT_PASSWORD", backendPassword);
		}
		else if(backendPassword != null)
		{
			this.backendPassword = backendPassword.toCharArray();
		}
	}

	/**
	 * Set the user name to connect to the backend via MAF. Call is passthrough to store if available.
	 * 
	 * @param backendUser
	 *            User for backend connection.
	 */
	public void setBackendUser(String backendUser)
	{
		if (LogonCore.getInstance().isStoreAvailable())
		{
			LogonCore.getInstance().addObjectToStore("VK_ENDPOINT_USER", backendUser);
		}
		else if (backendUser != null)
		{
			this.backendUser = backendUser.toCharArray();
		}
	}

    /**
     * Set CDS Datavault password
     *
     * @param cds_datavault_password Datavault password
     */
    public void setCDSDatavaultPassword(String cds_datavault_password) {
        this.cds_datavault_password = cds_datavault_password;
    }

	/**
	 * Set a certificate for the registration process. Call is passthrough to store if available.
	 * 
	 * @param certificate
	 *            The certificate string
	 */
	public void setCertificate(String certificate)
	{
		if (LogonCore.getInstance().isStoreAvailable())
		{
			LogonCore.getInstance().addObjectToStore("VK_CERTIFICATE", certificate);
		}
		else
		{
			// The certificate must be non-null when the store is unavailable, because it is
			// converted to a char array.
			this.certificate = certificate.toCharArray();
		}
	}

	/**
	 * Set the challenge code.
	 * 
	 * @deprecated
	 * @param otp
	 *            OTP for a single Afaria registration
	 */
	@Deprecated
	public void setChallengeCode(String otp)
	{
		this.otp = otp;
	}

	/**
	 * Sets the channel the registering app is running on.
	 * 
	 * @param channel
	 *            Channel used for the registration
	 */
	public void setChannel(LogonCore.Channel channel)
	{
		this.channel = channel;
	}

	/**
	 * Set the client configuration properties.
	 * 
	 * @param conPropMap
	 *            Map<String, String> with the client configuration properties
	 */
	public void setConfPropMap(HashMap<String, String> conPropMap)
	{
		this.confPropMap = conPropMap;
	}

	/**
	 * Set a connection id. Call is passthrough to store if available.
	 * 
	 * @param connId
	 *            Connection Id
	 */
	public void setConnId(String connId)
	{
		if (LogonCore.getInstance().isStoreAvailable())
		{
			LogonCore.getInstance().addObjectToStore("VK_CONNECTION_ID", connId);
		}
		else
		{
			// The connection id must be non-null when the store is unavailable, because it is
			// converted to a char array.
			this.connId = connId.toCharArray();
		}

	}

	/**
	 * Sets the Datavault type and lets LogonCore persist the Datavault.
	 * 
	 * @param dvType
	 *            Datavault type
	 */
	public void setDVType(LogonCore.DVType dvType)
	{
		this.dvType = dvType;
		// The type is assigned on this context before persistDV is triggered.
		LogonCore.getInstance().persistDV();
	}

	/**
	 * Set the domain for the connection.
	 * 
	 * @param domain
	 *            At the moment the backend domain
	 */
	public void setDomain(String domain)
	{
		this.domain = domain;
	}
	/**
	 * Set the farm id for the connection.
	 */
	public void setFarmId(String farmId)
	{
		this.farmId = farmId;
	}
	/**
	 * set gatewayClient for the connection.
	 */
	public void setGatewayClient(String gatewayClient)
	{
		this.gatewayClient = gatewayClient;
	}

	/**
	 * Set the host for the connection. No default port assumption.
	 * 
	 * @param host
	 *            host name or ip address
	 */
	public void setHost(String host)
	{
		// Sets only the fallback. getHost returns "VK_HOST_NAME" from an open store instead when
		// present.
		this.host = host;
	}

	/**
	 * Set the https flag.
	 * 
	 * @param isHttps
	 * 
	 *            http or https
	 */
	public void setHttps(boolean isHttps)
	{
		// This does not touch the store. While an open store holds "VK_ISHTTPS", isHttps() keeps
		// returning the stored value.
		this.isHttps = isHttps;
	}

	/**
	 * Sets the latest Datavault exception.
	 * 
	 * @param lastDVException
	 *            null or a detailed description of the error
	 */
	public void setLastException(String lastDVException)
	{
		this.lastDVException = lastDVException;
	}
	
	/**
	 * Sets the new LogonState for this LogonCoreContext instance.
	 * 
	 * @param lState
	 *             A new LogonState instance which is essentially an aggregation of several states.
	 */
	public void setLogonState(LogonState lState)
	{
		// Must not be null, since the state getters and setters of this context call lState
		// without a check.
		this.lState = lState;
	}

	/**
	 * Passes the MCIM flag on to the logon state.
	 * 
	 * @deprecated
	 * @param mcim 	MCIM flag
	 */
	@Deprecated
	public void setMCIM(boolean mcim)
	{
		this.lState.setMCIM(mcim);
	}
	
	/**
	 * Sets a new MCIM state.
	 * 
	 * @param newMCIMState A new MCIM state of type {@link LogonCore.MCIMStatus}
	 */
	public void setMCIMState(LogonCore.MCIMStatus newMCIMState)
	{
		this.lState.setMcimState(newMCIMState);
	}

	/**
	 * Sets if the {@link LogonCoreContext} is persisted or not.
	 * 
	 * @param isPersisted  
	 * 		If set to True, means the LogonCoreContext was persisted.
	 */
	public void setPersisted(boolean isPersisted)
	{
		this.isPersisted = isPersisted;
	}

	/**
	 * Sets the ping path of the cluster.
	 * 
	 * @param pingpath
	 *            Maintains the ping path
	 */
	public void setPingpath(String pingpath)
	{
		this.pingpath = pingpath;
	}

	/**
	 * Sets the port used for communication. No transformation based on the channel is done.
	 * 
	 * @param port
	 *            an integer specifying the port number.
	 **/
	public void setPort(Integer port)
	{
		// Sets only the fallback. A non-empty "VK_HOST_PORT" in an open store takes precedence in
		// getPort.
		this.port = port;
	}

	/**
	 * Sets the registration state for the app
	 * 
	 * @param status
	 *            <code>true</code>, if the app is registered and <code>false</code> otherwise
	 */
	public void setRegistered(boolean status)
	{
		this.lState.setRegistered(status);
	}

	/**
	 * Sets the resource path.
	 * 
	 * @param resourcePath
	 *            A string specifying a resource path.
	 */
	public void setResourcePath(String resourcePath)
	{
		this.resourcePath = resourcePath;
	}

	/**
	 * Set the SSO pin. Call is passthrough to store if available.
	 * 
	 * @param pin
	 *            The pin to set
	 */
	public void setSSOPin(String pin)
	{
		if (LogonCore.getInstance().isStoreAvailable())
		{
			LogonCore.getInstance().addObjectToStore("VK_MCIM_PASSOCDE", pin);
		}
		else
		{
			// The pin must be non-null when the store is unavailable, because it is converted to a
			// char array.
			this.mcimPin = pin.toCharArray();
		}
	}


	/**
	 * Sets the state of the secure store.
	 * 
	 * @param status <code>true</code>, for an opened secure store
	 */
	public void setSecureStoreOpen(boolean status)
	{
		this.lState.setSecureStoreOpen(status);
	}

	/**
	 * Sets the securtityConfig for login on the app-server.
	 * 
	 * @param securtityConfig
	 *            Application security config to be used for authentication
	 */
	public void setSecurtityConfig(String securtityConfig)
	{
		this.securtityConfig = securtityConfig;
	}
	
	/**
	 * set the settings format being used as according to
	 * {@link AppSettings.SETTINGS_INPUT_FORMAT}
	 * 
	 * @param settingsFormat 
	 */
	public void setSettingsFormat(AppSettings.SETTINGS_INPUT_FORMAT settingsFormat)
	{
		this.settingsFormat = settingsFormat;
	}
	
	
	/**
	 * set the HashMap of the settings metadata
	 * 
	 * @param settingsMetadata 
	 */
	public void setSettingsMetadata(HashMap<String, HashMap<String, String>> settingsMetadata)
	{
		this.settingsMetadata = settingsMetadata;
	}

	/**
	 * Set the SSO token
	 * 
	 * @param ssoToken
	 *            SSO token available
	 */
	public void setSsoToken(String ssoToken)
	{
		this.ssoToken = ssoToken;
	}

	/**
	 * set the super user password.
	 * 
	 * @param supPassword
	 *            The password
	 */
	public void setSupPassword(String supPassword)
	{
		this.supPassword = supPassword;
	}

	/**
	 * set the name of the super user.
	 * 
	 * @param supUserName
	 *            The user name
	 */
	public void setSupUserName(String supUserName)
	{
		this.supUserName = supUserName;

	}

	/**
	 * Set the {@link LogonCore.UserCreationPolicy} for this {@link LogonCoreContext} instance.
	 * 
	 * @param userCreationPolicy
	 */
	public void setUserCreationPolicy(LogonCore.UserCreationPolicy userCreationPolicy)
	{
		this.userCreationPolicy = userCreationPolicy;
	}

	/**
	 * Set the vault timeout and write it to the store.
	 * 
	 * @param vaultTimeout
	 *            Integer specifying timeout period
	 */
	public void setVaultTimeout(int vaultTimeout)
	{
		// Assigned before the store write, so the field holds the new timeout even when the write
		// fails.
		this.vaultTimeout = vaultTimeout;
		try
		{
			// keeps the LogonCoreException handler below legal for the compiler
			if (false)
			{
				throw (LogonCoreException) null;
			}
			// Unlike the credential setters, there is no isStoreAvailable check here. The store
			// write is attempted on every call.
			LogonCore.getInstance().addObjectToStore("VK_TIMEOUT", String.valueOf(vaultTimeout));
		}
		catch (LogonCoreException e)
		{
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability())
			{
				MAFLogger.e(LOG_TAG, "Datavault is locked, timeout was not saved");
			}
			else
			{
				if (smpLogger != null)
				{
					smpLogger.logError("Datavault is locked, timeout was not saved");
				}
			}
		}
	}
}
