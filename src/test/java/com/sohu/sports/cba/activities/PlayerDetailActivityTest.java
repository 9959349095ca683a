/*
 * Checks the player screen for id 101: the info lines, two seasons and a three-row team ranking.
 * Choosing another rank type and pressing the right arrow reloads both lists. An unknown player
 * toasts the server's reason, and missing rank types toast a parameter error and close the dialog.
 */
package com.sohu.sports.cba.activities;

import static com.sohu.sports.cba.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayerDetailActivityTest extends Host {

	/**
	 * The name extra is fixed, and only the id changes between tests.
	 */
	private static PlayerDetailActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailActivity.class)
				.putExtra(GlobalConfig.INTENT_KEY_PLAYER_ID, id).putExtra(GlobalConfig.INTENT_KEY_PLAYER_NAME, "马跃");
		return Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsInfoSeasonsAndTeamRanking() {
		PlayerDetailActivity activity = open("101");
		ListView seasons = (ListView) activity.findViewById(R.id.dataItems);
		ListView ranking = (ListView) activity.findViewById(R.id.playertems);
		// Both lists load on their own, so the wait covers both counts.
		waitFor(() -> seasons.getAdapter().getCount() == 2 && ranking.getAdapter().getCount() == 3);
		StringBuilder info = new StringBuilder();
		// The view ids carry these names, but on this screen they hold number, birth date,
		// nationality, height and weight, as the expected string below shows.
		for (int id : new int[] { R.id.cityTextView, R.id.stadiumTextView, R.id.maxAudienceTextView,
				R.id.championTextView, R.id.coachTextView }) {
			info.append(((TextView) activity.findViewById(id)).getText()).append('|');
		}
		assertEquals("号码：21|出生日期：1987-07-21|国籍：中国|身高：1.86米|体重：114公斤|", info.toString());
		assertEquals("2013-2014|北京飞龙|2.0|", row(seasons, 0));
		assertEquals("2014-2015|北京飞龙|11.4|", row(seasons, 1));
		assertEquals("1|马跃|11.4|", row(ranking, 0));
		assertEquals("3|周浩|4.9|", row(ranking, 2));
	}

	@Test
	public void switchingTheRankTypeReloadsSeasonsAndTeamRanking() {
		PlayerDetailActivity activity = open("101");
		ListView seasons = (ListView) activity.findViewById(R.id.dataItems);
		ListView ranking = (ListView) activity.findViewById(R.id.playertems);
		waitFor(() -> seasons.getAdapter().getCount() == 2 && ranking.getAdapter().getCount() == 3);
		ViewGroup strip = (ViewGroup) activity.findViewById(R.id.tabScrollViewContent);
		// The second entry of the rank-type strip is selected, and then the right arrow is
		// pressed.
		strip.getChildAt(1).findViewById(R.id.dateLayout).performClick();
		activity.findViewById(R.id.playerBtnArrowRight).performClick();
		// Under the new type, season 2014-2015 reads 5.2 and 孙立 tops the ranking.
		waitFor(() -> row(seasons, 1).equals("2014-2015|北京飞龙|5.2|") && row(ranking, 0).equals("1|孙立|7.4|"));
	}

	@Test
	public void failuresToastTheServersReasonAndCloseTheDialog() {
		// Id 999 has no stub record, so the server answers with 11017.
		open("999");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("11017 - 球员不存在", ShadowToast.getTextOfLatestToast());

		// Without rank types the server answers 11012. The wait matches that text because the
		// earlier 11017 toast is still the latest at first.
		ApiStubServer.data().remove("rank_types");
		open("101");
		waitFor(() -> "11012 - 参数错误".equals(ShadowToast.getTextOfLatestToast()));
		// The failure must also close the progress dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
