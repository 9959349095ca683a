/*
 * Checks the welcome screen: after the advert image from the stub server's "ads" data has loaded,
 * main starts exactly 3 s later in looper time. When that data is missing or the server is down,
 * main starts as soon as the answer is handled and the screen finishes.
 */
package com.sohu.cba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import cba.stub.ApiStubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class WelcomActivityTest extends Host {

	@Test
	public void showsTheAdThenMainAfterThreeSeconds() {
		Activity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.welcomeImage);
		waitFor(() -> image.getDrawable() != null);
		// 2900 ms after the image appears nothing has started, and 100 ms more complete the 3 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void otherStatusOrErrorGoesToMainAtOnce() {
		ApiStubServer.data().with("ads").remove("load");
		Activity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		// Finishing is the sign the missing-data case has been handled, since no clock advance is
		// needed.
		waitFor(activity::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The server is stopped only now, so the second activity meets a transport error rather
		// than an answer without the load entry.
		ApiStubServer.stop();
		Activity offline = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		waitFor(offline::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
	}
}
