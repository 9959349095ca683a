package com.sohu.cba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.TextView;

import com.sohu.sports.cba.fragment.FragmentData;
import com.sohu.sports.cba.fragment.FragmentLive;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends Host {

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
	public void tabClickSwitchesFragmentAndTitle() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.top_nav_title);
		assertEquals("赛程", title.getText().toString());
		activity.findViewById(R.id.main_nav_data).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("数据", title.getText().toString());
		assertTrue(shown(activity) instanceof FragmentData);
		activity.findViewById(R.id.main_nav_live).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("赛程", title.getText().toString());
		assertTrue(shown(activity) instanceof FragmentLive);
	}

	@Test
	public void menuOpensAndBackClosesItFirst() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(activity.findViewById(R.id.menu_frame).isShown());
		activity.onMenuClick(null);
		assertTrue(activity.findViewById(R.id.menu_frame).isShown());
		activity.onBackPressed();
		assertFalse(activity.findViewById(R.id.menu_frame).isShown());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
