/*
 * Tracks one OData request's lifecycle: its status, which starts at Initialized, its response, the
 * conversation used for cancellation, an updated flag and a passive-cache flag. Cache details are
 * kept per request number in a list that the add methods grow with null slots on demand. Getters
 * return null for an index past the end or for an unset slot.
 */
package com.sap.smp.client.odata.online;

import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.store.ODataRequestExecution;
import com.sap.smp.client.odata.store.ODataRequestParam;
import com.sap.smp.client.odata.store.ODataResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ODataRequestExecutionImpl implements ODataRequestExecution {

	private final ODataRequestParam request;
	private ODataResponse response;
	private Status status;
	private String uniqueId;
	private boolean cacheModePassive = false;
	private IHttpConversation conversation;
	/**
	 * Indexed by request number; slots that were skipped over hold null.
	 */
	private List<CacheInfo> cacheInfoList = new ArrayList<CacheInfo>();
	/**
	 * Defaults to true until setUpdated changes it.
	 */
	private boolean updated = true;
	private static int counter = 0;

	public ODataRequestExecutionImpl(ODataRequestParam request) {
		this.request = request;
		status = Status.Initialized;
		int id;
		// Incrementing under the class lock gives concurrent constructions distinct ids; e.g.
		// hashCode 42 and counter 7 give "id42_7_" followed by the current millisecond time.
		synchronized (ODataRequestExecutionImpl.class) {
			id = counter++;
		}
		uniqueId = "id" + request.hashCode() + "_" + id + "_" + (new Date().getTime());
	}

	/**
	 * Pads with nulls up to requestNumber, e.g. an empty list and requestNumber 2 gives three
	 * slots, then fills index 2. For an existing entry only lastModified changes, and the
	 * cachedPayload argument is ignored. A negative requestNumber skips the loop and get throws
	 * IndexOutOfBoundsException.
	 */
	public void addConditionalGetInfo(int requestNumber, String lastModified, ODataPayload cachedPayload) {

		while (cacheInfoList.size() <= requestNumber) {
			cacheInfoList.add(null);
		}

		CacheInfo cacheData = cacheInfoList.get(requestNumber);
		if (cacheData == null) {
			cacheData = new CacheInfo(cachedPayload, lastModified);
		} else {
			cacheData.setLastModified(lastModified);
		}

		cacheInfoList.set(requestNumber, cacheData);
	}

	/**
	 * Same padding as addConditionalGetInfo; for an existing entry only the delta path is
	 * replaced, keeping its payload and lastModified.
	 */
	public void addDeltaTokenInfo(int requestNumber, String deltaToken, ODataPayload cachedPayload) {

		while (cacheInfoList.size() <= requestNumber) {
			cacheInfoList.add(null);
		}

		CacheInfo cacheData = cacheInfoList.get(requestNumber);
		if (cacheData == null) {
			cacheData = new CacheInfo(deltaToken, cachedPayload);
		} else {
			cacheData.setDeltaPath(deltaToken);
		}
		cacheInfoList.set(requestNumber, cacheData);
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataRequestExecution#cancelExecution()
	 */
	@Override
	public void cancelExecution() {
		// The status becomes Canceled even when no conversation has been attached yet.
		status = Status.Canceled;
		if (conversation != null) {
			conversation.cancel();
		}
	}

	/**
	 * A negative requestNumber passes the size check and throws from get.
	 */
	public CacheInfo getCacheInfo(int requestNumber) {
		if (cacheInfoList.size() <= requestNumber) {
			return null;
		}
		return cacheInfoList.get(requestNumber);
	}

	public ODataPayload getCachedPayload(int requestNumber) {
		if (cacheInfoList.size() <= requestNumber) {
			return null;
		}

		CacheInfo cacheInfo = cacheInfoList.get(requestNumber);
		if (cacheInfo == null) {
			return null;
		}

		return cacheInfo.getCachedPayload();
	}

	/**
	 * Returns the delta path stored for this request number, or null when the slot is missing,
	 * unset or was created without one.
	 */
	public String getDeltaPath(int requestNumber) {
		if (cacheInfoList.size() <= requestNumber) {
			return null;
		}

		CacheInfo deltaTokenCacheData = cacheInfoList.get(requestNumber);
		if (deltaTokenCacheData == null) {
			return null;
		}
		CacheInfo cacheData = cacheInfoList.get(requestNumber);
		if ((cacheData == null)) {
			return null;
		}
		return cacheData.getDeltaPath();
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataRequestExecution#getRequest()
	 */
	@Override
	public ODataRequestParam getRequest() {
		return request;
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataRequestExecution#getResponse()
	 */
	@Override
	public ODataResponse getResponse() {
		return response;
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataRequestExecution#getStatus()
	 */
	@Override
	public Status getStatus() {
		return status;
	}

	/**
	 * Gets the  unique ID used to identify the request in the asynchronous process.
	 *  
	 * @return
	 *     the unique ID for this request 
	 */
	@Override
	public String getUniqueId() {
		return uniqueId;
	}

	public boolean isCacheModePassive() {
		return cacheModePassive;
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataRequestExecution#isUpdated()
	 */
	@Override
	public boolean isUpdated() {
		return updated;
	}

	public void setCacheModePassive(boolean cacheModePassive) {
		this.cacheModePassive = cacheModePassive;
	}

	/**
	 * Set the {@link IHttpConversation} we used to issue the request.
	 * <br>
	 * Is needed for discarding the current request.
	 *  
	 * @param conversation the current {@link IHttpConversation}
	 */
	public void setConversation(IHttpConversation conversation) {
		this.conversation = conversation;
	}

	public void setResponse(ODataResponse response) {
		this.response = response;
	}

	/**
	 * Sets the status of current request
	 *  
	 * @param status the status of current request
	 */
	void setStatus(Status status) {
		this.status = status;
	}

	public void setUpdated(boolean updated) {
		this.updated = updated;
	}

	/**
	 * Each public constructor fills either the delta path or lastModified; the add methods can
	 * later set the other on the same entry.
	 */
	class CacheInfo {

		private String deltaPath;
		private ODataPayload cachedPayload;
		private String lastModified;

		public CacheInfo(String deltaPath, ODataPayload cachedPayload) {
			this(deltaPath, cachedPayload, null);
		}

		public CacheInfo(ODataPayload cachedPayload, String lastModified) {
			this(null, cachedPayload, lastModified);
		}

		private CacheInfo(String deltaPath, ODataPayload cachedPayload, String lastModified) {
			this.deltaPath = deltaPath;
			this.cachedPayload = cachedPayload;
			this.lastModified = lastModified;
		}

		public ODataPayload getCachedPayload() {
			return cachedPayload;
		}

		public String getDeltaPath() {
			return deltaPath;
		}

		public String getLastModified() {
			return lastModified;
		}

		public void setDeltaPath(String newDeltaURL) {
			this.deltaPath = newDeltaURL;
		}

		public void setLastModified(String lastModified) {
			this.lastModified = lastModified;
		}
	}
}
