/*
 * Drives today's schedule list on the main screen against the stub server. Tapping a row or its
 * button starts live detail or login depending on the game, and subscribing flips the button icon
 * and is kept by the server. The helpers share the activity and list fields, so today() must run
 * first, and getView inflates rows fresh on every look-up.
 */
package com.sohu.sports.cba.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.LiveDetailActivity;
import com.sohu.sports.cba.activities.LoginActivity;
import com.sohu.sports.cba.objects.Schedule;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Today's rows: 0 game 5004 (finished), 1 the ad, 2 game 5005 (live), 3 game 5006 (not started). */
public class ScheduleListAdapterTest extends Host {
	private MainActivity activity;
	private ListView list;

	private void today() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.liveItems);
		// Four rows means today's three games plus the ad have arrived; the row order is given in
		// the class comment.
		waitFor(() -> list.getAdapter().getCount() == 4);
	}

	private View row(int position, int id) {
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	private Intent click(int position, int id) {
		row(position, id).performClick();
		// Returns the next intent the activity started, or null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private int icon(int position) {
		// Gives the drawable resource id the button image was created from, so icon states compare
		// as R.drawable constants.
		return shadowOf(((ImageButton) row(position, R.id.scheduleBtn)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void rowAndButtonsOpenLiveDetailOrLogin() {
		today();
		Intent row = click(0, R.id.contentLayout);
		assertEquals(LiveDetailActivity.class.getName(), row.getComponent().getClassName());
		assertEquals(0, row.getIntExtra("INTENT_KEY_LIVE_DETAIL_TYPE", -1));
		assertEquals("http://m.sohu.com/cba/game/5004/zhibo/", row.getStringExtra("INTENT_KEY_STRING_ZHIBO_URL"));
		assertEquals("http://m.sohu.com/cba/game/5004/news/", row.getStringExtra("INTENT_KEY_STRING_NEWS_URL"));
		// The finished game's button opens detail type 1, and the live game's button opens type 0.
		assertEquals(1, click(0, R.id.scheduleBtn).getIntExtra("INTENT_KEY_LIVE_DETAIL_TYPE", -1));
		assertEquals(0, click(2, R.id.scheduleBtn).getIntExtra("INTENT_KEY_LIVE_DETAIL_TYPE", -1));
		// In this test no passport is set, and the button of the not-started game leads to the
		// login screen.
		assertEquals(LoginActivity.class.getName(), click(3, R.id.scheduleBtn).getComponent().getClassName());
	}

	@Test
	public void subscribeFlipsTheIconAndTheServerKeepsIt() {
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "PREFERENCES_KEY_PASSPORT", "hoops@cba.example");
		today();
		assertEquals(R.drawable.cba_icon_subscribe, icon(3));
		row(3, R.id.scheduleBtn).performClick();
		waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.cba_icon_unsubscribe, icon(3));
		Object before = list.getAdapter().getItem(3);
		ViewGroup strip = (ViewGroup) activity.findViewById(R.id.tabScrollViewContent);
		// Tapping the third date tab reloads the list, so the reserve flag comes from the server
		// and not the adapter's local state. The wait needs a new item object at row 3, not just
		// four rows again.
		strip.getChildAt(2).findViewById(R.id.dateLayout).performClick();
		waitFor(() -> list.getAdapter().getCount() == 4 && list.getAdapter().getItem(3) != before);
		assertEquals("1", ((Schedule) list.getAdapter().getItem(3)).getReserve());
		row(3, R.id.scheduleBtn).performClick();
		waitFor(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.cba_icon_subscribe, icon(3));
		// After the cancel, the stub server's second user entry has an empty subscribed list.
		assertEquals(0, ApiStubServer.data().path("users").get(1).path("subscribed").size());
	}
}
