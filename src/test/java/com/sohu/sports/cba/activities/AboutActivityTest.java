/*
 * Checks that the about screen shows the app name and the version line. It runs on the plain
 * Robolectric runner rather than Host, so no stub server is involved.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sohu.cba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsAppNameAndVersion() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("CBA", ((TextView) activity.findViewById(R.id.appNameTextView)).getText().toString());
		// The version line is the fixed "版本：" label followed by the version string.
		assertEquals("版本：1.0.0", ((TextView) activity.findViewById(R.id.versionTextView)).getText().toString());
	}
}
