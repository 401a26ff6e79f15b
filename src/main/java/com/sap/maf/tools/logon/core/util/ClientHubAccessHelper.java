/*
 * Tells the logon core whether the ClientHub library is present, by loading its four classes by
 * name once inside a lazily created singleton. isLibrary() reports true only when all four classes
 * load. A missing class or a SecurityException leaves the flag false and logs a warning.
 */
package com.sap.maf.tools.logon.core.util;

import com.sap.maf.tools.logon.core.LogonCore;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.smp.client.supportability.ClientLogger;

/**
 * The ClientHubAccessHelper class checks through reflection whether the ClientHub
 * library is present, so that it is not linked directly.
 */
public class ClientHubAccessHelper {
	
	private final static String LOG_TAG = "CLIENTHUB_ACCESS_HELPER";
	
	public final static String CLIENTHUB_REF = "com.sap.mobile.lib.clientHubSLL.ClientHub";
	public final static String CLIENTHUB_EXCEPTION_REF = "com.sap.mobile.lib.clientHubSLL.ClientHubException";
	public final static String CLIENTHUB_CONNECTION_SETTINGS_REF = "com.sap.mobile.lib.clientHubSLL.ConnectionSettings";
	public final static String CLIENTHUB_USER_CREDENTIALS_REF = "com.sap.mobile.lib.clientHubSLL.UserCredentials";
	
	private ClientHubAccessHelper() {
		// The logger comes from LogonCore, so LogonCore must be available before the first
		// getInstance() call here.
		smpLogger = LogonCore.getInstance().getSMPLogger();

		// we use reflection to get the classes in order to prevent direct
		// linking of the classes
		String message;
		try {

			Class.forName(CLIENTHUB_REF);
			Class.forName(CLIENTHUB_EXCEPTION_REF);
			Class.forName(CLIENTHUB_CONNECTION_SETTINGS_REF); 
			Class.forName(CLIENTHUB_USER_CREDENTIALS_REF);
			
			// Reached only after all four forName calls succeed; any failure jumps past it and the
			// flag keeps its false default.
			isMCIMLib = true;


		} catch (ClassNotFoundException e) {
			message = "ClientHub library isn't found!";
			// With supportability on but no logger, the warning is dropped rather than sent to
			// MAFLogger.
			if (MAFLogonCoreSupportabilitySettings.getInstance()
					.isUsingSupportability()) {
				if (smpLogger != null)
					smpLogger.logWarning(message);
			}else{ // Direct Log
				MAFLogger.w(LOG_TAG, message);
			}
		} catch (SecurityException e) {
			message = "ClientHub library security exception!";
			if (MAFLogonCoreSupportabilitySettings.getInstance()
					.isUsingSupportability()) {
				if (smpLogger != null)
					smpLogger.logWarning(message);
			}else{ // Direct Log
				MAFLogger.w(LOG_TAG, message);
			}
		}

	}

	private static class SingletonHolder {
		/**
		 * Holder-class initialization runs this constructor once, on the first getInstance() call.
		 */
		private static ClientHubAccessHelper HELPER = new ClientHubAccessHelper();
	}

	public static ClientHubAccessHelper getInstance() {
		return SingletonHolder.HELPER;
	}
	
	public boolean isLibrary() {
		return isMCIMLib;
	}
	private boolean isMCIMLib = false;
	private ClientLogger smpLogger = null;

}
