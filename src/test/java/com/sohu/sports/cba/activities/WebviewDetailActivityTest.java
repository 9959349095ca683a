/*
 * Opens the generic web view screen with a title and a URL in the intent extras. It then checks
 * the title bar text and the URL loaded into the pull-to-refresh web view, and finally taps the
 * share control and reads the dialog it shows.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.sohu.cba.Host;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WebviewDetailActivityTest extends Host {

	@Test
	public void showsTheTitleLoadsTheUrlAndSharesBoth() {
		String url = "http://m.sohu.com/cba/game/5007/";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewDetailActivity.class)
				.putExtra(GlobalConfig.INTENT_KEY_COMMON_WEBVIEW_TITLE, "广东猛虎 vs 北京飞龙")
				.putExtra(GlobalConfig.INTENT_KEY_COMMON_WEBVIEW_URL, url);
		WebviewDetailActivity activity = Robolectric.buildActivity(WebviewDetailActivity.class, intent).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.top_nav_title);
		assertEquals("广东猛虎 vs 北京飞龙", title.getText().toString());
		WebView web = ((PullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		((ViewGroup) title.getParent()).getChildAt(2).performClick();
		// The share control is reached by position, as the third child of the title's parent. Its
		// dialog message is the title and the URL joined by a comma.
		assertEquals("广东猛虎 vs 北京飞龙," + url,
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
