/*
 * Drives the main screen: each bottom tab must set its own title and leave exactly one unhidden
 * fragment in the content frame, the push bind result must reach the preferences only when push is
 * not switched off, and back must close the side menu before it finishes the activity. Server
 * start and reset, request cleanup and waitFor come from Host.
 */
package com.sohu.cba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.fragment.FragmentData;
import com.sohu.sports.cba.fragment.FragmentEvent;
import com.sohu.sports.cba.fragment.FragmentLive;
import com.sohu.sports.cba.fragment.FragmentNews;
import com.sohu.sports.cba.fragment.FragmentVedio;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends Host {

	/**
	 * Walks every fragment the manager holds and keeps the one in the content frame that is not
	 * hidden. The assertion fails the test as soon as a second visible one turns up. If none is
	 * visible it returns null, and the caller's getClass then throws.
	 */
	private static Fragment shown(MainActivity activity) {
		Fragment visible = null;
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (f.getId() == R.id.frame_content && !f.isHidden()) {
				assertEquals(null, visible);
				visible = f;
			}
		}
		return visible;
	}

	@Test
	public void eachTabShowsItsOwnFragmentAndTitle() {
		// The screen opens on the "赛程" title, which is also the last tab in the arrays below, so
		// the loop ends on the title it started with.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.top_nav_title);
		assertEquals("赛程", title.getText().toString());
		int[] tabs = {R.id.main_nav_news, R.id.main_nav_vedio, R.id.main_nav_data, R.id.main_nav_event, R.id.main_nav_live};
		Class<?>[] fragments = {FragmentNews.class, FragmentVedio.class, FragmentData.class, FragmentEvent.class, FragmentLive.class};
		String[] titles = {"新闻", "视频", "数据", "互动", "赛程"};
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			// Fragment transactions started by the click are posted to the main looper, so it must
			// idle before shown() reads the manager or the old fragment would still be visible.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(titles[i], title.getText().toString());
			assertEquals(fragments[i], shown(activity).getClass());
		}
	}

	@Test
	public void pushBindResultIsStoredUnlessPushIsOff() {
		Context app = RuntimeEnvironment.getApplication();
		String[] keys = {GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_APPID, GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_USERID,
				GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_CHANNELID, GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_REQUESTID};
		// The push setting is stored as 0 before the activity is built. After the looper runs, all
		// four bind keys must still read the default "".
		SharedPreferencesUtils.setParam(app, GlobalConfig.PREFERENCES_KEY_PUSH_SETTING, 0);
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		for (String key : keys) {
			assertEquals("", SharedPreferencesUtils.getParam(app, key, ""));
		}
		// Clearing the whole preferences file drops the 0 stored above, so the second activity
		// runs with no push setting and must store a non-empty value under every key.
		app.getSharedPreferences("cba_preferences", Context.MODE_PRIVATE).edit().clear().commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		for (String key : keys) {
			assertNotEquals("", SharedPreferencesUtils.getParam(app, key, ""));
		}
	}

	@Test
	public void menuOpensAndBackClosesItFirst() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(activity.findViewById(R.id.menu_frame).isShown());
		// The menu is opened by calling the handler directly rather than through a click.
		activity.onMenuClick(null);
		assertTrue(activity.findViewById(R.id.menu_frame).isShown());
		// The first back press only closes the menu and the activity keeps running; the second one
		// finishes it.
		activity.onBackPressed();
		assertFalse(activity.findViewById(R.id.menu_frame).isShown());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
