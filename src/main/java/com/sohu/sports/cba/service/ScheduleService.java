/*
 * Talks to the schedule and subscription endpoints of a stats web service: it subscribes a user to
 * a game, lists the dates that have games, and lists the games for one date. Each method builds a
 * GET NormalHttpRequest, queues it under its own tag on the application-wide queue, and reports
 * back through a ServiceCallBack once the reply arrives. Only a reply whose status equals 1 goes
 * to onSuccess. Another status yields onError with the server's reason, and a transport error or
 * an exception while building the request yields onError with a fixed message. The game list also
 * sends the stored passport as user_id, read from shared preferences on each call.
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
import com.sohu.sports.cba.objects.ScheduleDatesResults;
import com.sohu.sports.cba.objects.SchedulesResults;
import com.sohu.sports.cba.objects.SubscribeResults;
import com.sohu.sports.cba.service.error.ServiceError;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

public class ScheduleService implements IService<Object>{


	ObjectMapper mapper = new ObjectMapper();
	/**
	 * Used both to build requests and, in getScheduleDetail, to read shared preferences.
	 */
	private Context mContext;
	
	/**
	 * Each request kind has its own tag, so a catch block cancels only under the tag of the method
	 * it belongs to.
	 */
	private String VOLLEY_TAG_GET_SCHEDULE_DATE = "VOLLEY_TAG_GET_SCHEDULE_DATE";
	private String VOLLEY_TAG_GET_SCHEDULE_LIST = "VOLLEY_TAG_GET_SCHEDULE_LIST";
	private String VOLLEY_TAG_GET_SCHEDULE_SUBSCRIBE = "VOLLEY_TAG_GET_SCHEDULE_SUBSCRIBE";
	
	public ScheduleService(Context context) {
		mContext = context;
	}
	/********************************赛程相关***************************************/
	
	/**
	 * 设置订阅
	 */
	public void   SubscribeSchedule(String scheduleId,String passport ,final ServiceCallBack<SubscribeResults> callback){
		// The subscription is sent as a GET, with the values inserted as given: scheduleId 42 and
		// passport abc give game_id=42&user_id=abc.
		try {
			NormalHttpRequest<SubscribeResults> setCollectRequest = new NormalHttpRequest<SubscribeResults>(mContext, Request.Method.GET, 
					String.format("http://stats.example/appv2/subscribe.php?c=setSubscribe&game_id=%s&user_id=%s",scheduleId,passport),
					SubscribeResults.class, null, new Response.Listener<SubscribeResults>() {

						@Override
						public void onResponse(SubscribeResults response) {
							// Status 1 means the subscription call succeeded; any other status
							// forwards response.getReason() under the common error code.
							if (response.getStatus() != 1) {
								callback.onError(new ServiceError(SystemDefinition.ERROR_GET_COMMON_FAILED, response.getReason()));
							}else {
								callback.onSuccess(response);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Transport or parse failures reach this listener; the VolleyError is
							// dropped and a fixed message is sent under the common error code.
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_COMMON_FAILED, "发送评论失败"));
						}
					});
			
			CBAApplication.getInstance().addToRequestQueue(setCollectRequest, VOLLEY_TAG_GET_SCHEDULE_SUBSCRIBE);
		} catch (Exception e) {
			e.printStackTrace();
			// Reached only when building or queueing throws, so onError runs before
			// SubscribeSchedule returns.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_SCHEDULE_SUBSCRIBE);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_COMMON_FAILED, "发送评论失败"));
		}
	
	}
	/**
	 * 请求赛程对应日期列表
	 * @param callback
	 */
	public void getScheduleDate(final ServiceCallBack<ScheduleDatesResults> callback) {
		
		// The date list takes no parameters, so the URL is a fixed string.
		try {
			NormalHttpRequest<ScheduleDatesResults> getDateRequest = new NormalHttpRequest<ScheduleDatesResults>(mContext, Request.Method.GET, 
					"http://stats.example/appv2/schedule.php?c=getDate",
					ScheduleDatesResults.class, null, new Response.Listener<ScheduleDatesResults>() {

				@Override
				public void onResponse(ScheduleDatesResults response) {
					// A non-1 status is reported with the server's reason under the schedule-date
					// error code.
					if (response.getStatus()!= 1) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_DATE_FAILED, 
								response.getReason()));
					}else {
						callback.onSuccess(response);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_DATE_FAILED, 
							"获取赛程日期失败"));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getDateRequest, VOLLEY_TAG_GET_SCHEDULE_DATE);
		} catch (Exception e) {
			e.printStackTrace();
			// Here the cancel uses the date tag, which getScheduleDate alone queues under.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_SCHEDULE_DATE);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_DATE_FAILED, 
					"获取赛程日期失败"));
		}
		
	}
	/**
	 * 请求赛程的详细列表
	 * @param dateString
	 * @param callback
	 */
	public void getScheduleDetail(String dateString, final ServiceCallBack<SchedulesResults> callback) {
		
		try {
			// The passport is read on each call, not cached. With nothing stored, the default
			// empty string gives user_id= with no value. If the stored value is not a String, the
			// cast throws and the catch below reports failure.
			String passport =(String)SharedPreferencesUtils.getParam(mContext, "PREFERENCES_KEY_PASSPORT", "");
			// dateString is inserted as given and is not checked here, so its format must match
			// what the server expects.
			NormalHttpRequest<SchedulesResults> getDetailRequest = new NormalHttpRequest<SchedulesResults>(mContext, Request.Method.GET, 
					String.format("http://stats.example/appv2/schedule.php?c=getSchedule&date=%s&user_id=%s", dateString,passport),
					SchedulesResults.class, null, new Response.Listener<SchedulesResults>() {

						@Override
						public void onResponse(SchedulesResults response) {
							// Status 1 hands the whole SchedulesResults to onSuccess; any other
							// value goes to onError under the schedule-list code.
							if (response.getStatus() != 1) {
								callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_LIST_FAILED, 
										response.getReason()));
							}else {
								callback.onSuccess(response);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_LIST_FAILED, 
									"获取赛程列表失败"));
						}
					});
			CBAApplication.getInstance().addToRequestQueue(getDetailRequest, VOLLEY_TAG_GET_SCHEDULE_LIST);
		} catch (Exception e) {
			e.printStackTrace();
			// Reached if reading the preference, building the request or queueing it throws; the
			// callback then fires synchronously.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_SCHEDULE_LIST);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_LIST_FAILED, 
					"获取赛程列表失败"));
		}
		
	}

	
}
