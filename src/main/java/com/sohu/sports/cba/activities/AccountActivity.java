/*
 * Account screen that fills the avatar, nickname and push switch from SharedPreferences, and lets
 * the user log out, open other screens and toggle push. A non-empty PREFERENCES_KEY_PASSPORT marks
 * a logged-in user. Only then are the stored Baidu push ids sent to CBAPushService.bind and push
 * status changes reported to the server. AdService.getMenu decides whether the game entry appears
 * and which page it opens. The push switch writes PREFERENCES_KEY_PUSH_SETTING, which MainActivity
 * reads on startup to start or stop push.
 */
package com.sohu.sports.cba.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cba.R;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.GetMenu;
import com.sohu.sports.cba.objects.GetMenuResults;
import com.sohu.sports.cba.service.AdService;
import com.sohu.sports.cba.service.CBAPushService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.sohu.sports.cba.ui.widgets.CircleImageView;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

public class AccountActivity extends BaseActivity {

	@ViewInject(R.id.userImageView)
	private CircleImageView userImageView;

	@ViewInject(R.id.userNameTxt)
	private TextView userNameTxt;

	/**
	 * setting switch
	 */
	@ViewInject(R.id.settingSwitch)
	private Switch settingSwitch;

	/**
	 * game layout
	 */
	@ViewInject(R.id.gameLayout)
	private RelativeLayout gameLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		ViewUtils.inject(this);

		// load avatar
		String avatarImageUrl = (String) SharedPreferencesUtils.getParam(
				AccountActivity.this, "PREFERENCES_KEY_AVATAR", "");
		// An empty stored avatar falls back to a fixed default image, so a user without a saved
		// avatar still gets a picture.
		if (avatarImageUrl == null || "".equals(avatarImageUrl)) {
			// defaultImageUrl
			avatarImageUrl = "http://assets.changyan.sohu.com/portrait/prod_02/66/e3/3d3f546cb5436a10798e657d97_50.gif";
		}
		ImageLoader.getInstance().displayImage(avatarImageUrl, userImageView);

		// 推送消息设置开启或关闭
		// 0为关闭
		Integer pushSetting = (Integer) SharedPreferencesUtils.getParam(
				AccountActivity.this, "PREFERENCES_KEY_PUSH_SETTING", 1);
		// A missing setting reads as 1, so the switch starts checked unless 0 was stored.
		if (pushSetting == 0) {
			// 关闭
			settingSwitch.setChecked(false);
		} else {
			settingSwitch.setChecked(true);
		}

		// get from preference
		String nick = (String) SharedPreferencesUtils.getParam(
				AccountActivity.this, "PREFERENCES_KEY_NICK", "");
		// With no saved nickname, the default "" leaves the name text empty.
		userNameTxt.setText(nick);

		// Runs only for a logged-in user, meaning a passport that is neither null nor empty.
		if (SharedPreferencesUtils.getParam(AccountActivity.this,
				"PREFERENCES_KEY_PASSPORT", "") != null
				&& !"".equals(SharedPreferencesUtils.getParam(
						AccountActivity.this, "PREFERENCES_KEY_PASSPORT", ""))) {
			CBAPushService pushService = new CBAPushService(
					AccountActivity.this);
			// Each id is read with "" as its default, so missing ids are sent as empty strings.
			// The callback ignores every outcome.
			pushService.bind((String) SharedPreferencesUtils.getParam(
					AccountActivity.this,
					"PREFERENCES_KEY_BAIDU_PUSH_APPID", ""),
					(String) SharedPreferencesUtils.getParam(
							AccountActivity.this,
							"PREFERENCES_KEY_BAIDU_PUSH_CHANNELID", ""),
					(String) SharedPreferencesUtils.getParam(
							AccountActivity.this,
							"PREFERENCES_KEY_BAIDU_PUSH_REQUESTID", ""),
					(String) SharedPreferencesUtils.getParam(
							AccountActivity.this,
							"PREFERENCES_KEY_BAIDU_PUSH_USERID", ""),
					(String) SharedPreferencesUtils.getParam(
							AccountActivity.this,
							"PREFERENCES_KEY_BAIDU_PUSH_CHANNELID", ""),
					"android",
					"android",
					(String) SharedPreferencesUtils.getParam(
							AccountActivity.this, "PREFERENCES_KEY_PASSPORT", ""),
					new IService.ServiceCallBack<String>() {

						@Override
						public void onMessage(String msg) {
						}

						@Override
						public void onSuccess(String results) {
						}

						@Override
						public void onError(ServiceError exception) {
						}

					});
		}

		AdService adService = new AdService(AccountActivity.this);
		adService.getMenu(new IService.ServiceCallBack<GetMenuResults>() {

			@Override
			public void onMessage(String msg) {
			}

			@Override
			public void onSuccess(GetMenuResults results) {

				// Only the entry with id "2" has an effect. A url of "0" hides gameLayout; any
				// other url shows it and makes a click open WebviewDetailActivity with that
				// entry's title and url. An entry with id "1" does nothing. getMenu is final so
				// the click listener can capture it.
				for (final GetMenu getMenu : results.getGetMenu()) {
					// tuijian
					if ("1".equals(getMenu.getId())) {

					}
					// youxi
					if ("2".equals(getMenu.getId())) {
						if ("0".equals(getMenu.getUrl())) {
							gameLayout.setVisibility(View.GONE);
						} else {
							gameLayout.setVisibility(View.VISIBLE);
							gameLayout.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									Intent intent = new Intent(
											getApplicationContext(),
											WebviewDetailActivity.class);
									intent.putExtra(
											"INTENT_KEY_COMMON_WEBVIEW_TITLE",
											getMenu.getTitle());
									intent.putExtra(
											"INTENT_KEY_COMMON_WEBVIEW_URL",
											getMenu.getUrl());
									startActivity(intent);
								}
							});
						}
					}
				}
			}

			@Override
			public void onError(ServiceError exception) {
			}

		});

	}

	@OnClick(R.id.LoginBtn)
	public void onLoginBtnClicked(View view) {
		try {
			// Setting the passport to "" is the logged-out state that every passport check in this
			// class tests for.
			SharedPreferencesUtils.setParam(AccountActivity.this,
					"PREFERENCES_KEY_PASSPORT", "");
			showToast("退出成功");
			finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@OnClick(R.id.aboutLayout)
	public void aboutLayout(View view) {
		try {
			Intent intent = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@OnClick(R.id.mysubLayout)
	public void mysubLayout(View view) {
		try {
			Intent intent = new Intent(getApplicationContext(),
					UserScheduleActivity.class);
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// setting switch changed event
	@OnCompoundButtonCheckedChange(R.id.settingSwitch)
	public void settingSwitchChanged(View view, boolean checked) {
		try {
			String passport = (String) SharedPreferencesUtils.getParam(
					AccountActivity.this, "PREFERENCES_KEY_PASSPORT", "");
			// The setting is stored whether or not the user is logged in; the server call and the
			// push resume or stop happen only with a passport. Checked stores 1 and sends status
			// "1"; unchecked stores 0 and sends "2".
			if (checked) {
				SharedPreferencesUtils.setParam(AccountActivity.this,
						"PREFERENCES_KEY_PUSH_SETTING", 1);
				if (passport != null && !"".equals(passport)) {
					// status：1--->启动;2--->暂停;
					CBAPushService pushService = new CBAPushService(
							AccountActivity.this);
					pushService.changeStatus(
							(String) SharedPreferencesUtils.getParam(
									AccountActivity.this,
									"PREFERENCES_KEY_BAIDU_PUSH_CHANNELID", ""),
							"1",
							passport,
							new IService.ServiceCallBack<String>() {

								@Override
								public void onMessage(String msg) {
								}

								@Override
								public void onSuccess(String results) {
								}

								@Override
								public void onError(ServiceError exception) {
								}

							});
					// Push work resumes right after the request is sent, without waiting for its
					// result.
					PushManager.resumeWork(getApplicationContext());
				}
			} else {
				// status：1--->启动;2--->暂停;
				SharedPreferencesUtils.setParam(AccountActivity.this,
						"PREFERENCES_KEY_PUSH_SETTING", 0);
				if (passport != null && !"".equals(passport)) {
					CBAPushService pushService = new CBAPushService(
							AccountActivity.this);
					pushService.changeStatus(
							(String) SharedPreferencesUtils.getParam(
									AccountActivity.this,
									"PREFERENCES_KEY_BAIDU_PUSH_CHANNELID", ""),
							"2",
							passport,
							new IService.ServiceCallBack<String>() {

								@Override
								public void onMessage(String msg) {
								}

								@Override
								public void onSuccess(String results) {
								}

								@Override
								public void onError(ServiceError exception) {
								}

							});
					// Push likewise stops without waiting for the server reply. A logged-out user
					// turning the switch off only changes the stored setting.
					PushManager.stopWork(getApplicationContext());
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void onBackClick(View view) {
		try {
			finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
