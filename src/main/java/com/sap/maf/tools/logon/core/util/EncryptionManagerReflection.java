/*
 * Drives the persistence library's encryption-key manager through reflection. The constructor
 * loads that class by name, creates one instance and indexes its declared methods by a signature
 * string. getEncryptionKey and setEncryptionKey then look up their method by an exact signature
 * key and invoke it on that instance. Reflection failures during a call are logged, through
 * Supportability or MAFLogger depending on the settings switch, and are not rethrown; the getter
 * returns null in that case.
 */
package com.sap.maf.tools.logon.core.util;

import android.content.Context;

import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;

public class EncryptionManagerReflection {

    /** Caches the declared methods for quick reference. */
    private volatile HashMap<String, Method> EncryptionManagerClassMethods;
       
    /** Holds the EncryptionKeyManager instance. */
    private static Object EncryptionManager;
    
    /**
     * The name of the class to access java reflection.
     */
    private static final String EncryptionManagerClassName = "com.sap.mobile.lib.persistence.EncryptionKeyManager";
    
    private static final String LOG_TAG = "EncryptionKeyManagerReflectionHandler";
    
    /**
     * Common String used as separator.
     */
    private static final String CAUSE = " Cause: ";
    
    /**
     * Create an instance of this class using reflection.
     * 
     * @throws ClassNotFoundException from forName.
     * @throws IllegalAccessException from newInstance.
     * @throws InstantiationException from newInstance.
     */
    public EncryptionManagerReflection() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        /** Find the class and instantiate reflection magic. */
        Class<?> EncryptionManagerClass = Class.forName(EncryptionManagerClassName);
        // The instance goes into a static field, so every EncryptionManagerReflection object
        // shares it, and each new construction replaces it.
        EncryptionManager = EncryptionManagerClass.newInstance();
        initializeMethodCache(EncryptionManagerClass.getDeclaredMethods());
    }
    
    /**
     * Add methods declared in the given array to our cache.
     *
     * @param methods an array of methods declared by the wrapped class
     */
    private void initializeMethodCache(Method[] methods) {
        // Keys have the form name(type,type), using fully qualified names with no spaces. For
        // example, setEncryptionKey(String, Context) becomes
        // "setEncryptionKey(java.lang.String,android.content.Context)". The lookups below depend
        // on this exact text.
        EncryptionManagerClassMethods = new HashMap<String, Method>();
        for (Method method : methods) {
            StringBuilder sb = new StringBuilder();
            sb.append(method.getName());
            sb.append('(');

            Type[] parameterTypes = method.getGenericParameterTypes();
            for (int j = 0; j < parameterTypes.length; j++) {
                Type parameterType = parameterTypes[j];
                String typeName;
                // Plain Class parameters use getName(); generic types fall back to their
                // toString() form.
                if (parameterType instanceof Class<?>) {
                    typeName = ((Class<?>)parameterType).getName();
                } else {
                    typeName = parameterType.toString();
                }
                // Only the last parameter of a varargs method is affected: a trailing "[]" is
                // written as "...".
                if (method.isVarArgs() && (j == parameterTypes.length - 1)) {
                    typeName = typeName.replaceFirst("\\[\\]$", "...");
                }
                sb.append(typeName);

                // Commas go between parameters only, so a method with no parameters gets the key
                // "name()".
                if (j < parameterTypes.length - 1) {
                    sb.append(',');
                }
            }
            sb.append(')');
            // Two methods that produce the same key would leave only the one put last.
            EncryptionManagerClassMethods.put(sb.toString(), method);
        }
    }
    
    public String getEncryptionKey(Context androidContext) {
    	// A logger is fetched on every call, but it is only used when the supportability switch is
    	// on.
    	ClientLogger smpLogger = Supportability.getInstance()
				.getClientLogger(androidContext,
						"com.sap.smp.logoncore");
		try {
			// The key must match the format built by initializeMethodCache exactly, or the lookup
			// yields null.
			Method getEncryptionKey = (Method) EncryptionManagerClassMethods
					.get("getEncryptionKey(android.content.Context)");

			// Invoked on the shared instance created in the constructor; the returned Object is
			// expected to be the key String.
			final Object EncryptionKeyManager = getEncryptionKey.invoke(
					EncryptionManager,
					androidContext);
			final String encryptionKey = (String) EncryptionKeyManager;
			return encryptionKey;
			
        } catch (IllegalAccessException e) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                smpLogger.logError(e.getLocalizedMessage() + CAUSE + e.getCause());
            } else {
                MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
                MAFLogger.e(LOG_TAG, CAUSE + e.getCause());
            }
            return null;
        } catch (IllegalArgumentException e) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                smpLogger.logError(e.getLocalizedMessage() + CAUSE + e.getCause());
            } else {
                MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
                MAFLogger.e(LOG_TAG, CAUSE + e.getCause());
            }
            return null;
        } catch (InvocationTargetException e) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                smpLogger.logError(e.getLocalizedMessage() + CAUSE + e.getCause());
            } else {
                MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
                MAFLogger.e(LOG_TAG, CAUSE + e.getCause());
            }
            // Every caught failure ends in null, so callers cannot tell a failed call from a
            // stored null key.
            return null;
        }
    }
    
    public void setEncryptionKey(String key, Context androidContext) {
    	ClientLogger smpLogger = Supportability.getInstance()
				.getClientLogger(androidContext,
						"com.sap.smp.logoncore");
        try {
        	// The signature key lists String before Context, matching the order of the arguments
        	// passed below.
        	Method setEncryptionKey = (Method) EncryptionManagerClassMethods
        			.get("setEncryptionKey(java.lang.String,android.content.Context)");

            setEncryptionKey.invoke(
            		EncryptionManager,
            		key,
            		androidContext);
            
        } catch (IllegalAccessException e) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                smpLogger.logError(e.getLocalizedMessage() + CAUSE + e.getCause());
            } else {
                MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
                MAFLogger.e(LOG_TAG, CAUSE + e.getCause());
            }
        } catch (IllegalArgumentException e) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                smpLogger.logError(e.getLocalizedMessage() + CAUSE + e.getCause());
            } else {
                MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
                MAFLogger.e(LOG_TAG, CAUSE + e.getCause());
            }
        } catch (InvocationTargetException e) {
            if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
                smpLogger.logError(e.getLocalizedMessage() + CAUSE + e.getCause());
            } else {
                MAFLogger.e(LOG_TAG, e.getLocalizedMessage());
                MAFLogger.e(LOG_TAG, CAUSE + e.getCause());
            }
        }
    }
    

}
