package com.sohu.sports.cba.service;

import com.sohu.sports.cba.service.error.ServiceError;

/** Keeps what a service call reported; error() gives "code - message" as the screens show it. */
public class Outcome<T> implements IService.ServiceCallBack<T> {
	public T result;
	public ServiceError failure;

	public void onSuccess(T result) {
		this.result = result;
	}

	public void onError(ServiceError error) {
		failure = error;
	}

	public void onMessage(String json) {
	}

	public boolean done() {
		return result != null || failure != null;
	}

	public String error() {
		return failure == null ? null : failure.getErrorCode() + " - " + failure.getMessage();
	}
}
