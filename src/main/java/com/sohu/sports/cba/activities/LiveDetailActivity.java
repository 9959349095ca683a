/*
 * Shows one match in four tabs that share a single WebView. The four page URLs are read from the
 * launching intent into an array indexed by the GlobalConfig type constants. The tab views sit in
 * arrays indexed by position: live, news, stat, video. tabSeleted uses one index for both, so
 * those constants must be 0 to 3 in that order. The starting tab comes from the intent, and each
 * click re-runs tabSeleted, which restyles every tab and loads the matching URL.
 */
package com.sohu.sports.cba.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.core.BaseActivity;

/**
 * 比赛详情：直播、战报、数据、视频四个tab，选中的页面显示在同一个WebView中
 */
public class LiveDetailActivity extends BaseActivity {
	@ViewInject(R.id.top_nav_title)
	private TextView topNavTitleTextView;
	@ViewInject(R.id.liveWebView)
	private WebView webView;

	private RelativeLayout[] mTabs;
	private TextView[] mText;
	/** tab顺序与INTENT_VALUE_LIVE_DETAIL_TYPE_*一致 */
	private String[] urls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_detail);
		ViewUtils.inject(this);

		initView();
	}

	private void initView() {
		topNavTitleTextView.setText("比赛详情");

		// Any URL missing from the intent stays null here. Selecting that tab then passes null to
		// loadUrl.
		urls = new String[4];
		urls[GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_ZHIBO] = getIntent().getStringExtra(GlobalConfig.INTENT_KEY_ZHIBO_URL);
		urls[GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_NEWS] = getIntent().getStringExtra(GlobalConfig.INTENT_KEY_NEWS_URL);
		urls[GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_STAT] = getIntent().getStringExtra(GlobalConfig.INTENT_KEY_ZHIBO_STAT_URL);
		urls[GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_VEDIO] = getIntent().getStringExtra(GlobalConfig.INTENT_KEY_VEDIO_URL);

		// Array positions follow the on-screen order, left to right. tabSeleted relies on position
		// 0 being the leftmost tab and the last position the rightmost when it picks corner
		// drawables.
		mTabs = new RelativeLayout[4];
		mTabs[0] = (RelativeLayout) findViewById(R.id.top_nav_zhibo);
		mTabs[1] = (RelativeLayout) findViewById(R.id.top_nav_news);
		mTabs[2] = (RelativeLayout) findViewById(R.id.top_nav_stat);
		mTabs[3] = (RelativeLayout) findViewById(R.id.top_nav_vedio);
		mText = new TextView[4];
		mText[0] = (TextView) findViewById(R.id.top_nav_zhibo_tv);
		mText[1] = (TextView) findViewById(R.id.top_nav_news_tv);
		mText[2] = (TextView) findViewById(R.id.top_nav_stat_tv);
		mText[3] = (TextView) findViewById(R.id.top_nav_vedio_tv);
		for (int i = 0; i < mText.length; i++) {
			// INTENT_VALUE_LIVE_DETAIL_TITLE must hold at least four entries. Otherwise this
			// throws before the WebView is set up.
			mText[i].setText(GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TITLE[i]);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient attached, links the page opens load inside this WebView
		// instead of being handed to another app.
		webView.setWebViewClient(new WebViewClient());

		// When the intent carries no type, the live tab is shown first.
		tabSeleted(getIntent().getIntExtra(GlobalConfig.INTENT_KEY_LIVE_DETAIL_TYPE,
				GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_ZHIBO));
	}

	@OnClick({R.id.top_nav_zhibo, R.id.top_nav_news, R.id.top_nav_stat, R.id.top_nav_vedio})
	public void onTabClicked(View view) {
		switch (view.getId()) {
		case R.id.top_nav_news:
			tabSeleted(GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_NEWS);
			break;
		case R.id.top_nav_stat:
			tabSeleted(GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_STAT);
			break;
		case R.id.top_nav_vedio:
			tabSeleted(GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_VEDIO);
			break;

		// Only the live tab's id reaches the default branch, because the @OnClick list names just
		// these four views.
		default:
			tabSeleted(GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_ZHIBO);
			break;
		}
	}

	/**
	 * Resets every tab first and then styles only the chosen one, so exactly one tab looks
	 * selected. For index 0 the chosen tab gets the left-corner borderless background, index 3 the
	 * right-corner one, and index 1 or 2 the center one. An index outside 0 to 3 throws after the
	 * reset, and the catch then leaves no tab selected and the page unchanged.
	 */
	private void tabSeleted(int index) {
		try {
			for (int i = 0; i < mText.length; i++) {
				mTabs[i].setSelected(false);
				mText[i].setTextColor(getResources().getColor(R.color.top_tab_btn_text_normal));
				if (i == 0) {
					mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_left_corner_border);
				} else if (i == mText.length - 1) {
					mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_right_corner_border);
				} else {
					mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_border);
				}
			}
			mText[index].setTextColor(getResources().getColor(R.color.top_tab_btn_text_select));
			mTabs[index].setSelected(true);
			if (index == 0) {
				mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_left_corner_noborder);
			} else if (index == mText.length - 1) {
				mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_right_corner_noborder);
			} else {
				mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_noborder);
			}

			// The page is loaded only after the tab styling is done, so a bad URL never blocks the
			// visual switch.
			webView.loadUrl(urls[index]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBackClick(View view) {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
