/*
 * Calls AccountService against the stub server and collects each callback in an Outcome. Server
 * refusals must surface the server's code and reason. With the server stopped, each call must
 * report a fixed code and text, and the stored passport must stay unchanged.
 */
package com.sohu.sports.cba.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.objects.SchedulesResults;
import com.sohu.sports.cba.objects.UserLoginResults;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountServiceTest extends Host {

	private final Outcome<UserLoginResults> login = new Outcome<>();
	private final Outcome<UserLoginResults> union = new Outcome<>();
	private final Outcome<SchedulesResults> games = new Outcome<>();

	private AccountService service() {
		Application app = RuntimeEnvironment.getApplication();
		// Each test starts with this passport stored, which the last assertion uses to show that a
		// failed login wrote nothing.
		SharedPreferencesUtils.setParam(app, GlobalConfig.PREFERENCES_KEY_PASSPORT, "nobody@cba.example");
		return new AccountService(app);
	}

	@Test
	public void refusalsGiveTheServersReason() {
		AccountService service = service();
		// An empty openid is refused with 11015, naming the missing parameter.
		service.union("qq", "", "qq_token", union);
		service.getUserSchedule(games);
		// Both calls are started before waiting, and the wait holds until each Outcome has a
		// result or an error.
		waitFor(() -> union.done() && games.done());
		assertEquals("11015 - 缺少参数：openid", union.error());
		assertEquals("11005 - 用户不存在", games.error());
	}

	@Test
	public void transportErrorGivesTheFixedTextAndStoresNothing() {
		ApiStubServer.stop();
		AccountService service = service();
		service.login("cbafan", "123456", login);
		service.union("qq", "qq_user", "qq_token", union);
		service.getUserSchedule(games);
		waitFor(() -> login.done() && union.done() && games.done());
		assertEquals("11015 - 登录失败", login.error());
		assertEquals("11015 - 登录失败", union.error());
		assertEquals("11005 - 获取赛程列表失败", games.error());
		assertEquals("nobody@cba.example",
				SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), GlobalConfig.PREFERENCES_KEY_PASSPORT, ""));
	}
}
