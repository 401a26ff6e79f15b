/*
 * Provisions logon configuration for the logon core from two device-management sources and stores
 * the result in the "MAF_PREFERENCE_FILE" shared preferences and in a LogonCoreContext. One path
 * goes through the ClientHub (MCIM) library: it validates the SSO passcode, copies connection
 * settings and then credentials, and merges the two outcomes into one MCIM status. The other path
 * reads Afaria seed data on a worker thread that the caller waits on. init must run first, because
 * it sets the Android context and the supportability logger that the later calls use. Each message
 * goes to MAFLogger unless supportability logging is switched on, in which case it goes to the SMP
 * client logger.
 */
package com.sap.maf.tools.logon.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sap.maf.tools.logon.core.LogonCore;
import com.sap.maf.tools.logon.core.LogonCoreContext;
import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.tools.logon.core.util.AfariaAccessHelper;
import com.sap.maf.tools.logon.core.util.ClientHubAccessHelper;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.mobile.lib.clientHubSLL.ClientHub;
import com.sap.mobile.lib.clientHubSLL.ClientHubException;
import com.sap.mobile.lib.clientHubSLL.ConnectionSettings;
import com.sap.mobile.lib.clientHubSLL.UserCredentials;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class ConfigurationManager{
        
	private static final String LOG_TAG  = "CONFIGURATION_MANAGER";	
	
	/**
	 * Logged in place of the exception message whenever reflective access to the Afaria library
	 * fails.
	 */
	private static final String AFARIA_ERROR ="Afaria library access error!";
    /**
     * Error code taken from an Afaria seed-data exception; only this value is mapped to a status
     * of its own, and every other code is just logged as a warning.
     */
    private static final int AFARIA_AUTHENTICATION_REQUIRED = 110;

	/**
	 * Keys looked up in the parsed Afaria seed data, which is a list of key=value pairs separated
	 * by semicolons.
	 */
	private static final String KEY_SERVER_URL = "servername";
	private static final String KEY_SERVER_PORT = "serverport";
	private static final String KEY_FARM_ID = "companyid";
	private static final String KEY_SECURITY_CONFIG = "securityconfig";
	private static final String KEY_VAULT_POLICY = "vaultpolicy";
	private static final String KEY_USERCREATION_POLICY = "usercreationpolicy";
	
	private static final String KEY_RESOURCEPATH = "resourcepath";
	private static final String KEY_HTTPS = "ishttps";
	
	private Context ctx;
	
	private ClientLogger smpLogger;

	/**
	 * Byte order mark that can lead decoded seed data; it is removed so that the first key matches
	 * exactly.
	 */
	private static final String UTF8_BOM = "\uFEFF";
	
	/**
	 * Relay server port used when no port was stored, and also when the stored port cannot be
	 * parsed as an integer.
	 */
	private static final int DEFAULT_PORT = 8000;
	
	/**
	 * The constant names double as the credential type strings exchanged with ClientHub:
	 * getMCimCredentials compares them against the type ClientHub returns, and updateMCIM writes
	 * them back with toString.
	 */
	public enum CredentialType {
		Basic, Certificate, SSOToken, Afaria
	}

	/**
	 * Reads a boolean from the private "MAF_PREFERENCE_FILE" (mode 0 is Context.MODE_PRIVATE)
	 * under the key's toString, returning defaultValue when nothing is stored.
	 */
	private boolean getLogonSharedPreferenceBoolean(Context ctx,
			LogonCore.SharedPreferenceKeys key, Boolean defaultValue) {

		// Restore preferences
		SharedPreferences settings = ctx.getSharedPreferences(
				"MAF_PREFERENCE_FILE", 0);
		boolean value = settings.getBoolean(key.toString(), defaultValue);

		return value;
	}
	
	/**
	 * Copies the username and password held by ClientHub into the context and reports the outcome
	 * as an MCIM status. It returns mcimNotInstalled when the library is absent or unavailable,
	 * mcimNoInformation when either value is null or empty, mcimProvisionedCredentials after a
	 * successful read, and mcimProvisionUnexpectedError on a ClientHubException. Unlike
	 * getMcimLogonData, it does not persist the status.
	 */
	private LogonCore.MCIMStatus getMCimCredentials(Context ctx, LogonCoreContext context){
		
		LogonCore.MCIMStatus mcimStatus = LogonCore.MCIMStatus.mcimNotInstalled;
		
		if ( ClientHubAccessHelper.getInstance().isLibrary() && ClientHub.getInstance().isAvailable()){
			
			try{
			
			UserCredentials credentials = ClientHub.getInstance().getCredentials();
			String username = credentials.getUsername();
			String password = credentials.getPassword();
				
			// Both values must be non-empty; for example, a username with an empty password
			// returns mcimNoInformation without touching the context.
			if(username == null || username.isEmpty() || password == null || password.isEmpty()){
				mcimStatus = LogonCore.MCIMStatus.mcimNoInformation;
				String messageString = "MCIM didn't return all the needed credentials!";
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				
				} else {
					smpLogger.logError(messageString);
				}
				
				return mcimStatus;
			}

			mcimStatus = LogonCore.MCIMStatus.mcimProvisionedCredentials;
			// Only Basic and Afaria credentials are copied into the context. Any other type string
			// still yields mcimProvisionedCredentials, but nothing is copied.
			if(CredentialType.Basic.toString().equals(credentials.getCredentialType())){
				context.setBackendUser(credentials.getUsername());
				context.setBackendPassword(credentials.getPassword());
			}else if (CredentialType.Afaria.toString().equals(credentials.getCredentialType())) {
				context.setAfariaUser(credentials.getUsername().toCharArray());
				context.setAfariaPassword(credentials.getPassword().toCharArray());
				context.getLogonState().setIsAfariaCredentialsProvided(true);
			}

			}catch(ClientHubException e){
				mcimStatus = LogonCore.MCIMStatus.mcimProvisionUnexpectedError;
				String messageString = "MCIM exception! " + e.getErrorCode();
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				} else {
					smpLogger.logError(messageString);
				}
				
			}catch(LogonCoreException e){
				// A LogonCoreException is only logged, and the method returns whatever status it
				// had reached before the exception.
				String messageString = e.getLocalizedMessage();
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				} else {
					smpLogger.logError(messageString);
				}
			}
	
		}
		
		return mcimStatus;
	}
	
	/**
	 * Copies connection settings from ClientHub into preferences and into the context, then
	 * records the resulting MCIM status both in the context and in preferences via setMCIMState on
	 * every return path. Host, port, farm ID and user creation policy must be non-empty, and the
	 * security config must be non-null though it may be empty. Domain and resource path may be
	 * null and are stored as they are.
	 */
	private LogonCore.MCIMStatus getMcimLogonData(Context ctx, LogonCoreContext context){
		LogonCore.MCIMStatus mcimStatus = LogonCore.MCIMStatus.mcimNotInstalled;
		
		if ( ClientHubAccessHelper.getInstance().isLibrary() && ClientHub.getInstance().isAvailable()){
			
			try{
			
			ConnectionSettings conSettings = ClientHub.getInstance().getConnectionSettings();
			String url = conSettings.getHost();
			String port = conSettings.getPort();
			String farmId = conSettings.getFarmId();
			String domain = conSettings.getDomain();
			String resourcePath = conSettings.getRelayServerURLsuffix();
			boolean https = conSettings.getIsHttps();
			String secConfig = conSettings.getSecurityConfig();
			String usrCrtPolicy = ClientHub.getInstance().getUserCreationPolicy();
			
			if(url == null || url.isEmpty() || port == null || port.isEmpty() || farmId == null || farmId.isEmpty() || secConfig == null || usrCrtPolicy == null ||usrCrtPolicy.isEmpty()){
				mcimStatus = LogonCore.MCIMStatus.mcimNoInformation;
				String messageString = "MCIM didn't return all the needed logon data!";
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				} else {
					smpLogger.logError(messageString);
				}
				
				// Status is persisted before the early return so that preferences and context
				// agree with the value returned.
				context.setMCIMState(mcimStatus);
				this.setMCIMState(mcimStatus);
				
				return mcimStatus;
			}
			
			String messageString = "Successfull MCIM provisioning!";
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, messageString);
			} else {
				smpLogger.logInfo(messageString);
			}
			
			mcimStatus = LogonCore.MCIMStatus.mcimProvisionedLogonData;
			
			// An already registered context keeps its current settings; the status still becomes
			// mcimProvisionedLogonData, but nothing is written.
			if (!context.isRegistered()) {
				int portNumber;
				try {
					portNumber = Integer.valueOf(port);
				} catch (NumberFormatException e) {
					mcimStatus = LogonCore.MCIMStatus.mcimNoInformation;
					String message = "Invalid port number!";
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, message);
					} else {
						smpLogger.logError(message);
					}
					context.setMCIMState(mcimStatus);
					this.setMCIMState(mcimStatus);
					return mcimStatus;
				}
				setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERURL, url);
				setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERPORT, port);
				setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERFARMID, farmId);
				setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERDOMAIN, domain);
				setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_URLSUFFIX, resourcePath);
				setLogonSharedPreferenceBoolean(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_HTTPSSTATUS, https);
				setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SECCONFIG, secConfig);
				setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_USERCREATIONPOLICY, usrCrtPolicy);
								
				context.setHost(url);
				// The port was parsed above, before anything was stored.
				context.setPort(portNumber);
				context.setFarmId(farmId);
				context.setDomain(domain);
				context.setResourcePath(resourcePath);
				context.setHttps(https);
				context.setSecurtityConfig(secConfig);
				try {
					// Enum.valueOf is case-sensitive and needs an exact constant name, so a policy
					// such as "Manual" lands in the fallback below. The Afaria path, by contrast,
					// matches policies case-insensitively.
					LogonCore.UserCreationPolicy usrCrtPolicyEnum = LogonCore.UserCreationPolicy.valueOf(usrCrtPolicy);
					
					context.setUserCreationPolicy(usrCrtPolicyEnum);
				} catch(IllegalArgumentException illegalArgument) {
					String message = illegalArgument.getLocalizedMessage() + ", falling back to automatic user creation.";
					
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, message);
					} else {
						smpLogger.logError(message);
					}
					
					// The fallback is written to preferences too, replacing the unrecognised value
					// stored a few lines earlier, so a later readProvisionedData sees "automatic".
					usrCrtPolicy = LogonCore.UserCreationPolicy.automatic.toString();
					
					setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_USERCREATIONPOLICY, usrCrtPolicy);
					
					LogonCore.UserCreationPolicy usrCrtPolicyEnum = LogonCore.UserCreationPolicy.valueOf(usrCrtPolicy);
					context.setUserCreationPolicy(usrCrtPolicyEnum);
				}
			}
			
			
			
			}catch(ClientHubException e){
				mcimStatus = LogonCore.MCIMStatus.mcimProvisionUnexpectedError;
				String messageString = "MCIM exception! " + e.getErrorCode();
				
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				} else {
					smpLogger.logError(messageString);
				}
				
			}
	
		}
		
		// Reached after success and after a ClientHubException; either way, context and
		// preferences receive the same status.
		context.setMCIMState(mcimStatus);
		this.setMCIMState(mcimStatus);
		
		return mcimStatus;
	}

	/**
	 * Runs on the worker thread started by provisionFromAfaria. It reads Afaria seed data through
	 * AfariaAccessHelper, parses it into key/value pairs and, when no MCIM environment is present,
	 * applies them to the context and preferences. It always ends by storing an Afaria status and
	 * counting the latch down. The status begins as not installed, becomes complete or
	 * data-not-available after parsing, and becomes credentials-needed when Afaria reports its
	 * authentication-required code.
	 */
	private void provisionFromAfariaAsync(Context ctx, LogonCoreContext context, CountDownLatch latch) {
		LogonCore.AfariaStatus afariaStatus = LogonCore.AfariaStatus.kAfariaStatusProvisionAfariaNotInstalled;
		
		// Afaria is used by default unless PREFERENCE_ID_USEAFARIA was stored as false.
		boolean useAfaria = getLogonSharedPreferenceBoolean(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_USEAFARIA, true);
		
		if (AfariaAccessHelper.getInstance().isAfaria() && useAfaria) {

			String messageString = "Afaria client library is accessible.";
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, messageString);
			} else {
				smpLogger.logInfo(messageString);
			}

			try {

				Hashtable<String, String> data = new Hashtable<String, String>();

				AfariaAccessHelper afariaHelper = AfariaAccessHelper.getInstance();

				afariaHelper.init(ctx);

				char[] username = null;
				char[] password = null;

				// Missing Afaria credentials are not fatal; username and password stay null and
				// seed data is requested without credentials.
				try {
					username = context.getAfariaUser();
					password = context.getAfariaPassword();
				} catch (LogonCoreException logonError) {
					String message = "Empty Afaria credentials!";
					
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.w(LOG_TAG, message);
					} else {
						smpLogger.logWarning(message);
					}
				}

				Object afariaCredential;
				
				// Credentials are passed only when both arrays are non-null and non-empty;
				// otherwise both arguments are null.
				if (username != null && password != null && username.length > 0 && password.length > 0) {
					afariaCredential = afariaHelper.createAfariaCredential(String.valueOf(username), String.valueOf(password));
				
				} else {
					afariaCredential = afariaHelper.createAfariaCredential(null, null);
				}
				
				String seedDataLocation = afariaHelper.getSeedDataLocation(afariaCredential);
				InputStream fis = null;
				
				try {
					
					// Failures opening or reading the file are logged by the handlers below, and
					// the method carries on with an empty map, which then fails the prerequisite
					// check.
					fis = new BufferedInputStream(new FileInputStream(seedDataLocation));

					try {
						// The seed data is taken from a single read into a 1024-byte buffer,
						// decoded as UTF-8 and trimmed, so the unused zero bytes at the end are
						// removed.
						byte[] bytes = new byte[1024];
						fis.read(bytes);
						String allString = new String(bytes, "UTF-8").trim();
						
						if (allString.startsWith(UTF8_BOM)){
							allString = allString.substring(1);
						}
						
						// Each pair is split at its first '=', so a value may itself contain '='.
						// Pairs without '=' are skipped, and a repeated key keeps its last value.
						// For example, "servername=h;serverport=443;ishttps=true" gives three
						// entries.
						String[] paramsPairs = allString.split(";");

						for (String curPair : paramsPairs) {

							int index = curPair.indexOf("=");
							if (index != -1) {
								data.put(curPair.substring(0, index), curPair.substring(index + 1));
							}
						}
					} catch (Exception e) {
						if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							MAFLogger.e(LOG_TAG, e.getMessage(), e);
						} else {
							smpLogger.logError(e.getMessage(), e);
						}
					} finally {
						
						if (fis != null) {
							
							try {
								fis.close();
							} catch (IOException ioEx) {
								String message = ioEx.getMessage();
								
								if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
									MAFLogger.e(LOG_TAG, message, ioEx);
								} else {
									smpLogger.logError(message, ioEx);
								}
							}
						}
						
					}

				} catch (Exception e1) {
					
					String message = e1.getMessage();
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, message, e1);
					} else {
						smpLogger.logError(message, e1);
					}
				}

				// Keys are matched exactly, so they are case-sensitive; an absent key yields null.
				String url = data.get(KEY_SERVER_URL);
				String port = data.get(KEY_SERVER_PORT);
				String farmId = data.get(KEY_FARM_ID);
				String securityConfig = data.get(KEY_SECURITY_CONFIG);
				String vaultPolicy = data.get(KEY_VAULT_POLICY);
				String userCreationPolicy = data.get(KEY_USERCREATION_POLICY);
				String resourcePath = data.get(KEY_RESOURCEPATH);
				String https = data.get(KEY_HTTPS);

				// check if prerequisites are met
				if (url == null || url.isEmpty() || port == null || port.equals("0") || https == null) {
					
					messageString = "Afaria returned invalid credentials";
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, messageString);
					} else {
						smpLogger.logError(messageString);
					}
					afariaStatus = LogonCore.AfariaStatus.kAfariaStatusProvisionDataNotAvailable;				
				
				} else {

					messageString = "Afaria returned valid credentials";
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, messageString);
					} else {
						smpLogger.logInfo(messageString);
					}
					
					afariaStatus = LogonCore.AfariaStatus.kAfariaStatusProvisionComplete;
					// From here on the Afaria flag stays true unless one of the catch blocks below
					// resets it.
					context.setAfaria(true);

					// When MCIM is available its settings take precedence; Afaria only marks
					// provisioning complete and leaves host, port and policies untouched.
					if (!ClientHubAccessHelper.getInstance().isLibrary() || !ClientHub.getInstance().isAvailable()) { // no MCIM environment available, derive context from afaria parameters

						// set security config parameter
						if (securityConfig != null && !securityConfig.isEmpty()) {
							
							context.setSecurtityConfig(securityConfig);
							setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SECCONFIG, securityConfig);
						}

						context.setHost(url);
						setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERURL, url);

						// A non-numeric port throws NumberFormatException, which is an
						// IllegalArgumentException and so lands in that handler below, which then
						// reports the data as not available.
						context.setPort(Integer.valueOf(port));
						setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERPORT, port);

						// Only a case-insensitive "true" enables HTTPS; for example, "TRUE" gives
						// true, while "yes" or "1" gives false.
						boolean httpsFlag = Boolean.TRUE.toString().equalsIgnoreCase(https);
						
						context.setHttps(httpsFlag);
						setLogonSharedPreferenceBoolean(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_HTTPSSTATUS, httpsFlag);

						// set farm ID parameter
						if (farmId == null || farmId.isEmpty()) {

							// Default Farm ID
							farmId = "0";
						}

						// An absent or empty farm ID is stored as "0", the same default
						// readProvisionedData uses.
						context.setFarmId(farmId);
						setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERFARMID, farmId);

						// set resource path parameter
						if (resourcePath != null && !resourcePath.isEmpty()) {
							
							context.setResourcePath(resourcePath);
							setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_URLSUFFIX, resourcePath);
						}

						// set vault policy parameter
						if (vaultPolicy != null && !vaultPolicy.isEmpty()) {

							// The vault policy is matched case-insensitively against every DVType
							// constant. An unmatched value leaves both the context and the stored
							// preference unchanged.
							LogonCore.DVType[] supportedVaultPolicies = LogonCore.DVType.values();

							for (LogonCore.DVType curPolicy : supportedVaultPolicies) {
								if (vaultPolicy.equalsIgnoreCase(curPolicy.toString())) {
									
									context.setDVType(curPolicy);
									setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_VAULTPOLICY, vaultPolicy);
									break;
								}
							}
						}

						// set user creation policy parameter
						if (userCreationPolicy != null && !userCreationPolicy.isEmpty()) {

							// The raw policy string is stored first. The automatic branch then
							// overwrites it, so an unknown value such as "xyz" ends up stored as
							// "automatic".
							setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_USERCREATIONPOLICY, userCreationPolicy);

							if (userCreationPolicy.equalsIgnoreCase(LogonCore.UserCreationPolicy.manual.toString())) {
								
								context.setUserCreationPolicy(LogonCore.UserCreationPolicy.manual);
							
							} else if (userCreationPolicy.equalsIgnoreCase(LogonCore.UserCreationPolicy.certificate.toString())) {
								
								context.setUserCreationPolicy(LogonCore.UserCreationPolicy.certificate);
							
							} else { // fallback to default case

								context.setUserCreationPolicy(LogonCore.UserCreationPolicy.automatic);
								setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_USERCREATIONPOLICY, LogonCore.UserCreationPolicy.automatic.toString());
							}
						}
					} // end of no MCIM environment available, derive context parameters from afaria
				}
				
			} catch (IllegalAccessException ex) {
				messageString = AFARIA_ERROR;
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				} else {
					smpLogger.logError(messageString);
				}
				
				context.setAfaria(false);
				
			} catch (IllegalArgumentException ex) {
				// Reached, for example, through the non-numeric port case described above. A
				// status that had already been marked complete is downgraded, so a failed apply is
				// not reported as success.
				if (afariaStatus == LogonCore.AfariaStatus.kAfariaStatusProvisionComplete) {
					afariaStatus = LogonCore.AfariaStatus.kAfariaStatusProvisionDataNotAvailable;
				}
				messageString = AFARIA_ERROR;
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				} else {
					smpLogger.logError(messageString);
				}
				
				context.setAfaria(false);
				
			} catch (InvocationTargetException ex) {
				
				// Only the Afaria seed-data exception type is recognised, by class name. For any
				// other cause the status keeps its earlier value and the Afaria flag is not
				// changed.
				Throwable e = ex.getCause();
				if (e.getClass().getName().equals("com.sybase.afaria.SeedDataAPI$SeedDataAPIException")) {
					
					// Stays 0 when the code cannot be read reflectively, which sends the switch to
					// its default branch.
					int errorCode = 0;
					
					try {
						errorCode = AfariaAccessHelper.getInstance().getErrorCode(e);
					} catch (IllegalAccessException exc) {
						
						if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							smpLogger.logError(AFARIA_ERROR);
						} else {
							MAFLogger.e(LOG_TAG, AFARIA_ERROR);
						}
					} catch (IllegalArgumentException exc) {
						if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							smpLogger.logError(AFARIA_ERROR);
						} else {
							MAFLogger.e(LOG_TAG, AFARIA_ERROR);
						}
					} catch (InvocationTargetException exc) {
						if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							smpLogger.logError(AFARIA_ERROR);
						} else {
							MAFLogger.e(LOG_TAG, AFARIA_ERROR);
						}
					}
					
					switch (errorCode) {
					case AFARIA_AUTHENTICATION_REQUIRED:
						afariaStatus = LogonCore.AfariaStatus.kAfariaStatusCredentialsNeeded;
						// Marks the credentials as not provided, so a later attempt can supply
						// Afaria credentials.
						context.getLogonState().setIsAfariaCredentialsProvided(false);
						break;
					default:
						String message = "Afaria errorcode, not handled: " + errorCode;
						if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
							MAFLogger.w(LOG_TAG, message);
						} else {
							smpLogger.logWarning(message);
						}
						break;
					}
					
					context.setAfaria(false);
				}

			} catch (InstantiationException ex) {
				
				messageString = AFARIA_ERROR;
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, messageString);
				} else {
					smpLogger.logError(messageString);
				}
				
				context.setAfaria(false);
				
			}
			
		} else {
			String messageString = "Afaria client library isn't accessible!";
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.i(LOG_TAG, messageString);
			} else {
				smpLogger.logInfo(messageString);
			}
			
			context.setAfaria(false);
		}
		
		// The final status is persisted and set on the context before the latch is released, so a
		// caller that wakes from await sees it.
		setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_AFARIASTATUS, afariaStatus.toString());
		context.setAfariaState(afariaStatus);

		latch.countDown();
	}
	
	/**
	 * Writes a boolean into the private "MAF_PREFERENCE_FILE"; commit completes the write before
	 * returning.
	 */
	private void setLogonSharedPreferenceBoolean(Context ctx,
			LogonCore.SharedPreferenceKeys key,  Boolean value) {

		SharedPreferences settings = ctx.getSharedPreferences("MAF_PREFERENCE_FILE", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key.toString(), value);

		editor.commit();
	}
	
	/**
	 * String counterpart of the boolean writer, using the same file and the same key naming.
	 */
	private void setLogonSharedPreferenceString(Context ctx,
			LogonCore.SharedPreferenceKeys key,  String value) {

		SharedPreferences settings = ctx.getSharedPreferences("MAF_PREFERENCE_FILE", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key.toString(), value);

		editor.commit();
	}
	
	/**
	 * Must run before the other public methods: it stores the Android context used by setMCIMState
	 * and creates the SMP logger used whenever supportability logging is on. ClientHub is
	 * initialised under configurationName only when its library is present.
	 */
	public void init(Context ctx, String configurationName){
		this.ctx = ctx;
		smpLogger = Supportability.getInstance().getClientLogger(ctx, "com.sap.smp.logoncore");
		smpLogger.logDebug("Configuration manager initialized with SMP logger.");
		if ( ClientHubAccessHelper.getInstance().isLibrary()){     
			ClientHub.initInstance(configurationName, ctx);	
		}

	}
	
	/**
	 * The result depends only on the library being present and ClientHub reporting itself
	 * available.
	 */
	public boolean isMCIM(Context ctx){
		if ( ClientHubAccessHelper.getInstance().isLibrary()     
			     && ClientHub.getInstance().isAvailable() ){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Runs provisionFromAfariaAsync on a new thread and blocks the caller until it finishes or 30
	 * seconds pass. After a timeout this method returns while the worker may still be writing the
	 * context and preferences. Both outcomes are logged only through MAFLogger.
	 */
	public void provisionFromAfaria(final Context ctx, final LogonCoreContext context) {
		// A count of one matches the single countDown at the end of the worker.
		final CountDownLatch signal = new CountDownLatch(1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				provisionFromAfariaAsync(ctx, context, signal);
			}

		}).start();

		try {
			signal.await(30, TimeUnit.SECONDS);
		} catch (InterruptedException interruptExc) {
			String message = "Afaria provisioning was interrupted!";
			
			MAFLogger.w(LOG_TAG, message);
			
		}
		
		String message = "Afaria provisioning is finished!";
		
		MAFLogger.i(LOG_TAG, message);
	}
	
	/**
	 * SneakyThrows lets the checked LogonCoreException below escape without a throws clause, so
	 * callers must be ready for it even though the signature does not declare one.
	 */
	@SneakyThrows
	public void provisionFromMCIM(Context ctx, LogonCoreContext context, String ssoPin) {
		
		LogonCore.MCIMStatus mcimState = LogonCore.MCIMStatus.mcimSkipped;
		
		if (ClientHubAccessHelper.getInstance().isLibrary() && ClientHub.getInstance().isAvailable()) {
			
			// The passcode is checked before anything else. An invalid pin is recorded as
			// mcimInvalidPin in the context and preferences, then thrown as error "16".
			if (!ClientHub.getInstance().validateSSOPasscode(ssoPin)) {

				mcimState = LogonCore.MCIMStatus.mcimInvalidPin;
				context.setMCIMState(mcimState);
				this.setMCIMState(mcimState);

				String message = "MCIM - invalid pin code!";
				
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, message);
				} else {
					smpLogger.logError(message);
				}
				
				throw new LogonCoreException("16", "Invalid SSO Passcode");
			}

			// A failure to store the pin is only logged, and provisioning continues.
			try {
				context.setSSOPin(ssoPin);
			} catch (LogonCoreException e) {
				String message = e.getLocalizedMessage();
				
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, message);
				} else {
					smpLogger.logError(message);
				}
			}

			// Logon data comes first, because it may set the security config that the credential
			// step reads just below.
			mcimState = getMcimLogonData(ctx, context);

			// Stays mcimNoInformation when no security config is set or when updating it in
			// ClientHub fails.
			LogonCore.MCIMStatus credentialsMacimState = LogonCore.MCIMStatus.mcimNoInformation;
			
			String secConfig = context.getSecurtityConfig();
			// An empty security config is non-null, so it still triggers an update and a
			// credential read.
			if (secConfig != null) {
				
				try {
					ClientHub.getInstance().updateSecurityConfig(secConfig);
					credentialsMacimState = getMCimCredentials(ctx, context);
				} catch (ClientHubException e) {
					String message = "Error in MCIM security config update!";
					
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.e(LOG_TAG, message);
					} else {
						smpLogger.logError(message);
					}
				}
			}

			// The two partial states are merged. Logon data wins over missing or failed
			// credentials, credentials win over failed logon data, both together give complete,
			// and a failure in both stays a failure. For example, logon data provisioned plus
			// credentials provisioned gives mcimProvisionComplete.
			if((mcimState == LogonCore.MCIMStatus.mcimProvisionedLogonData && credentialsMacimState == LogonCore.MCIMStatus.mcimProvisionUnexpectedError) ||
					(mcimState == LogonCore.MCIMStatus.mcimProvisionedLogonData && credentialsMacimState == LogonCore.MCIMStatus.mcimNoInformation)){
				// logon data stays provisioned even without credentials
				mcimState = LogonCore.MCIMStatus.mcimProvisionedLogonData;
			}else if (mcimState == LogonCore.MCIMStatus.mcimProvisionUnexpectedError && credentialsMacimState == LogonCore.MCIMStatus.mcimProvisionedCredentials){
				mcimState = credentialsMacimState;
			}else if(mcimState == LogonCore.MCIMStatus.mcimProvisionedLogonData && credentialsMacimState == LogonCore.MCIMStatus.mcimProvisionedCredentials){
				mcimState = LogonCore.MCIMStatus.mcimProvisionComplete;
			}else if (mcimState == LogonCore.MCIMStatus.mcimProvisionUnexpectedError && credentialsMacimState == LogonCore.MCIMStatus.mcimProvisionUnexpectedError){
				mcimState = credentialsMacimState;
			}else{
				// Every other combination becomes mcimNoInformation, for example logon data with
				// no information even when the credentials were provisioned.
				mcimState = LogonCore.MCIMStatus.mcimNoInformation;
			}

		} else {
			// Without ClientHub nothing is read; the state is recorded as not installed.
			mcimState = LogonCore.MCIMStatus.mcimNotInstalled;
		}

		context.setMCIMState(mcimState);
		this.setMCIMState(mcimState);
	}
	
	/**
	 * Rebuilds the context from values stored earlier by either provisioning path, using defaults
	 * for any key that is absent: REST channel, HTTPS on, alwayson vault, "BASIC" security config,
	 * farm "0", port 8000, an empty host and automatic user creation. It always marks the context
	 * as Afaria-provisioned.
	 */
	public void readProvisionedData(Context ctx, LogonCoreContext context){
		
		SharedPreferences settings = ctx.getSharedPreferences("MAF_PREFERENCE_FILE", 0);
		String connection = settings.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_CHANNEL.toString(), LogonCore.Channel.REST.toString());
		boolean httpsEnabled = settings.getBoolean(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_HTTPSSTATUS.toString(), true);
		String vaultPolicy = settings.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_VAULTPOLICY.toString(), LogonCore.DVType.alwayson.toString());
		String securityConfig = settings.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SECCONFIG.toString(), "BASIC");
		String farmId = settings.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERFARMID.toString(), "0");
		String relayServerPort = settings.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERPORT.toString(), String.valueOf(DEFAULT_PORT));
		String relayServerURL = settings.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_SUPSERVERURL.toString(), "");
		String userCreationPolicy = settings.getString(LogonCore.SharedPreferenceKeys.PREFERENCE_ID_USERCREATIONPOLICY.toString(), LogonCore.UserCreationPolicy.automatic.toString());
		
		context.setAfaria(true);
	
		
			// A stored empty string, unlike an absent key, bypasses the "BASIC" default above, so
			// it is replaced here.
			if(securityConfig.isEmpty()){
				String message = "Afaria provisioning complete but there is no security configuration specified";
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.w(LOG_TAG, message);
				} else {
					smpLogger.logWarning(message);
				}
				context.setSecurtityConfig("BASIC");
			}else{
				if(securityConfig.equalsIgnoreCase("X509")){
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, "Using SUP Certificate with Afaria");
					} else {
						smpLogger.logInfo("Using SUP Certificate with Afaria");
					}
				}else{
					String message = "Using security config: " + securityConfig;
					if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
						MAFLogger.i(LOG_TAG, message);
					} else {
						smpLogger.logInfo(message);
					}
				}
				context.setSecurtityConfig(securityConfig);
			}
			
			// Policies are compared case-insensitively, and anything other than manual or
			// certificate falls back to automatic.
			if (userCreationPolicy != null && userCreationPolicy.equalsIgnoreCase(LogonCore.UserCreationPolicy.manual.toString())) {
				context.setUserCreationPolicy(LogonCore.UserCreationPolicy.manual);
				
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, "Using manual user creation");
				} else {
					smpLogger.logInfo("Using manual user creation");
				}
			} else if (userCreationPolicy != null && userCreationPolicy.equalsIgnoreCase(LogonCore.UserCreationPolicy.certificate.toString())) {
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, "Using certificate");
				} else {
					smpLogger.logInfo("Using certificate");
				}
				context.setUserCreationPolicy(LogonCore.UserCreationPolicy.certificate);
			} else {
				
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, "Using automatic user creation");
				} else {
					smpLogger.logInfo("Using automatic user creation");
				}
				
				context.setUserCreationPolicy(LogonCore.UserCreationPolicy.automatic);
			}
			
			// A value that matches none of the four DVType names leaves the context's vault policy
			// as it was.
			if (vaultPolicy != null && (vaultPolicy.equalsIgnoreCase(LogonCore.DVType.defaulton.toString()))) {
				context.setDVType(LogonCore.DVType.defaulton);
				
				String message = "DVType " + LogonCore.DVType.defaulton;
				
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, message);
				} else {
					smpLogger.logInfo(message);
				}
				
			} else if (vaultPolicy != null && vaultPolicy.equalsIgnoreCase(LogonCore.DVType.defaultoff.toString())) {
				context.setDVType(LogonCore.DVType.defaultoff);
				
				String message = "DVType " + LogonCore.DVType.defaultoff;
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, message);
				} else {
					smpLogger.logInfo(message);
				}
				
			} else if (vaultPolicy != null && vaultPolicy.equalsIgnoreCase(LogonCore.DVType.alwayson.toString())) {
				context.setDVType(LogonCore.DVType.alwayson);
				
				String message = "DVType " + LogonCore.DVType.alwayson;
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, message);
				} else {
					smpLogger.logInfo(message);
				}
				
			} else if (vaultPolicy != null && vaultPolicy.equalsIgnoreCase(LogonCore.DVType.alwaysoff.toString())) {
				context.setDVType(LogonCore.DVType.alwaysoff);
				
				String message = "DVType " + LogonCore.DVType.alwaysoff;
				
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.i(LOG_TAG, message);
				} else {
					smpLogger.logInfo(message);
				}
				
			}
		
		context.setFarmId(farmId);
		// Channel.valueOf needs the stored name to match a Channel constant exactly, including
		// case.
		context.setChannel(LogonCore.Channel.valueOf(connection));
		context.setHttps(httpsEnabled);
		
		// A non-numeric stored port is replaced by DEFAULT_PORT rather than failing the whole
		// read.
		try {
			context.setPort(Integer.valueOf(relayServerPort));
		} catch (NumberFormatException e) {
			String message = "Invalid port number!";
			
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG, message);
			} else {
				smpLogger.logError(message);
			}
			
			context.setPort(DEFAULT_PORT);
		}
		
		context.setHost(relayServerURL); 
	}
	
	/**
	 * Persists the status under PREFERENCE_ID_MCIMSTATUS using the context saved by init, so init
	 * must run before the first call.
	 */
	public void setMCIMState(LogonCore.MCIMStatus state){
		setLogonSharedPreferenceString(ctx, LogonCore.SharedPreferenceKeys.PREFERENCE_ID_MCIMSTATUS, state.toString());
	}
	
	/**
	 * Pushes the context's credentials of the given type back into ClientHub and, for
	 * username/password types, advances the MCIM status. It returns true only when ClientHub is
	 * available, the stored SSO pin validates and no exception occurs. It returns false when the
	 * pin is rejected or when ClientHub or the context throws.
	 */
	public boolean updateMCIM(Context ctx, LogonCoreContext context, CredentialType credentialType){
		boolean result = false;

		if ( ClientHubAccessHelper.getInstance().isLibrary()  
				&& ClientHub.getInstance().isAvailable() ){
			
			try {
				
				if(ClientHub.getInstance().isAvailable()){
					String passCode = context.getSSOPin();
					// The pin saved by provisionFromMCIM is reused here, so the update depends on
					// that call having stored a valid pin.
					if(ClientHub.getInstance().validateSSOPasscode(passCode)){
						// The security config is sent before the credentials, the same order
						// provisionFromMCIM uses before reading them.
						ClientHub.getInstance().updateSecurityConfig(context.getSecurtityConfig());
						UserCredentials credentials = new UserCredentials();
						String pass = null;
						String username = null;
						
						boolean updateRequired = false;
						switch(credentialType){
							case Basic:
								username = context.getBackendUser();
								pass = context.getBackendPassword();
								credentials.setUsername(username);
								credentials.setPassword(pass);
								updateRequired = true;
								break;
							// Certificate and SSO token credentials are sent to ClientHub but
							// leave updateRequired false, so the MCIM status does not change.
							case Certificate:
								credentials.setCertificate(context.getCertificate());
								break;
							case SSOToken:
								credentials.setSSOToken(context.getSsoToken());
								break;
							case Afaria:
								char[] charUsername = context.getAfariaUser();
								char[] charPass = context.getAfariaPassword();
								// Afaria credentials count as an update only when both arrays are
								// non-empty; otherwise an object with only the type set is still
								// sent.
								if (charUsername != null && charUsername.length > 0 && charPass != null && charPass.length > 0) {
									
									username = String.valueOf(charUsername);	
									pass = String.valueOf(charPass);
									
									updateRequired = true;
									credentials.setUsername(username);
									credentials.setPassword(pass);
								}
								
								break;
							default:
								String message = "Enum not handled in switch: " + credentialType;
								if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
									MAFLogger.w(LOG_TAG, message);
								} else {
									smpLogger.logWarning(message);
								}
								break;
						}
						credentials.setCredentialType(credentialType.toString());
						ClientHub.getInstance().setCredentials(credentials);
					
						if (updateRequired) {
							LogonCore.MCIMStatus mcimState = context.getMCIMState();
	
							// Status advances by what was missing: logon data alone becomes
							// complete, while an error or no-information state becomes
							// credentials-only. For example, mcimNoInformation with Basic
							// credentials becomes mcimProvisionedCredentials. Every other state is
							// kept.
							switch (mcimState) {
							case mcimProvisionedLogonData:
								context.setMCIMState(LogonCore.MCIMStatus.mcimProvisionComplete);
								break;
							case mcimProvisionUnexpectedError:
							case mcimNoInformation:
								context.setMCIMState(LogonCore.MCIMStatus.mcimProvisionedCredentials);
								break;
							default:
								break;
							}
							
							// The resulting state is also written to preferences so that they
							// match the context.
							this.setMCIMState(context.getMCIMState());
						}
						// True once the credentials were handed to ClientHub, whether or not the
						// status changed.
						result = true;
					}
				}
					
			} catch(ClientHubException e){
				String message = "MCIM exception! " + e.getErrorCode();
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, message);
				} else {
					smpLogger.logError(message);
				}
			} catch (LogonCoreException e) {
				String message = "Credentials couldn't be updated in MCIM!";
				if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
					MAFLogger.e(LOG_TAG, message);
				} else {
					smpLogger.logError(message);
				}
			}
		}
		return result;
	}

}
