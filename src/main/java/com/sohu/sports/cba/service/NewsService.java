/*
 * Builds NormalHttpRequest calls that fetch the news list, a news item's detail and its comments,
 * and that post a new comment. Each call goes on the CBAApplication request queue under its own
 * tag, and the result comes back through a ServiceCallBack. Every method follows the same path:
 * format the URL or build the body, queue the request, then receive either a parsed answer on the
 * listener or a VolleyError on the error listener. If building or queuing throws, requests with
 * that tag are cancelled and the fixed error is reported at once. Only the list and detail answers
 * are checked for status 1.
 */
package com.sohu.sports.cba.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sohu.sports.cba.config.NetworkConfig;
import com.sohu.sports.cba.config.SystemDefinition;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.network.http.NormalHttpRequest;
import com.sohu.sports.cba.objects.CommentResults;
import com.sohu.sports.cba.objects.NewsContentResults;
import com.sohu.sports.cba.objects.NewsListResults;
import com.sohu.sports.cba.service.error.ServiceError;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *请求新闻的相关信息
 */
public class NewsService implements IService<Object>{
	/**
	 * Passed to every NormalHttpRequest this service builds.
	 */
	private Context mContext;
	
	/**
	 * Each method queues under its own tag, which it also passes to cancelPendingRequests when
	 * building or queuing fails.
	 */
	private String VOLLEY_TAG_GET_NEWS_LIST = "VOLLEY_TAG_GET_NEWS_LIST";
	private String VOLLEY_TAG_GET_NEWS_DETAIL = "VOLLEY_TAG_GET_NEWS_DETAIL";
	private String VOLLEY_TAG_GET_NEWS_COMMENTS = "VOLLEY_TAG_GET_NEWS_COMMENTS";
	private String VOLLEY_TAG_POST_COMMENT = "VOLLEY_TAG_POST_COMMENT";
	
	public NewsService(Context context) {
		mContext = context;
	}
	
	//获取新闻列表
	public void getNewsList(int pageId, int pageSize, String id, final ServiceCallBack<NewsListResults> callback) {
		try {
			// The format call fills pageId, pageSize and id into REST_API_NEWS_LIST_URL in that
			// order; for example, 1, 20 and "5" fill the three placeholders with 1, 20 and 5. null
			// is passed as the parameter map, while postComment passes its body map in the same
			// position.
			NormalHttpRequest<NewsListResults> getNewsListRequest = new NormalHttpRequest<NewsListResults>(mContext, Request.Method.GET, 
					String.format(NetworkConfig.REST_API_NEWS_LIST_URL, pageId, pageSize, id),
					NewsListResults.class, null, new Response.Listener<NewsListResults>() {

				@Override
				public void onResponse(NewsListResults response) {
					// Any status other than 1 is reported as an error carrying the server's
					// reason, so an answer with status 0 never reaches onSuccess.
					if (response.getStatus() != 1) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_LIST_FAILED, response.getReason()));
					}else {
						callback.onSuccess(response);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// The VolleyError itself is dropped: the caller gets only the fixed code and
					// string, whether the request failed on the network or in parsing.
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_LIST_FAILED, 
							SystemDefinition.ERROR_GET_NEWS_LIST_FAILED_STRING));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getNewsListRequest, VOLLEY_TAG_GET_NEWS_LIST);
		} catch (Exception e) {
			e.printStackTrace();
			// The tag is the same for every getNewsList call on this service, so the cancel is
			// keyed to the kind of request and not to this one call.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_NEWS_LIST);
			// In this branch the callback runs on the calling thread before getNewsList returns,
			// unlike the listener paths, which run once the queued request completes.
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_LIST_FAILED, 
					SystemDefinition.ERROR_GET_NEWS_LIST_FAILED_STRING));
		}
		
	}
	
	//获取新闻详情
	public void getNewsDetail(String id, final ServiceCallBack<NewsContentResults> callback) {
		try {
			// id is the only argument formatted into REST_API_NEWS_DETAIL_URL.
			NormalHttpRequest<NewsContentResults> getNewsDetailRequest = new NormalHttpRequest<NewsContentResults>(mContext, Request.Method.GET, 
					String.format(NetworkConfig.REST_API_NEWS_DETAIL_URL, id),
					NewsContentResults.class, null, new Response.Listener<NewsContentResults>() {

				@Override
				public void onResponse(NewsContentResults response) {
					// The same status rule applies as for the list: only status 1 counts as
					// success, and any other status passes the server's reason on as the error
					// message.
					if (response.getStatus() != 1) {
						callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_DETAIL_FAILED, response.getReason()));
					}else {
						callback.onSuccess(response);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_DETAIL_FAILED, 
							SystemDefinition.ERROR_GET_NEWS_DETAIL_FAILED_STRING));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getNewsDetailRequest, VOLLEY_TAG_GET_NEWS_DETAIL);
		} catch (Exception e) {
			e.printStackTrace();
			// Same recovery as getNewsList: cancel by the detail tag, then report the fixed detail
			// error on the calling thread.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_NEWS_DETAIL);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_DETAIL_FAILED, 
					SystemDefinition.ERROR_GET_NEWS_DETAIL_FAILED_STRING));
		}
		
	}
	
	//获取新闻评论
	public void getNewsComments(String topicId, final ServiceCallBack<CommentResults> callback) {
		try {
			// The comment API answers without a status, so every parsed answer is a success.
			NormalHttpRequest<CommentResults> getNewsCommentsRequest = new NormalHttpRequest<CommentResults>(mContext, Request.Method.GET, 
					String.format(NetworkConfig.REST_API_NEWS_COMMENTS_URL, topicId),
					CommentResults.class, null, new Response.Listener<CommentResults>() {

				@Override
				public void onResponse(CommentResults response) {
					// The parsed object goes to onSuccess unchecked, so callers must handle a null
					// or empty comments list themselves.
					callback.onSuccess(response);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_COMMENTS_FAILED, 
							SystemDefinition.ERROR_GET_NEWS_COMMENTS_FAILED_STRING));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(getNewsCommentsRequest, VOLLEY_TAG_GET_NEWS_COMMENTS);
		} catch (Exception e) {
			e.printStackTrace();
			// Cancels by the comments tag and reports the fixed comments error right away.
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_NEWS_COMMENTS);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_NEWS_COMMENTS_FAILED, 
					SystemDefinition.ERROR_GET_NEWS_COMMENTS_FAILED_STRING));
		}
		
	}
	
	//发送评论
	public void postComment(String newsId, String content, final ServiceCallBack<String> callback) {
		try {
			// The POST body has the keys newsid and content. A null newsId or content is put into
			// the map as it is.
			Map<String, String> params = new HashMap<String, String>();
			params.put("newsid", newsId);
			params.put("content", content);
			// With String.class the listener receives the raw answer text. Whatever that text
			// says, it goes to onSuccess, because nothing here reads a status from it.
			NormalHttpRequest<String> postCommentRequest = new NormalHttpRequest<String>(mContext, Request.Method.POST, 
					NetworkConfig.REST_API_COMMENT_POST_URL,
					String.class, params, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					callback.onSuccess(response);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// The same ERROR_GET_POST_COMMENT_FAILED code is used for network failures and
					// for the exception branch below.
					callback.onError(new ServiceError(SystemDefinition.ERROR_GET_POST_COMMENT_FAILED, 
							SystemDefinition.ERROR_GET_POST_COMMENT_FAILED_STRING));
				}
			});
			CBAApplication.getInstance().addToRequestQueue(postCommentRequest, VOLLEY_TAG_POST_COMMENT);
		} catch (Exception e) {
			e.printStackTrace();
			CBAApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_POST_COMMENT);
			callback.onError(new ServiceError(SystemDefinition.ERROR_GET_POST_COMMENT_FAILED, 
					SystemDefinition.ERROR_GET_POST_COMMENT_FAILED_STRING));
		}
		
	}
}
