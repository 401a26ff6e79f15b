package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the password calls.
 */
public class GenericResponse extends ResponseStatus {
}
