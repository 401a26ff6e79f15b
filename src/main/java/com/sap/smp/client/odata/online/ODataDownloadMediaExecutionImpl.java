package com.sap.smp.client.odata.online;

import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.odata.store.ODataDownloadMediaExecution;

import java.net.URL;
import java.util.Date;

class ODataDownloadMediaExecutionImpl implements ODataDownloadMediaExecution {

	/**
	 * Null until setStatus. The handler sets InProgress right after construction.
	 */
	private Status status;
	private URL url;
	private String uniqueId;
	private IHttpConversation conversation;
	private static int counter = 0;

	/**
	 * The counter is static and shared by all instances. E.g. link hash 123 and counter 4 give
	 * "id123_4_<millis>". A null link drops the hash and gives "id_4_<millis>".
	 */
	public ODataDownloadMediaExecutionImpl(URL mediaLink) {
		url = mediaLink;
		uniqueId = (mediaLink == null) ? "id_" + counter++ + "_"+ (new Date().getTime())
				: "id" + mediaLink.hashCode() + "_" + counter++ + "_" + (new Date().getTime());
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataDownloadMediaExecution#cancelExecution()
	 */
	@Override
	public void cancelExecution() {
		conversation.cancel();
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataDownloadMediaExecution#getStatus()
	 */
	@Override
	public Status getStatus() {
		return status;
	}

	/**
	 * @see com.sap.smp.client.odata.store.ODataDownloadMediaExecution#getURL()
	 */
	@Override
	public URL getURL() {
		return url;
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
	
	/**
	 * Set the {@link IHttpConversation} we used to get the Media Resource.
	 * <br>
	 * Is needed for discarding the current request.
	 *  
	 * @param conversation the current {@link IHttpConversation}
	 */
	public void setConversation(IHttpConversation conversation) {
		this.conversation = conversation;
	}
	
	/**
	 * Sets the status of current request
	 *  
	 * @param status the status of current request
	 */
	public void setStatus(Status status) {
		this.status = status;
	}
}
