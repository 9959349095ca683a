/*
 * Fetches player data from a stats web service: a player's profile by id, their season statistics,
 * and their team ranking. Each method sends one GET request, and the JSON reply is turned into a
 * results object of the matching class. The method builds a NormalHttpRequest with a success
 * listener and an error listener, queues it on the application-wide queue and returns at once; the
 * caller's ServiceCallBack receives the outcome later. A reply succeeds only when its status is 1.
 * Any other status, a transport error, or an exception while building or queueing the request
 * leads to onError instead.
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
import com.sohu.sports.cba.objects.GetCareerResults;
import com.sohu.sports.cba.objects.GetPlayerResults;
import com.sohu.sports.cba.objects.GetRankTeamResults;
import com.sohu.sports.cba.service.error.ServiceError;

/**
 * 
 *请求球员的相关信息
 */
public class PlayerService implements IService<Object>{
	ObjectMapper mapper = new ObjectMapper();
	/**
	 * Passed to every request this service builds, and held for as long as the service object
	 * lives.
	 */
	private Context mContext;
	
	/**
	 * All three methods queue under this one tag, and their catch blocks cancel under it too, so
	 * the name does not tell the three request kinds apart.
	 */
	private String VOLLEY_TAG_GET_PLAYER_INFO = "VOLLEY_TAG_GET_PLAYER_INFO";
	public PlayerService(Context context) {
		mContext = context;
	}
	
	/**
	 * 根据球员id获取球员信息
	 * @param playerid
	 * @param callback
	 */
	public void getPlayerInfo(String playerid, final ServiceCallBack<GetPlayerResults> callback) {
		// playerid goes into the URL through %s as given, without URL encoding: "123" gives
		// player_id=123, and a null id becomes the text null.
		try {
			NormalHttpRequest<GetPlayerResults> getDetailRequest = new NormalHttpRequest<GetPlayerResults>(mContext, Request.Method.GET, 
					String.format("http://stats.example/appv2/player.php?c=getPlayer&player_id=%s", playerid),
					GetPlayerResults.class, null, new Response.Listener<GetPlayerResults>() {

				@Override
				public void onResponse(GetPlayerResults response) {
					// Status 1 is the only success value; for example, status 0 sends the server's
					// reason text to onError under the player-info error code.
					if (response.getStatus()!= 1) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, response.getReason()));
					}else {
						callback.onSuccess(response);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// The VolleyError's detail is not passed on; the callback gets a fixed message
					// with the same error code as a bad status.
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, "获取失败"));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getDetailRequest, VOLLEY_TAG_GET_PLAYER_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			// Reached only if constructing or queueing the request throws, so in this case onError
			// runs synchronously, before getPlayerInfo returns.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_PLAYER_INFO);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, "获取失败"));
		}
		
	}
	
	/**
	 * 获取球员赛季信息
	 * @param playerid 
	 * @param type
	 * @param callback
	 */
	public void getSeazon(String playerid, String type, final ServiceCallBack<GetCareerResults> callback) {
		// type comes first in the query string, then player_id; both are inserted as given, and a
		// null in either becomes the text null.
		try {
			NormalHttpRequest<GetCareerResults> getSeasonRequest = new NormalHttpRequest<GetCareerResults>(mContext, Request.Method.GET, 
					String.format("http://stats.example/appv2/player.php?c=getCareer&type=%s&player_id=%s", type, playerid),
					GetCareerResults.class, null, new Response.Listener<GetCareerResults>() {

				@Override
				public void onResponse(GetCareerResults response) {
					// Same status rule as getPlayerInfo, and failures also report the player-info
					// error code.
					if (response.getStatus()!= 1) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, response.getReason()));
					}else {
						callback.onSuccess(response);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, "获取失败"));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getSeasonRequest, VOLLEY_TAG_GET_PLAYER_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			// This is the same tag getPlayerInfo and getRankTeam queue under.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_PLAYER_INFO);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, "获取失败"));
		}
		
	}
	
	
	/**
	 * 获取球员的球队排行信息
	 * @param playerid
	 * @param type
	 * @param callback
	 */
	public void getRankTeam(String playerid, String type, final ServiceCallBack<GetRankTeamResults> callback) {
		
		// Sends the same type and player_id parameters as getSeazon; only the c value and the
		// result class differ.
		try {
			NormalHttpRequest<GetRankTeamResults> getRankTeamRequest = new NormalHttpRequest<GetRankTeamResults>(mContext, Request.Method.GET, 
					String.format("http://stats.example/appv2/player.php?c=getRankTeam&type=%s&player_id=%s", type, playerid),
					GetRankTeamResults.class, null, new Response.Listener<GetRankTeamResults>() {

				@Override
				public void onResponse(GetRankTeamResults response) {
					// Status 1 goes to onSuccess; any other value passes the server's reason to
					// onError.
					if (response.getStatus()!= 1) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, response.getReason()));
					}else {
						callback.onSuccess(response);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, "获取失败"));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getRankTeamRequest, VOLLEY_TAG_GET_PLAYER_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_PLAYER_INFO);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_INFO_FAILED, "获取失败"));
		}
		
	}
	
}
