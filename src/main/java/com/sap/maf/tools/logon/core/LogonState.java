package com.sap.maf.tools.logon.core;

import com.sap.maf.tools.logon.core.util.ClientHubAccessHelper;
import com.sap.mobile.lib.clientHubSLL.ClientHub;

/**
 * Holds the registration, secure store, Afaria and MCIM flags that a LogonCoreContext delegates
 * to. Only the MCIM methods consult ClientHub.
 */
public class LogonState {

	/** The app id. */
	private String												appId;

	
	private boolean												isAfaria;

	/** The global state of Afaria for the app. */
	private LogonCore.AfariaStatus								afariaState; 
	
	/** Flag to indicate afaria User credentials provided. */
	private boolean												_isAfariaCredentialsProvided;
	
	/**
	 * The global state of a SSO MCIM integration for the app. 
	 * One of the values of {@link LogonCore.MCIMStatus}.*/
	private LogonCore.MCIMStatus								mcimState; 
	
	private boolean												isRegistered;

	/** Flag to detect whether the secure store is opened. */
	private boolean												isSecureStoreOpen;

	/**
	 * @return the current Afaria state
	 */
	public LogonCore.AfariaStatus getAfariaState()
	{
		return afariaState;
	}
	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * @return the current MCIM state
	 */
	public LogonCore.MCIMStatus getMcimState()	
	{
		// This getter rewrites the stored state. Without a usable ClientHub it always reports
		// mcimNotInstalled, overwriting any value set earlier.
		if(!ClientHubAccessHelper.getInstance().isLibrary()||!ClientHub.getInstance().isAvailable()){
			mcimState = LogonCore.MCIMStatus.mcimNotInstalled;
		} else if(mcimState == null || mcimState.equals(LogonCore.MCIMStatus.mcimNotInstalled)){
			// Once ClientHub is usable, a leftover mcimNotInstalled is promoted to mcimNoPin. All
			// other states pass through unchanged.
			mcimState = LogonCore.MCIMStatus.mcimNoPin;
		}
		return mcimState;
	}
	
	/**
	 * @return the isAfaria
	 */
	public boolean isAfaria() {
		return isAfaria;
	}
	
	/**
	 * @return the isAfariaCredentialProvided
	 */
    public boolean isAfariaCredentialsProvided() {
		return _isAfariaCredentialsProvided;
	}

	/**
	 * The method returns true if a ClientHub library is present and available.
	 *
	 * @return if a MCIM is available
	 */
    public boolean isMCIM() {
		// Computed on each call rather than stored, so it follows ClientHub availability. The
		// deprecated setMCIM has no effect on it.
		return ClientHubAccessHelper.getInstance().isLibrary() &&
			ClientHub.getInstance().isAvailable();
	}

	/**
	 * @return true, if the app is registered.
	 */
	public boolean isRegistered() {
		return isRegistered;
	}

	/**
	 * Return if the secure store is open.
	 *
	 * @return true if secure store is open, false otherwise
	 */
	public boolean isSecureStoreOpen()
	{
		return isSecureStoreOpen;
	}

	/**
	 * Sets if Afaria is configured for the application.
	 * @param isAfaria true if configured
	 */
	public void setAfaria(boolean isAfaria) {
			this.isAfaria = isAfaria;
	}

	/**
	 * Sets the Afaria state
	 * @param afariaStatus status for the application
	 */
	public void setAfariaState(LogonCore.AfariaStatus afariaStatus)
	{
		this.afariaState = afariaStatus;
		
	}

	/**
	 * @param appId id of the application
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Sets if Afaria profile user name and password are obtained
	 * @param enable true if obtained
	 */
	public void setIsAfariaCredentialsProvided(boolean enable) {
		_isAfariaCredentialsProvided = enable;
		
	}

	/**
	 * Does nothing; the MCIM state is available via getMcimState().
	 
	 * @deprecated
	 * @param mcim true if MCIM will be used
	 */
	@Deprecated
	public void setMCIM(boolean mcim)
	{
	}

	/**
	 * @param mcimState the MCIM state can be used for setting it directly
	 */
	public void setMcimState(LogonCore.MCIMStatus mcimState)
	{
		// The value is returned as set only while ClientHub is usable. Otherwise getMcimState
		// replaces it.
		this.mcimState = mcimState;
	}

	/**
	 * Sets the registration state for the app.
	 * 
	 * @param isRegistered 
	 * 		<code>true</code>, if the app is registered
	 */
	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}

	/**
	 * Sets the state of the secure store.
	 * @param isSecureStoreOpen
	 * 		<code>true</code>, if the secure store is open
	 */

	public void setSecureStoreOpen(boolean isSecureStoreOpen) {
		this.isSecureStoreOpen = isSecureStoreOpen;
	}
}
