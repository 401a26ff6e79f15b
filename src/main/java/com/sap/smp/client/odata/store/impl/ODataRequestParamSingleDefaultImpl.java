/*
 * Mutable holder for one OData request: mode, resource path, payload, ETag, content ID, options,
 * custom headers and tag. Each is read and written through plain accessors with no validation. The
 * batch and change-set containers inspect only the mode, at the moment the request is added.
 */
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;

import java.util.HashMap;
import java.util.Map;

public class ODataRequestParamSingleDefaultImpl implements ODataRequestParamSingle {

    /**
     * Stays null until setMode is called. A change set accepts a null mode, while a batch rejects
     * it as a direct item.
     */
    private Mode mode;
    /**
     * Created empty and returned by reference from getCustomHeaders, so headers are added through
     * that map.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private String resourcePath;
    private String customTag;
    private String contentID;
    private ODataPayload payload;
    private String etag;
    /**
     * Unlike headers, this stays null until setOptions is called, and the given map is stored as
     * is.
     */
    private Map<String, String> options;

    public String getContentID() {
        return contentID;
    }

    public Map<String, String> getCustomHeaders() {
        return headers;
    }

    public String getCustomTag() {
        return customTag;
    }

    public String getEtag() {
        return etag;
    }

    public Mode getMode() {
        return mode;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public ODataPayload getPayload() {
        return payload;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    public void setPayload(ODataPayload payload) {
        this.payload = payload;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }
}
