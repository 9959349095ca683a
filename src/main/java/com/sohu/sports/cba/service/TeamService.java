/*
 * Fetches team-side statistics from a stats web service: the team list, one team's details, a
 * team's analysis data by type, the standings table, the player ranking types, and a player
 * ranking of one type. All six methods follow the same steps. Each builds a GET NormalHttpRequest
 * whose reply is mapped to a results class, queues it under a tag of its own on the
 * application-wide queue, and answers through a ServiceCallBack. A status of 1 goes to onSuccess;
 * any other status, a transport error or an exception during setup goes to onError with an error
 * code specific to that method. Two methods, getRankType and getPlayerRank, call the player
 * endpoint rather than the team endpoint.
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
import com.sohu.sports.cba.objects.IntegralResults;
import com.sohu.sports.cba.objects.PlayerRankResults;
import com.sohu.sports.cba.objects.PlayerRankTypeResults;
import com.sohu.sports.cba.objects.TeamDataResults;
import com.sohu.sports.cba.objects.TeamDetailResults;
import com.sohu.sports.cba.objects.TeamsResults;
import com.sohu.sports.cba.service.error.ServiceError;

/**
 * 
 *请求球队的相关信息
 */
public class TeamService implements IService<Object>{
	ObjectMapper mapper = new ObjectMapper();
	/**
	 * Passed to every request built by the six methods; the class reads it nowhere else.
	 */
	private Context mContext;
	
	/**
	 * There are six tags, one per method; each catch block cancels only under its own method's
	 * tag, so a failure in one method does not name requests queued by the others.
	 */
	private String VOLLEY_TAG_GET_TEAMS = "VOLLEY_TAG_GET_TEAMS";
	private String VOLLEY_TAG_GET_TEAM_INFO = "VOLLEY_TAG_GET_TEAM_INFO";
	private String VOLLEY_TAG_GET_TEAM_DATA = "VOLLEY_TAG_GET_TEAM_DATA";
	private String VOLLEY_TAG_GET_TEAM_INTEGRAL = "VOLLEY_TAG_GET_TEAM_INTEGRAL";
	private String VOLLEY_TAG_GET_PLAYER_RANKTYPE = "VOLLEY_TAG_GET_PLAYER_RANKTYPE";
	private String VOLLEY_TAG_GET_PLAYER_RANK = "VOLLEY_TAG_GET_PLAYER_RANK";
	
	public TeamService(Context context) {
		mContext = context;
	}
	//获取球队列表
	public void getTeams(final ServiceCallBack<TeamsResults> callback) {
		
		// The team list takes no parameters, so the URL is fixed.
		try {
			NormalHttpRequest<TeamsResults> getTeamsRequest = new NormalHttpRequest<TeamsResults>(mContext, Request.Method.GET, 
					"http://stats.example/appv2/team.php?c=getTeams",
					TeamsResults.class, null, new Response.Listener<TeamsResults>() {

				@Override
				public void onResponse(TeamsResults response) {
					// For example, a reply with status 0 goes to onError with the team-list error
					// code and the server's reason text; only status 1 reaches onSuccess.
					if (response.getStatus() != 1) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_LIST_FAILED, 
								response.getReason()));
					}else {
						callback.onSuccess(response);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Network or parsing failures get a fixed message; the VolleyError itself is
					// not forwarded.
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_LIST_FAILED, 
							"球队列表获取失败"));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getTeamsRequest, VOLLEY_TAG_GET_TEAMS);
		} catch (Exception e) {
			e.printStackTrace();
			// This runs only when constructing or queueing the request throws, so onError is
			// called before getTeams returns, not later from the queue.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_TEAMS);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_LIST_FAILED, 
					"球队列表获取失败"));
		}
		
	}
	
	//获取球队信息
		public void getTeamInfo(String teamid, final ServiceCallBack<TeamDetailResults> callback) {
			// The query key here is teamid with no underscore, unlike player_id in the player
			// requests; a null teamid becomes the text null.
			try {
				NormalHttpRequest<TeamDetailResults> getTeamInfoRequest = new NormalHttpRequest<TeamDetailResults>(mContext, Request.Method.GET, 
						String.format("http://stats.example/appv2/team.php?c=getTeam&teamid=%s", teamid),
						TeamDetailResults.class, null, new Response.Listener<TeamDetailResults>() {

					@Override
					public void onResponse(TeamDetailResults response) {
						// Same status rule: 1 succeeds, and anything else reports the server's
						// reason under the team-info error code.
						if (response.getStatus()!= 1) {
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_INFO_FAILED, response.getReason()));
						}else {
							callback.onSuccess(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_INFO_FAILED, "球队信息获取失败"));
					}
				});
				CBAApplication.getInstance().addToRequestQueue(getTeamInfoRequest, VOLLEY_TAG_GET_TEAM_INFO);
			} catch (Exception e) {
				e.printStackTrace();
				// Cancels only under the team-info tag.
				CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_TEAM_INFO);
				callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_INFO_FAILED, "球队信息获取失败"));
			}
			
		}
		
		//获取球队数据
		public void getTeamData(String teamid, String dataType, final ServiceCallBack<TeamDataResults> callback) {
			// The query order is teamid, then type: teamid 7 and dataType a give teamid=7&type=a.
			// Both values are inserted as given.
			try {
				NormalHttpRequest<TeamDataResults> getTeamDataRequest = new NormalHttpRequest<TeamDataResults>(mContext, Request.Method.GET, 
						String.format("http://stats.example/appv2/team.php?c=getAnalys&teamid=%s&type=%s", teamid, dataType),
						TeamDataResults.class, null, new Response.Listener<TeamDataResults>() {

					@Override
					public void onResponse(TeamDataResults response) {
						// A non-1 status is reported under the team-data error code with the
						// server's reason.
						if (response.getStatus()!= 1) {
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_DATA_FAILED, response.getReason()));
						}else {
							callback.onSuccess(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A fixed message replaces whatever detail the VolleyError carried.
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_DATA_FAILED, "数据获取失败"));
					}
				});
				CBAApplication.getInstance().addToRequestQueue(getTeamDataRequest, VOLLEY_TAG_GET_TEAM_DATA);
			} catch (Exception e) {
				e.printStackTrace();
				// Reached only when building or queueing throws; the callback then fires
				// synchronously inside getTeamData.
				CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_TEAM_DATA);
				callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_DATA_FAILED, "数据获取失败"));
			}
			
		}
		
		//获取积分列表
		public void getTeamIntegral( final ServiceCallBack<IntegralResults> callback) {
			// The standings request takes no parameters, so the URL is a fixed string.
			try {
				NormalHttpRequest<IntegralResults> getIntegralRequest = new NormalHttpRequest<IntegralResults>(mContext, Request.Method.GET, 
						"http://stats.example/appv2/team.php?c=getIntegral",
						IntegralResults.class, null, new Response.Listener<IntegralResults>() {

					@Override
					public void onResponse(IntegralResults response) {
						// Status 1 hands the IntegralResults to onSuccess; any other value goes to
						// onError under the integral error code.
						if (response.getStatus()!= 1) {
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_INTEGRAL_FAILED, response.getReason()));
						}else {
							callback.onSuccess(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_INTEGRAL_FAILED, "积分列表获取失败"));
					}
				});
				CBAApplication.getInstance().addToRequestQueue(getIntegralRequest, VOLLEY_TAG_GET_TEAM_INTEGRAL);
			} catch (Exception e) {
				e.printStackTrace();
				// Only the integral tag is cancelled, so requests queued by the other five methods
				// are not named.
				CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_TEAM_INTEGRAL);
				callback.onError(new ServiceError(SystemDefinition.ERROR_GET_TEAM_INTEGRAL_FAILED, "积分列表获取失败"));
			}
			
		}
		
		//获取排行类型
		public void getRankType( final ServiceCallBack<PlayerRankTypeResults> callback) {
			// Asks the player endpoint, not the team endpoint, for the list of rank types and
			// takes no parameters.
			try {
				NormalHttpRequest<PlayerRankTypeResults> getRankTypeRequest = new NormalHttpRequest<PlayerRankTypeResults>(mContext, Request.Method.GET, 
						"http://stats.example/appv2/player.php?c=getRankType",
						PlayerRankTypeResults.class, null, new Response.Listener<PlayerRankTypeResults>() {

					@Override
					public void onResponse(PlayerRankTypeResults response) {
						// A non-1 status reports the server's reason under the rank-type error
						// code.
						if (response.getStatus()!= 1) {
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_RANKTYPE_FAILED, response.getReason()));
						}else {
							callback.onSuccess(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_RANKTYPE_FAILED, "排行类型获取失败"));
					}
				});
				CBAApplication.getInstance().addToRequestQueue(getRankTypeRequest, VOLLEY_TAG_GET_PLAYER_RANKTYPE);
			} catch (Exception e) {
				e.printStackTrace();
				// Setup failures reach this block and get the same error code and message as
				// transport errors.
				CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_PLAYER_RANKTYPE);
				callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_RANKTYPE_FAILED, "排行类型获取失败"));
			}
			
		}
		
		//根据类型获取排行数据
		public void   getPlayerRank(String dataType, final ServiceCallBack<PlayerRankResults> callback) {
			try {
				// dataType is the only query value and is inserted as given; a null dataType
				// becomes type=null.
				NormalHttpRequest<PlayerRankResults> getPlayerRankRequest = new NormalHttpRequest<PlayerRankResults>(mContext, Request.Method.GET, 
						String.format("http://stats.example/appv2/player.php?c=getRank&type=%s", dataType),
						PlayerRankResults.class, null, new Response.Listener<PlayerRankResults>() {

					@Override
					public void onResponse(PlayerRankResults response) {
						if (response.getStatus()!= 1) {
							// Status 1 delivers the ranking to onSuccess; any other status goes to
							// onError under the player-rank code.
							callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_RANK_FAILED, response.getReason()));
						}else {
							callback.onSuccess(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport or parse failures reach this listener and get a fixed message
						// under the player-rank code.
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_RANK_FAILED, "类型获取失败"));
					}
				});
				CBAApplication.getInstance().addToRequestQueue(getPlayerRankRequest, VOLLEY_TAG_GET_PLAYER_RANK);
			} catch (Exception e) {
				e.printStackTrace();
				// Reached only if constructing or queueing throws; onError then runs before
				// getPlayerRank returns.
				CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_PLAYER_RANK);
				callback.onError(new ServiceError(SystemDefinition.ERROR_GET_PLAYER_RANK_FAILED, "类型获取失败"));
			}
			
		}
}
