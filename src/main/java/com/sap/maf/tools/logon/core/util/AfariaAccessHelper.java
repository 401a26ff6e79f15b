/*
 * Gives the logon core reflective access to the optional Afaria seed-data library, so it works
 * whether or not that library is on the classpath. The single constructor, run once through the
 * lazy holder, resolves three classes, four methods and one constructor and keeps them in fields.
 * If any lookup fails, it clears the availability flag and logs a warning. The public wrappers
 * then invoke those cached members, so callers should check isAfaria() before using them. Checked
 * reflection exceptions pass straight through to the caller.
 */
package com.sap.maf.tools.logon.core.util;

import android.content.Context;

import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * The AfariaAccessHelper class provides access to the Afaria client library
 * through reflection, so that the MAFLogonCore does not link the library directly
 * and stays usable when it is missing.
 */
public class AfariaAccessHelper {

    private static final String LOG_TAG = "AFARIA_ACCESS_HELPER";
	public final static String SEED_DATA_API ="com.sybase.afaria.SeedDataAPI";
	public final static String SEED_DATA_API_EXCEPTION ="com.sybase.afaria.SeedDataAPI$SeedDataAPIException";
	public final static String SEED_DATA_CREDENTIALS ="com.sybase.afaria.SeedDataCredentials";
	
	private AfariaAccessHelper() {
		// The context may be absent at this point; smpLogger then stays null and every warning
		// below goes to MAFLogger.
		Context context = MAFLogonCoreSupportabilitySettings.getInstance().getApplicationContext();
		if (context != null) {
			smpLogger = Supportability.getInstance().getClientLogger(context,
					"com.sap.smp.logoncore");
		}
		// we use reflection to get the classes in order to prevent direct
		// linking of the classes
		String message;
		try {

			// The lookups run in order, so a failure part way leaves the earlier fields set and
			// the later ones null.
			SeedDataApi_REF = Class.forName(SEED_DATA_API);
			SeedDataAPIException_REF = Class
					.forName(SEED_DATA_API_EXCEPTION);
			SeedDataCredentials_REF = Class
					.forName(SEED_DATA_CREDENTIALS);

			seedInit = SeedDataApi_REF.getMethod("initialize", Context.class);
			seedRetrieve = SeedDataApi_REF.getMethod("retrieveSeedData",
					SeedDataCredentials_REF);

			seedCreds = SeedDataCredentials_REF.getConstructor(String.class,
					String.class);
			getErrorCode = SeedDataAPIException_REF
					.getMethod("getErrorCode");

			// The credentials class must be resolved before this lookup, because its Class object
			// is one of the parameter types.
			certRetrieve = SeedDataApi_REF.getMethod("retrieveUserCertificate",
					RSAPublicKey.class, RSAPrivateKey.class,
					SeedDataCredentials_REF, String.class);

		} catch (ClassNotFoundException e) {
			// Field initializers run before this constructor body whatever their position in the
			// source, so isAfaria starts true and only these handlers turn it off.
			isAfaria = false;
			message = "Afaria client library isn't found!";
			// Supportability logging needs both a logger and the switch to be on; otherwise the
			// warning goes to MAFLogger.
			if (smpLogger != null && MAFLogonCoreSupportabilitySettings.getInstance()
					.isUsingSupportability()) {
				smpLogger.logWarning(message);
			} else { // Direct Log
				MAFLogger.w(LOG_TAG, message);
			}
		} catch (NoSuchMethodException e) {
			isAfaria = false;
			message = "Afaria client library methods couldn't be accessed!";
			if (smpLogger != null && MAFLogonCoreSupportabilitySettings.getInstance()
					.isUsingSupportability()) {
				smpLogger.logWarning(message);
			} else { // Direct Log
				MAFLogger.w(LOG_TAG, message);
			}
		} catch (SecurityException e) {
			isAfaria = false;
			message = "Afaria client library security exception!";
			if (smpLogger != null && MAFLogonCoreSupportabilitySettings.getInstance()
					.isUsingSupportability()) {
				smpLogger.logWarning(message);
			} else { // Direct Log
				MAFLogger.w(LOG_TAG, message);
			}
		}

	}

	private static class SingletonHolder {
		/**
		 * The JVM initializes this holder class only on the first getInstance() call and does so
		 * once, so the reflective lookups happen lazily and exactly once.
		 */
		private static AfariaAccessHelper HELPER = new AfariaAccessHelper();
	}

	public static AfariaAccessHelper getInstance() {
		return SingletonHolder.HELPER;
	}
	
	public Object createAfariaCredential(String userID, String activationCode) throws IllegalAccessException, InstantiationException, InvocationTargetException {
		// Both arguments are Strings, so String.valueOf picks the Object overload and a null
		// becomes the text "null" rather than a null argument.
		return seedCreds.newInstance(String.valueOf(userID), String.valueOf(activationCode));
	}
	
	public int getErrorCode(Throwable SeedDataAPIException) throws IllegalAccessException, InvocationTargetException {
		// getErrorCode is an instance method, so it is invoked on the exception object itself and
		// its boxed Integer result is unboxed here.
		return (Integer) getErrorCode.invoke(SeedDataAPIException);
	}
	
	public String getSeedDataLocation(Object SeedDataCredentials) throws IllegalAccessException, InvocationTargetException {
		// A null receiver means retrieveSeedData is called as a static method.
		return (String) seedRetrieve.invoke(null, SeedDataCredentials);
	}
	
	public X509Certificate getX509Certificate(RSAPublicKey publicKey,
			RSAPrivateKey privateKey, Object SeedDataCredentials)
			throws IllegalAccessException, InvocationTargetException {
		// The fourth, String parameter of retrieveUserCertificate is always passed as null.
		return (X509Certificate) certRetrieve.invoke(null, publicKey, privateKey,
				SeedDataCredentials, null);
	}
	
	public void init(Context context) throws IllegalAccessException, InvocationTargetException {
		seedInit.invoke(null, context);
	}

	
	public boolean isAfaria() {
		return isAfaria;
	}

	private Class<?> SeedDataApi_REF = null;
	private Class<?> SeedDataAPIException_REF = null;
	private Class<?> SeedDataCredentials_REF = null;

	private Method seedInit = null;
	private Method seedRetrieve = null;
	private Method getErrorCode = null;
	private Method certRetrieve = null;

	private Constructor<?> seedCreds = null;

	/**
	 * Stays true only when every lookup in the constructor succeeds.
	 */
	private boolean isAfaria = true;
	
	private ClientLogger smpLogger = null;

}
