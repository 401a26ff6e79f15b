/*
 * Loads a class by name at runtime and calls its methods by reflection, so this code holds no
 * compile-time reference to that class. The constructor creates one instance through the
 * no-argument constructor and caches the class's declared methods in a map keyed by a signature
 * string. getIMOChannelInstance, deleteIMOUser, startClient and httpsProcedure each look up one
 * fixed key and invoke that method on the instance. The instance sits in a static field shared by
 * all objects of this class. The logger is set only in getIMOChannelInstance, so the other three
 * methods can log through it only after that call.
 */
package com.sap.maf.tools.logon.core.reg;

import android.content.Context;

import com.sap.maf.tools.logon.core.LogonCoreContext;
import com.sap.maf.tools.logon.core.LogonCoreListener;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;

public class IMOChannelReflection{
	
	private static final String LOG_TAG = "IMOReflectionHandler";
	
	private volatile HashMap<String,Method> IMOClassMethods;
	private static final String IMOChannelClassName = "com.sap.maf.tools.logon.imo.IMOChannel";
	/**
	 * Static, so constructing another IMOChannelReflection replaces the instance used by every
	 * existing object of this class.
	 */
	private static Object IMOChannel = null;
	private ClientLogger smpLogger;
	
	/**
	 * Rebuilds the map from scratch. Each key is the method name followed by its parameter types
	 * in parentheses, separated by commas with no spaces. Class types are written with getName and
	 * other types with toString, so keys look like startClient() or
	 * httpsProcedure(com.sap.maf.tools.logon.core.LogonCoreListener).
	 */
	private void initializeMethodCache(Method[] declaredMethods) {
		
		IMOClassMethods = new HashMap<String, Method>();
		for (Method m: declaredMethods) {
			
		      StringBuilder sb = new StringBuilder();
		      sb.append(m.getName());

		      sb.append('(');
		      Type[] paramTypes = m.getGenericParameterTypes();
		      for (int i = 0; i < paramTypes.length; i++)  {
		          Type t = paramTypes[i];
		          String s;
		          if (t instanceof Class) {
		              s = ((Class) t).getName();
		          } else {
		              s = t.toString();
		          }
		          // For a varargs method, a trailing [] on the last parameter's text is rewritten
		          // as ...
		          if (m.isVarArgs() && (i == paramTypes.length - 1)) {
		              s = s.replaceFirst("\\[\\]$", "...");
		          }
		          sb.append(s);

		          if (i < paramTypes.length - 1) {
		              sb.append(',');
		          }
		      }
		      sb.append(')');
		      
		      IMOClassMethods.put(sb.toString(),m);
			
		}
		
	}	
	
	

	/**
	 * Throws if the class cannot be found or cannot be instantiated through a no-argument
	 * constructor; in that case no method map is built.
	 */
	public IMOChannelReflection() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		Class <?> clazz; 
		clazz = Class.forName(IMOChannelClassName);
		IMOChannel = clazz.newInstance();
		// getDeclaredMethods lists only methods declared by the class itself, so inherited methods
		// cannot be looked up.
		initializeMethodCache(clazz.getDeclaredMethods());
	}


	public LogonChannel getIMOChannelInstance(Context ctx,
			LogonCoreContext appLogoncoreContext, String userId,
			LogonCoreListener lcListener, RegistrationManager regMan) {
		
		// Sets the logger that the other three methods depend on; until this runs, they skip
		// supportability logging.
		smpLogger = Supportability.getInstance().getClientLogger(ctx,"com.sap.smp.logoncore"); 		
		LogonChannel toReturn = null;
		try {
			// The key must match the cache format exactly, and the five arguments are passed in
			// that order; any of the three caught reflection failures is logged and turned into a
			// null return.
			toReturn =(LogonChannel) IMOClassMethods.get("getInstance(android.content.Context,com.sap.maf.tools.logon.core.LogonCoreContext,java.lang.String,com.sap.maf.tools.logon.core.LogonCoreListener,com.sap.maf.tools.logon.core.reg.RegistrationManager)").invoke(IMOChannel,ctx,appLogoncoreContext,userId,lcListener,regMan);
		} 
		catch (IllegalArgumentException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			} else {
				smpLogger.logError(e.getLocalizedMessage());
			}			
			return null;
		} catch (IllegalAccessException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			} else {
				smpLogger.logError(e.getLocalizedMessage());
			}			
			return null;
		} catch (InvocationTargetException e) {
			if (!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			} else {
				smpLogger.logError(e.getLocalizedMessage());
			}			
			return null;
		} 
		
		return toReturn;
	}
	
	public void deleteIMOUser(){
		try {
			// Failures are only logged, never rethrown; when supportability is on and no logger is
			// set yet, they are dropped without output.
			IMOClassMethods.get("deleteIMOUser()").invoke(IMOChannel);
			
		} catch (IllegalArgumentException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			}
		} catch (IllegalAccessException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			}
		} catch (InvocationTargetException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			} 
		}
	}
	
	public void startClient(){
		try {
			// Same lookup-and-invoke pattern as deleteIMOUser, with no arguments.
			IMOClassMethods.get("startClient()").invoke(IMOChannel);
		
		} catch (IllegalArgumentException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			}
		} catch (IllegalAccessException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			}
		} catch (InvocationTargetException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			} 
		}
	}

	public void httpsProcedure(LogonCoreListener lcListener){
		try {
			// Passes the listener as the single argument; errors are handled as in deleteIMOUser.
			IMOClassMethods.get("httpsProcedure(com.sap.maf.tools.logon.core.LogonCoreListener)").invoke(IMOChannel, lcListener);
			
		} catch (IllegalArgumentException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			}
		} catch (IllegalAccessException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			}
		} catch (InvocationTargetException e) {
			if (MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
				if (smpLogger != null) {
					smpLogger.logError(e.getLocalizedMessage());
				}
			} else {
				MAFLogger.e(LOG_TAG,e.getLocalizedMessage());
			} 
		}
	}

	
}
