/*
 * Base class for screens, giving subclasses one shared progress dialog, short toasts and a share
 * action through the Umeng social controller.
 */
package com.sohu.sports.cba.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 界面基类：加载框、提示和分享
 */
public class BaseActivity extends Activity {
	/**
	 * Every screen gets this controller. Subclasses use it both for the share panel and for OAuth
	 * login.
	 */
	protected UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private ProgressDialog mProgressDialog;

	public void showProgressDialog() {
		// The dialog is created on first use and then reused. Calling this twice shows it only
		// once.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * showProgressDialog must be called first, because before that the dialog field is still null.
	 */
	public void updateProgressDialogMsg(String msg) {
		mProgressDialog.setMessage(msg);
	}

	public void cancelProgressDialog() {
		// Safe to call when nothing was ever shown, because of the null check and the showing
		// check.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 分享按钮 */
	public void doShare(View v) {
		mController.openShare(this, false);
	}
}
