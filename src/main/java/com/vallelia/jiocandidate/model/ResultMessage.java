package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the survey and assessment submits.
 */
public class ResultMessage extends ResponseStatus {
}
