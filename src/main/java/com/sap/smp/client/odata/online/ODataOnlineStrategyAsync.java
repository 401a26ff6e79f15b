package com.sap.smp.client.odata.online;

import ad.a0_2;
import ad.q_2;
import ad.v_2;

import android.content.Context;

import bd.d_2;

import com.sap.smp.client.etm.ElapsedTimeMeter;
import com.sap.smp.client.httpc.CompositeTextBasedResponseDetector;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.HttpMethod;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.events.ICancellationEvent;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.events.ITransmitEvent;
import com.sap.smp.client.httpc.listeners.IConversationFlowListener;
import com.sap.smp.client.httpc.listeners.IRequestListener;
import com.sap.smp.client.httpc.listeners.IResponseListener;
import com.sap.smp.client.httpc.utils.SAPLoggerUtils;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataEntitySet;
import com.sap.smp.client.odata.ODataError;
import com.sap.smp.client.odata.ODataLink;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.ODataPayload.Type;
import com.sap.smp.client.odata.ODataUploadMedia;
import com.sap.smp.client.odata.exception.ODataContractViolationException;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.exception.ODataNetworkException;
import com.sap.smp.client.odata.exception.ODataParserException;
import com.sap.smp.client.odata.impl.ODataEntitySetDefaultImpl;
import com.sap.smp.client.odata.online.OnlineODataStore.PayloadFormatEnum;
import com.sap.smp.client.odata.online.URLParser.URLParserResult;
import com.sap.smp.client.odata.store.ODataRequestExecution;
import com.sap.smp.client.odata.store.ODataRequestListener;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponse.Headers;
import com.sap.smp.client.odata.store.ODataResponseSingle;
import com.sap.smp.client.odata.store.impl.ODataResponseSingleDefaultImpl;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.xscript.data.a2_2;
import com.sap.xscript.data.c0_2;
import com.sap.xscript.data.h2_2;
import com.sap.xscript.data.w1_2;
import com.sap.xscript.data.w3_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zc.c_2;

/**
 * Online strategy that supports invocations in an asynchronous fashion.
 */


class ODataOnlineStrategyAsync {

	// MIME types used for request and response payloads
	public static final String CONTENT_TYPE_ATOM_XML = "application/atom+xml";
	public static final String CONTENT_TYPE_XML = "application/xml";
	public static final String CONTENT_TYPE_JSON = "application/json";
        public static final String CONTENT_TYPE_RAW_VALUE = "text/plain";

	// Internal ID used by the ElapsedTimeMeter
	private static final String IID_PAYLOAD_SERIALIZATION = "__odata_serialize";

    protected static final CharSequence DELTATOKEN = "deltatoken";
    /**
     * The lower-case names are used as keys into the response header map. DELTATOKEN is matched as
     * a substring of the resource path.
     */
    protected static final CharSequence LAST_MODIFIED_HEADER = "last-modified";
    protected static final CharSequence CACHE_CONTROL_HEADER = "cache-control";
    protected static final CharSequence CONTENT_TYPE = "content-type";
    protected static final CharSequence CONTENT_LENGTH = "content-length";

	// The app context reference
    protected final Context context;

	// The conversation manager that is used to execute the requests
    protected final HttpConversationManager conversationManager;

	// The parsed .edmx configuration
    protected final c_2 csdl;

	// The parsed URL of the service.
    protected final URL baseURL;

	// The local cache implementation.
    protected final Cache cache;

	/**
	 * Create a new instance.
	 * 
	 * @param context          the app context reference
	 * @param conversationMgr  the conversation manager which is used to execute requests
	 * @param csdl             the csdl configuration
	 * @param baseURL          the parsed service url
	 * @param cache            the local cache implementation
	 */
    public ODataOnlineStrategyAsync(Context context, HttpConversationManager conversationMgr, c_2 csdl, URL baseURL, Cache cache) {
		this.context = context;
		this.conversationManager = conversationMgr;
		this.csdl = csdl;
		this.baseURL = baseURL;
		// cache may be null, and every cache access in this class checks for that first.
		this.cache = cache;
	}

	/**
	 * Initiate the request. This method makes sure the input parameters are valid and assigns the
	 * data to an execution context which may be used to identify the request later on.
	 * If the parameter is valid and the request can be scheduled for execution, an ODataRequestExecutionImpl
	 * reference is returned, otherwise, an exception is thrown.
	 * 
	 * @param requestParam The parameters for the single request as it has been specified by the user code
	 * @param requestListener The ODataRequestListener reference that has been passed by the user code
	 * @param requestFormat The requested payload format (e.g. XML, JSON)
	 * @return An ODataRequestExecutionImpl reference that may be used by controlling the request
	 * @throws ODataContractViolationException Thrown if parameter validation fails, for instance
	 */
	public ODataRequestExecution scheduleRequest(ODataRequestParamSingle requestParam, ODataRequestListener requestListener, PayloadFormatEnum requestFormat) 
			throws ODataContractViolationException 
	{
		String resourcePath = requestParam.getResourcePath();
		// A missing resource path is rejected before the listener receives any callback.
		if (resourcePath == null)	// resourcePath must be set
			throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.MissingResourcePath);
		
		// The ODataRequestExecutionImpl maintains the current state of the request, the conversation involved and the store
		ODataRequestExecutionImpl requestExecution = new ODataRequestExecutionImpl(requestParam);
		requestExecution.setStatus(ODataRequestExecution.Status.Initialized);

		// The listener is told the request started before the passive-cache checks below, so a
		// CachePassiveMode exception can follow a requestStarted callback.
		requestListener.requestStarted(requestExecution);
		
		requestExecution.setStatus(ODataRequestExecution.Status.InProgress);
		requestExecution.setCacheModePassive((this.cache != null)? this.cache.isPassive(): false);

		// We do not allow sending request when the cache is closed and the activeMode is passive. 
		if(this.cache != null && requestExecution.isCacheModePassive() && this.cache.isClosed()) {
			throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CachePassiveMode);
		}

		// In passive mode the request must use the cache.
		if(this.cache != null && requestExecution.isCacheModePassive() && !InternalUtils.useCacheForRequest(requestParam)){
			throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CachePassiveMode);
		}

		// Resource paths containing a delta token bypass the cache lookup, so only full reads are
		// answered from the cache.
		if (this.cache != null && 
	        InternalUtils.useCacheForRequest(requestParam) &&
	        !resourcePath.contains(DELTATOKEN) ) {
			// Send cache result to the user.		
			try {
				CacheData cacheData = this.cache.getCacheData(requestParam.getResourcePath());
				ODataPayload cacheRequestPayload = null;
				if (cacheData != null) {
					cacheRequestPayload = cacheData.getPayload();
				}		
				ODataPayload.Type payloadType = ODataPayload.Type.getTypeForPayload(cacheRequestPayload);

				// The cache result is delivered even on a miss, with a null payload and an empty
				// header map, before any network request starts.
				requestExecution.setResponse(new ODataResponseSingleDefaultImpl(payloadType, cacheRequestPayload, new HashMap<Headers,String>(), null));
				requestListener.requestCacheResponse(requestExecution);

				// Return directly if in passive mode
				if (requestExecution.isCacheModePassive()) {
					requestExecution.setStatus(ODataRequestExecution.Status.Complete);
					requestListener.requestFinished(requestExecution);
					return requestExecution;
				}

				// Add conditional get info
				if (cacheData != null && cacheData.getCacheControl() != null) {
					// Slot 0 is the only slot used for a single request. Conditional GET info is
					// stored only when the cached entry carries cache-control, and
					// createConversation turns it into If-Modified-Since.
					requestExecution.addConditionalGetInfo(0, cacheData.getLastModified(), cacheData.getPayload());
				}

				// Add delta token info for entity set
				if (payloadType == ODataPayload.Type.EntitySet) {
					ODataEntitySet entitySet = (ODataEntitySet) cacheRequestPayload;
					// The delta path recorded here makes createConversation request the delta
					// instead of the full resource.
					requestExecution.addDeltaTokenInfo(0, entitySet.getDeltaPath(), entitySet);
				}
			} catch (IOException e) {
				// A cache read failure is only logged. The request still goes to the network.
				if (ClientLogLevel.WARNING.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
					OnlineODataStore.getLogger().logWarning("Cant read the cache, since the cache is closed", e);
				}
			}
		}
		
		IHttpConversation conversation;
		try {     
			conversation = createConversation(requestParam, requestExecution, requestListener, requestFormat);
		} catch (ODataException e) {
			/*
			 * Here come only exceptions that are thrown before the actual request is managed by the network layer.
			 * These may be thrown by createConversation. An exception from the network call is delivered in 
			 * onCommunicationError(IOException).
			 */
			doErrorCallback(requestExecution, requestListener, e);
			return requestExecution;
		}
		// The conversation is stored on the execution only after start() returns.
		conversation.start();
		requestExecution.setConversation(conversation);
		
		// Return the ODataRequestExecution object to the caller
		return requestExecution;
	}

	/**
	 * Batch requests are not supported by this strategy.
	 */
	public ODataRequestExecution scheduleRequest(ODataRequestParamBatch requestParam, ODataRequestListener requestListener, String customTag, PayloadFormatEnum requestFormat)
			throws ODataContractViolationException {
		// This overload always throws IllegalStateException, never the declared
		// ODataContractViolationException.
		throw new IllegalStateException("Starting a batch request on a single request");
	}

	/**
	 * This inner class is registered with each individual conversation as flow, request
	 * and response listener and passes the network callbacks to the user's request listener.
	 */
	private class CommunicationListener implements IConversationFlowListener, IRequestListener, IResponseListener {
		private final ODataRequestExecutionImpl requestExecution;
		private final ODataRequestListener requestListener;
		private final byte[] requestBody;
		private ODataUploadMedia mediaResource;
		private static final String IID_PAYLOAD_PARSE = "__odata_parse";

		// Create the listener
		public CommunicationListener(byte[] requestBody, ODataUploadMedia mediaResource, ODataRequestExecutionImpl requestExecution, ODataRequestListener requestListener) {
			this.requestExecution = requestExecution;
			this.requestListener = requestListener;
			this.requestBody = requestBody;
			this.mediaResource = mediaResource;
		}

		// Conversation was canceled by filter.
		public void onCancellationByRequestFilter(ICancellationEvent cancellationEvent) {
			// The current response may be the cached one set in scheduleRequest, whose header map
			// is empty, so rawCode can stay null.
			ODataResponse currentResponse = requestExecution.getResponse();
			String rawCode = null;
			if (currentResponse != null) {
				Map<Headers, String> headers = currentResponse.getHeaders();
				if (headers != null) {
					rawCode = headers.get(ODataResponse.Headers.Code);
				}
			}
			ODataException exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, 
					new ODataNetworkException.AdditionalNetworkExceptionInfo(rawCode,"Cancellation by request filter.", currentResponse));
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
				OnlineODataStore.getLogger().logError("CommunicationListener.onCancellationByRequestFilter was called.", exception);
			}
			doErrorCallback(requestExecution, requestListener, exception);
		}

		// Conversation was canceled by request listener.
		public void onCancellationByRequestListener(ICancellationEvent cancellationEvent) {
			ODataResponse currentResponse = requestExecution.getResponse();
			String rawCode = null;
			if (currentResponse != null) {
				Map<Headers, String> headers = currentResponse.getHeaders();
				if (headers != null) {
					rawCode = headers.get(ODataResponse.Headers.Code);
				}
			}
			ODataException exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, 
					new ODataNetworkException.AdditionalNetworkExceptionInfo(rawCode,"Cancellation by request listener.", currentResponse));
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
				OnlineODataStore.getLogger().logError("CommunicationListener.onCancellationByRequestListener was called.", exception);
			}
			doErrorCallback(requestExecution, requestListener, exception);
		}

		// Conversation was canceled by response filter.
		public void onCancellationByResponseFilter(ICancellationEvent cancellationEvent) {
			ODataResponse currentResponse = requestExecution.getResponse();
			String rawCode = null;
			if (currentResponse != null) {
				Map<Headers, String> headers = currentResponse.getHeaders();
				if (headers != null) {
					rawCode = headers.get(ODataResponse.Headers.Code);
				}
			}
			ODataException exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, 
					new ODataNetworkException.AdditionalNetworkExceptionInfo(rawCode,"Cancellation by response filter.", currentResponse));
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
				OnlineODataStore.getLogger().logError("CommunicationListener.onCancellationByResponseFilter was called.", exception);
			}			    
			doErrorCallback(requestExecution, requestListener, exception);
		}

		/*
		 * Calls from networking layer when communication with the backend fails.
		 */
		public void onCommunicationError(IOException e) {
			// The IOException is kept as the cause, unlike the cancellation callbacks, which have
			// no underlying exception.
			ODataResponse currentResponse = requestExecution.getResponse();
			String rawCode = null;
			if (currentResponse != null) {
				Map<Headers, String> headers = currentResponse.getHeaders();
				if (headers != null) {
					rawCode = headers.get(ODataResponse.Headers.Code);
				}
			}
			ODataException exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, e, 
					new ODataNetworkException.AdditionalNetworkExceptionInfo(rawCode,"Communication error.", currentResponse));
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
				OnlineODataStore.getLogger().logError("CommunicationListener.onCommunicationError was called.", exception);
			}
			doErrorCallback(requestExecution, requestListener, exception);
		}

		// The conversation finished (as whole)
		public void onCompletion() {
			// Only the timer is stopped here. requestFinished has already been sent from
			// onResponseReceived or doErrorCallback.
			if(ETMChecker.isETMPresent()) {
				ElapsedTimeMeter.getInstance().stop("__odata_odataRequest");
			}
			// We do not call onRequestFinished since that was already done by onResponseReceived.
		}

		// The conversation was externally canceled.
		public void onExternalCancellation(ICancellationEvent cancellationEvent) {
			ODataResponse currentResponse = requestExecution.getResponse();
			String rawCode = null;
			if (currentResponse != null) {
				Map<Headers, String> headers = currentResponse.getHeaders();
				if (headers != null) {
					rawCode = headers.get(ODataResponse.Headers.Code);
				}
			}
			ODataException exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, 
					new ODataNetworkException.AdditionalNetworkExceptionInfo(rawCode,"External cancellation.", currentResponse));
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
				OnlineODataStore.getLogger().logError("CommunicationListener.onExternalCancellation was called.", exception);
			}
			doErrorCallback(requestExecution, requestListener, exception);
		}

		// The Conversation had too many restarts.
		public void onMaximumRestartsReached(ICancellationEvent cancellationEvent) {
			ODataResponse currentResponse = requestExecution.getResponse();
			String rawCode = null;
			if (currentResponse != null) {
				Map<Headers, String> headers = currentResponse.getHeaders();
				if (headers != null) {
					rawCode = headers.get(ODataResponse.Headers.Code);
				}
			}
			ODataException exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError, 
					new ODataNetworkException.AdditionalNetworkExceptionInfo(rawCode,"Maximum restarts reached.", currentResponse));
			if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
				OnlineODataStore.getLogger().logError("CommunicationListener.onMaximumRestartsReached was called.", exception);
			}
			doErrorCallback(requestExecution, requestListener, exception);
		}

		// Conversation started to send the body.
		public Object onRequestBodySending(ITransmitEvent transmitEvent) throws IOException {
			// A serialized body takes precedence, and the media resource is streamed only when
			// there is none.
			if (requestBody != null) {
				transmitEvent.getStream().write(requestBody);
			} else if (mediaResource != null) {
				InputStream inputStream = mediaResource.getInputStream();
				if (inputStream == null) {
					return null;
				}
				int bytesRead;
				// The media stream is copied in 1024-byte chunks. The finally block closes it even
				// when writing fails or the output stream is null.
				byte[] buffer = new byte[1024];
				try {
					OutputStream outputStream = transmitEvent.getStream();
					if (outputStream == null) {
						return null;
					}
					while ((bytesRead = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, bytesRead);
					}
				} finally {
					inputStream.close();
				}
			}
			return null;
		}

		// Conversation started to send the header.
		public Object onRequestHeaderSending(ISendEvent sendEvent) {
			return null;
		}

		// Conversation received a response.
		public void onResponseReceived(IReceiveEvent receiveEvent) {
			// A canceled request gets only requestFinished, and its response is neither parsed nor
			// cached.
			if(requestExecution.getStatus().equals(ODataRequestExecution.Status.Canceled)) {		
				requestListener.requestFinished(requestExecution);
				return;
			}

			if(ETMChecker.isETMPresent()) {
				ElapsedTimeMeter.getInstance().start(IID_PAYLOAD_PARSE, "Parsing", false);
			}		

			InputStreamReader reader = receiveEvent.getReader();
			int statusCode = receiveEvent.getResponseStatusCode();
			Map<String, List<String>> responseHeaders = receiveEvent.getResponseHeaders();

			ODataRequestParamSingle currentRequest = (ODataRequestParamSingle)requestExecution.getRequest();
			ODataPayload payload = null;
			ODataPayload.Type payloadType = Type.None;	

			if (ClientLogLevel.DEBUG.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
				SAPLoggerUtils.logResponseDetails(receiveEvent, OnlineODataStore.getLogger(), ClientLogLevel.DEBUG, true, true);
			}

			if (statusCode == 204) {

				// A 204 response indicates success, but does not come with any parseable response
				// The OData payload cannot be parsed (and must not be present!) in this case.
				payload = null;

			} else if (statusCode == 200 || statusCode == 201 || statusCode == 202) {

				// Only the first Content-Type value is used, and it is lowercased before matching.
				List<String> contentTypeList = responseHeaders.get(CONTENT_TYPE);
				String contentType = null;
				if (contentTypeList != null) {
					contentType = contentTypeList.get(0).toLowerCase();
				}

				// Matching is by substring, so values with parameters such as
				// "application/json;charset=utf-8" are accepted.
				if (contentType != null
						&& (contentType.contains(CONTENT_TYPE_ATOM_XML) || contentType.contains(CONTENT_TYPE_XML) || contentType.contains(CONTENT_TYPE_JSON) || contentType.contains(CONTENT_TYPE_RAW_VALUE))) {
					// Payload should come as data or feed: parse the payload
					String payloadRep = reader != null ? IReceiveEvent.Util.getResponseBody(reader) : null;
					// A success response with no readable body keeps a null payload and type None.
					if (payloadRep != null) {
						try {
							// parse the requested resource path to extract additional information 
							// which is necessary to parse the result
							URLParserResult parsingContextData = URLParser.parseURL(csdl, currentRequest.getResourcePath(),
									((ODataRequestParamSingle) requestExecution.getRequest()).getMode());
							// create the specific PayloadHandler based on the parsed URL request
							payload = processResult(parsingContextData, (ODataRequestParamSingle) requestExecution.getRequest(), payloadRep, statusCode, receiveEvent.getContentType());
							// The payload type comes from the parsed request URL, not from the
							// response content.
							payloadType = parsingContextData.getType();
						} catch (ODataException pe) {
							doErrorCallback(requestExecution, requestListener, pe);
							return;
						}
					}
				} else {
					String errorMessage;
					if (contentType == null) {
						errorMessage = "Response without Content-Type.";
					} else {
						errorMessage = "Unknown Content-Type:" + contentType + " In case of media contents, try to use ODataStore ReadMediaResource API.";
					}
					ODataException exception = new ODataParserException(ODataParserException.ErrorCode.DataDeserializationError, errorMessage);
					if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
						OnlineODataStore.getLogger().logError("ODataOnlineStrategyAsync.createErrorPayload couldn't parse content. "+ errorMessage, exception );
					}
					doErrorCallback(requestExecution, requestListener, exception);
					return;
				}

			} else if (statusCode == 304) {

				// Populate our response with the old payload.
				requestExecution.setUpdated(false);
				// On 304 the server confirmed that the cached copy is current, so the payload
				// stored in slot 0 by scheduleRequest is reused.
				payload = requestExecution.getCachedPayload(0);
				payloadType = ODataPayload.Type.getTypeForPayload(payload);
			} else {
				// All other codes are considered errors!
				String errorMessage = reader != null ? IReceiveEvent.Util.getResponseBody(reader) : null;
				try {
					// createErrorPayload returns null for an empty body or a missing Content-Type,
					// and the response is still treated as an error.
					payload = createErrorPayload(errorMessage, statusCode, receiveEvent.getContentType());
					payloadType = ODataPayload.Type.Error;
				} catch (ODataParserException e) {
					if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
						OnlineODataStore.getLogger().logError("ODataBatchImplAsync.onPartReceived was unable to parse error body", e);
					}
					doErrorCallback(requestExecution, requestListener, e);
					return; // No further error handling possible, processing of errorneous message failed
				}
			}

			if(ETMChecker.isETMPresent()) {
				ElapsedTimeMeter.getInstance().stop(IID_PAYLOAD_PARSE);
			}
			ODataResponseSingle response = new ODataResponseSingleDefaultImpl(payloadType, payload, InternalUtils.convertResponseHeaderMap(responseHeaders, statusCode), responseHeaders, currentRequest.getCustomTag());
			requestExecution.setResponse(response);

			// Check payload type. In case of an error, notify the listener of the failure
			if (payloadType == Type.Error) {
				requestExecution.setStatus(ODataRequestExecution.Status.Error);
				ODataException exception = new ODataNetworkException(ODataNetworkException.ErrorCode.ResponseError,
						new ODataNetworkException.AdditionalNetworkExceptionInfo(String.valueOf(statusCode),"Payload type is error", requestExecution.getResponse()));

				// Remove cache data if the request exists in our cache and the server response is 400 or 404.
				if (cache != null &&
						InternalUtils.useCacheForRequest((ODataRequestParamSingle)requestExecution.getRequest()) &&
						(statusCode == 404 || statusCode == 400)) {
					try {
						// Storing null for this path removes the cached entry after a 400 or 404,
						// so stale data is not served again.
						cache.putCacheData(((ODataRequestParamSingle)requestExecution.getRequest()).getResourcePath(), null);
					} catch (IOException e) {
						if (ClientLogLevel.WARNING.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
							OnlineODataStore.getLogger().logWarning("Remove from cache failed, since the cache is closed.", e);
						}
					}
				}
				requestListener.requestFailed(requestExecution, exception);
			} else {

				// Merge the delta response to the original cache entity set.
				ODataPayload deltaResult = null;
				// A recorded delta path means this response is a delta. It is merged into the
				// cached set, and the response is rebuilt with the merged payload while keeping
				// the other values of the current response.
				if (requestExecution.getDeltaPath(0) != null) {
					deltaResult = mergeDeltaToCache(0, requestExecution, payload);
					ODataResponseSingle singleResponse = (ODataResponseSingle) requestExecution.getResponse();
					requestExecution.setResponse(new ODataResponseSingleDefaultImpl(
							singleResponse.getPayloadType(), 
							deltaResult, 
							singleResponse.getHeaders(), 
							singleResponse.getCustomTag()));
				}
				// From here on the merged set, not the raw delta, is what gets written to the
				// cache.
				if(deltaResult != null) {
					payload = deltaResult;
				}

				// Update cache after response from service.
				// Don't update cache if we get 304.
				if (cache != null && 
						statusCode != 304 &&
						InternalUtils.useCacheForRequest((ODataRequestParamSingle)requestExecution.getRequest())) {
					try {
						List<String> lastModifiedHeaders = responseHeaders.get(LAST_MODIFIED_HEADER);
						String lastModified = lastModifiedHeaders != null ? lastModifiedHeaders.get(0) : null;
						List<String> cacheControlHeaders = responseHeaders.get(CACHE_CONTROL_HEADER);
						String cacheControl = cacheControlHeaders != null ? cacheControlHeaders.get(0) : null;
						String resourcePath = ((ODataRequestParamSingle)requestExecution.getRequest()).getResourcePath();
						cache.putCacheData(resourcePath, new CacheData(payload, lastModified, cacheControl));
					} catch (IOException e) {
						if (ClientLogLevel.WARNING.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
							OnlineODataStore.getLogger().logWarning("Update cache failed, since the cache is closed.", e);
						}
					}
				}

				// Handle features in the case the request finished successfully
				requestExecution.setStatus(ODataRequestExecution.Status.Complete);
				requestListener.requestServerResponse(requestExecution);
			}

			requestListener.requestFinished(requestExecution);
		}
	}

	// Prepare a valid HTTP conversation for the request
	private IHttpConversation createConversation(ODataRequestParamSingle requestParam, ODataRequestExecutionImpl requestExecution, ODataRequestListener requestListener, PayloadFormatEnum requestFormat)
			throws ODataException {

		URL conversationURL;
		String baseURL = this.baseURL.toString();
		// When a delta token was recorded from the cache, the delta path replaces the resource
		// path as the request target, and the response is later merged into the cached set.
		String deltaPath = requestExecution.getDeltaPath(0);
		String resourcePath = (deltaPath != null ? deltaPath : requestParam.getResourcePath());
		if(resourcePath == null) {
			// resourcePath must be set
			throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.MissingResourcePath);
		}
		// This makes sure exactly one separator exists before the relative path. Example: "svc"
		// plus "Products" gives "svc/Products". A base already ending in "/" is left unchanged.
		if(!baseURL.endsWith("/")) {
			baseURL += "/";
		}
		try {
			conversationURL = new URL(baseURL + resourcePath);
		} catch (MalformedURLException e) {
			// Invalid URL format
			throw new ODataNetworkException(ODataNetworkException.ErrorCode.InternalError, e);
		}

		// Create the conversation
		IHttpConversation conversation = conversationManager.create(conversationURL);

		// Enum.valueOf throws IllegalArgumentException if the mode's method name is not an
		// HttpMethod constant.
		HttpMethod method = HttpMethod.valueOf(requestParam.getMode().getHttpMethod());
		conversation.setMethod(method);

		// GET requests may use last-modified-dates to determine whether the local or remote version is up-to-date
		if (method.equals(HttpMethod.GET)) {
			// Set conditional GET info
			ODataRequestExecutionImpl.CacheInfo cacheInfo = requestExecution.getCacheInfo(0);
			if (cacheInfo != null) {
				String lastModified = cacheInfo.getLastModified();
				if (lastModified != null) {
					// If-Modified-Since is sent only on GET, and only when the cache recorded a
					// Last-Modified value.
					conversation.addHeader("If-Modified-Since", lastModified);
				}
			}			
		}

		// Pass the Content-ID header if specified
		String contentID = requestParam.getContentID();
		if(contentID != null) {
			conversation.addHeader("Content-ID", contentID);
		}

		// Support optimistic concurrency controle
		String eTag = requestParam.getEtag();
		if(eTag != null) {
			conversation.addHeader("If-Match",eTag);
		}

		// Custom headers are derived from the request attributes
		Map<String,String> requestHeader = requestParam.getCustomHeaders();
		if(requestHeader != null && requestHeader.size() > 0) {
			for(String headerName : requestHeader.keySet()) {
				// Custom headers are added after the fixed headers above.
				conversation.addHeader(headerName, requestHeader.get(headerName));
			}
		}

		// Serialize the body:
		byte[] body = null;
		ODataUploadMedia mediaResource = null;
		ODataPayload payload = requestParam.getPayload();
		Type type = ODataPayload.Type.getTypeForPayload(payload);

		// Media uploads are streamed in onRequestBodySending. Only their own Content-Type is set
		// here, with no Content-Length.
		if(type == ODataPayload.Type.MediaResource) {
			mediaResource = (ODataUploadMedia)payload;
			conversation.addHeader("Content-Type", mediaResource.getContentType());
		}else {
			if(ETMChecker.isETMPresent()) {
				ElapsedTimeMeter.getInstance().start(IID_PAYLOAD_SERIALIZATION, "Payload serialization", false);
			}
			body = serializeBody(payload, requestFormat);
			// A null payload gives a null body, so neither Content-Length nor Content-Type is set.
			if(body != null) {
				conversation.setContentLength(body.length);
				if(requestFormat == PayloadFormatEnum.XML){
					// Links are sent as plain XML, while entities are sent as Atom.
					String contentType = payload instanceof ODataLink ? CONTENT_TYPE_XML : CONTENT_TYPE_ATOM_XML;
					conversation.addHeader("Content-Type", contentType);
				}else if(requestFormat == PayloadFormatEnum.JSON) {
					conversation.addHeader("Content-Type", CONTENT_TYPE_JSON);
				}
			}
			if(ETMChecker.isETMPresent()) {
				ElapsedTimeMeter.getInstance().stop(IID_PAYLOAD_SERIALIZATION);
			}
		}

		// Create the communication listener instance that will process 
		// any callbacks from the network layer and pass to the user callbacks
		CommunicationListener communicationListener = new CommunicationListener(body, mediaResource, requestExecution, requestListener);
		conversation.setFlowListener(communicationListener);
		conversation.setRequestListener(communicationListener);
		conversation.setResponseListener(communicationListener);

		// Register the TBR handler and return the conversation reference
		CompositeTextBasedResponseDetector.appendDetector(conversation, OpenExecution.ODATA_TBR_DETECTOR);
		return conversation;
	}

	/**
	 * Merges a delta feed into the cached entity set at the given slot and edits the cached entity
	 * list in place. Both the cached payload and deltaResult must be ODataEntitySet instances, or
	 * the casts throw ClassCastException. Cached entities whose resource path is in the delta's
	 * deleted set are dropped. Entities whose path matches a delta entity are replaced in place.
	 * Delta entities with no match are appended.
	 */
	static ODataPayload mergeDeltaToCache(int index, ODataRequestExecutionImpl requestExecution, ODataPayload deltaResult){
		ODataEntitySet entitySet = (ODataEntitySet) requestExecution.getCachedPayload(index);
		List<ODataEntity> entityList = entitySet.getEntities();
		ODataEntitySet deltaEntitySet = (ODataEntitySet) deltaResult;

		// put response entity into a map<resourcePath, entity> 
		Map<String,ODataEntity> responseMap = new HashMap<String,ODataEntity>();	
		for (ODataEntity responseEntity : deltaEntitySet.getEntities()) {
			// Entities are keyed by resource path. If two delta entities share a path, only the
			// last one is kept.
			responseMap.put(responseEntity.getResourcePath(), responseEntity);
		}

		Set<String> deletedSet = deltaEntitySet.getDeletedEntities();

		int entityListSize = entityList.size();
		// Removing an entry shifts the later ones down by one, so the loop shrinks its bound and
		// steps i back to look at the same slot again. Example: with [A, B, C] and B deleted at
		// i=1, the list becomes [A, C], the size becomes 2, i drops to 0, and the next pass reads
		// C at index 1.
		for (int i=0; i<entityListSize; i++) {
			ODataEntity cacheEntity = entityList.get(i);
			String currentResourcePath = cacheEntity.getResourcePath();
			boolean cacheEntityRemoved = false;
			if (deletedSet.contains(currentResourcePath)) {
				entityList.remove(i);
				entityListSize--;
				// Each deleted path is taken out of the delta's deleted set once it has matched a
				// cached entity.
				deletedSet.remove(currentResourcePath);
				// Re-examine the same index unless the removed entity was the last one
				if (i < entityListSize) {
					i--;
					cacheEntityRemoved = true;
				}
			}
			if (!cacheEntityRemoved) {
				ODataEntity deltaEntity = responseMap.get(currentResourcePath);
				if (deltaEntity != null) {
					entityList.set(i, deltaEntity);
					responseMap.remove(currentResourcePath);
				} 
			}
		}

		// Delta entities still in the map had no cached counterpart, so they are new. They are
		// appended in HashMap iteration order, not in response order.
		for (ODataEntity newEntity : responseMap.values()) {
			entityList.add(newEntity);
		}	

		// The count comes from the cached set. The delta path comes from the delta response, so
		// the next request continues from the newest token.
		ODataEntitySetDefaultImpl mergedRequestPayload = new ODataEntitySetDefaultImpl(entitySet.getCount(), deltaEntitySet.getDeltaPath(), deltaEntitySet.getDeletedEntities());
		mergedRequestPayload.getEntities().addAll(entityList);
		return mergedRequestPayload;
	}

	// Produce an ODataError from the given response content
	ODataError createErrorPayload(String errorContent, int statusCode, String contentType) throws ODataParserException {
		ODataError error = null;
		// With an empty body or no content type there is nothing to parse, so null is returned
		// without an exception.
		if( (errorContent != null && errorContent.length() !=0) && (contentType != null)) {			
			try {
				contentType = contentType.toLowerCase();
				h2_2 xscriptErrorEntity;
				// XML and Atom are checked first, then JSON. Any other content type is reported as
				// a non-standard error body.
				if(!contentType.contains(CONTENT_TYPE_ATOM_XML) && !contentType.contains(CONTENT_TYPE_XML)) {
					if (!contentType.contains(CONTENT_TYPE_JSON)) {
						String errorMessage = "The response is not a standard OData error:" + errorContent; 
						ODataException exception = new ODataParserException(ODataParserException.ErrorCode.ODataErrorDeserializationError, errorMessage);
						if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
							OnlineODataStore.getLogger().logError(
									"ODataOnlineStrategyAsync.createErrorPayload couldn't parse error. "+ errorMessage, exception );
						}
						throw (ODataParserException) exception;
					}
					q_2 errorJson =  (q_2)v_2.a(errorContent);
					xscriptErrorEntity = a0_2.h(errorJson, ODataContext.forJSON(this.csdl, null));
				} else {	
					xscriptErrorEntity = xc.d_2.h(d_2.f(errorContent, true).d(), ODataContext.forATOM(this.csdl, null));
				}
				error = ODataAPIBridge.inst.createODataError(xscriptErrorEntity);
			} catch (RuntimeException e) {
				if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
					OnlineODataStore.getLogger().logError( "ODataOnlineStrategyAsync.createErrorPayload failed.", e);
				}
				ODataParserException pe = new ODataParserException(ODataParserException.ErrorCode.ODataErrorDeserializationError, e);
				throw pe;
			}
		}
		return error;
	}

	// Set the ODataRequestExecution status to Error and notify the listener of the failure.
	protected void doErrorCallback(ODataRequestExecutionImpl requestExecution, ODataRequestListener requestListener, ODataException e) {
		// The order is fixed: status first, then requestFailed, then requestFinished, so listeners
		// see the Error status in both callbacks.
		requestExecution.setStatus(ODataRequestExecution.Status.Error);
		requestListener.requestFailed(requestExecution, e);
		requestListener.requestFinished(requestExecution);
	}

	// Produce an ODataPayload from the incoming response according to the other input parameters.
	protected ODataPayload processResult(URLParserResult parsingContextData, ODataRequestParamSingle requestParam, String payloadRep, int statusCode, String contentType) 
			throws ODataParserException {	
		// A 204 carries no body, so no handler is created.
		if (statusCode == 204) {
			return null;
		}

		PayloadHandler pHandler = PayloadHandler.getHandler(parsingContextData, requestParam.getResourcePath(), this.baseURL, contentType, this.csdl, requestParam.getMode());
		return pHandler.handle(payloadRep);


	}

	// Produce a serialzied version of the payload for the request body
	protected byte[] serializeBody(ODataPayload payload, PayloadFormatEnum requestFormat) 
			throws ODataParserException {
		String serializedPayload = null;

		// A null payload serializes to a null body.
		if (payload != null) {
			if (payload instanceof ODataEntity) {
				if (requestFormat == PayloadFormatEnum.XML) {    		  
					c0_2 context = ODataContext.forATOM(csdl, null);
					d_2 xml = xc.d_2.g(ODataAPIBridge.inst.createXScriptEntity((ODataEntity) payload, csdl, context), context);
					serializedPayload = xml.toString();    		  
				} else if (requestFormat == PayloadFormatEnum.JSON) {
					c0_2 context = ODataContext.forJSON(csdl, null);
					serializedPayload = a0_2.r(ODataAPIBridge.inst.createXScriptEntity((ODataEntity) payload, csdl, context), context).toString();
				} else {
					// Entities can only be serialized as XML or JSON.
					throw new IllegalStateException("requestFormat is not PayloadFormatEnum.XML or PayloadFormatEnum.JSON");
				}
			} else if (payload instanceof ODataLink) {
				w1_2 newDocument = new w1_2();
				newDocument.g0(new w3_2());
				newDocument.j0(new w3_2());
				a2_2 element = a2_2.q0(newDocument);

				// Reconstruct a link 
				String fullUrl = baseURL + (baseURL.toString().endsWith("/") ? "" : "/") + ((ODataLink) payload).getResourcePath();
				element.B0(fullUrl);
				if (requestFormat == PayloadFormatEnum.XML) {				  
					d_2 xml = xc.d_2.i(element, ODataContext.forATOM(csdl, null));
					serializedPayload = xml.toString();
				} else if (requestFormat == PayloadFormatEnum.JSON) {
					serializedPayload = a0_2.i(element, ODataContext.forJSON(csdl, null)).toString();
				} else {
					throw new IllegalStateException("Invalid payload. Payload should be ODataLink or ODataEntity");
				}
			} else {
				throw new IllegalStateException("Illegal Payload. Payload should be ODataLink or ODataEntity");
			}
		}

		byte[] requestBody = null;
		try {
			if (serializedPayload != null) {
				// UTF-8 support is required on every Java platform, so the catch below is not
				// expected to run.
				requestBody = serializedPayload.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			// Should not happen
			throw new IllegalStateException("UTF-8 is not supported", e);
		}
		return requestBody;
	}
}
