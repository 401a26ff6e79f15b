package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the discover video calls.
 */
public class ApiResponse extends ResponseStatus {
}
