/*
 * Holds the outcome of a media download: the content stream, its type and length, and the raw HTTP
 * headers. All of them are set in the constructor and returned unchanged. Only getETag derives a
 * value, reading it from the headers.
 */
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.store.ODataDownloadMediaResult;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ODataDownloadMediaResultDefaultImpl implements ODataDownloadMediaResult {

    private InputStream inputStream;
    private String contentType;
    private long contentLength;
    private Map<String, List<String>> headers;

    public ODataDownloadMediaResultDefaultImpl(InputStream inputStream, String contentType, long contentLength,
        Map<String, List<String>> headers) {
        super();
        this.inputStream = inputStream;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.headers = headers;
    }

    public Map<String, List<String>> getAllHttpHeaders() {
        return headers;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public String getETag() {
        if (headers == null) {
            return null;
        }

        // Matches the key "etag" exactly as written. With headers {etag=[a, b]} the result is a,
        // and an empty or absent list gives null.
        List<String> etag = headers.get("etag");
        return etag != null && etag.size() > 0 ? etag.get(0) : null;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
