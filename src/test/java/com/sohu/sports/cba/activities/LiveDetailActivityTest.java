/*
 * Opens the live detail screen with four page urls and type 1 in its extras. It must start on the
 * news page with the news tab selected, and each top tab must load its own url into the one shared
 * web view.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sohu.cba.Host;
import com.sohu.cba.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LiveDetailActivityTest extends Host {

	@Test
	public void startsOnTheGivenTypeAndTabsShowTheirUrls() {
		String game = "http://m.sohu.com/cba/game/5004/";
		// The extras are keyed by literal strings, and type 1 is the one that selects the news
		// page at start.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
				.putExtra("INTENT_KEY_STRING_ZHIBO_URL", game + "zhibo/")
				.putExtra("INTENT_KEY_STRING_NEWS_URL", game + "news/")
				.putExtra("INTENT_KEY_STRING_ZHIBO_STAT_URL", game + "stat/")
				.putExtra("INTENT_KEY_STRING_VEDIO_URL", game + "video/")
				.putExtra("INTENT_KEY_LIVE_DETAIL_TYPE", 1);
		LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.liveWebView);
		assertEquals(game + "news/", shadowOf(web).getLastLoadedUrl());
		assertTrue(activity.findViewById(R.id.top_nav_news).isSelected());
		// texts() gathers every shown label under the tab, so contains() is used in case the tab
		// holds more than the one label.
		assertTrue(texts(activity.findViewById(R.id.top_nav_vedio)).contains("视频"));
		activity.findViewById(R.id.top_nav_stat).performClick();
		assertEquals(game + "stat/", shadowOf(web).getLastLoadedUrl());
		activity.findViewById(R.id.top_nav_vedio).performClick();
		assertEquals(game + "video/", shadowOf(web).getLastLoadedUrl());
		activity.findViewById(R.id.top_nav_zhibo).performClick();
		assertEquals(game + "zhibo/", shadowOf(web).getLastLoadedUrl());
		// Clicking another tab takes the selection away from the news tab.
		assertTrue(!activity.findViewById(R.id.top_nav_news).isSelected());
	}
}
