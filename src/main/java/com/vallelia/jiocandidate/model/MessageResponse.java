package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the contact-info save.
 */
public class MessageResponse extends ResponseStatus {
}
