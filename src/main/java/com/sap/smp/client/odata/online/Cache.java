/*
 * Wraps a Persistency store as a cache of CacheData values keyed by string, plus a passive-mode
 * flag. Reads, writes and reset first check the closed state and throw IOException when closed.
 * Otherwise, read and write failures from the persistency are logged at error level and swallowed,
 * so a failed read returns null and a failed write is silently dropped.
 */
package com.sap.smp.client.odata.online;

import com.sap.smp.client.supportability.ClientLogLevel;

import java.io.IOException;

/**
 * A simple cache to be used for OData responses.
 */
class Cache {
	
	/**
	 * Only stored and returned here; no cache method in this class changes behaviour based on it.
	 */
	private boolean                    cachePassiveModeOn = false;
	private Persistency                persistency;

	Cache(Persistency persistency) {
		this.persistency = persistency;
	}

	void close() throws IOException {
		persistency.close();
	}

	/**
	 * A null key returns null without touching the persistency; a stored value that is not a
	 * CacheData raises ClassCastException, which neither catch block handles.
	 */
	CacheData getCacheData(String cacheKey) throws IOException {
		if (isClosed()) {
			throw new IOException("Cache is closed");
		}
		if (cacheKey == null) {
			return null;
		}
		try {
			Object cacheData = persistency.get(cacheKey);
			return (CacheData) cacheData;
		} catch (IOException ioe) {
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger()
					.getLogLevel())) {
				OnlineODataStore.getLogger().logError(
						"Can not read the cache.", ioe);
			}
			return null;
		} catch (ClassNotFoundException cnfe) {
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger()
					.getLogLevel())) {
				OnlineODataStore.getLogger().logError(
						"Can not read the cache.", cnfe);
			}
			return null;
		}
	}

	boolean isClosed() {
		return persistency.isClosed();
	}

	boolean isPassive() {
		return cachePassiveModeOn;
	}

	/**
	 * A null key is ignored without error.
	 */
	void putCacheData(String cacheKey, CacheData cacheData) throws IOException {
		if (isClosed()) {
			throw new IOException("Cache is closed");
		}
		if (cacheKey != null) {
			try {
				persistency.put(cacheKey, cacheData);
			} catch (IOException ioe) {
				if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger()
						.getLogLevel())) {
					OnlineODataStore.getLogger().logError(
							"Can not write the cache.", ioe);
				}
			}
		}
	}

	void reopen(String securityToken) throws IOException {
		persistency.reopen(securityToken);
	}

	/**
	 * Unlike reopen and close, reset refuses to run on a closed cache.
	 */
	void reset() throws IOException {
		if (isClosed()) {
			throw new IOException("Cache is closed");
		}
		persistency.reset();
	}

	void setPassive(boolean newValue) {
		cachePassiveModeOn = newValue;
	}

}
