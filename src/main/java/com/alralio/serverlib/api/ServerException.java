/*
 * A checked exception that pairs a detail message with an ErrorCode, read back through
 * getErrorCode.
 */
package com.alralio.serverlib.api;

public class ServerException extends Exception {

	private final ErrorCode errorCode;

	public ServerException(ErrorCode errorCode, String detailMessage) {
		super(detailMessage);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

}
