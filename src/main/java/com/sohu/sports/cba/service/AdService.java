/*
 * Fetches advertising info for a placement and the server-provided menu. Each is one queued GET
 * whose outcome reaches the caller through the callback. Both requests share one tag, and both
 * report failures with the ad-info error code.
 */
package com.sohu.sports.cba.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sohu.sports.cba.config.SystemDefinition;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.network.http.NormalHttpRequest;
import com.sohu.sports.cba.objects.AdResults;
import com.sohu.sports.cba.objects.GetMenuResults;
import com.sohu.sports.cba.service.error.ServiceError;

public class AdService implements IService<Object> {
	 
	private Context mContext;
	ObjectMapper mapper = new ObjectMapper();
	/**
	 * Used for both getAdInfo and getMenu, so cancelling it drops pending requests of either kind.
	 */
	private String VOLLEY_TAG_GET_AD_INFO = "VOLLEY_TAG_GET_AD_INFO";

	public AdService(Context context) {
		this.mContext = context;
	}
	
	/**
	 * place is inserted into the query string unchanged.
	 */
	public void getAdInfo(String place,final ServiceCallBack<AdResults> callback) {
		try {
			NormalHttpRequest<AdResults> requst = new NormalHttpRequest<AdResults>(mContext,Request.Method.GET,String.format("http://cbadata.m.sohu.com/appv2/advert.php?c=getAd&place=%s",place),AdResults.class,null,new Response.Listener<AdResults>() {
				@Override
				public void onResponse(AdResults result) {
					// There is no status check here: any parsed response, whatever its status, is
					// handed to onSuccess, so the caller must inspect it.
					callback.onSuccess(result);
				}
			},new Response.ErrorListener(){

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
				}});
			CBAApplication.getInstance().addToRequestQueue(requst, VOLLEY_TAG_GET_AD_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_AD_INFO);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
		}
	}

	public void getMenu(final ServiceCallBack<GetMenuResults> callback) {
		try {
			NormalHttpRequest<GetMenuResults> requst = new NormalHttpRequest<GetMenuResults>(mContext,Request.Method.GET,"http://cbadata.m.sohu.com/appv2/user.php?c=getMenu",GetMenuResults.class,null,new Response.Listener<GetMenuResults>() {
				@Override
				public void onResponse(GetMenuResults result) {
					// Unlike getAdInfo, the menu response is checked, and only status 1 reaches
					// onSuccess; other statuses carry the server's reason.
					if(result.getStatus() !=1)
					{
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, result.getReason()));
					}
					else
					{
						callback.onSuccess(result);
					}
				}
			},new Response.ErrorListener(){

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
				}});
			CBAApplication.getInstance().addToRequestQueue(requst, VOLLEY_TAG_GET_AD_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_AD_INFO);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_AD_INFO_FAILED, "获取广告信息失败"));
		}
	}

}
