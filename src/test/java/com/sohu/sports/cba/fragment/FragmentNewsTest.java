/*
 * Opens the news tab and waits for a first page of six items from the stub server. It checks the
 * article and ad positions, then which item clicks start the news detail screen and with which
 * extras.
 */
package com.sohu.sports.cba.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.NewsDetailActivity;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.objects.News;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentNewsTest extends Host {

	@Test
	public void listsPageOneWithTheAdInRowTwoAndOpensAnArticle() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_nav_news).performClick();
		ListView list = (ListView) activity.findViewById(R.id.newsItems);
		waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("北京飞龙主场力克广东猛虎", ((News) list.getAdapter().getItem(0)).getTitle());
		assertEquals(1, ((News) list.getAdapter().getItem(1)).getIsAd());
		assertEquals("8002", ((News) list.getAdapter().getItem(2)).getArticeid());

		// A click with a null view at the ad's position 1 must start nothing, while the article at
		// position 0 opens NewsDetailActivity.
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("8001", intent.getStringExtra(GlobalConfig.INTENT_KEY_NEWS_ID));
		// Besides the id 8001, the intent carries the comment id t8001, the title, the display
		// time and the article page URL.
		assertEquals("t8001", intent.getStringExtra(GlobalConfig.INTENT_KEY_NEWS_COMMENTID));
		assertEquals("北京飞龙主场力克广东猛虎", intent.getStringExtra(GlobalConfig.INTENT_KEY_NEWS_TITLE));
		assertEquals("2014-12-08 20:30", intent.getStringExtra(GlobalConfig.INTENT_KEY_NEWS_TIME));
		assertEquals("http://m.sohu.com/cba/news/8001/", intent.getStringExtra(GlobalConfig.INTENT_KEY_NEWS_VIEW_URL));
	}
}
