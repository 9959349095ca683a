/*
 * Shows the about screen, filling the nav title, the app name from string resources and the
 * installed version name read from the package manager.
 */
package com.sohu.sports.cba.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cba.R;
import com.sohu.sports.cba.core.BaseActivity;

/**
 * 关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {
	@ViewInject(R.id.top_nav_title)
	private TextView topNavTitleTextView;
	@ViewInject(R.id.appNameTextView)
	private TextView appNameTextView;
	@ViewInject(R.id.versionTextView)
	private TextView versionTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Injection must come after setContentView, because the @ViewInject fields are looked up
		// in the layout that call inflates.
		ViewUtils.inject(this);

		topNavTitleTextView.setText("关于");
		appNameTextView.setText(getString(R.string.app_name));
		try {
			// Flag 0 asks for no extra package details. Any exception is printed, and the version
			// label then keeps whatever text the layout gives it.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionTextView.setText(String.format("版本：%s", versionName));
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
