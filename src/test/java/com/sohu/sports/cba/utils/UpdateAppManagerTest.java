/*
 * Drives the update check that runs when MainActivity is set up, using the version that
 * ApiStubServer returns. One test raises the server's version, waits for the prompt, clicks its
 * positive button and checks that the download address is opened. The other leaves the data
 * unchanged and checks that no prompt shows once the version request has finished.
 */
package com.sohu.sports.cba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.sports.cba.config.NetworkConfig;
import com.sohu.sports.cba.core.CBAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateAppManagerTest extends Host {

	/**
	 * Returns the first shown dialog that is not a ProgressDialog, taken as the update prompt, or
	 * null if there is none. Any progress dialog shown meanwhile is skipped.
	 */
	private static AlertDialog updateDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (!(d instanceof ProgressDialog)) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	@Test
	public void newerServerVersionOffersTheDownload() {
		// Changes the live server data, so the next version answer reports 1.0.1, which the test
		// takes to be newer than the installed app.
		ApiStubServer.data().with("version").put("version", "1.0.1");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> updateDialog() != null);
		AlertDialog dialog = updateDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so that work posted by the click finishes before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://api.example/download/cba.apk", view.getDataString());
	}

	@Test
	public void sameVersionShowsNoDialog() {
		AtomicBoolean answered = new AtomicBoolean();
		// Sets the flag on the first finished request whose URL is the version URL. compareAndSet
		// only acts while the flag is false, so once it is true, later requests cannot reset it.
		CBAApplication.getInstance().getRequestQueue().addRequestFinishedListener(
				request -> answered.compareAndSet(false, request.getUrl().equals(NetworkConfig.REST_API_VERSION_URL)));
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(answered::get);
		// This is checked only after the version request has finished.
		assertNull(updateDialog());
	}
}
