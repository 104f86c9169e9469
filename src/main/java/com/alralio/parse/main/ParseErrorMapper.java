/*
 * Maps Parse SDK exceptions to the server library's ErrorCode values, and offers a helper that
 * runs an AsyncTask on the thread pool executor when the API level allows it. Parse codes are
 * checked one by one, and any code with no match maps to ERROR_UNKNOWN. Cloud script errors get
 * special handling: their message may be a JSON object whose inner code is mapped again.
 */
package com.alralio.parse.main;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.alralio.serverlib.api.ErrorCode;
import com.parse.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseErrorMapper {
	/**
	 * The referral check compares the message text, not the code. Any exception whose message is
	 * exactly invalid_referral_code maps to ERROR_INVALID_REFERRAL_CODE, unless its code already
	 * matched one of the earlier branches.
	 */
	public static ErrorCode toErrorCode(ParseException e) {
		ErrorCode returnCode;
		if (e.getCode() == ParseException.EMAIL_TAKEN) {
			returnCode = ErrorCode.ERROR_EMAIL_TAKEN;
		} else if (e.getCode() == ParseException.INVALID_EMAIL_ADDRESS) {
			returnCode = ErrorCode.ERROR_INVALID_EMAIL_ADDRESS;
		} else if (e.getCode() == ParseException.INTERNAL_SERVER_ERROR) {
			returnCode = ErrorCode.ERROR_INTERNAL_SERVER_ERROR;
		} else if (e.getCode() == ParseException.TIMEOUT) {
			returnCode = ErrorCode.ERROR_TIMEOUT;
		} else if (e.getCode() == ParseException.USERNAME_TAKEN) {
			returnCode = ErrorCode.ERROR_USERNAME_TAKEN;
		} else if (e.getCode() == ParseException.CONNECTION_FAILED) {
			returnCode = ErrorCode.ERROR_CONNECTION_FAILED;
		} else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
			returnCode = ErrorCode.ERROR_OBJECT_NOT_FOUND;
		} else if ("invalid_referral_code".equals(e.getMessage())) {
			returnCode = ErrorCode.ERROR_INVALID_REFERRAL_CODE;
		} else if (e.getCode() == ParseException.SCRIPT_ERROR) {
			// The script error message is expected to look like {"code":"<n>","message":"..."}. A
			// missing code key throws JSONException and a non-integer code throws
			// NumberFormatException, and both give ERROR_UNKNOWN.
			String errorMessage = e.getMessage();
			try {
				JSONObject jsonObj = new JSONObject(errorMessage);
				if (jsonObj != null && !TextUtils.isEmpty(jsonObj.getString("code"))) {
					int innerErrorCode = Integer.parseInt(jsonObj.getString("code"));				
					// Recursion only happens when the inner code differs from SCRIPT_ERROR, so it
					// always ends after at most one extra level. For example, an inner code equal
					// to ParseException.TIMEOUT comes back as ERROR_TIMEOUT, while an inner
					// SCRIPT_ERROR gives ERROR_UNKNOWN.
					if (innerErrorCode != e.getCode()) {
						// Call recursively with the actual error code
						returnCode = ParseErrorMapper.toErrorCode(new ParseException(innerErrorCode, jsonObj.getString("message")));
					} else {
						returnCode = ErrorCode.ERROR_UNKNOWN;
					}
				} else {
					returnCode = ErrorCode.ERROR_UNKNOWN;
				}
			} catch (NumberFormatException ne) {
				returnCode = ErrorCode.ERROR_UNKNOWN;
			}
			catch (JSONException je) {
				returnCode = ErrorCode.ERROR_UNKNOWN;
			}
		} else {
			// Handle case not specified
			returnCode = ErrorCode.ERROR_UNKNOWN;
		}
	
		return returnCode;
	}
	
	/**
     * Helper method for running AsyncTasks in parallel (for compatibility with old APIs)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static <T> AsyncTask<T, ?, ?> executeTask(AsyncTask<T, ?, ?> task, T... params) {
            // Compatibility helper for honeycomb and higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            else
                    return task.execute(params);
    }
}
