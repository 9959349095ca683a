/*
 * Opens the side menu of the main screen and checks two paths. Tapping a team starts the team
 * detail screen with that team's id, name and image URL. The user header goes to login until a
 * passport and nickname are stored; after that it shows the nickname and goes to the account
 * screen.
 */
package com.sohu.sports.cba.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.AccountActivity;
import com.sohu.sports.cba.activities.LoginActivity;
import com.sohu.sports.cba.activities.TeamDetailActivity;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MenuFragmentTest extends Host {

	@Test
	public void listsTeamsAndOpensTheTappedTeam() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onMenuClick(null);
		ListView teams = (ListView) activity.findViewById(R.id.menuTeamItems);
		waitFor(() -> teams.getAdapter().getCount() == 4);
		// The row view passed to performItemClick is built fresh by getView for position 1, the
		// second team.
		teams.performItemClick(teams.getAdapter().getView(1, null, teams), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra(GlobalConfig.INTENT_KEY_TEAM_ID));
		assertEquals("广东猛虎", intent.getStringExtra(GlobalConfig.INTENT_KEY_TEAM_NAME));
		assertEquals("http://img.example/img/team2.png", intent.getStringExtra(GlobalConfig.INTENT_KEY_TEAM_IMAGE));
	}

	@Test
	public void headerOpensLoginThenAccountOnceLoggedIn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		TextView nick = (TextView) activity.findViewById(R.id.menuNickTextView);
		// Before any values are written, the header text is "点击登录" and tapping it leads to login.
		assertEquals("点击登录", nick.getText().toString());
		activity.findViewById(R.id.menuUserLayout).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The passport and nickname are written straight to shared preferences, and the pause and
		// resume make the menu show them.
		SharedPreferencesUtils.setParam(activity, GlobalConfig.PREFERENCES_KEY_PASSPORT, "cbafan@cba.example");
		SharedPreferencesUtils.setParam(activity, GlobalConfig.PREFERENCES_KEY_NICK, "篮球迷");
		controller.pause().resume();
		assertEquals("篮球迷", nick.getText().toString());
		activity.findViewById(R.id.menuUserLayout).performClick();
		assertEquals(AccountActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
