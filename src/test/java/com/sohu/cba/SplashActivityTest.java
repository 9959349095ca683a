/*
 * Checks the splash screen against the stub server's "splash" data. With ad id "1" the advert
 * image loads and main starts at the 7 s mark carrying the tabbar extras. A failed request toasts
 * and moves on after 3 s, and another ad id shows the bundled splash art. Answers with no home
 * block, no tabbar or no ad image all still lead to main. The idle helper advances the looper's
 * clock so timed posts fire without real waiting, while waitFor gives the network answers time to
 * arrive.
 */
package com.sohu.cba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashActivityTest extends Host {

	/**
	 * idleFor moves the main looper's fake clock forward by the given milliseconds and runs every
	 * post that falls due, so a delayed start can be checked on either side of its deadline.
	 */
	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void adThenMainWithTheTabbarExtrasAfterSevenSeconds() {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// ad_id becoming non-null is taken as the sign that the splash answer has been handled.
		waitFor(() -> activity.ad_id != null);
		idle(3000);
		ImageView ad = (ImageView) activity.findViewById(R.id.imageView_advert);
		waitFor(() -> ad.getDrawable() != null);
		// Time so far is 3000 + 3900 = 6900 ms of looper time, so no activity may have started
		// yet. The next 100 ms reach 7000 ms, and main must start then.
		idle(3900);
		assertNull(shadowOf(activity).getNextStartedActivity());
		idle(100);
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The extras combine both parts of the answer: ad_id comes from the home block, and id,
		// title, url and new_selected come from the tabbar block.
		assertEquals("1", main.getStringExtra("ad_id"));
		assertEquals("5", main.getStringExtra("id"));
		assertEquals("专题", main.getStringExtra("title"));
		assertEquals("http://m.sohu.com/cba/topic/", main.getStringExtra("url"));
		assertEquals("http://img.example/img/tab_select_big.png", main.getStringExtra("new_selected"));
	}

	@Test
	public void noAnswerToastsAndGoesToMainAfterThreeSeconds() {
		// Host restarts the server before each test, so stopping it here makes only this test's
		// request fail.
		ApiStubServer.stop();
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.text1);
		assertEquals("请检查你的网络", text.getText().toString());
		// The 3 s count starts once the toast has appeared: 2900 ms must start nothing and the
		// next 100 ms must start main.
		idle(2900);
		assertNull(shadowOf(activity).getNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void otherAdIdShowsTheSplashArtAndGoesToMainAfterThreeSeconds() {
		((ObjectNode) ApiStubServer.data().get("splash").get("home")).put("ad_id", "2");
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> activity.ad_id != null);
		idle(3000);
		// With an ad id other than "1", main is already started after 3000 ms instead of 7000.
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// No ad_id extra is sent for this advert, but the tabbar id "5" still is.
		assertNull(main.getStringExtra("ad_id"));
		assertEquals("5", main.getStringExtra("id"));
		ImageView art = (ImageView) activity.findViewById(R.id.imageView_advert);
		// getCreatedFromResId proves the image view holds the bundled splash drawable rather than
		// a downloaded one.
		assertEquals(R.drawable.splash, shadowOf(art.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void noSplashAdvertToastsTheReasonAndGoesToMain() {
		// Without the home block the toast and the start of main come without any clock advance.
		ApiStubServer.data().with("splash").remove("home");
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("暂无开机广告", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void answersWithoutTabbarOrAdImageStillGoToMain() {
		ApiStubServer.data().with("splash").remove("tabbar");
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> activity.ad_id != null);
		idle(3000);
		// 3000 + 4000 ms reaches the same 7000 ms mark as the full answer, and ad_id is still "1"
		// even though the tabbar extras are absent.
		idle(4000);
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals("1", main.getStringExtra("ad_id"));
		assertNull(main.getStringExtra("id"));

		// This edit adds to the tabbar removal above, so the second activity sees an answer that
		// lacks both the tabbar and the ad image.
		ApiStubServer.data().with("splash").with("home").remove("ad_image");
		SplashActivity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
		// below can still return it.
		waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
	}
}
