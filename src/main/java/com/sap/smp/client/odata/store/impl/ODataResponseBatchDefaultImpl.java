/*
 * Carries a batch response: the ordered item responses, the recognised headers keyed by enum, the
 * full raw header map and a custom tag. All are set in the constructor and returned by reference.
 * isBatch is fixed to true, so callers can tell it apart from a single response.
 */
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponseBatch;
import com.sap.smp.client.odata.store.ODataResponseBatchItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ODataResponseBatchDefaultImpl implements ODataResponseBatch {

    private Map<ODataResponse.Headers, String> headers;

    private final List<ODataResponseBatchItem> responses;

    private String tag;

    private Map<String, List<String>> allHeaders;

    public ODataResponseBatchDefaultImpl(List<ODataResponseBatchItem> responses,
        Map<ODataResponse.Headers, String> headers, String tag) {
        // Supplies an empty raw-header map, so getAllHttpHeaders returns a non-null map when the
        // caller has none.
        this(responses, headers, new HashMap<String, List<String>>(), tag);
    }

    public ODataResponseBatchDefaultImpl(List<ODataResponseBatchItem> responses,
        Map<ODataResponse.Headers, String> headers, Map<String, List<String>> allHeaders, String tag) {
        super();
        // The list is stored, not copied, so later changes by its creator show through
        // getResponses.
        this.responses = responses;
        this.tag = tag;
        this.headers = headers;
        this.allHeaders = allHeaders;
    }

    public Map<String, List<String>> getAllHttpHeaders() {
        return allHeaders;
    }

    public String getCustomTag() {
        return tag;
    }

    public Map<ODataResponse.Headers, String> getHeaders() {
        return headers;
    }

    public List<ODataResponseBatchItem> getResponses() {
        return responses;
    }

    public boolean isBatch() {
        return true;
    }

}
