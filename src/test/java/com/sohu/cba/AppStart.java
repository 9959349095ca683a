package com.sohu.cba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric, the host here: the API stub server, then WelcomActivity (or the Activity named by
 * -Dactivity=CLASS with -Dextras=KEY=VALUE,...), follows the started intents past the splash delay and prints the text
 * of each visible TextView of the screen it lands on. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiStubServer.start();
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity", WelcomActivity.class.getName()));
		for (String pair : System.getProperty("extras", "").split(",")) {
			if (pair.contains("=")) {
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
		}
		Activity activity = null;
		while (intent != null) {
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			settle(activity);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
			intent = shadowOf(activity).getNextStartedActivity();
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		System.out.print(screen(activity));
		ApiStubServer.stop();
	}

	/** Lets the main looper run until the screen has not changed for a second (15 s at most). */
	private static void settle(Activity activity) throws InterruptedException {
		String last = "";
		for (int same = 0, i = 0; same < 20 && i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			String now = screen(activity);
			same = now.equals(last) ? same + 1 : 0;
			last = now;
		}
	}

	private static String screen(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
