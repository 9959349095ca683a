/*
 * Registers the device's push-service identifiers with the CBA data server and later switches the
 * device's push setting. Both are GET requests queued under one tag. Responses are taken as raw
 * strings and passed to onSuccess without inspection, so callers must interpret the server's
 * answer themselves. Failures are reported with the same code and message that AdService uses for
 * ad info.
 */
package com.sohu.sports.cba.service;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sohu.sports.cba.config.SystemDefinition;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.network.http.NormalHttpRequest;
import com.sohu.sports.cba.service.error.ServiceError;

public class CBAPushService implements IService<Object> {

	private Context mContext;
	ObjectMapper mapper = new ObjectMapper();	
	private String VOLLEY_TAG_BIND_PUSH = "VOLLEY_TAG_BIND_PUSH";

	public CBAPushService(Context context) {
		this.mContext = context;
	}
	
	
	public void bind(String bd_app_id, String bd_channel_id, String bd_request_id, String bd_user_id, String channel_id, String device_mac,
			String device_token, String user_id, final ServiceCallBack<String> callback) {
		try {
			// The device ID is read here and sent as uuid. Without the phone-state permission this
			// throws, and the catch block reports an error without any request being queued.
			TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);    
			String IMEI = tm.getDeviceId();
			// The eight caller values go into the query string in the order of the format
			// placeholders, followed by the IMEI, so adding a parameter means updating both the
			// pattern and the argument list.
			NormalHttpRequest<String> requst = new NormalHttpRequest<String>(mContext, Request.Method.GET, String.format(
			"http://cbadata.m.sohu.com/appv2/login.php?c=registe&bd_app_id=%s&bd_channel_id=%s&bd_request_id=%s&bd_user_id=%s&channel_id=%s&device_mac=%s&device_token=%s&user_id=%s&uuid=%s&os=android"
			, bd_app_id, bd_channel_id, bd_request_id, bd_user_id, channel_id, device_mac, device_token, user_id, IMEI), String.class, null, new Response.Listener<String>() {
					
					@Override
					public void onResponse(String response) {
						callback.onSuccess(response);
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
					}
				});
			CBAApplication.getInstance().addToRequestQueue(requst, VOLLEY_TAG_BIND_PUSH);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_BIND_PUSH);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
		}
		
	}
	
	/**
	 * channel_id, type and user_id are sent as given, with os fixed to android, and the raw
	 * response string is passed back.
	 */
	public void changeStatus(String channel_id, String type, String user_id, final ServiceCallBack<String> callback) {
		try {
			NormalHttpRequest<String> requst = new NormalHttpRequest<String>(mContext, Request.Method.GET, 
					String.format(
							"http://cbadata.m.sohu.com/appv2/user.php?c=setDevice&channel_id=%s&type=%s&user_id=%s&os=android"
							, channel_id, type, user_id), String.class, null, new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									callback.onSuccess(response);
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
								}
							});
			CBAApplication.getInstance().addToRequestQueue(requst, VOLLEY_TAG_BIND_PUSH);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_BIND_PUSH);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
		}
	}
}
