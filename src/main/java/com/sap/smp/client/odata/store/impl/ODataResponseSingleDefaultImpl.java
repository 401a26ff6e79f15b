/*
 * Carries the result of one non-batch request: the payload with its type, the recognised headers,
 * the full raw headers and a custom tag. No setters exist, so each value stays as the constructor
 * received it. isBatch returns false.
 */
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponseSingle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ODataResponseSingleDefaultImpl implements ODataResponseSingle {

    private final ODataPayload.Type payloadType;

    private Map<ODataResponse.Headers, String> headers;

    private final ODataPayload payload;

    private String customTag;

    private Map<String, List<String>> allHttpHeaders;

    public ODataResponseSingleDefaultImpl(ODataPayload.Type payloadType, ODataPayload payload,
        Map<ODataResponse.Headers, String> headers, String customTag) {
        // Delegates with a new empty HashMap, so the raw headers are empty rather than null when
        // none are given.
        this(payloadType, payload, headers, new HashMap<String, List<String>>(), customTag);
    }

    public ODataResponseSingleDefaultImpl(ODataPayload.Type payloadType, ODataPayload payload,
        Map<ODataResponse.Headers, String> headers, Map<String, List<String>> allHttpHeaders, String customTag) {
        super();
        this.payloadType = payloadType;
        // Payload and type are stored separately and never checked against each other, so a null
        // payload paired with any type is kept as given.
        this.payload = payload;
        this.headers = headers;
        this.customTag = customTag;
        this.allHttpHeaders = allHttpHeaders;
    }

    public Map<String, List<String>> getAllHttpHeaders() {
        return allHttpHeaders;
    }

    public String getCustomTag() {
        return customTag;
    }

    public Map<ODataResponse.Headers, String> getHeaders() {
        return headers;
    }

    public ODataPayload getPayload() {
        return payload;
    }

    public ODataPayload.Type getPayloadType() {
        return payloadType;
    }

    /**
     * Fixed to false, so code holding an ODataResponse can branch to the single payload here
     * instead of a batch's item list.
     */
    public boolean isBatch() {
        return false;
    }

}
