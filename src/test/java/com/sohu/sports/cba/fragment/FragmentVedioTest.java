/*
 * Opens the video tab and checks that its web view loads NetworkConfig.HTTP_VEDIO_URL. It then
 * checks that the web view client takes over a tapped video link by starting VideoDetailActivity
 * with that link, and that the video screen loads the same link.
 */
package com.sohu.sports.cba.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.VideoDetailActivity;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.config.NetworkConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentVedioTest extends Host {

	@Test
	public void loadsTheVideoPageAndOpensATappedLinkInTheVideoScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_nav_vedio).performClick();
		WebView web = (WebView) activity.findViewById(R.id.vedioWebView);
		assertEquals(NetworkConfig.HTTP_VEDIO_URL, shadowOf(web).getLastLoadedUrl());

		String link = "http://m.tv.sohu.com/v/5001.shtml";
		// shouldOverrideUrlLoading is called directly on the client. Returning true means the web
		// view does not load the link itself, and the start intent is checked next.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(link, intent.getStringExtra(GlobalConfig.INTENT_KEY_VIDEO_URL));

		VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		WebView page = ((PullToRefreshWebView) video.findViewById(R.id.webView)).getRefreshableView();
		assertEquals(link, shadowOf(page).getLastLoadedUrl());
	}
}
