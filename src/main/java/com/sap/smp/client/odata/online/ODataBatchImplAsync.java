/*
 * Sends an OData batch request over HTTP without blocking the caller, and first tries to answer
 * its single items from the local cache. scheduleRequest checks the batch and the URL, then builds
 * a cache-based batch response. In passive cache mode that response is final. Otherwise it starts
 * a POST conversation with three listeners. BatchFlowListener turns cancellations and I/O failures
 * into network errors. BatchRequestListener writes the items as multipart parts.
 * BatchResponseListener parses each returned part into single or change set responses and updates
 * the cache. All of them share one ODataRequestExecutionImpl, which stores delta token,
 * conditional GET and cached payload data by top-level batch index between the cache step and the
 * HTTP callbacks.
 */
package com.sap.smp.client.odata.online;

import android.content.Context;

import com.sap.smp.client.httpc.CompositeTextBasedResponseDetector;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.HttpMethod;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.events.ICancellationEvent;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.events.ITransmitEvent;
import com.sap.smp.client.httpc.listeners.IConversationFlowListener;
import com.sap.smp.client.httpc.utils.BoundedBufferedReader;
import com.sap.smp.client.httpc.utils.MultipartRequestFacade;
import com.sap.smp.client.httpc.utils.MultipartResponseFacade;
import com.sap.smp.client.odata.ODataEntitySet;
import com.sap.smp.client.odata.ODataError;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.exception.ODataContractViolationException;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.exception.ODataNetworkException;
import com.sap.smp.client.odata.exception.ODataParserException;
import com.sap.smp.client.odata.store.ODataRequestBatchItem;
import com.sap.smp.client.odata.store.ODataRequestChangeSet;
import com.sap.smp.client.odata.store.ODataRequestExecution;
import com.sap.smp.client.odata.store.ODataRequestListener;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponseBatchItem;
import com.sap.smp.client.odata.store.ODataResponseChangeSet;
import com.sap.smp.client.odata.store.ODataResponseSingle;
import com.sap.smp.client.odata.store.impl.ODataResponseBatchDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataResponseChangeSetDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataResponseSingleDefaultImpl;
import com.sap.smp.client.supportability.ClientLogLevel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zc.c_2;

/**
 * This is base asynchronous implementation for processing batch requests in an
 * <b>ODataStoreOnline</b>.
 */
class ODataBatchImplAsync extends ODataOnlineStrategyAsync {

  /**
   * Creates a base implementation for processing asynchronous payloads for an
   * <b>ODataStoreOnline</b>
   */
  public ODataBatchImplAsync(Context theContext, HttpConversationManager conversationManager,
          c_2 csdl, URL baseURL, Cache cache) {
      // Context, conversation manager, metadata, base URL and cache are all kept by the
      // superclass. The inner listener classes read baseURL, csdl and cache from there.
      super(theContext, conversationManager, csdl, baseURL, cache);
  }

  /**
   * Ensures that at least one of the responses in a list of responses holds a single response
   * (as opposed to holding a set of responses or null).
   *
   * @param responses - A list of responses for a batch request
   * @return true = The list contained a single response otherwise false = It did not contain any single responses
   */
  private static boolean containsResponseSingle(ArrayList<ODataResponseBatchItem> responses) {
    // Null entries, which mark cache reads that failed, and change set responses are both skipped.
    // For an empty list, or one such as [null, changeSet], the result is false.
    for (ODataResponseBatchItem theResult : responses) {
      if (theResult != null && theResult instanceof ODataResponseSingle) {
        return true;
      }
    }
    return false;
  }

  @Override
  public ODataRequestExecution scheduleRequest(final ODataRequestParamBatch request,
          final ODataRequestListener requestListener, String strURL,
          OnlineODataStore.PayloadFormatEnum format) throws ODataContractViolationException {
    // The execution is created before any check, so the same object can be returned on a URL
    // error. It also carries the cache, delta and conditional GET state that the listeners read
    // later.
    ODataRequestExecutionImpl requestExecution = new ODataRequestExecutionImpl(request);
    //  Precondition
    if (request.size() == 0) {
      // Batch must contain at least one item
      ODataContractViolationException ex =
              new ODataContractViolationException(
                      ODataContractViolationException.ErrorCode.MissingBatchItems);
      // An empty batch is rejected by throwing to the caller, before the listener hears anything.
      // A malformed URL, by contrast, is reported through the listener.
      throw ex;

    }

    //Create and validate URL from string
    URL theURL;
    try {
      // strURL is the batch endpoint itself, not an item's resource path. If it cannot be parsed,
      // the error goes to doErrorCallback and the execution is returned without requestStarted
      // ever being called.
      theURL = new URL(strURL);
    } catch (MalformedURLException ex) {
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
        String tmpStr =
                "ODataBatchImplAsync.scheduleRequest failed because of MalformedURLException. URL:"
                        + strURL;
        OnlineODataStore.getLogger().logError(tmpStr, ex);
      }
      ODataContractViolationException nuE =
              new ODataContractViolationException(
                      ODataContractViolationException.ErrorCode.InvalidResourcePath, ex);
      doErrorCallback(requestExecution, requestListener, nuE);
      return requestExecution;
    }
    //initialize cached passive mode for this request
    requestExecution.setCacheModePassive(cache == null ? false : cache.isPassive());

    //
    // If cache is available and request should be served from the cache
    // we will try to do so.
    //
    // Tell listener that request has started
    requestListener.requestStarted(requestExecution);
    // The status is set only after the listener was told the request started, so the listener sees
    // the execution before it becomes InProgress.
    requestExecution.setStatus(ODataRequestExecution.Status.InProgress);
    // The responses list is built parallel to the batch, with exactly one entry per top-level
    // item, so that index i here matches batchPosition and messagePointer in the listeners.
    if (cache != null) {
      // Check cache passive
      if (requestExecution.isCacheModePassive()) {
        // Passive mode means the answer must come only from the cache, so a closed cache makes the
        // request impossible and the exception is thrown synchronously.
        if (cache.isClosed()) {
          ODataContractViolationException nuE =
                  new ODataContractViolationException(
                          ODataContractViolationException.ErrorCode.CachePassiveMode);
          throw nuE;
        }
      }
      // Can requests be served from cache?
      ArrayList<ODataResponseBatchItem> responses = new ArrayList<ODataResponseBatchItem>();
      // For all requests in batch
      for (int i = 0; i < request.size(); i++) {
        ODataRequestBatchItem requestItem = request.get(i);
        if (requestItem instanceof ODataRequestParamSingle) {
          // Handle ODataRequestParamSingle
          ODataRequestParamSingle singleRequest = (ODataRequestParamSingle) requestItem;
          String strResourcePath = singleRequest.getResourcePath();
          CacheData cacheData = null;
          ODataPayload payload = null;
          // Only items that useCacheForRequest accepts and whose path has no delta token are
          // looked up. Every other single item still gets a response below, with a null payload.
          if (InternalUtils.useCacheForRequest(singleRequest)) {
            if (!strResourcePath.contains(DELTATOKEN)) {
              try {
                cacheData = cache.getCacheData(strResourcePath);
                if (cacheData != null) {
                  payload = cacheData.getPayload();
                }
              } catch (final IOException e) {
                if (ClientLogLevel.WARNING.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
                  OnlineODataStore.getLogger().logWarning("Can not read the cache, since it is closed", e);
                }
                // A null placeholder keeps the list aligned with batch positions. Because of
                // continue, no delta token or conditional GET info is recorded for this index.
                responses.add(null);
                continue;
              }
            }
          }
          //add the payload - may be null
          ODataResponseSingleDefaultImpl single =
                  new ODataResponseSingleDefaultImpl(null, payload, new HashMap<ODataResponse.Headers, String>(),
                          null);
          // A single response is added even on a cache miss, so any batch with at least one single
          // item whose cache read did not throw counts as containing a single response.
          responses.add(single);
          //Need to see if we have a delta token
          ODataPayload.Type type = ODataPayload.Type.getTypeForPayload(payload);
          // A delta path is taken only from EntitySet payloads. The request listener later swaps
          // it in for the resource path of the same batch index, and the response listener merges
          // the result into the cached data.
          String deltaToken =
                  (payload != null && type == ODataPayload.Type.EntitySet) ? ((ODataEntitySet) payload)
                          .getDeltaPath() : null;
          // The info is stored even when deltaToken and payload are null, so the lookups by index
          // later simply return null for that position.
          requestExecution.addDeltaTokenInfo(i, deltaToken, payload);
          // Check Conditional Get
          if (cacheData != null && cacheData.getCacheControl() != null) {
            requestExecution.addConditionalGetInfo(i, cacheData.getLastModified(),
                    cacheData.getPayload());
          }
        } else {
          // Handle ODataRequestChangeSet
          // No need to check cache for changesets This is always a cache miss
          ODataRequestChangeSet requestChangeSet = (ODataRequestChangeSet) requestItem;
          ArrayList<ODataResponseSingle> changeSetItems = new ArrayList<ODataResponseSingle>();
          for (int j = 0; j < requestChangeSet.size(); j++) {
          }
          // An empty change set response keeps the list aligned with the batch positions. Change
          // set items are never served from the cache.
          ODataResponseChangeSetDefaultImpl nuChangeSet =
                  new ODataResponseChangeSetDefaultImpl(changeSetItems);
          responses.add(nuChangeSet);
        }
      }
      // Check cache passive mode
      if (requestExecution.isCacheModePassive()) {
        // If returned response(s) do not include at least one ODataResponseSingle
        // throw an exception
        if (!containsResponseSingle(responses)) {
          // In passive mode, a list holding only change sets or failed reads has nothing to
          // return, so the request fails with CachePassiveMode.
          ODataContractViolationException nuE =
                  new ODataContractViolationException(
                          ODataContractViolationException.ErrorCode.CachePassiveMode);
          throw nuE;
        }
      }

      // The cache-built batch response goes to the listener before any network call. In
      // non-passive mode it is later replaced by the server result in onResponseHandlingFinished.
      if (containsResponseSingle(responses)) {
        // Construct batch response, this may also include requests for
        // server data (cache misses). Use empty headers at this time
        ODataResponseBatchDefaultImpl batchResponse =
                new ODataResponseBatchDefaultImpl(responses, new HashMap<ODataResponse.Headers, String>(),
                        request.getCustomTag());
        requestExecution.setResponse(batchResponse);
        // Tell listener cache data found in response
        requestListener.requestCacheResponse(requestExecution);
        if (requestExecution.isCacheModePassive()) {
          // Passive mode finishes here: the status is Complete, requestFinished is called, and no
          // HTTP conversation is created.
          requestExecution.setStatus(ODataRequestExecution.Status.Complete);
          requestListener.requestFinished(requestExecution);
          return requestExecution;
        }
      }

    }

    // The whole batch goes out as one POST to the batch URL. Items are written as parts inside its
    // body by BatchRequestListener.
    IHttpConversation conversation = this.conversationManager.create(theURL);
    conversation.setMethod(HttpMethod.POST);

    // Each listener gets the same execution and request listener, so errors, status and the final
    // response all land on the object returned below.
    BatchFlowListener flowListener = new BatchFlowListener(requestExecution, requestListener);
    conversation.setFlowListener(flowListener);

    BatchRequestListener requestCallback =
            new BatchRequestListener(request, requestExecution, requestListener, format);
    conversation.setRequestListener(requestCallback);

    MultipartResponseFacade responseCallback =
            new BatchResponseListener(request, requestExecution, requestListener);
    conversation.setResponseListener(responseCallback);

    CompositeTextBasedResponseDetector.appendDetector(conversation, OpenExecution.ODATA_TBR_DETECTOR);

    // After start, results reach the caller only through the listeners registered above. The
    // returned execution is the same object they update.
    conversation.start();

    return requestExecution;
  }

  /**
   * Each callback builds a NetworkError ODataNetworkException that carries a fixed message and,
   * when available, the Code header of the current response, then hands it to doErrorCallback.
   */
  private class BatchFlowListener implements IConversationFlowListener {

    private final ODataRequestExecutionImpl requestExecution;
    private final ODataRequestListener requestListener;

    public BatchFlowListener(ODataRequestExecutionImpl requestExecution,
            ODataRequestListener requestListener) {
      this.requestExecution = requestExecution;
      this.requestListener = requestListener;
    }

    //Overridden
    @Override
    public void onCancellationByRequestFilter(@SuppressWarnings("unused") ICancellationEvent event) {
      // The current response may be the cache-built batch from scheduleRequest. Its header map is
      // empty, so statusCode stays null, as it does when no response exists yet.
      ODataResponse response = requestExecution.getResponse();
      Map<ODataResponse.Headers, String> responseHeaders = null;
      String statusCode = null;
      if (response != null) {
        responseHeaders = response.getHeaders();
        if (responseHeaders != null) {
          statusCode = responseHeaders.get(ODataResponse.Headers.Code);
        }
      }
      String message = "Cancellation by request filter.";
      ODataNetworkException.AdditionalNetworkExceptionInfo info =
              new ODataNetworkException.AdditionalNetworkExceptionInfo(statusCode, message, response);
      ODataNetworkException ex =
              new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError, info);
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
        String tmpStr = "BatchFlowListener.onCancellationByRequestFilter was called.";
        OnlineODataStore.getLogger().logError(tmpStr, ex);
      }
      doErrorCallback(requestExecution, requestListener, ex);
    }

    //Overridden
    @Override
    public void onCancellationByRequestListener(@SuppressWarnings("unused") ICancellationEvent event) {
      // Same mapping as the request filter case, but raised when a request listener cancels the
      // conversation.
      ODataResponse response = requestExecution.getResponse();
      Map<ODataResponse.Headers, String> responseHeaders = null;
      String statusCode = null;
      if (response != null) {
        responseHeaders = response.getHeaders();
        if (responseHeaders != null) {
          statusCode = responseHeaders.get(ODataResponse.Headers.Code);
        }
      }
      String message = "Cancellation by request listener.";
      ODataNetworkException.AdditionalNetworkExceptionInfo info =
              new ODataNetworkException.AdditionalNetworkExceptionInfo(statusCode, message, response);
      ODataNetworkException ex =
              new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError, info);
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
        String tmpStr = "BatchFlowListener.onCancellationByRequestListener was called.";
        OnlineODataStore.getLogger().logError(tmpStr, ex);
      }
      doErrorCallback(requestExecution, requestListener, ex);
    }

    //Overridden
    @Override
    public void onCancellationByResponseFilter(@SuppressWarnings("unused") ICancellationEvent event) {
      // Same mapping, raised when a response filter cancels; any response present is still
      // attached to the exception info.
      ODataResponse response = requestExecution.getResponse();
      Map<ODataResponse.Headers, String> responseHeaders = null;
      String statusCode = null;
      if (response != null) {
        responseHeaders = response.getHeaders();
        if (responseHeaders != null) {
          statusCode = responseHeaders.get(ODataResponse.Headers.Code);
        }
      }
      String message = "Cancellation by response filter.";
      ODataNetworkException.AdditionalNetworkExceptionInfo info =
              new ODataNetworkException.AdditionalNetworkExceptionInfo(statusCode, message, response);
      ODataNetworkException ex =
              new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError, info);
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
        String tmpStr = "BatchFlowListener.onCancellationByResponseFilter was called.";
        OnlineODataStore.getLogger().logError(tmpStr, ex);
      }
      doErrorCallback(requestExecution, requestListener, ex);
    }

    //Overridden
    @Override
    public void onExternalCancellation(@SuppressWarnings("unused") ICancellationEvent event) {
      // Same mapping for a cancellation that came from outside the conversation's own filters and
      // listeners.
      ODataResponse response = requestExecution.getResponse();
      Map<ODataResponse.Headers, String> responseHeaders = null;
      String statusCode = null;
      if (response != null) {
        responseHeaders = response.getHeaders();
        if (responseHeaders != null) {
          statusCode = responseHeaders.get(ODataResponse.Headers.Code);
        }
      }
      String message = "External cancellation.";
      ODataNetworkException.AdditionalNetworkExceptionInfo info =
              new ODataNetworkException.AdditionalNetworkExceptionInfo(statusCode, message, response);
      ODataNetworkException ex =
              new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError, info);
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
        String tmpStr = "BatchFlowListener.onExternalCancellation was called.";
        OnlineODataStore.getLogger().logError(tmpStr, ex);
      }
      doErrorCallback(requestExecution, requestListener, ex);
    }

    //Overridden
    @Override
    public void onMaximumRestartsReached(@SuppressWarnings("unused") ICancellationEvent event) {
      // Same mapping, raised when the conversation gives up after its restart limit.
      ODataResponse response = requestExecution.getResponse();
      Map<ODataResponse.Headers, String> responseHeaders = null;
      String statusCode = null;
      if (response != null) {
        responseHeaders = response.getHeaders();
        if (responseHeaders != null) {
          statusCode = responseHeaders.get(ODataResponse.Headers.Code);
        }
      }
      String message = "Maximum restarts reached.";
      ODataNetworkException.AdditionalNetworkExceptionInfo info =
              new ODataNetworkException.AdditionalNetworkExceptionInfo(statusCode, message, response);
      ODataNetworkException ex =
              new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError, info);
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
        String tmpStr = "BatchFlowListener.onMaximumRestartsReached was called.";
        OnlineODataStore.getLogger().logError(tmpStr, ex);
      }
      doErrorCallback(requestExecution, requestListener, ex);
    }

    //Overridden
    @Override
    public void onCommunicationError(IOException exception) {
      // Unlike the cancellation handlers, this one attaches the IOException as the cause of the
      // network exception.
      ODataResponse response = requestExecution.getResponse();
      Map<ODataResponse.Headers, String> responseHeaders = null;
      String statusCode = null;
      if (response != null) {
        responseHeaders = response.getHeaders();
        if (responseHeaders != null) {
          statusCode = responseHeaders.get(ODataResponse.Headers.Code);
        }
      }
      String message = "Comminication error.";
      ODataNetworkException.AdditionalNetworkExceptionInfo info =
              new ODataNetworkException.AdditionalNetworkExceptionInfo(statusCode, message, response);
      ODataNetworkException ex =
              new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError, exception, info);
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
        String tmpStr = "BatchFlowListener.onCommunicationError was called.";
        OnlineODataStore.getLogger().logError(tmpStr, ex);
      }
      doErrorCallback(requestExecution, requestListener, ex);
    }

    //Overridden
    @Override
    public void onCompletion() {
    }

  }

  /**
   * Drives MultipartRequestFacade part by part. nextPart walks the batch and flattens change sets
   * into a start marker, their single requests and a finish marker. requestSingle holds the item
   * whose parameters and body the facade asks for next.
   */
  private class BatchRequestListener extends MultipartRequestFacade {
    private final ODataRequestParamBatch requestParam;
    private final ODataRequestExecutionImpl requestExecution;
    private final ODataRequestListener requestListener;
    private final OnlineODataStore.PayloadFormatEnum requestFormat;
    /**
     * batchPosition is the index of the current top-level item. It stays on the change set's index
     * while that change set's parts are written, so delta and cache lookups by batchPosition share
     * the index space of scheduleRequest.
     */
    private int batchPosition;
    private int changeSetPosition;
    private boolean inChangeSet;
    private ODataRequestChangeSet changeSet;
    private ODataRequestParamSingle requestSingle;

    private BatchRequestListener(ODataRequestParamBatch requestParam,
            ODataRequestExecutionImpl requestExecution, ODataRequestListener requestListener,
            OnlineODataStore.PayloadFormatEnum format) {
      super(TypeSelector.HttpRequests);
      this.requestParam = requestParam;
      this.requestExecution = requestExecution;
      this.requestListener = requestListener;
      this.requestFormat = format;
    }

    @Override
    protected PartType nextPart() {
      // Example: the batch [A, changeSet{B, C}] yields SimpleRequest(A), StartMultipart,
      // SimpleRequest(B), SimpleRequest(C), FinishMultipart, then null.
      if (!inChangeSet) {
        ++batchPosition;
        if (batchPosition < requestParam.size()) {
          ODataRequestBatchItem next = requestParam.get(batchPosition);
          if (next instanceof ODataRequestParamSingle) {
            requestSingle = (ODataRequestParamSingle) next;
            return PartType.SimpleRequest;
          } else if (next instanceof ODataRequestChangeSet) {
            changeSet = (ODataRequestChangeSet) next;
            changeSetPosition = -1;
            inChangeSet = true;
            return PartType.StartMultipart;
          }
        }
        // Null ends the multipart body. It is returned past the last item, and also for an item
        // that is neither a single request nor a change set.
        return null;
      } else {
        ++changeSetPosition;
        if (changeSetPosition < changeSet.size()) {
          requestSingle = changeSet.get(changeSetPosition);
          return PartType.SimpleRequest;
        } else {
          inChangeSet = false;
          return PartType.FinishMultipart;
        }
      }
    }

    @Override
    protected void onPrepareSending(ITransmitEvent event) {
      // Both positions start at -1 because nextPart pre-increments them, so the first call looks
      // at index 0. Resetting here also restarts the walk if the request is prepared again.
      batchPosition = -1;
      changeSetPosition = -1;
      inChangeSet = false;
      event.getRequestHeaders();
    }

    //Overridden
    @Override
    public Object onRequestHeaderSending(ISendEvent event) {
      // Batch-level custom headers go onto the outer POST request. A key that already exists is
      // overwritten with the custom value.
      Map<String, String> customHeaders = requestParam.getCustomHeaders();
      if (customHeaders.size() > 0) {
        Map<String, String> requestHeaders = event.getRequestHeaders();
        Set<String> theSet = customHeaders.keySet();
        Iterator<String> iter = theSet.iterator();
        while (iter.hasNext()) {
          String currentKey = iter.next();
          requestHeaders.put(currentKey, customHeaders.get(currentKey));
        }
      }
      return super.onRequestHeaderSending(event);
    }

    @Override
    protected void onSendingBody(ITransmitEvent event) throws IOException {
      try {
        // The body is serialized from the item chosen by the latest nextPart call. A null body
        // writes nothing. A parser failure is sent to the listener instead of being thrown as an
        // IOException.
        byte[] body = serializeBody(requestSingle.getPayload(), requestFormat);
        if (body != null) {
          event.getStream().write(body);
        }
      } catch (ODataParserException pEx) {
        if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          String tmpStr =
                  "ODataBatchImplAsync.onSendingBody was unable to parse request body";
          OnlineODataStore.getLogger().logError(tmpStr, pEx);
        }
        doErrorCallback(requestExecution, requestListener, pEx);
      }
    }

    @Override
    protected void onSettingSimpleRequestParameters(HttpRequestParameters params) {
      // The HTTP method name comes from the item's mode and must match a HttpMethod constant, or
      // valueOf throws.
      String strMethod = requestSingle.getMode().getHttpMethod();
      params.method = HttpMethod.valueOf(strMethod);
      String strServiceURL = baseURL.toString();

      if (!strServiceURL.endsWith("/")) {
        strServiceURL = strServiceURL + "/";
      }
      try {
        // A delta path recorded from the cache for this batch index replaces the resource path, so
        // a cached entity set asks the server only for changes.
        String deltaPath = requestExecution.getDeltaPath(batchPosition);
        if (deltaPath == null) {
          deltaPath = requestSingle.getResourcePath();
        }
        params.url = new URL(strServiceURL + deltaPath);
        params.url =
                new URL(params.url.getProtocol() + "://" + params.url.getHost() + "/"
                        + deltaPath);
      } catch (MalformedURLException ex) {
        // A malformed part URL is only logged here. The remaining headers for the part are still
        // set.
        if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          String tmpStr =
                  "ODataBatchImplAsync.onSettingSimpleRequestParameters failed because of MalformedURLException. URL:"
                          + strServiceURL;
          OnlineODataStore.getLogger().logError(tmpStr, ex);
        }
      }
      // If it's a GET maybe there is conditional get info available
      if (params.method.equals(HttpMethod.GET)) {
        ODataRequestExecutionImpl.CacheInfo cacheInfo = requestExecution.getCacheInfo(batchPosition);
        if (cacheInfo != null) {
          String lastModifiedValue = cacheInfo.getLastModified();
          if (lastModifiedValue != null) {
            params.headers.put("If-Modified-Since", lastModifiedValue);
          }
        }
      }
      // The Content-ID header lets later items in the batch refer to this one as "$id". Such
      // references are resolved in the response listener.
      String conentID = requestSingle.getContentID();
      if (conentID != null) {
        params.headers.put("Content-ID", conentID);
      }
      // Check if there is an etag and it should be added to the request headers
      String etag = requestSingle.getEtag();
      // The entity tag goes into If-Match, so the server can reject the operation if the resource
      // has changed.
      if (etag != null) {
        params.headers.put("If-Match", etag);
      }
      // Content-Type is set only when the part has a payload, and only for the XML and JSON
      // formats. Any other format sends no Content-Type.
      if (requestSingle.getPayload() != null) {
        if (requestFormat == OnlineODataStore.PayloadFormatEnum.XML) {
          params.headers.put("Content-Type", "application/atom+xml");
        } else if (requestFormat == OnlineODataStore.PayloadFormatEnum.JSON) {
          params.headers.put("Content-Type", "application/json");
        }
      }
      // Item custom headers are applied last, so a custom key such as Content-Type overrides the
      // value set above for this part.
      Map<String, String> customHeaders = requestSingle.getCustomHeaders();
      if (customHeaders.size() > 0) {
        Set<String> theSet = customHeaders.keySet();
        Iterator<String> iter = theSet.iterator();
        while (iter.hasNext()) {
          String currentKey = iter.next();
          params.headers.put(currentKey, customHeaders.get(currentKey));
        }
      }
    }
  }

  /**
   * Rebuilds the batch response in the order the parts arrive. messagePointer indexes top-level
   * batch items. changeSetPointer indexes parts inside the current change set. requests is the
   * flattened list of every single request, used for Content-ID lookups and error parts.
   */
  private class BatchResponseListener extends MultipartResponseFacade {
    private final ODataRequestParamBatch batchRequest;
    private final List<ODataRequestParamSingle> requests =
            new ArrayList<ODataRequestParamSingle>();
    private final List<ODataResponseBatchItem> responseResultList =
            new ArrayList<ODataResponseBatchItem>();
    private final ODataRequestExecutionImpl requestExecution;
    private final ODataRequestListener requestListener;

    // Position in overall batch for request/response tracking
    private int messagePointer = 0;

    // Position in change set for request/response tracking
    // -1 indicates that change set processing has not yet started
    private int changeSetPointer = -1;

    //Initialize request, request execution and request listener
    public BatchResponseListener(ODataRequestParamBatch request,
            ODataRequestExecutionImpl requestExecution, ODataRequestListener requestListener) {
      this.requestExecution = requestExecution;
      this.requestListener = requestListener;
      // run through all requests and prepare for processing,
      // adding ODataRequestParamSingle requests and change set items
      batchRequest = (ODataRequestParamBatch) requestExecution.getRequest();

      // The batch is flattened in order. For example, [A, changeSet{B, C}, D] becomes [A, B, C,
      // D].
      for (int i = 0; i < batchRequest.size(); i++) {

        ODataRequestBatchItem requestItem = batchRequest.get(i);

        if (requestItem instanceof ODataRequestParamSingle) {
          requests.add((ODataRequestParamSingle) requestItem);
        } else {
          if (requestItem instanceof ODataRequestChangeSet) {
            ODataRequestChangeSet changeSet = (ODataRequestChangeSet) requestItem;
            for (int j = 0; j < changeSet.size(); j++) {
              requests.add(changeSet.get(j));
            }
          }
        }
      }
    }

    // Create and return a response for a single ODataRequest
    private ODataResponseSingle createSingleResponse(final int statusCode, String strBody,
            final ODataRequestParamSingle param, final Map<String, List<String>> headers,
            String strContentType) {
      // The status code picks the path. 200, 201, 202 and 204 parse the body. 304 reuses the
      // cached payload. Any other code builds an error payload. On a parse or processing failure
      // the error is reported and null is returned, which callers treat as "add nothing".
      ODataPayload.Type type = ODataPayload.Type.None;
      ODataPayload payload = null;
      // Server successful status code
      if (statusCode == HttpURLConnection.HTTP_OK
              || statusCode == HttpURLConnection.HTTP_CREATED
              || statusCode == HttpURLConnection.HTTP_ACCEPTED
              || statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
        //Get body content
        // Body can be missing, e.g. when doing a PUT or POST
        if (strBody != null) {
          // The original path is saved so the finally block can restore it, leaving the caller's
          // request unchanged even after an exception.
          String strOriginalPath = param.getResourcePath();
          try {
            //If it starts with a ContentID reference ($) we must resolve this to a valid request path.
            String strResourcePath = param.getResourcePath();
            // Only paths starting with "$" are resolved. The map is built from every single
            // request in the batch that has a Content-ID.
            if (strResourcePath.startsWith("$")) {
              //Get a mapping of content ids to original resource paths
              HashMap<String, String> resourcePathMap = new HashMap<String, String>();
              for (ODataRequestParamSingle r : requests) {
                if (r.getContentID() != null) {
                  resourcePathMap.put(r.getContentID(), r.getResourcePath());
                }
              }
              //substitute the resource path if a valid content id is found
              strResourcePath = resolveContentId(strResourcePath, resourcePathMap);
            }
            //set the path back in the request for processing
            param.setResourcePath(strResourcePath);

            // Parse URL
            URLParser.URLParserResult result = URLParser.parseURL(csdl, strResourcePath, param.getMode());
            // Set type
            type = result.getType();
            // Get payload of response, must be based on type
            payload = processResult(result, param, strBody, statusCode, strContentType);
            //Determine if we have a delta token in the data, if so previous data in the cache
            //must be merged with the new data
            String deltaToken = requestExecution.getDeltaPath(messagePointer);
            // messagePointer is the top-level batch index, the same index under which
            // scheduleRequest stored the delta info, so the merge uses this item's cached data.
            if (deltaToken != null) {
              //Process delta related work to optimize retrieving /and/ merging data into the cache
              payload = mergeDeltaToCache(messagePointer, requestExecution, payload);
            }
            // Update cache if necessary
            updateCache(param, headers, payload);

          } catch (ODataException oEx) {
            if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
              OnlineODataStore.getLogger().logError("ODataBatchImplAsync.onPartReceived failed.", oEx);
            }
            // After the error callback, null makes onPartReceived skip this part. A single item
            // still advances messagePointer.
            doErrorCallback(requestExecution, requestListener, oEx);
            return null;
          } finally {
            param.setResourcePath(strOriginalPath);
          }
        }
      } else if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
        // Server responded that items has not been modified
        requestExecution.setUpdated(false);
        // A 304 answer reuses the payload recorded for this batch index during the cache step, and
        // its type is derived from that payload.
        payload = requestExecution.getCachedPayload(messagePointer);
        type = ODataPayload.Type.getTypeForPayload(payload);
        // Unknown status code
      } else {
        try {
          // Create error payload and set resource type
          payload = createErrorPayload(strBody, statusCode, strContentType);
          // Any non-success status other than 304 yields an Error payload. A missing body is
          // passed on to createErrorPayload as null.
          type = ODataPayload.Type.Error;
          // After a 404 or 400 on a read, the stale cache entry is removed; see
          // removeDeletedEntityFromCache.
          removeDeletedEntityFromCache(param, statusCode);
        } catch (ODataParserException pEx) {
          if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
            String tmpStr =
                    "ODataBatchImplAsync.onPartReceived was unable to parse error body";
            OnlineODataStore.getLogger().logError(tmpStr, pEx);
          }
          doErrorCallback(requestExecution, requestListener, pEx);
          return null;
        }

      }
      // Create single response
      ODataResponseSingleDefaultImpl single =
              new ODataResponseSingleDefaultImpl(type, payload,
                      InternalUtils.convertResponseHeaderMap(headers, statusCode),
                      param.getCustomTag());

      // The response headers are converted together with the status code, and the request's custom
      // tag is attached to the result.
      return single;
    }

    /**
     * Only Read requests with a cache and a 404 or 400 status qualify. The entry is cleared by
     * writing null under the original resource path. A closed cache is logged as a warning.
     */
    private void removeDeletedEntityFromCache(final ODataRequestParamSingle param,
            final int statusCode) {
      if (cache != null && param.getMode() == ODataRequestParamSingle.Mode.Read) {
        // if the status code is 404 or 400 and the resource could be found in cache remove it
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND
                || statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {

          try {
            String strResourcePath = param.getResourcePath();
            cache.putCacheData(strResourcePath, null);
          } catch (final IOException e) {
            if (ClientLogLevel.WARNING.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
              OnlineODataStore.getLogger().logWarning("Remove from cache failed, since the cache is closed.", e);
            }
          }
        }
      }
    }

    /**
     * Takes a string that may have ContentID values (example: $2), and then
     * uses that to resolve it to the real resource path.
     *
     * @param resourcePathInput - Takes the string to update if it has a ContentID
     *                     value.
     * @param contentIDMap - A map of Content ID::Resource paths.
     * @return the resolved resource path.
     * @throws ODataContractViolationException
     */
    private String resolveContentId(String resourcePathInput, HashMap<String, String> contentIDMap)
            throws ODataContractViolationException {
      // A null path cannot be resolved, so it fails with InvalidResourcePath, matching the failure
      // for an unknown Content-ID.
      if (resourcePathInput == null) {
        ODataContractViolationException e =
                new ODataContractViolationException(
                        ODataContractViolationException.ErrorCode.InvalidResourcePath);

        if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          String tmpStr =
                  "ODataBatchImplAsync.resolveContentId was unable to resolve Resource path:" + resourcePathInput;
          OnlineODataStore.getLogger().logError(tmpStr, e);
        }
        throw e;
      }
      //if the resource path starts with '$' then it is likely a ContentID reference.
      String strURLRef = resourcePathInput;
      // The loop runs until the path no longer starts with "$", so chained references resolve.
      // Example: with map {1: Customers, 2: $1/Orders}, "$2/Items" becomes "$1/Orders(0)/Items"
      // and then "Customers(0)/Orders(0)/Items".
      while (strURLRef.startsWith("$")) {
        int slashIndex = strURLRef.indexOf("/");
        //The $ID may refer to just a navigation URL or it can have an entity or function context in it
        //if so parse it out.
        String contentID;
        // The Content-ID is the text between "$" and the first slash, or the whole rest if there
        // is no slash: "$3/Nav" and "$3" both give "3".
        if (slashIndex > 0) {
          contentID = strURLRef.substring(1, slashIndex);
        } else {
          contentID = strURLRef.substring(1);
        }

        String strFullURL = contentIDMap.get(contentID);
        //if we were not able to resolve the URL reference for the contentID throw an exception.
        if (strFullURL == null) {
          ODataContractViolationException e =
                  new ODataContractViolationException(
                          ODataContractViolationException.ErrorCode.InvalidResourcePath);
          if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
            String tmpStr =
                    "ODataBatchImplAsync.resolveContentId was unable to resolve Resource path:" + strURLRef;
            OnlineODataStore.getLogger().logError(tmpStr, e);
          }
          throw e;
        }
        //construct the URL using the $ID notation to get the URL from the matching previous request in the batch
        strURLRef = strFullURL + "(0)" + (slashIndex > 0 ? strURLRef.substring(slashIndex) : "");
      }
      //the newly minted reference should now be a valid URL resource reference
      return strURLRef;
    }

    private void updateCache(final ODataRequestParamSingle param,
            final Map<String, List<String>> headers, final ODataPayload payload) {
      // Only successful Read results with a payload are cached, under the path the request
      // currently carries. Paths with a delta token are skipped.
      String strResourcePath = param.getResourcePath();
      //Do not write a delta token to cache - may try to read it later and that will cause
      //an exception from the URL Parser
      if (cache != null && param.getMode() == ODataRequestParamSingle.Mode.Read && payload != null
              && !strResourcePath.contains(DELTATOKEN)) {
        // Only the first value of Last-Modified and Cache-Control is stored. These values later
        // drive the conditional GET in scheduleRequest and onSettingSimpleRequestParameters.
        try {
          String strLastModified = null;
          List<String> values = headers.get(LAST_MODIFIED_HEADER);
          if (values != null) {
            strLastModified = (String) values.get(0);
          }
          String strCacheControl = null;
          values = headers.get(CACHE_CONTROL_HEADER);
          if (values != null) {
            strCacheControl = (String) values.get(0);
          }
          CacheData cacheData = new CacheData(payload, strLastModified, strCacheControl);
          cache.putCacheData(strResourcePath, cacheData);
        } catch (final IOException e) {
          if (ClientLogLevel.WARNING.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
            OnlineODataStore.getLogger().logWarning("Update cache failed, since the cache is closed.", e);
          }
        }
      }
    }

    // Overridden
    @Override
    protected void onEmptyBody(@SuppressWarnings("unused") IReceiveEvent event) {
      // Do nothing
    }

    // Overridden
    @Override
    protected void onErrorReceived(final IReceiveEvent event) throws IOException {
      // Builds an error response for a failed part from the whole body, except its first line. The
      // custom tag comes from the flattened request list at messagePointer, which is then
      // advanced.
      int statusCode = event.getResponseStatusCode();
      String strContentType = event.getContentType();
      Map<String, List<String>> headers = event.getResponseHeaders();
      InputStream aStream = event.getStream();

      // The body is decoded as UTF-8 through BoundedBufferedReader, one line at a time, and the
      // lines are joined without separators.
      BoundedBufferedReader reader =
              new BoundedBufferedReader(new InputStreamReader(aStream, "UTF-8"));
      StringBuilder sb = new StringBuilder();
      // The first line is skipped
      String strLine = reader.readLine();
      while ((strLine = reader.readLine()) != null) {
        sb.append(strLine);
      }
      try {
        ODataError error = createErrorPayload(sb.toString(), statusCode, strContentType);
        ODataPayload.Type type = ODataPayload.Type.Error;
        // Add response to results
        ODataResponseSingle nuResponse =
                new ODataResponseSingleDefaultImpl(type, error,
                        InternalUtils.convertResponseHeaderMap(headers, statusCode),
                        requests.get(messagePointer++).getCustomTag());
        // The error response is appended to the same result list as parsed parts, so it keeps its
        // place in arrival order.
        responseResultList.add(nuResponse);
      } catch (ODataParserException pEx) {
        if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          String tmpStr =
                  "ODataBatchImplAsync.onPartReceived was unable to parse error body";
          OnlineODataStore.getLogger().logError(tmpStr, pEx);
        }
        // If the error body itself cannot be parsed, nothing is appended and messagePointer is not
        // advanced.
        doErrorCallback(requestExecution, requestListener, pEx);
      }
    }

    // Overridden
    @Override
    protected void onPartReceived(final int statusCode, final String strContentType, final Map<String, List<String>> headers,
            String strBody) {
      // Check if request is canceled
      if (requestExecution.getStatus().equals(ODataRequestExecution.Status.Canceled)) {
        // requestFinished is delivered once, in onResponseHandlingFinished.
        return;
      } else {
        // Get response for current item
        ODataRequestBatchItem item = batchRequest.get(messagePointer);

        //Construct single or change set item
        if (item instanceof ODataRequestChangeSet) {
          // Start change set response processing
          if (changeSetPointer == -1) {
            // changeSetPointer == -1 marks the first part of a change set, so exactly one change
            // set response is created for it. The following parts add to the last entry in the
            // list.
            ODataResponseChangeSetDefaultImpl changeSet =
                    new ODataResponseChangeSetDefaultImpl(new ArrayList<ODataResponseSingle>());
            responseResultList.add(changeSet);
          }

          // Retrieve current change set request
          ODataRequestChangeSet changeSetRequest = (ODataRequestChangeSet) item;
          // Pre-increment moves from -1 to 0 on the first part, so the n-th part of the change set
          // is matched with the n-th request in it.
          ODataRequestParamSingle request = changeSetRequest.get(++changeSetPointer);

          // Get current Change set response
          ODataResponseChangeSet changeSetResponse =
                  (ODataResponseChangeSet) responseResultList.get(responseResultList.size() - 1);
          // Add next single response to list of responses
          ODataResponseSingle single =
                  createSingleResponse(statusCode, strBody, request, headers,
                          strContentType);
          // Parts that failed are left out, so a change set response can hold fewer entries than
          // its request had.
          if (single != null) {
            changeSetResponse.getResponses().add(single);
          }

          // We have reached the last part of the change set
          if (changeSetPointer == changeSetRequest.size() - 1) {
            // End processing of change set
            changeSetPointer = -1;
            // messagePointer moves past the change set only after its last part. For a change set
            // of 3 items, that happens when changeSetPointer reaches 2, and the pointer is then
            // reset to -1.
            ++messagePointer;
          }
        } else {
          ODataResponseSingle single =
                  createSingleResponse(statusCode, strBody, (ODataRequestParamSingle) item, headers,
                          strContentType);
          // A single item always advances messagePointer, even when no response was built, so
          // later parts stay matched with their batch items.
          ++messagePointer;
          if (single != null) {
            responseResultList.add(single);
          }
        }
      }
    }

    // Overridden
    @Override
    protected void onResponseHandlingFinished(final IReceiveEvent event) {
      // Check if request is canceled
      if (!requestExecution.getStatus().equals(ODataRequestExecution.Status.Canceled)) {
        // Headers and status come from the outer batch response, not from any individual part.
        Map<ODataResponse.Headers, String> internalHeaders =
                InternalUtils.convertResponseHeaderMap(event.getResponseHeaders(),
                        event.getResponseStatusCode());
        // This replaces any cache-built response set in scheduleRequest with the server result.
        // Its items are in the order they were collected.
        requestExecution.setResponse(new ODataResponseBatchDefaultImpl(responseResultList,
                internalHeaders, event.getResponseHeaders(), requestExecution.getRequest().getCustomTag()));
        requestExecution.setStatus(ODataRequestExecution.Status.Complete);
        requestListener.requestServerResponse(requestExecution);
      }
      // requestFinished is called both on completion and after a cancellation, but
      // requestServerResponse only when the request was not canceled.
      requestListener.requestFinished(requestExecution);
    }
  }
}
