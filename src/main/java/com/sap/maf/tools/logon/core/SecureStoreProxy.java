/*
 * Adapts LogonCore's secure store to MAFSecureStore, turning each LogonCoreException from a store
 * or read into an IllegalArgumentException that keeps the original as its cause.
 */
package com.sap.maf.tools.logon.core;

import com.sap.maf.uicontrols.settingscreen.MAFSecureStore;

/**
 * Proxy class to interact with the SecureStore of {@link LogonCore}.
 */
public class SecureStoreProxy implements MAFSecureStore {
	/**
	 * Taken from LogonCore.getInstance() once per proxy, at construction, and used by both store
	 * methods.
	 */
	private LogonCore lgCore = LogonCore.getInstance();
	
	public SecureStoreProxy() {}

	@Override
	public void addObjectToStore(final String key, final String value) throws IllegalArgumentException{
		try {
			lgCore.addObjectToStore(key, value);
		} catch (LogonCoreException e) {
			throw new IllegalArgumentException("Secure store access error!", e); 
		}
		
	}

	@Override
	public String getObjectFromStore(final String key) throws IllegalArgumentException {		
		try {
			return lgCore.getObjectFromStore(key);
		} catch (LogonCoreException e) {
			throw new IllegalArgumentException("Secure store access error!", e); 
		}
	}

	

}
