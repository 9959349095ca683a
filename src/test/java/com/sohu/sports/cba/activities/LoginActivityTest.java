/*
 * Logs in against the stub server's user list. The right password stores passport, nick and avatar
 * and finishes the screen. A password with an ampersand, hash and space still logs in and never
 * appears in a request url. A wrong password toasts the server's code and reason and stores
 * nothing, and the qqLoginBtn button stores the passport of a user the server has just created.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cba.stub.ApiStubServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sohu.cba.Host;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends Host {

	/**
	 * Returns "" when the key is absent. The cast assumes any stored value for these keys is a
	 * String.
	 */
	private static String stored(String key) {
		return (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, "");
	}

	/**
	 * Fills both fields and taps login, then waits for any toast as the sign that the answer has
	 * been handled.
	 */
	private static LoginActivity login(String account, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.accountEditText)).setText(account);
		((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
		activity.findViewById(R.id.loginBtn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	@Test
	public void accountLoginStoresTheUserAndFinishes() {
		LoginActivity activity = login("cbafan", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals("cbafan@cba.example", stored(GlobalConfig.PREFERENCES_KEY_PASSPORT));
		assertEquals("篮球迷", stored(GlobalConfig.PREFERENCES_KEY_NICK));
		assertEquals("http://img.example/img/avatar_cbafan.png", stored(GlobalConfig.PREFERENCES_KEY_AVATAR));
	}

	@Test
	public void aPasswordWithAmpersandHashAndSpaceLogsInAndStaysOutOfTheUrl() {
		((ObjectNode) ApiStubServer.data().get("users").get(0)).put("password", "a&b #1");
		List<String> urls = new ArrayList<>();
		// The listener records the url of every request that finishes from now on, so only this
		// login's traffic is collected.
		CBAApplication.getInstance().getRequestQueue().<Object>addRequestFinishedListener(r -> urls.add(r.getUrl()));
		login("cbafan", "a&b #1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The recorded urls are the failure message, so a failing run shows the one that carried
		// the password.
		assertFalse(urls.toString(), urls.toString().contains("password"));
	}

	@Test
	public void wrongPasswordToastsTheReasonAndStoresNothing() {
		LoginActivity activity = login("cbafan", "654321");
		// The toast joins the server's error code and reason with " - ".
		assertEquals("11015 - 密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals("", stored(GlobalConfig.PREFERENCES_KEY_PASSPORT));
	}

	@Test
	public void qqLoginStoresThePassportTheServerCreated() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.qqLoginBtn).performClick();
		waitFor(activity::isFinishing);
		assertEquals("qq_qq_user", stored(GlobalConfig.PREFERENCES_KEY_PASSPORT));
		JsonNode users = ApiStubServer.data().get("users");
		// The newest user, last in the list, is the one the server created for this login.
		assertEquals("qq_qq_user", users.get(users.size() - 1).path("passport").asText());
	}
}
