package com.sohu.sports.cba.activities;

import static com.sohu.sports.cba.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.cba.Host;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.objects.Schedule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks the team screen for id 1: the info lines, four scheduled games, a ten-category strip, the
 * category data rows and the player list, whose rows open the player screen. The top tabs show
 * exactly one content pane each, and tapping a category reloads its data. An unknown team toasts
 * the server's reason.
 */
public class TeamDetailActivityTest extends Host {

	private static TeamDetailActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
				.putExtra(GlobalConfig.INTENT_KEY_TEAM_ID, id).putExtra(GlobalConfig.INTENT_KEY_TEAM_NAME, "北京飞龙");
		return Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
	}

	/**
	 * Reads the text of a TextView found by id on the activity.
	 */
	private static String text(TeamDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsInfoScheduleDataAndPlayers() {
		TeamDetailActivity activity = open("1");
		ListView data = (ListView) activity.findViewById(R.id.dataItems);
		// The category data list is the last to fill, so its three rows are waited for before
		// anything else is checked.
		waitFor(() -> data.getAdapter().getCount() == 3);
		assertEquals("所在城市：北京", text(activity, R.id.cityTextView));
		assertEquals("体育馆名称：五棵松体育馆", text(activity, R.id.stadiumTextView));
		assertEquals("可容纳人数：18000人", text(activity, R.id.maxAudienceTextView));
		assertEquals("冠军次数：3次", text(activity, R.id.championTextView));
		assertEquals("主教练：张志远", text(activity, R.id.coachTextView));
		ListView games = (ListView) activity.findViewById(R.id.liveItems);
		// The schedule adapter holds Schedule objects, and the first game has serial "5001".
		assertEquals(4, games.getAdapter().getCount());
		assertEquals("5001", ((Schedule) games.getAdapter().getItem(0)).getSerial());
		ViewGroup strip = (ViewGroup) activity.findViewById(R.id.tabScrollViewContent);
		// The strip holds ten categories, and the first is "篮板".
		assertEquals(10, strip.getChildCount());
		assertEquals("篮板", ((TextView) strip.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
		assertEquals("1|马跃|11.4|", row(data, 0));

		ListView players = (ListView) activity.findViewById(R.id.playerItems);
		assertEquals("21|马跃|后卫|", row(players, 0));
		// The click goes through the list's item-click path with a freshly inflated row at
		// position 0.
		players.performItemClick(players.getAdapter().getView(0, null, players), 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerDetailActivity.class.getName(), next.getComponent().getClassName());
		// The player's id and name reach the player screen as extras.
		assertEquals("101", next.getStringExtra(GlobalConfig.INTENT_KEY_PLAYER_ID));
		assertEquals("马跃", next.getStringExtra(GlobalConfig.INTENT_KEY_PLAYER_NAME));
	}

	@Test
	public void topTabsSwitchTheContentAndACategoryTapLoadsItsData() {
		TeamDetailActivity activity = open("1");
		ListView data = (ListView) activity.findViewById(R.id.dataItems);
		waitFor(() -> data.getAdapter().getCount() == 3);
		int[] tabs = { R.id.top_nav_stat, R.id.top_nav_player, R.id.top_nav_schedule };
		int[] contents = { R.id.dataContent, R.id.playerContent, R.id.scheduleContent };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			for (int j = 0; j < contents.length; j++) {
				// For each clicked tab, only the content pane at the same index is visible.
				assertEquals(i == j, activity.findViewById(contents[j]).getVisibility() == View.VISIBLE);
			}
		}
		ViewGroup strip = (ViewGroup) activity.findViewById(R.id.tabScrollViewContent);
		strip.getChildAt(1).findViewById(R.id.dateLayout).performClick();
		// Category 1 loads its own ranking, led by 孙立 with 7.4.
		waitFor(() -> row(data, 0).equals("1|孙立|7.4|"));
	}

	@Test
	public void unknownTeamToastsTheServersReason() {
		// Team 9 is not in the stub data, so the server answers with 11006.
		open("9");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("11006 - 球队不存在", ShadowToast.getTextOfLatestToast());
	}
}
