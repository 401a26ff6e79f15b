package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the video-interview and education saves.
 */
public class StatusResponse extends ResponseStatus {
}
