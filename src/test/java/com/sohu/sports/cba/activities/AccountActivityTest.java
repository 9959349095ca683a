/*
 * Exercises the account screen for a user whose passport and nick are already stored. The nick
 * shows, and the game row appears once its data arrives and opens a web view screen. The push
 * switch stores its state and reports it to the server, and the push ids saved by the main
 * screen's bind reach the server's device record. The about and subscription rows open their
 * screens, and logout clears the passport. Server-side effects are read back from the stub's first
 * user record.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AccountActivityTest extends Host {

	/**
	 * A new test instance is made for each test, and open() sets this field anew in each one.
	 */
	private AccountActivity activity;

	/**
	 * JUnit runs Host's reset before this subclass method, so the passport and nick are stored on
	 * fresh server data and before any activity is built.
	 */
	@Before
	public void storePassport() {
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), GlobalConfig.PREFERENCES_KEY_PASSPORT, "cbafan@cba.example");
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), GlobalConfig.PREFERENCES_KEY_NICK, "篮球迷");
	}

	private void open() {
		activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
	}

	/**
	 * Clicks a row and returns the class name of the activity it started. getNextStartedActivity
	 * consumes the intent, so each call sees only the start caused by its own click.
	 */
	private String opened(int row) {
		activity.findViewById(row).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Reads a field of the first stub user's device record. path returns a missing node instead of
	 * null, so an absent device or field reads as "" and waitFor keeps polling instead of
	 * throwing.
	 */
	private static String device(String field) {
		synchronized (ApiStubServer.class) {
			return ApiStubServer.data().get("users").get(0).path("device").path(field).asText();
		}
	}

	@Test
	public void showsNickAndTheGameRowFromTheMenu() {
		open();
		assertEquals("篮球迷", ((TextView) activity.findViewById(R.id.userNameTxt)).getText().toString());
		View game = activity.findViewById(R.id.gameLayout);
		// The game row becomes visible only once its data has arrived, so it is waited for before
		// the click.
		waitFor(() -> game.getVisibility() == View.VISIBLE);
		game.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebviewDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://m.sohu.com/cba/game/", intent.getStringExtra(GlobalConfig.INTENT_KEY_COMMON_WEBVIEW_URL));
		assertEquals("篮球游戏", intent.getStringExtra(GlobalConfig.INTENT_KEY_COMMON_WEBVIEW_TITLE));
	}

	@Test
	public void pushSwitchOffIsStoredAndSentToTheServer() {
		// a status the app never sends, so that "1" shows the switch's own call has been served
		((ObjectNode) ApiStubServer.data().get("users").get(0)).putObject("device").put("type", "0");
		open();
		// The open alone must report the switch as on with type "1".
		waitFor(() -> device("type").equals("1"));
		((Switch) activity.findViewById(R.id.settingSwitch)).setChecked(false);
		// setChecked fires the switch listener at once, which stores 0. The default 1 makes a
		// missing value fail the check.
		assertEquals(0, SharedPreferencesUtils.getParam(activity, GlobalConfig.PREFERENCES_KEY_PUSH_SETTING, 1));
		// Turning the switch off must reach the server as type "2".
		waitFor(() -> device("type").equals("2"));
	}

	@Test
	public void sendsThePushIdsThatTheBindStored() {
		// The main screen is built first so its push bind stores the channel and user ids, and
		// idling lets the bind's result be written.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		String channel = (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_CHANNELID, "");
		assertNotEquals("", channel);
		open();
		// The stored channel id must arrive under both channel_id and bd_channel_id.
		waitFor(() -> device("channel_id").equals(channel));
		assertEquals(channel, device("bd_channel_id"));
		assertEquals(SharedPreferencesUtils.getParam(activity, GlobalConfig.PREFERENCES_KEY_BAIDU_PUSH_USERID, ""), device("bd_user_id"));
	}

	@Test
	public void rowsOpenAboutAndSubscriptionsAndLogoutClearsThePassport() {
		open();
		assertEquals(AboutActivity.class.getName(), opened(R.id.aboutLayout));
		assertEquals(UserScheduleActivity.class.getName(), opened(R.id.mysubLayout));
		activity.findViewById(R.id.LoginBtn).performClick();
		// The default "x" tells an absent key apart from one set to "". Logout must store the
		// empty passport, not remove the key.
		assertEquals("", SharedPreferencesUtils.getParam(activity, GlobalConfig.PREFERENCES_KEY_PASSPORT, "x"));
		assertTrue(activity.isFinishing());
	}
}
