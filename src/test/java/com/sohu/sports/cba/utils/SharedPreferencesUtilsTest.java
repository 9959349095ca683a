package com.sohu.sports.cba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void missingKeysGiveTheTypedDefault() {
		assertEquals("", SharedPreferencesUtils.getParam(context, "k", ""));
		assertEquals(1, SharedPreferencesUtils.getParam(context, "k", 1));
		assertEquals(true, SharedPreferencesUtils.getParam(context, "k", true));
		assertEquals(0.5f, SharedPreferencesUtils.getParam(context, "k", 0.5f));
		assertEquals(7L, SharedPreferencesUtils.getParam(context, "k", 7L));
		assertNull(SharedPreferencesUtils.getParam(context, "k", 2.0));
	}

	@Test
	public void storedValuesComeBackByType() {
		SharedPreferencesUtils.setParam(context, "s", "cbafan@cba.example");
		SharedPreferencesUtils.setParam(context, "i", 0);
		SharedPreferencesUtils.setParam(context, "b", false);
		SharedPreferencesUtils.setParam(context, "f", 1.5f);
		SharedPreferencesUtils.setParam(context, "l", 9L);
		SharedPreferencesUtils.setParam(context, "d", 2.0);
		assertEquals("cbafan@cba.example", SharedPreferencesUtils.getParam(context, "s", ""));
		assertEquals(0, SharedPreferencesUtils.getParam(context, "i", 1));
		assertEquals(false, SharedPreferencesUtils.getParam(context, "b", true));
		assertEquals(1.5f, SharedPreferencesUtils.getParam(context, "f", 0f));
		assertEquals(9L, SharedPreferencesUtils.getParam(context, "l", 0L));
		assertEquals("none", SharedPreferencesUtils.getParam(context, "d", "none"));
	}
}
