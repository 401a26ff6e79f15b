package com.vallelia.jiocandidate.model;

/**
 * A save result: the Type and Message pair the server returns for a saved section.
 */
public class StatusResponse2 extends ResponseStatus {
}
