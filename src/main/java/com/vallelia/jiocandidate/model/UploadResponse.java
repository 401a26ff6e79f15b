package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the document and photo uploads.
 */
public class UploadResponse extends ResponseStatus {
}
