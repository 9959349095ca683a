/*
 * Callback contract for service calls; the services shown here call only onSuccess and onError.
 */
package com.sohu.sports.cba.service;

import com.sohu.sports.cba.service.error.ServiceError;

public interface IService<T> {
	public interface ServiceCallBack<T>  {
		public void onSuccess(T result);
		public void onError(ServiceError error);
		public void onMessage(String json);
	}
}
