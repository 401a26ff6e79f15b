/*
 * Downloads a media resource with an HTTP GET and reports progress to an
 * ODataDownloadMediaListener. The execution object is set to InProgress and the listener is told
 * of the start before the conversation exists. One MediaCommunicationListener serves as both flow
 * and response listener and moves the shared execution status to Success, Error or Canceled as
 * callbacks arrive. onCompletion turns that final status into a mediaDownloadFailed call where
 * needed, then sets Complete and calls mediaDownloadFinished.
 */
package com.sap.smp.client.odata.online;

import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.HttpMethod;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.events.ICancellationEvent;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.listeners.IConversationFlowListener;
import com.sap.smp.client.httpc.listeners.IResponseListener;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.exception.ODataNetworkException;
import com.sap.smp.client.odata.store.ODataDownloadMediaExecution;
import com.sap.smp.client.odata.store.ODataDownloadMediaExecution.Status;
import com.sap.smp.client.odata.store.ODataDownloadMediaListener;
import com.sap.smp.client.odata.store.impl.ODataDownloadMediaResultDefaultImpl;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

class MediaResourceHandler {

	private HttpConversationManager conversationManager;
	
	/**
	 * Constructor.
	 * 
	 * @param conversationManager the {@link HttpConversationManager}
	 */
	public MediaResourceHandler(HttpConversationManager conversationManager) {
		this.conversationManager = conversationManager;
	}

	/**
	 * Schedules an asynchronous request to execute a media resource read request.
	 */
	public ODataDownloadMediaExecution scheduleReadMediaResource(URL mediaLink, ODataDownloadMediaListener listener) {
		if (mediaLink == null) {
			throw new NullPointerException("URL is null.");
		}
		if (listener == null) {
			throw new NullPointerException("ODataDownloadMediaListener is null.");
		}
		
		ODataDownloadMediaExecutionImpl mediaRequestExecution = new ODataDownloadMediaExecutionImpl(mediaLink);
		mediaRequestExecution.setStatus(Status.InProgress);
		
		listener.mediaDownloadStarted(mediaRequestExecution);

		IHttpConversation conversation = conversationManager.create(mediaLink);
		conversation.setMethod(HttpMethod.GET);
	
		MediaCommunicationListener mediaCommunicationListener = new MediaCommunicationListener(mediaRequestExecution, listener);
		conversation.setFlowListener(mediaCommunicationListener);
		conversation.setResponseListener(mediaCommunicationListener);
		
		conversation.start();
		// Attached so that cancelExecution on the returned execution can cancel this conversation.
		mediaRequestExecution.setConversation(conversation);
		
		return mediaRequestExecution;
	}

	private class MediaCommunicationListener implements IConversationFlowListener, IResponseListener {

		private final ODataDownloadMediaExecutionImpl mediaRequestExecution;
		private final ODataDownloadMediaListener mediaRequestListener;
		/**
		 * Holds the error built by onCommunicationError or onResponseReceived so onCompletion can
		 * pass it to the listener; msg likewise carries the reason text of the last cancellation.
		 */
		private ODataException exception;
		private String msg;
		
		public MediaCommunicationListener(ODataDownloadMediaExecutionImpl mediaRequestExecution, ODataDownloadMediaListener mediaRequestListener) {
			this.mediaRequestExecution = mediaRequestExecution;
			this.mediaRequestListener = mediaRequestListener;
		}

		/**
		 * Every cancellation callback follows the same rule: once Success is set, the response was
		 * already delivered, so a late cancellation is ignored and the listener is never told of
		 * failure after success; otherwise the status becomes Canceled and msg records the reason
		 * for onCompletion.
		 */
		@Override
		public void onCancellationByRequestFilter(ICancellationEvent cancellationEvent) {
			if (mediaRequestExecution.getStatus() == Status.Success) {
				return;
			}
			mediaRequestExecution.setStatus(Status.Canceled);
			msg = "Cancellation by request filter.";
		}

		@Override
		public void onCancellationByRequestListener(ICancellationEvent cancellationEvent) {
			if (mediaRequestExecution.getStatus() == Status.Success) {
				return;
			}
			mediaRequestExecution.setStatus(Status.Canceled);
			msg = "Cancellation by request listener.";
		}

		@Override
		public void onCancellationByResponseFilter(ICancellationEvent cancellationEvent) {
			if (mediaRequestExecution.getStatus() == Status.Success) {
				return;
			}
			mediaRequestExecution.setStatus(Status.Canceled);
			msg = "Cancellation by response filter.";
		}

		@Override
		public void onCommunicationError(IOException e) {
			if (mediaRequestExecution.getStatus() == Status.Success) {
				return;
			}
			// The IOException is kept as the cause and its message is copied into the network
			// exception info for the listener.
			mediaRequestExecution.setStatus(Status.Error);
			exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, e, new ODataNetworkException.AdditionalNetworkExceptionInfo(null, e.getMessage(), null));
		}

		/**
		 * Maps the final status: Canceled builds a ResponseError from msg, Error reports the
		 * stored exception, and InProgress means neither a response nor an error callback ran,
		 * which becomes an InternalError. Success reports no failure. In every case the status
		 * ends as Complete and mediaDownloadFinished follows.
		 */
		@Override
		public void onCompletion() {

			// This local shadows the field; each branch that builds one also copies it into the
			// field.
			ODataNetworkException exception;
			
			switch (mediaRequestExecution.getStatus()) {
			case Canceled:
				exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, new ODataNetworkException.AdditionalNetworkExceptionInfo(null, msg, null));
				this.exception = exception;
				mediaRequestListener.mediaDownloadFailed(mediaRequestExecution, exception);
				break;
			case Error:
				mediaRequestListener.mediaDownloadFailed(mediaRequestExecution, this.exception);
				break;
			case InProgress:
				// this means conversation finished without any result or error
				mediaRequestExecution.setStatus(Status.Error);
				msg = "Conversation finished without any result or error.";
				exception = new ODataNetworkException(ODataNetworkException.ErrorCode.InternalError, new ODataNetworkException.AdditionalNetworkExceptionInfo(null, msg, null));
				this.exception = exception;
				mediaRequestListener.mediaDownloadFailed(mediaRequestExecution, exception);
				break;
			default:
				break;			
			}
			
			mediaRequestExecution.setStatus(Status.Complete);
			mediaRequestListener.mediaDownloadFinished(mediaRequestExecution);
		}

		@Override
		public void onExternalCancellation(ICancellationEvent cancellationEvent) {
			if (mediaRequestExecution.getStatus() == Status.Success) {
				return;
			}
			mediaRequestExecution.setStatus(Status.Canceled);
			msg = "External cancellation.";
		}

		@Override
		public void onMaximumRestartsReached(ICancellationEvent cancellationEvent) {
			if (mediaRequestExecution.getStatus() == Status.Success) {
				return;
			}
			mediaRequestExecution.setStatus(Status.Canceled);
			msg = "Maximum restarts reached.";
		}

		@Override
		public void onResponseReceived(IReceiveEvent receiveEvent) {
			// A response arriving after a cancellation or error is dropped, so the earlier outcome
			// stands.
			if (mediaRequestExecution.getStatus() == Status.Canceled
					|| mediaRequestExecution.getStatus() == Status.Error) {
				return;
			}

			int status = receiveEvent.getResponseStatusCode();
			Map<String, List<String>> resHeaders = receiveEvent.getResponseHeaders();

			// 204 counts as success with no stream, no content type and length 0.
			if (status == 204) {
				// no stream
				mediaRequestExecution.setStatus(Status.Success);
				ODataDownloadMediaResultDefaultImpl result = new ODataDownloadMediaResultDefaultImpl(null, null, 0, resHeaders);
				mediaRequestListener.mediaDownloadServerResponse(mediaRequestExecution, result);
				return;
			} 
			
			// Any status other than 200, 201, 202 or 204 is an error; e.g. 404 sets Error with
			// code "404" and the response body (or "" without a reader) as reason. The listener
			// hears of it only in onCompletion.
			if (status != 200 && status != 201 && status != 202) {
				// error
				mediaRequestExecution.setStatus(Status.Error);
				String reason = receiveEvent.getReader() != null ? IReceiveEvent.Util.getResponseBody(receiveEvent.getReader()) : "";			
				exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, new ODataNetworkException.AdditionalNetworkExceptionInfo(String.valueOf(status), reason, null));
				return;						
			}

			List<String> contentTypeHeader = resHeaders.get(ODataOnlineStrategyAsync.CONTENT_TYPE);
			// Only the first value of each header is used, and the content type is lower-cased,
			// e.g. "Image/PNG" becomes "image/png". A missing length gives 0, and a non-numeric
			// one throws NumberFormatException from Long.valueOf.
			String contentTypeValue = contentTypeHeader != null ? contentTypeHeader.get(0).toLowerCase() : null;
			List<String> contentLengthHeader = resHeaders.get(ODataOnlineStrategyAsync.CONTENT_LENGTH);
			long length = contentLengthHeader != null ? Long.valueOf(contentLengthHeader.get(0)) : 0;

			// decorate the stream so that closing the result does not close the underlying stream
			DecoratedFilterInputStream responseInputStream = new DecoratedFilterInputStream(receiveEvent.getStream());
			mediaRequestExecution.setStatus(Status.Success);
			ODataDownloadMediaResultDefaultImpl result = new ODataDownloadMediaResultDefaultImpl(responseInputStream, contentTypeValue, length, resHeaders);
			mediaRequestListener.mediaDownloadServerResponse(mediaRequestExecution, result);
		}

		/**
		 * Reads and other calls pass through to the wrapped stream as FilterInputStream provides;
		 * only close is replaced by a no-op.
		 */
		private class DecoratedFilterInputStream extends FilterInputStream {

			protected DecoratedFilterInputStream(InputStream in) {
				super(in);
			}

			@Override
			public void close() {
			}
		}

	}

}
