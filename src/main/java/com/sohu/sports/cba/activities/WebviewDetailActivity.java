/*
 * Shows any web page in a pull-to-refresh WebView under a title bar, with a share panel for that
 * page. onCreate reads both the title and the URL from intent extras, puts the title in the top
 * bar and loads the URL with JavaScript on. The same title and URL make up the share text, joined
 * by a comma, and the URL is set as the target for each WeChat, Moments, QQ and QZone handler
 * registered with the inherited mController. MyWebViewClient opens the inherited progress dialog
 * when a page starts loading and cancels it when the page finishes.
 */
package com.sohu.sports.cba.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cba.R;
import com.sohu.sports.cba.core.BaseActivity;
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

public class WebviewDetailActivity extends BaseActivity {
	WebView webView;
	@ViewInject(R.id.webView)
	PullToRefreshWebView regreshWebView;

	/**
	 * Top bar label, filled from the intent's title extra.
	 */
	private @ViewInject(R.id.top_nav_title) TextView top_nav_title;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Reuses the video detail layout, so that layout must contain both R.id.webView and
		// R.id.top_nav_title for injection to fill these fields.
		setContentView(R.layout.activity_video_detail);
		// Must run after setContentView; both injected fields are read right after this call.
		ViewUtils.inject(this);
		// If the title extra is missing, the bar shows empty text, and string concatenation makes
		// the share text begin with the word null.
		String title = getIntent().getStringExtra("INTENT_KEY_COMMON_WEBVIEW_TITLE");
		String url = getIntent().getStringExtra("INTENT_KEY_COMMON_WEBVIEW_URL");
		
		top_nav_title.setText(title);
		
		// Settings and loading act on the inner WebView held by the pull-to-refresh wrapper.
		webView = regreshWebView.getRefreshableView();
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(url);

		webView.setWebViewClient(new MyWebViewClient(this));
		
		System.out.println("url" + url);

		// 联系人分享
		mController.setShareContent(title +","+ url);

		// 微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// Each per-platform content object gets the page URL as its share target.
		weixinContent.setTargetUrl(url);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTargetUrl(url);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTargetUrl(url);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTargetUrl(url);

		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		// The chat and Moments handlers share one app id and secret.
		wxHandler.addToSocialSDK();
		wxHandler.setTargetUrl(url);
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setTargetUrl(url);
		// setToCircle(true) is what makes this handler the Moments target, not a second chat
		// target.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// QQ
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// The QQ and QZone handlers use the same id and key pair, each aimed at the page URL.
		qqSsoHandler.setTargetUrl(url);
		qqSsoHandler.addToSocialSDK();

		// qq空间
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.setTargetUrl(url);
		qZoneSsoHandler.addToSocialSDK();

		// Sina sign-on goes through the controller config, not through addToSocialSDK.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());

		// The launcher icon, found by name, is the share image for all platforms.
		mController.setShareMedia(new UMImage(WebviewDetailActivity.this, ResourceUtils.getRes(this,
						"ic_launcher")));
	}
	
	


	/**
	 * Public with one View parameter, as a layout onClick attribute requires.
	 */
	public void onBackClick(View v) {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-static inner class, so its dialog calls reach the enclosing activity.
	 */
	private class MyWebViewClient extends WebViewClient {

		/**
		 * Used only to look up the loading string.
		 */
		private Context context;

		public MyWebViewClient(Context context) {
			this.context = context;
		}

		/**
		 * Defers to the default WebViewClient, which returns false, so links stay inside this
		 * WebView.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// true表示使用自己的WebView打开，不调用系统浏览器或第三方浏览器
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// Closes the dialog opened in onPageStarted.
			cancelProgressDialog();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			// Each navigation, including links tapped inside the page, opens the dialog again with
			// the loading text.
			showProgressDialog();
			updateProgressDialogMsg(context.getResources().getString(
					R.string.str_loading));
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Adds nothing beyond the default error handling.
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

	}

}
