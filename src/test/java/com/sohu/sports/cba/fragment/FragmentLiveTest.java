/*
 * Covers the live schedule tab against the stub server. This includes today's list with the ad in
 * the second row, loading other dates from the strip or the arrows, and ignoring a late answer for
 * an unselected date. It also covers closing the loading dialog when there are no dates, and
 * toasting failures as "code - message". Each test builds its own MainActivity.
 */
package com.sohu.sports.cba.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.android.volley.RequestQueue;
import com.sohu.cba.R;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.objects.Schedule;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

public class FragmentLiveTest extends Host {

	@Test
	public void listsTodaysGamesWithTheAdInRowTwo() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.liveItems);
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals(1, ((Schedule) list.getAdapter().getItem(1)).getIsAd());
		assertEquals("广东猛虎", ((Schedule) list.getAdapter().getItem(0)).getHteamname());
		// The strip's text contains "星期", so the date tabs carry weekday labels.
		assertTrue(texts(activity.findViewById(R.id.tabScrollViewContent)).contains("星期"));
	}

	@Test
	public void dateClickAndArrowsLoadThatDatesGames() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.liveItems);
		ViewGroup strip = (ViewGroup) activity.findViewById(R.id.tabScrollViewContent);
		waitFor(() -> list.getAdapter().getCount() == 4);
		strip.getChildAt(0).findViewById(R.id.dateLayout).performClick();
		waitFor(() -> "5001".equals(((Schedule) list.getAdapter().getItem(0)).getSerial()));
		assertEquals(3, list.getAdapter().getCount());
		// The tapped date tab's text turns white, marking it as selected.
		assertEquals(Color.WHITE, ((TextView) strip.getChildAt(0).findViewById(R.id.dateTextView)).getCurrentTextColor());
		// From the first date, the right arrow moves to the date whose first game is 5003, and the
		// left arrow moves back to 5001.
		activity.findViewById(R.id.btnArrowRight).performClick();
		waitFor(() -> "5003".equals(((Schedule) list.getAdapter().getItem(0)).getSerial()));
		activity.findViewById(R.id.btnArrowLeft).performClick();
		waitFor(() -> "5001".equals(((Schedule) list.getAdapter().getItem(0)).getSerial()));
	}

	@Test
	public void aLateAnswerForAnotherDateLeavesTheSelectedDatesGames() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.liveItems);
		ViewGroup strip = (ViewGroup) activity.findViewById(R.id.tabScrollViewContent);
		waitFor(() -> list.getAdapter().getCount() == 4);
		// the answer for the first date arrives after today's, as after two quick taps
		FragmentLive live = (FragmentLive) activity.getFragmentManager().getFragments().stream()
				.filter(f -> f instanceof FragmentLive).findFirst().get();
		// getScheduleList is private, so it is called by reflection with the first tab's date
		// text. This requests that date's games while today stays selected.
		Method load = FragmentLive.class.getDeclaredMethod("getScheduleList", String.class);
		load.setAccessible(true);
		load.invoke(live, ((TextView) strip.getChildAt(0).findViewById(R.id.dateTextView)).getText().toString());
		RequestQueue queue = CBAApplication.getInstance().getRequestQueue();
		// Waits until the request queue is empty. cancelAll passes each queued request to the
		// filter, which here only records that one exists and returns false, so nothing is
		// cancelled.
		waitFor(() -> {
			boolean[] pending = { false };
			queue.cancelAll(request -> {
				pending[0] = true;
				return false;
			});
			return !pending[0];
		});
		// Once the late answer has been handled, today's first game 5004 must still be shown.
		assertEquals("5004", ((Schedule) list.getAdapter().getItem(0)).getSerial());
	}

	@Test
	public void noDatesClosesTheLoadingDialog() {
		// Emptying the stub's games array leaves the schedule with no dates.
		ApiStubServer.data().withArray("games").removeAll();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		// on a resume the schedule tab alone reloads, and it alone has to close the dialog
		screen.pause().resume();
		waitFor(() -> !loading.isShowing());
	}

	@Test
	public void failedAnswersToastCodeAndMessage() {
		// An unknown passport makes the server refuse with 11005. Stopping the stub server then
		// makes the date request fail with 11004 and its fixed message.
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "PREFERENCES_KEY_PASSPORT", "nobody");
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> "11005 - 用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		ApiStubServer.stop();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> "11004 - 获取赛程日期失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
