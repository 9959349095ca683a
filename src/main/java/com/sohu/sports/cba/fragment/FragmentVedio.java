/*
 * Shows the video page in a WebView with JavaScript enabled. Each link the page navigates to is
 * intercepted and opened in VideoDetailActivity instead of loading in place. Analytics page start
 * and end are reported in onResume and onPause.
 */
package com.sohu.sports.cba.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.VideoDetailActivity;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.config.NetworkConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 视频页面，点击的链接在视频详情中打开
 */
public class FragmentVedio extends Fragment {
	@ViewInject(R.id.vedioWebView)
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the fragment across configuration changes. The WebView is
		// part of the rebuilt view, so the page is loaded again in onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_vedio, null);

		ViewUtils.inject(this, view);

		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Intent intent = new Intent(getActivity(),
							VideoDetailActivity.class);
					intent.putExtra(GlobalConfig.INTENT_KEY_VIDEO_URL, url);
					startActivity(intent);
					return true;
				}
			});
			// A direct loadUrl call does not pass through shouldOverrideUrlLoading, so this first
			// page loads inside the WebView.
			webView.loadUrl(NetworkConfig.HTTP_VEDIO_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("PageVideo");
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("PageVideo");
	}

}
