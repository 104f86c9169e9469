/*
 * Signals that an operation with no result succeeded, or that it failed with an ErrorCode.
 */
package com.alralio.serverlib.callback;

import com.alralio.serverlib.api.ErrorCode;

public interface CompletionCallback {

    void onComplete();

    void onFailure(Exception e, ErrorCode errorCode);

}
