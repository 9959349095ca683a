/*
 * Main screen that hosts five content fragments behind a bottom tab bar, with a left sliding menu
 * and some startup checks. onCreate injects views, builds the SlidingMenu, adds all five fragments
 * to one container and shows only the live one. It then starts the update check and starts or
 * stops push work from the stored push setting. A tab click maps a view id to an index, and
 * tabSeleted hides the fragment at currentTabIndex and shows the new one; fragments, mTabs and
 * mText share the same index order. Back closes an open menu first, and showShare is a static
 * helper for one-key web sharing.
 */
package com.sohu.cba;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.android.pushservice.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.fragment.FragmentData;
import com.sohu.sports.cba.fragment.FragmentEvent;
import com.sohu.sports.cba.fragment.FragmentLive;
import com.sohu.sports.cba.fragment.FragmentNews;
import com.sohu.sports.cba.fragment.FragmentVedio;
import com.sohu.sports.cba.fragment.MenuFragment;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;
import com.sohu.sports.cba.utils.UpdateAppManager;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

	/**
	 * Set in onCreate; getMenu returns null before that, so onMenuClick and onBackPressed depend
	 * on onCreate having run.
	 */
	private SlidingMenu menu;

	/** 当前选中的tab */
	private int currentTabIndex = 0;
	// frameLayout下的Fragments
	private Fragment[] fragments;
	// 5个Fragment
	private FragmentLive liveFragment;
	private FragmentNews newsFragment;
	private FragmentVedio vedioFragment;
	private FragmentData dataFragment;
	private FragmentEvent eventFragment;

	// 底部Tab的按钮布局
	private RelativeLayout mTabs[];
	// 底部Tab的按钮颜色、字体设置
	private TextView mText[];

	/**
	 * top nav title
	 */
	@ViewInject(R.id.top_nav_title)
	private TextView topNavTitleTV;

	private UpdateAppManager updateManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_content);
		// Injection must come before initView, because tabSeleted writes to topNavTitleTV, which
		// only ViewUtils.inject sets.
		ViewUtils.inject(this);
		// initView calls tabSeleted(0) while fragments is still null. This works only because
		// index 0 equals the starting currentTabIndex, so the fragment transaction branch is
		// skipped.
		initView();

		// configure the SlidingMenu
		setMenu(new SlidingMenu(this));
		getMenu().setMode(SlidingMenu.LEFT);
		getMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		getMenu().setShadowWidthRes(R.dimen.shadow_width);
		getMenu().setShadowDrawable(R.drawable.shadow);
		getMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
		getMenu().setFadeDegree(0.35f);
		getMenu().attachToActivity(this,
				SlidingMenu.SLIDING_CONTENT);

		// The menu layout is set before the transaction that places MenuFragment into
		// R.id.menu_frame.
		getMenu().setMenu(R.layout.frame_menu);
		// set the Above View Fragment
		getFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuFragment()).commit();
		liveFragment = new FragmentLive();
		newsFragment = new FragmentNews();
		vedioFragment = new FragmentVedio();
		dataFragment = new FragmentData();
		eventFragment = new FragmentEvent();

		// The order matches mTabs and mText, so index 2 means the video tab, its button and its
		// fragment.
		fragments = new Fragment[] { liveFragment, newsFragment, vedioFragment, dataFragment, eventFragment };

		// 添加所有fragment
		FragmentTransaction f = getFragmentManager().beginTransaction();
		// All five are added up front and hidden in the same transaction, so switching tabs only
		// toggles visibility and each fragment keeps its state.
		f.add(R.id.frame_content, liveFragment)
				.add(R.id.frame_content, newsFragment)
				.add(R.id.frame_content, vedioFragment)
				.add(R.id.frame_content, dataFragment)
				.add(R.id.frame_content, eventFragment);

		// 默认显示直播
		f.hide(newsFragment).hide(vedioFragment).hide(dataFragment).hide(eventFragment).show(liveFragment).commit();

		// ---------- begin update app ---------------
		updateManager = new UpdateAppManager(this);
		updateManager.checkUpdateInfo();
		// ---------- end update app -----------------
		
		// 推送消息设置开启或关闭
		// 0为关闭
		Integer pushSetting = (Integer) SharedPreferencesUtils.getParam(
				MainActivity.this, "PREFERENCES_KEY_PUSH_SETTING", 1);
		// A missing setting reads as 1, so push starts unless the account screen stored 0.
		if (pushSetting == 0) {
			// 关闭推送
			PushManager.stopWork(getApplicationContext());
		} else {
			PushManager.startWork(getApplicationContext(),
					0, "YOUR_BAIDU_PUSH_API_KEY");
		}
	}

	/**
	 * 初始化按钮等UI组件
	 */
	private void initView() {
		mTabs = new RelativeLayout[5];
		mTabs[0] = (RelativeLayout) findViewById(R.id.main_nav_live);
		mTabs[1] = (RelativeLayout) findViewById(R.id.main_nav_news);
		mTabs[2] = (RelativeLayout) findViewById(R.id.main_nav_vedio);
		mTabs[3] = (RelativeLayout) findViewById(R.id.main_nav_data);
		mTabs[4] = (RelativeLayout) findViewById(R.id.main_nav_event);

		mText = new TextView[5];
		mText[0] = (TextView) findViewById(R.id.main_nav_live_tv);
		mText[1] = (TextView) findViewById(R.id.main_nav_news_tv);
		mText[2] = (TextView) findViewById(R.id.main_nav_vedio_tv);
		mText[3] = (TextView) findViewById(R.id.main_nav_data_tv);
		mText[4] = (TextView) findViewById(R.id.main_nav_event_tv);

		// 默认选择直播
		tabSeleted(0);
	}

	@OnClick({ R.id.main_nav_live, R.id.main_nav_news, R.id.main_nav_vedio,
			R.id.main_nav_data, R.id.main_nav_event })
	public void onTabClicked(View view) {
		// An id outside the five cases keeps the default index 0 and selects the live tab.
		int index = 0;
		switch (view.getId()) {
		case R.id.main_nav_live:
			index = 0;
			break;
		case R.id.main_nav_news:
			index = 1;
			break;
		case R.id.main_nav_vedio:
			index = 2;
			break;
		case R.id.main_nav_data:
			index = 3;
			break;
		case R.id.main_nav_event:
			index = 4;
			break;
		}

		tabSeleted(index);
	}

	/**
	 * Clears the selected look on every tab, marks the chosen one, and swaps fragments only when
	 * the index differs from currentTabIndex. For example, with tab 0 showing and index 3, it
	 * hides fragments[0], shows fragments[3], sets currentTabIndex to 3 and sets the title to
	 * MAIN_TITLE[3]. Clicking tab 3 again changes only styling and title.
	 */
	private void tabSeleted(int index) {
		for (int i = 0; i < mText.length; i++) {
			mTabs[i].setSelected(false);
			mText[i].setBackgroundResource(R.color.transparent);
		}

		mText[index].setBackgroundResource(R.color.tabbar_bg_color_selected);
		mTabs[index].setSelected(true);

		if (index < mTabs.length && currentTabIndex != index) {
			FragmentTransaction trx = getFragmentManager().beginTransaction();
			trx.hide(fragments[currentTabIndex]);

			// All fragments are added in onCreate, so this add runs only for one that is not
			// attached.
			if (!fragments[index].isAdded()) {
				trx.add(R.id.frame_content, fragments[index]);
			}

			// show the selected fragment
			trx.show(fragments[index]).commit();

			mTabs[currentTabIndex].setSelected(false);
			mTabs[index].setSelected(true);
			currentTabIndex = index;
		}

		// After a swap, currentTabIndex equals index, so MAIN_TITLE needs one entry per tab.
		topNavTitleTV.setText(GlobalConfig.MAIN_TITLE[currentTabIndex]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case android.R.id.home:
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * 个人中心点击事件
	 */
	public void onMenuClick(View view) {

		getMenu().showMenu();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open sliding menu first and leaves the activity only when the menu is
		// hidden.
		if (getMenu().isMenuShowing()) {
			getMenu().showContent();
		} else {
			super.onBackPressed();
		}
	}

	public SlidingMenu getMenu() {
		return menu;
	}

	public void setMenu(SlidingMenu menu) {
		this.menu = menu;
	}

	/**
	 * 一键分享网页，分享文字由网页通过cba设置，没有设置时用标题
	 */
	public static void showShare(Context context, String title, String url, CBA cba) {
		// The share text comes from cba.getShareContent(). If that is null or empty the title is
		// used, so a page titled "Final" with no share text shares "Final".
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(title);
		oks.setTitleUrl(url);
		String text = cba.getShareContent();
		if (text == null || "".equals(text)) {
			text = title;
		}
		oks.setText(text);
		oks.setUrl(url);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		oks.show(context);
	}

}
