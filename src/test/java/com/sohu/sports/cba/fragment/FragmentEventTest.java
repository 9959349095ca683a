/*
 * Switches to the event tab and waits for its image to be visible with a drawable loaded. It then
 * taps the image and checks that a content screen is started with the ad page URL in the "url"
 * extra.
 */
package com.sohu.sports.cba.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sohu.cba.ContentActivity;
import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentEventTest extends Host {

	@Test
	public void showsTheBarfiveAdAndOpensItsPageOnTap() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_nav_event).performClick();
		ImageView image = (ImageView) activity.findViewById(R.id.eventImageView);
		// Waiting on the drawable as well means the image has been loaded, not just shown.
		waitFor(() -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);

		image.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://m.sohu.com/cba/ad/barfive/", intent.getStringExtra("url"));
	}
}
