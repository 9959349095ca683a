/*
 * Shows one news article in a WebView, sets up social sharing for it, shows an ad and accepts a
 * comment. `onCreate` binds the views, then runs `initView`, `loadData` and `loadAd` in that
 * order. `initView` reads the title, time, ids and view url from the intent and feeds the title
 * and url to the share controller and its platform handlers. `loadData` fetches the article HTML
 * by news id, and `loadAd` fetches an ad for the "news" slot. The progress dialog is shown during
 * the article fetch and again by the web client while a page loads. The comment-list button passes
 * both ids on to `NewsCommentsActivity`.
 */
package com.sohu.sports.cba.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cba.R;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.AdResults;
import com.sohu.sports.cba.objects.NewsContentResults;
import com.sohu.sports.cba.service.AdService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.NewsService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.sohu.sports.cba.utils.ResourceUtils;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class NewsDetailActivity extends BaseActivity {
	@ViewInject(R.id.adImage)
	private ImageView adImage;

	@ViewInject(R.id.top_nav_title)
	private TextView topNavTitleTextView;

	@ViewInject(R.id.titleTextView)
	private TextView titleTextView;

	@ViewInject(R.id.dateTextView)
	private TextView dateTextView;

	@ViewInject(R.id.contentTextView)
	private WebView webView;

	@ViewInject(R.id.commentEditText)
	private EditText commentEditText;
	/**
	 * The news id is used to fetch the article and to post comments; `topicId` is only forwarded
	 * to the comment list.
	 */
	private String newId = "";
	private String topicId = "";
	private String title = "";
	/**
	 * This url is the target of every share handler set up in `initView`.
	 */
	private String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		ViewUtils.inject(this);
		// `initView` must run after injection because it uses the injected text views and edit
		// box.
		initView();
		loadData();
		loadAd();

	}

	private void initView() {
		try {
			// data
			newId = getIntent().getStringExtra("INTENT_KEY_NEWS_ID");
			topicId = getIntent().getStringExtra(
					"INTENT_KEY_NEWS_COMMENTID");
			title = getIntent().getStringExtra("INTENT_KEY_NEWS_TITLE");
			url = getIntent().getStringExtra(
					"INTENT_KEY_NEWS_VIEW_URL");
			System.out.println("url" + url);
			// The share text joins the title and url with a comma, so "Title" and "u" give
			// "Title,u"; missing extras give "null,null".
			mController.setShareContent(title + "," + url);

			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setTargetUrl(url);
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setTargetUrl(url);

			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setTargetUrl(url);

			// 设置QQ空间分享内容
			QZoneShareContent qZoneShareContent = new QZoneShareContent();
			//设置点击消息的跳转URL
			qZoneShareContent.setTargetUrl(url);


			// The same id and secret are used for both WeChat handlers below.
			String appID = "YOUR_WECHAT_APP_ID";
			String appSecret = "YOUR_WECHAT_APP_SECRET";
			// 添加微信平台
			UMWXHandler wxHandler = new UMWXHandler(NewsDetailActivity.this,
					appID, appSecret);
			// Registering the handler adds the WeChat friends target to the share SDK.
			wxHandler.addToSocialSDK();
			// 设置微信好友分享内容
			wxHandler.setTargetUrl(url);
			// 设置微信朋友圈分享内容
			UMWXHandler wxCircleHandler = new UMWXHandler(
					NewsDetailActivity.this, appID, appSecret);
			// This second handler uses the same credentials but is switched to the moments target
			// by the next call.
			wxCircleHandler.setTargetUrl(url);
			wxCircleHandler.setToCircle(true);
			wxCircleHandler.addToSocialSDK();
			// The QQ and QZone handlers share one id and key pair, and each gets the article url
			// as its target.
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
					NewsDetailActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
			qqSsoHandler.setTargetUrl(url);
			qqSsoHandler.addToSocialSDK();
			QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
					NewsDetailActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
			qZoneSsoHandler.setTargetUrl(url);
			qZoneSsoHandler.addToSocialSDK();
			// 设置新浪SSO handler
			mController.getConfig().setSsoHandler(new SinaSsoHandler());
			// The shared image is the launcher icon, whose resource is looked up by name.
			mController.setShareMedia(new UMImage(NewsDetailActivity.this,
					ResourceUtils.getRes(NewsDetailActivity.this,
							"ic_launcher")));

			// The headline is read from the same extra already stored in `title`.
			titleTextView.setText(getIntent().getStringExtra(
					"INTENT_KEY_NEWS_TITLE"));
			dateTextView.setText(getIntent().getStringExtra(
					"INTENT_KEY_NEWS_TIME"));

			commentEditText
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v,
								int actionId, KeyEvent event) {
							// post the comment on the IME send action or the Enter key
							if (actionId == EditorInfo.IME_ACTION_SEND
									|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
								// The dialog stays up until one of the post callbacks dismisses
								// it.
								showProgressDialog();
								updateProgressDialogMsg(getResources()
										.getString(R.string.str_loading));

								NewsService newsService = new NewsService(
										getApplicationContext());
								// Posts under the news id, with the text exactly as typed.
								newsService.postComment(newId, commentEditText
										.getText().toString(),
										new IService.ServiceCallBack<String>() {

											@Override
											public void onSuccess(
													String results) {
												// Unlike the comment list screen, nothing reloads
												// here after a successful post.
												commentEditText.setText("");
												InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(
														NewsDetailActivity.this
																.getCurrentFocus()
																.getWindowToken(),
														0);
												showToast("发送成功");
												cancelProgressDialog();
											}

											@Override
											public void onMessage(String msg) {
												cancelProgressDialog();
											}

											@Override
											public void onError(
													ServiceError exception) {
												showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
												cancelProgressDialog();
											}
										});
								// Returning true consumes the send action.
								return true;
							}
							return false;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadData() {
		try {
			showProgressDialog();
			updateProgressDialogMsg(getResources().getString(
					R.string.str_loading));

			NewsService newsService = new NewsService(NewsDetailActivity.this);
			newsService.getNewsDetail(newId,
					new IService.ServiceCallBack<NewsContentResults>() {
						@Override
						public void onSuccess(NewsContentResults results) {
							// JavaScript is enabled before the HTML is loaded, so scripts in the
							// article body can run.
							webView.getSettings().setJavaScriptEnabled(true);
							// set the background completely transparent.
							webView.setBackgroundColor(0);
							// Clearing the background drawable's alpha as well keeps the page area
							// see-through over the layout.
							webView.getBackground().setAlpha(0);
							// The body is loaded as an HTML string; the charset is carried in the
							// MIME type, and the encoding argument is null.
							webView.loadData(results.getNewsContent()
									.getContent(), "text/html; charset=UTF-8",
									null);
							// Once set, this client shows the dialog on each page start and
							// dismisses it on page finish.
							webView.setWebViewClient(new MyWebViewClient(
									getApplicationContext()));
							cancelProgressDialog();
						}

						@Override
						public void onMessage(String msg) {
							cancelProgressDialog();
						}

						@Override
						public void onError(ServiceError exception) {
							cancelProgressDialog();
							showToast(String.format("%d - %s",
									exception.getErrorCode(),
									exception.getMessage()));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAd() {
		try {
			// Requests the ad for the "news" slot.
			new AdService(NewsDetailActivity.this).getAdInfo("news",
					new IService.ServiceCallBack<AdResults>() {

						@Override
						public void onSuccess(AdResults results) {
							// The image loads asynchronously, but the view is made visible
							// straight away.
							ImageLoader.getInstance().displayImage(
									results.getAdInfo().getImage(), adImage);
							adImage.setVisibility(View.VISIBLE);
						}

						@Override
						public void onMessage(String msg) {

						}

						@Override
						public void onError(ServiceError exception) {
							// On error, the ad view is collapsed so it takes no layout space.
							adImage.setVisibility(View.GONE);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.btnCommentList)
	public void onBtnCommentListClicked(View view) {
		try {
			Intent intent = new Intent(NewsDetailActivity.this,
					NewsCommentsActivity.class);
			// These keys match the ones `NewsCommentsActivity` reads, so it can fetch with the
			// topic id and post with the news id.
			intent.putExtra("INTENT_KEY_NEWS_COMMENTID", topicId);
			intent.putExtra("INTENT_KEY_NEWS_ID", newId);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 关闭活动 */
	public void onBackClick(View view) {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ties the activity's progress dialog to page loading inside the WebView.
	 */
	private class MyWebViewClient extends WebViewClient {
		/**
		 * Used only to read the loading string for the dialog text.
		 */
		private Context context;

		public MyWebViewClient(Context context) {
			this.context = context;

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps the default handling for link clicks.
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// Dismisses the dialog opened in `onPageStarted` once the page has finished.
			cancelProgressDialog();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			// Shows the dialog again each time a page starts, including pages reached by following
			// links.
			showProgressDialog();
			updateProgressDialogMsg(context.getResources().getString(
					R.string.str_loading));
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only delegates; a load error leaves the dialog to be closed by `onPageFinished`.
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

}
