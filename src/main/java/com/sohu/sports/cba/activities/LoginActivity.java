/*
 * Signs the user in, either with the typed account and password or with a third-party login. The
 * third-party path first runs Umeng OAuth for the chosen platform and then sends the returned uid
 * and token to AccountService.union. Both paths show the shared progress dialog before the request
 * and report back through LoginCallBack. That callback always dismisses the dialog and, on success
 * only, closes this screen.
 */
package com.sohu.sports.cba.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sohu.cba.R;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.UserLoginResults;
import com.sohu.sports.cba.service.AccountService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 登录：账号密码登录，或QQ、新浪授权后联合登录
 */
public class LoginActivity extends BaseActivity {
	@ViewInject(R.id.top_nav_title)
	private TextView topNavTitleTextView;
	@ViewInject(R.id.accountEditText)
	private EditText accountEditText;
	@ViewInject(R.id.passwordEditText)
	private EditText passwordEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);

		topNavTitleTextView.setText("登录");
	}

	@OnClick(R.id.loginBtn)
	public void onLoginBtnClicked(View view) {
		try {
			// The dialog must be shown before its message is set, because BaseActivity creates the
			// dialog lazily in showProgressDialog.
			showProgressDialog();
			updateProgressDialogMsg(getResources().getString(R.string.str_loading));

			// Empty fields are passed through unchecked, so any validation is left to the service
			// and its onError callback.
			new AccountService(this).login(accountEditText.getText().toString(),
					passwordEditText.getText().toString(), new LoginCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.qqLoginBtn)
	public void onQQLoginBtnClicked(View view) {
		oauthLogin(SHARE_MEDIA.QQ, "qq");
	}

	@OnClick(R.id.sinaLoginBtn)
	public void onSinaLoginBtnClicked(View view) {
		oauthLogin(SHARE_MEDIA.SINA, "sina");
	}

	/**
	 * 第三方授权成功后，用其uid和token联合登录
	 */
	private void oauthLogin(SHARE_MEDIA media, final String group) {
		try {
			// mController comes from BaseActivity, so the OAuth flow runs against the shared Umeng
			// social service.
			mController.doOauthVerify(this, media, new SocializeListeners.UMAuthListener() {

				@Override
				public void onStart(SHARE_MEDIA platform) {
				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					try {
						showProgressDialog();
						updateProgressDialogMsg(getResources().getString(R.string.str_loading));

						// Reads the "uid" and "access_token" keys from the authorization bundle.
						// If the bundle is null, the call throws and the catch leaves the progress
						// dialog on screen.
						new AccountService(LoginActivity.this).union(group, value.getString("uid"),
								value.getString("access_token"), new LoginCallBack());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Exception e, SHARE_MEDIA platform) {
					showToast("授权失败");
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One instance serves each login attempt, whether by password or third party. onSuccess closes
	 * the activity and returns to the previous screen.
	 */
	private class LoginCallBack implements IService.ServiceCallBack<UserLoginResults> {

		@Override
		public void onSuccess(UserLoginResults results) {
			cancelProgressDialog();
			showToast("登录成功");
			finish();
		}

		@Override
		public void onMessage(String msg) {
			cancelProgressDialog();
		}

		@Override
		public void onError(ServiceError exception) {
			cancelProgressDialog();
			// Errors are shown as "code - message", for example "401 - bad password".
			showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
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
