/*
 * Holds the shared keys and codes that screens use to pass values in intents and to store values
 * in preferences, plus the tab title arrays and the ad placement names. A value only round-trips
 * when the sender and the reader use the same constant. Everything is static final, so the class
 * keeps no state.
 */
package com.sohu.sports.cba.config;

public class GlobalConfig {

	/**
	 * INTENT_KEY_VEDIO_URL and INTENT_KEY_VIDEO_URL are two distinct keys with different strings,
	 * so a value put under one is never found under the other.
	 */
	public static final String INTENT_KEY_ZHIBO_URL = "INTENT_KEY_STRING_ZHIBO_URL";
	public static final String INTENT_KEY_ZHIBO_STAT_URL = "INTENT_KEY_STRING_ZHIBO_STAT_URL";
	public static final String INTENT_KEY_NEWS_URL = "INTENT_KEY_STRING_NEWS_URL";
	public static final String INTENT_KEY_VEDIO_URL = "INTENT_KEY_STRING_VEDIO_URL";
	/**
	 * This key carries one of the int codes declared below, not a title string.
	 */
	public static final String INTENT_KEY_LIVE_DETAIL_TYPE = "INTENT_KEY_LIVE_DETAIL_TYPE";
	public static final String INTENT_KEY_TEAM_ID = "INTENT_KEY_TEAM_ID";
	public static final String INTENT_KEY_TEAM_NAME = "INTENT_KEY_TEAM_NAME";
	public static final String INTENT_KEY_TEAM_IMAGE = "INTENT_KEY_TEAM_IMAGE";
	public static final String INTENT_KEY_PLAYER_ID = "INTENT_KEY_PLAYER_ID";
	public static final String INTENT_KEY_PLAYER_NAME = "INTENT_KEY_PLAYER_NAME";
	public static final String INTENT_KEY_NEWS_TITLE = "INTENT_KEY_NEWS_TITLE";
	public static final String INTENT_KEY_NEWS_TIME = "INTENT_KEY_NEWS_TIME";
	public static final String INTENT_KEY_NEWS_VIEW_URL = "INTENT_KEY_NEWS_VIEW_URL";
	public static final String INTENT_KEY_NEWS_ID = "INTENT_KEY_NEWS_ID";
	public static final String INTENT_KEY_NEWS_COMMENTID = "INTENT_KEY_NEWS_COMMENTID";
	public static final String INTENT_KEY_VIDEO_URL = "INTENT_KEY_VIDEO_URL";
	public static final String INTENT_KEY_COMMON_WEBVIEW_URL = "INTENT_KEY_COMMON_WEBVIEW_URL";
	public static final String INTENT_KEY_COMMON_WEBVIEW_TITLE = "INTENT_KEY_COMMON_WEBVIEW_TITLE";


	/**
	 * Codes 0 to 3 line up with the positions in INTENT_VALUE_LIVE_DETAIL_TITLE. For example, STAT
	 * is 2 and index 2 holds 数据, and ZHIBO is 0 with 直播 at index 0.
	 */
	public static final int INTENT_VALUE_LIVE_DETAIL_TYPE_ZHIBO = 0;
	public static final int INTENT_VALUE_LIVE_DETAIL_TYPE_NEWS = 1;
	public static final int INTENT_VALUE_LIVE_DETAIL_TYPE_STAT = 2;
	public static final int INTENT_VALUE_LIVE_DETAIL_TYPE_VEDIO = 3;

	/**
	 * Four entries, indices 0 to 3, one for each live detail type code.
	 */
	public static final String []INTENT_VALUE_LIVE_DETAIL_TITLE = {"直播", "战报", "数据", "视频"};
	/**
	 * Five titles, indices 0 to 4. The array reference is final but its elements can still be
	 * reassigned at runtime.
	 */
	public static final String []MAIN_TITLE = {"赛程", "新闻", "视频","数据", "互动"};


	public static final String PREFERENCES_KEY_DEFAULT_STRING_VALUE = "";
	/**
	 * Each preference key string equals its constant name, so the keys stay distinct from one
	 * another within the preferences they are stored in.
	 */
	public static final String PREFERENCES_KEY_BAIDU_PUSH_CHANNELID = "PREFERENCES_KEY_BAIDU_PUSH_CHANNELID";
	public static final String PREFERENCES_KEY_BAIDU_PUSH_REQUESTID = "PREFERENCES_KEY_BAIDU_PUSH_REQUESTID";
	public static final String PREFERENCES_KEY_BAIDU_PUSH_APPID = "PREFERENCES_KEY_BAIDU_PUSH_APPID";
	public static final String PREFERENCES_KEY_BAIDU_PUSH_USERID = "PREFERENCES_KEY_BAIDU_PUSH_USERID";
	public static final String PREFERENCES_KEY_LOGIN_INFO = "PREFERENCES_KEY_LOGIN_INFO";
	public static final String PREFERENCES_KEY_AVATAR = "PREFERENCES_KEY_AVATAR";
	public static final String PREFERENCES_KEY_NICK = "PREFERENCES_KEY_NICK";
	public static final String PREFERENCES_KEY_PASSPORT = "PREFERENCES_KEY_PASSPORT";
	public static final String PREFERENCES_KEY_PUSH_SETTING = "PREFERENCES_KEY_PUSH_SETTING";

	/**
	 * These are plain lowercase words that fit the place=%s parameter of
	 * NetworkConfig.REST_API_AD_INFO_URL.
	 */
	public static final String AD_PLACE_LOAD = "load";
	public static final String AD_PLACE_SCHEDULE = "schedule";
	public static final String AD_PLACE_NEWS = "news";
	public static final String AD_PLACE_BARFIVE = "barfive";

}
