/*
 * Pairs user-facing Chinese messages with int codes. Each failure has a _STRING message and a code
 * equal to BASE_ERROR_CODE plus an offset. The offsets cover 0 to 17, each used exactly once, so
 * the codes 11000 to 11017 are all distinct. The hint strings have no code.
 */
package com.sohu.sports.cba.config;

public class SystemDefinition {

	/**
	 * The network and validation bases are 100 apart. The error and warning bases are 1000 apart.
	 * Only BASE_ERROR_CODE is used to derive codes in this file.
	 */
	public static final int BASE_NETWORK_CODE = 90200;
	public static final int BASE_VALIDATION_CODE = 90100;
	public static final int BASE_ERROR_CODE = 11000;
	public static final int BASE_WARNING_CODE = 12000;
	
	public static final String HINT_NETWORK_SUCCESS_CONNECTED_STRING = "网络已连接";
	public static final String HINT_PROGRESS_MSG_LOGOUT_ING = "退出登录中";
	public static final String HINT_PROGRESS_MSG_LOGOUT_SUCCESS = "退出登录成功";

	public static final String HINT_REGISTER_SUCCESS_STRING = "注册成功，请使用您的手机号登陆系统";
	public static final String ERROR_REGISTER_FAILED_STRING = "注册失败";
	/**
	 * 11000 + 1 = 11001. Some codes end in _CODE and others do not, so search by the message
	 * prefix when looking one up.
	 */
	public static final int ERROR_REGISTER_FAILED_CODE = BASE_ERROR_CODE + 1;
	
	public static final String ERROR_LOGIN_FAILED_STRING = "登陆失败";
	/**
	 * 11002. The failure at ERROR_GET_LOGIN_FAILED is a separate code, 11015, with the text
	 * spelled 登录 rather than 登陆.
	 */
	public static final int ERROR_LOGIN_FAILED_CODE = BASE_ERROR_CODE + 2;

	/**
	 * This message is the same text as ERROR_GET_POST_COMMENT_FAILED_STRING, yet the codes differ
	 * (11000 and 11016). Callers have to compare codes, not messages, to tell the two cases apart.
	 */
	public static final String ERROR_GET_COMMON_FAILED_STRING = "发送评论失败";
	public static final int ERROR_GET_COMMON_FAILED = BASE_ERROR_CODE + 0;
	
	public static final String ERROR_GET_SCHEDULE_DATE_FAILED_STRING = "获取赛程日期失败";
	public static final int ERROR_GET_SCHEDULE_DATE_FAILED = BASE_ERROR_CODE + 4;

	public static final String ERROR_GET_SCHEDULE_LIST_FAILED_STRING = "获取赛程列表失败";
	public static final int ERROR_GET_SCHEDULE_LIST_FAILED = BASE_ERROR_CODE + 5;

	public static final String ERROR_GET_TEAM_LIST_FAILED_STRING = "球队列表获取失败";
	public static final int ERROR_GET_TEAM_LIST_FAILED = BASE_ERROR_CODE + 3;

	public static final String ERROR_GET_TEAM_INFO_FAILED_STRING = "球队信息获取失败";
	public static final int ERROR_GET_TEAM_INFO_FAILED = BASE_ERROR_CODE + 6;

	public static final String ERROR_GET_PLAYER_RANKTYPE_FAILED_STRING = "排行类型获取失败";
	public static final int ERROR_GET_PLAYER_RANKTYPE_FAILED = BASE_ERROR_CODE + 12;

	public static final String ERROR_GET_PLAYER_RANK_FAILED_STRING = "类型获取失败";
	public static final int ERROR_GET_PLAYER_RANK_FAILED = BASE_ERROR_CODE + 13;

	public static final String ERROR_GET_TEAM_INTEGRAL_FAILED_STRING = "积分列表获取失败";
	public static final int ERROR_GET_TEAM_INTEGRAL_FAILED = BASE_ERROR_CODE + 11;

	public static final String ERROR_GET_TEAM_DATA_FAILED_STRING = "数据获取失败";
	public static final int ERROR_GET_TEAM_DATA_FAILED = BASE_ERROR_CODE + 10;

	public static final String ERROR_GET_NEWS_LIST_FAILED_STRING = "新闻列表获取异常";
	public static final int ERROR_GET_NEWS_LIST_FAILED = BASE_ERROR_CODE + 7;

	public static final String ERROR_GET_NEWS_DETAIL_FAILED_STRING = "新闻详情获取异常";
	public static final int ERROR_GET_NEWS_DETAIL_FAILED = BASE_ERROR_CODE + 8;
	
	public static final String ERROR_GET_NEWS_COMMENTS_FAILED_STRING = "获取评论失败";
	public static final int ERROR_GET_NEWS_COMMENTS_FAILED = BASE_ERROR_CODE + 9;

	public static final String ERROR_GET_POST_COMMENT_FAILED_STRING = "发送评论失败";
	public static final int ERROR_GET_POST_COMMENT_FAILED = BASE_ERROR_CODE + 16;
	
	public static final String ERROR_GET_AD_INFO_FAILED_STRING = "获取广告信息失败";
	public static final int ERROR_GET_AD_INFO_FAILED = BASE_ERROR_CODE + 14;
	
	public static final String ERROR_GET_LOGIN_FAILED_STRING = "登录失败";
	public static final int ERROR_GET_LOGIN_FAILED = BASE_ERROR_CODE + 15;

	public static final String ERROR_GET_PLAYER_INFO_FAILED_STRING = "获取失败";
	/**
	 * 11017 is the highest offset in use. A new code should take offset 18 or higher to stay
	 * unique.
	 */
	public static final int ERROR_GET_PLAYER_INFO_FAILED = BASE_ERROR_CODE + 17;
}
