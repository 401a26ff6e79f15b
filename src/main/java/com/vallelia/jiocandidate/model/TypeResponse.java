package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the test end call.
 */
public class TypeResponse extends ResponseStatus {
}
