/*
 * Talks to the CBA data server for user accounts: password login, third-party account union, and
 * fetching the user's own schedule. Each method builds a NormalHttpRequest with success and error
 * listeners and queues it on the application's request queue under one shared tag. Results are
 * reported through the given callback. A successful login or union stores passport, nick and
 * avatar in shared preferences. getUserSchedule later reads that stored passport, so it needs a
 * prior successful sign-in, or it sends an empty user id.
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
import com.sohu.sports.cba.objects.SchedulesResults;
import com.sohu.sports.cba.objects.UserLoginResults;
import com.sohu.sports.cba.service.error.ServiceError;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountService implements IService<Object> {
	private Context mContext;
	ObjectMapper mapper = new ObjectMapper();
	/**
	 * All three requests use this tag, so cancelling pending requests under it after a failure
	 * affects login, union and schedule requests alike.
	 */
	private String VOLLEY_TAG_LOGIN = "VOLLEY_TAG_LOGIN";
	public AccountService(Context context) {
		this.mContext = context;
	}

	public void login(String user_id, String password, final ServiceCallBack<UserLoginResults> callback) {
		try {
			// 密码放在POST表单里(已编码)，不进URL
			Map<String, String> params = new HashMap<String, String>();
			params.put("password", password);
			NormalHttpRequest<UserLoginResults> requst = new NormalHttpRequest<UserLoginResults>(mContext, Request.Method.POST, String.format(
					"http://cbadata.m.sohu.com/appv2/login.php?c=login&user_id=%s", user_id), UserLoginResults.class, params, new Response.Listener<UserLoginResults>() {

			@Override
			public void onResponse(UserLoginResults result) {
				// Any status other than 1 is a rejection by the server and is passed on with the
				// server's reason; Volley errors go to the error listener instead.
				if (result.getStatus() != 1) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_LOGIN_FAILED, result.getReason()));
				} else {
					// The three values are saved before onSuccess runs, so the callback can
					// already read them from preferences; getUserSchedule relies on the passport
					// key.
					SharedPreferencesUtils.setParam(mContext, "PREFERENCES_KEY_PASSPORT", result.getUserInfo().getPassport());
					SharedPreferencesUtils.setParam(mContext, "PREFERENCES_KEY_NICK", result.getUserInfo().getNick());
					SharedPreferencesUtils.setParam(mContext, "PREFERENCES_KEY_AVATAR", result.getUserInfo().getAvatar());
					callback.onSuccess(result);

				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onError(new ServiceError(SystemDefinition.ERROR_GET_LOGIN_FAILED, "登录失败"));
			}
		});
		CBAApplication.getInstance().addToRequestQueue(requst, VOLLEY_TAG_LOGIN);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOGIN);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_LOGIN_FAILED, "登录失败"));
		}
	}	
	
	public void getUserSchedule(final ServiceCallBack<SchedulesResults> callback) {
		try {
			// Falls back to an empty string when no passport was saved, which sends an empty
			// user_id to the server.
			String passport = (String) SharedPreferencesUtils.getParam(mContext, "PREFERENCES_KEY_PASSPORT","");
			NormalHttpRequest<SchedulesResults> requst = new NormalHttpRequest<SchedulesResults>(mContext, Request.Method.GET, String.format(
					"http://cbadata.m.sohu.com/appv2/user.php?c=getSchedule&user_id=%s", passport), SchedulesResults.class, null, new Response.Listener<SchedulesResults>() {

			@Override
			public void onResponse(SchedulesResults result) {
				// Same status rule as login: only 1 counts as success.
				if (result.getStatus() != 1) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_LIST_FAILED, result.getReason()));
				} else {
					callback.onSuccess(result);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_LIST_FAILED, "获取赛程列表失败"));
			}
		});
		CBAApplication.getInstance().addToRequestQueue(requst, VOLLEY_TAG_LOGIN);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOGIN);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_SCHEDULE_LIST_FAILED, "获取赛程列表失败"));
		}
	}
	
	public void union(String group, String open_id, String token, final ServiceCallBack<UserLoginResults> callback) {
		try {
			// Reading the device ID needs the phone-state permission. Without it the call throws a
			// SecurityException, which the catch block turns into a login error.
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String IMEI = tm.getDeviceId();
			tm.getLine1Number();
			// The IMEI is sent as uuid together with fixed avatar and nickname values; group,
			// open_id and token go into the query string as passed.
			NormalHttpRequest<UserLoginResults> requst = new NormalHttpRequest<UserLoginResults>(mContext, Request.Method.GET, String.format(
					"http://cbadata.m.sohu.com/appv2/login.php?c=union&group=%s&head_img=%s&nick=%s&openid=%s&token=%s&os=android&modeltype=android&uuid=%s"
					, group, "http://q.qlogo.cn/qqapp/222222/8C75BBE3DC6B0E9A64BD31449A3C8CB0/40", "%E6%88%91%E7%88%B1CBA", open_id, token, IMEI),
					UserLoginResults.class, null, new Response.Listener<UserLoginResults>() {

						@Override
						public void onResponse(UserLoginResults result) {
							if (result.getStatus() != 1) {
								callback.onError(new ServiceError(SystemDefinition.ERROR_GET_LOGIN_FAILED, result.getReason()));
							} else {
								// On success union stores the same three preference keys as login,
								// so either path leaves the passport that getUserSchedule reads.
								SharedPreferencesUtils.setParam(mContext, "PREFERENCES_KEY_PASSPORT", result.getUserInfo().getPassport());
								SharedPreferencesUtils.setParam(mContext, "PREFERENCES_KEY_NICK", result.getUserInfo().getNick());
								SharedPreferencesUtils.setParam(mContext, "PREFERENCES_KEY_AVATAR", result.getUserInfo().getAvatar());
								callback.onSuccess(result);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_LOGIN_FAILED, "登录失败"));
						}
					});
			CBAApplication.getInstance().addToRequestQueue(requst, VOLLEY_TAG_LOGIN);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOGIN);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_LOGIN_FAILED, "登录失败"));
		}
	}
	
}
