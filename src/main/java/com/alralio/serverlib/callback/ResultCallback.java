/*
 * Delivers either the Record an operation produced, or the exception and ErrorCode describing its
 * failure.
 */
package com.alralio.serverlib.callback;

import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.model.Record;

public interface ResultCallback {

    public void onSuccess(Record object);

    public void onFailure(Exception exception, ErrorCode errorCode);

}
