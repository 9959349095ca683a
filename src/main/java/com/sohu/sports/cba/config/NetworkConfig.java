/*
 * Defines the app's endpoint addresses as constants. Most are REST_API_BASE_URL plus a script path
 * and a c= action. Those containing %s are templates for String.format, and their arguments are
 * consumed in placeholder order. A few constants point at full pages or other hosts and do not use
 * the base. The class holds no state.
 */
package com.sohu.sports.cba.config;

public class NetworkConfig {

	/**
	 * Every REST_API_ constant built by concatenating this base is a compile-time constant. Java
	 * inlines such constants into the classes that use them, so changing the base means
	 * recompiling those callers. For example, String.format(REST_API_TEAM_INFO_URL, "5") yields
	 * this base followed by /team.php?c=getTeam&teamid=5. String.format does no URL encoding, so
	 * free text such as a nick or an image address must be encoded before it is passed in.
	 */
	public static final String REST_API_BASE_URL = "http://api.example/appv2";

	/**
	 * This and HTTP_PHOTO_URL are complete page addresses with no placeholders. They are not
	 * derived from REST_API_BASE_URL, so moving the base leaves them unchanged. The same holds for
	 * the comment listing and comment posting addresses further down.
	 */
	public static final String HTTP_VEDIO_URL = "http://m.tv.sohu.com/subTag/86?title=CBA&channeled=1210100300";
	
	public static final String HTTP_PHOTO_URL = "http://m.sohu.com/c/17726/";

	//赛程
	//获取赛程日期
	public static final String REST_API_SCHEDULE_DATE_URL = REST_API_BASE_URL + "/schedule.php?c=getDate";
	//用户获取用户所关注的比赛
	//参数:日期和用户id
	public static final String REST_API_SCHEDULE_LIST_URL = REST_API_BASE_URL + "/schedule.php?c=getSchedule&date=%s&user_id=%s";

	//订阅用户所关注的界面列表
	public static final String REST_API_USER_SCHEDULE_URL=REST_API_BASE_URL+"/user.php?c=getSchedule&user_id=%s";
	
	// 登录(密码以POST表单发送)
	public static final String REST_API_LOGIN_URL = REST_API_BASE_URL + "/login.php?c=login&user_id=%s";

	// 注册
	public static final String REST_API_BAIDU_PUSH_URL = REST_API_BASE_URL+ "/login.php?c=registe&bd_app_id=%s&bd_channel_id=%s&bd_request_id=%s&bd_user_id=%s&channel_id=%s&device_mac=%s&device_token=%s&user_id=%s&uuid=%s&os=android";

	//开关推送
	public static final String REST_API_SET_PUSH_STATUS =  REST_API_BASE_URL+"/user.php?c=setDevice&channel_id=%s&type=%s&user_id=%s&os=android";
	
	// 获取账户菜单
	public static final String REST_API_ACCOUNT_MENU = REST_API_BASE_URL+"/user.php?c=getMenu";

	//球队信息
	public static final String REST_API_TEAM_INFO_URL = REST_API_BASE_URL + "/team.php?c=getTeam&teamid=%s";

	//统一登陆
	public static final String REST_API_UNION_LOGIN_URL = REST_API_BASE_URL + "/login.php?c=union&group=%s&head_img=%s&nick=%s&openid=%s&token=%s&os=android&modeltype=android&uuid=%s";

	//日程管理
	public static final String REST_API_SUBSCRIBE_URL = REST_API_BASE_URL + "/subscribe.php?c=setSubscribe&game_id=%s&user_id=%s";

	
	//球员信息
	public static final String REST_API_PLAYER_INFO_URL = REST_API_BASE_URL + "/player.php?c=getPlayer&player_id=%s";
	//排行类型
	public static final String REST_API_PLAYER_RANKTYPE_URL = REST_API_BASE_URL + "/player.php?c=getRankType";
	//排行
	public static final String REST_API_PLAYER_RANK_URL = REST_API_BASE_URL + "/player.php?c=getRank&type=%s";
	//赛季
	public static final String REST_API_PLAYER_SEAZON_URL = REST_API_BASE_URL + "/player.php?c=getCareer&type=%s&player_id=%s";
	//队内排行
	public static final String REST_API_PLAYER_RANK_10_URL = REST_API_BASE_URL + "/player.php?c=getRankTeam&type=%s&player_id=%s";
	//球队列表
	public static final String REST_API_TEAM_LIST_URL = REST_API_BASE_URL + "/team.php?c=getTeams";
	//积分列表
	public static final String REST_API_TEAM_INTEGRAL_URL = REST_API_BASE_URL + "/team.php?c=getIntegral";

	//球队数据
	public static final String REST_API_TEAM_DATA_URL = REST_API_BASE_URL + "/team.php?c=getAnalys&teamid=%s&type=%s";

	//params	page_id	int   页码
	//params	page_size	int   每页个数
	//params	id	int
	public static final String REST_API_NEWS_LIST_URL = REST_API_BASE_URL + "/news.php?c=getList&page_id=%s&page_size=%s&id=%s";
	
	//新闻
	public static final String REST_API_NEWS_DETAIL_URL = REST_API_BASE_URL + "/news.php?c=getArticle&id=%s";
	//新闻评论
	public static final String REST_API_NEWS_COMMENTS_URL = "http://changyan.sohu.com/api/2/topic/comments?client_id=CHANGYAN_CLIENT_ID&topic_id=%s";

	//发送评论
	public static final String REST_API_COMMENT_POST_URL = "http://comment4.news.sohu.com/post/mobilecomment/?_input_encode=UTF-8/upload";
	
	//广告
	public static final String REST_API_AD_INFO_URL = REST_API_BASE_URL + "/advert.php?c=getAd&place=%s";

	//版本更新
	public static final String REST_API_VERSION_URL = REST_API_BASE_URL + "/version.php?c=getVersion&os=android";

}
