package com.vallelia.jiocandidate.model;

/**
 * A Type and Message pair returned by the OTP resend call.
 */
public class ErrorResponse extends ResponseStatus {
}
