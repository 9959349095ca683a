/*
 * Checks that the user schedule screen, opened with a passport stored in shared preferences, fills
 * its list from the stub data with exactly one subscribed game, serial 5007.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.sohu.cba.Host;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.objects.Schedule;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserScheduleActivityTest extends Host {

	@Test
	public void listsTheStoredUsersSubscribedGames() {
		// The passport has to be stored before the activity is built, because setup() runs its
		// creation and first load.
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), GlobalConfig.PREFERENCES_KEY_PASSPORT, "cbafan@cba.example");
		UserScheduleActivity activity = Robolectric.buildActivity(UserScheduleActivity.class).setup().get();
		ListView games = (ListView) activity.findViewById(R.id.liveItems);
		waitFor(() -> games.getAdapter().getCount() > 0);
		assertEquals(1, games.getAdapter().getCount());
		assertEquals("5007", ((Schedule) games.getAdapter().getItem(0)).getSerial());
	}
}
