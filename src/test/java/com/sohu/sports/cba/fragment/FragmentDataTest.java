/*
 * Opens the data tab, finds the FragmentData view through the fragment manager, and checks the
 * standings list. It then checks the player rankings with their type tabs, and the list reloading
 * when a tab or the left arrow is used. An extra rank type is added to the stub data before the
 * screen is built, so it appears as a tab.
 */
package com.sohu.sports.cba.fragment;

import static com.sohu.sports.cba.Rows.row;
import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentDataTest extends Host {

	@Test
	public void showsStandingsThenRankingsPerType() {
		ApiStubServer.data().with("rank_types").put("assists", "助攻数");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_nav_data).performClick();
		View view = null;
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (f instanceof FragmentData) view = f.getView();
		}
		ListView standings = (ListView) view.findViewById(R.id.integralItems);
		waitFor(() -> standings.getAdapter().getCount() == 4);
		assertEquals("1|北京飞龙|2|0|100.0%|", row(standings, 0));
		assertEquals("4|辽宁雄鹰|0|2|0.0%|", row(standings, 3));

		view.findViewById(R.id.top_nav_player).performClick();
		ViewGroup strip = (ViewGroup) view.findViewById(R.id.tabScrollViewContent);
		ListView ranks = (ListView) view.findViewById(R.id.dataItems);
		waitFor(() -> ranks.getAdapter().getCount() == 12);
		assertEquals(View.VISIBLE, view.findViewById(R.id.playerContent).getVisibility());
		// The strip holds ten tabs, and the added assists type is the second of them.
		assertEquals(10, strip.getChildCount());
		TextView assists = (TextView) strip.getChildAt(1).findViewById(R.id.titleTextView);
		assertEquals("助攻数", assists.getText().toString());
		assertEquals("1|黄涛|11.5|", row(ranks, 0));

		strip.getChildAt(1).findViewById(R.id.dateLayout).performClick();
		waitFor(() -> row(ranks, 0).equals("1|吴刚|7.6|"));
		// From the second tab, the left arrow goes back to the first type, whose leader is 黄涛
		// again.
		view.findViewById(R.id.btnArrowLeft).performClick();
		waitFor(() -> row(ranks, 0).equals("1|黄涛|11.5|"));
	}
}
