/*
 * Calls the three PlayerService lookups for player 101 with one data type and waits for all of
 * them to report. It checks the server's refusal of a type, and the fixed text each call gives
 * when the stub server is stopped.
 */
package com.sohu.sports.cba.service;

import static org.junit.Assert.assertEquals;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.sports.cba.objects.GetCareerResults;
import com.sohu.sports.cba.objects.GetPlayerResults;
import com.sohu.sports.cba.objects.GetRankTeamResults;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlayerServiceTest extends Host {

	private final Outcome<GetPlayerResults> info = new Outcome<>();
	private final Outcome<GetCareerResults> career = new Outcome<>();
	private final Outcome<GetRankTeamResults> rank = new Outcome<>();

	/**
	 * JUnit builds a fresh test instance for each test method, so the Outcome fields start empty
	 * and call() runs once per test.
	 */
	private void call(String type) {
		PlayerService service = new PlayerService(RuntimeEnvironment.getApplication());
		service.getPlayerInfo("101", info);
		service.getSeazon("101", type, career);
		service.getRankTeam("101", type, rank);
		waitFor(() -> info.done() && career.done() && rank.done());
	}

	@Test
	public void refusedTypeGivesTheServersReason() {
		call("height");
		assertEquals("11017 - 数据类型错误", career.error());
		assertEquals("11017 - 数据类型错误", rank.error());
	}

	@Test
	public void transportErrorGivesTheFixedText() {
		ApiStubServer.stop();
		call("points");
		assertEquals("11017 - 获取失败", info.error());
		assertEquals("11017 - 获取失败", career.error());
		assertEquals("11017 - 获取失败", rank.error());
	}
}
