package com.sohu.cba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.android.volley.RequestQueue;
import com.sohu.sports.cba.core.CBAApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The tests' host: starts the API stub server once, reloads its data before each test, ends each test's requests, and
 * runs the main looper until what a screen waits for has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

	@BeforeClass
	public static void startServer() {
		ApiStubServer.start();
	}

	@Before
	public void resetServer() {
		ApiStubServer.start();
		ApiStubServer.reset();
	}

	/**
	 * Volley's threads outlive the test and answer on the main looper, which the next test keeps: an answer that came
	 * late would reach the old screen there, e.g. dismiss a dialog whose window the looper's reset has torn down.
	 */
	@After
	public void endRequests() {
		RequestQueue queue = CBAApplication.getInstance().getRequestQueue();
		queue.cancelAll(request -> true);
		queue.stop();
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** The text of every shown TextView under the view, one per line. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.isShown() && view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view.isShown() && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
