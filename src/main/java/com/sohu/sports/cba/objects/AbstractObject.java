/*
 * Holds the status and reason fields shared by parsed server answers; subclasses such as
 * SubscribeResults add their own results field beside them.
 */
package com.sohu.sports.cba.objects;

/**
 * 返回结果的公共部分：status为1时成功，否则reason为失败原因
 */
public abstract class AbstractObject {

	private int status;
	private String reason;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
