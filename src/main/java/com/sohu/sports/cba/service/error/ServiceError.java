/*
 * Pairs an error code with a message for ServiceCallBack.onError; both are set only in the
 * constructor and have no setters.
 */
package com.sohu.sports.cba.service.error;

/**
 * 服务错误：错误码和错误信息
 */
public class ServiceError {
	private int errorCode;
	private String message;

	public ServiceError(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}
}
