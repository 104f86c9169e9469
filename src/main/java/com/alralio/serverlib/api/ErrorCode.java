/*
 * Enumerates the error kinds carried by ServerException and by both callback interfaces' onFailure
 * methods, grouped by comment into account, general and referral codes.
 */
package com.alralio.serverlib.api;

public enum ErrorCode {

    // Account related
    ERROR_USERNAME_TAKEN,
    ERROR_EMAIL_TAKEN,
    ERROR_INVALID_EMAIL_ADDRESS,

    // General
    ERROR_INTERNAL_SERVER_ERROR,
    ERROR_TIMEOUT,
    ERROR_CONNECTION_FAILED,

    ERROR_OBJECT_ALREADY_EXISTS,
    ERROR_OBJECT_NOT_FOUND,
    ERROR_DATA_LIMIT_EXCEEDED,
    ERROR_PROCESSING_DATA,

    // Referral
    ERROR_INVALID_REFERRAL_CODE,

    ERROR_UNKNOWN

}
