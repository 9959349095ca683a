/*
 * Checks the error text TeamService hands back when the server refuses a request or cannot be
 * reached. Each test starts its service calls, waits until every Outcome reports done, and only
 * then compares each error with a message made of a per-call code and a text.
 */
package com.sohu.sports.cba.service;

import static org.junit.Assert.assertEquals;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.sports.cba.objects.IntegralResults;
import com.sohu.sports.cba.objects.PlayerRankResults;
import com.sohu.sports.cba.objects.PlayerRankTypeResults;
import com.sohu.sports.cba.objects.TeamDataResults;
import com.sohu.sports.cba.objects.TeamDetailResults;
import com.sohu.sports.cba.objects.TeamsResults;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TeamServiceTest extends Host {

	/**
	 * Each call site builds a new service on the Robolectric application, so the requests in a
	 * test do not share one instance.
	 */
	private static TeamService service() {
		return new TeamService(RuntimeEnvironment.getApplication());
	}

	@Test
	public void refusedTypeGivesTheServersReason() {
		Outcome<TeamDataResults> data = new Outcome<>();
		Outcome<PlayerRankResults> rank = new Outcome<>();
		service().getTeamData("1", "height", data);
		service().getPlayerRank("height", rank);
		// The asserts read the outcomes only after both report done.
		waitFor(() -> data.done() && rank.done());
		// ApiStubServer answers a type not found in rank_types with status 0 and reason 数据类型错误.
		// The expected text puts each call's own code before that reason, 11010 for team data and
		// 11013 for player rank.
		assertEquals("11010 - 数据类型错误", data.error());
		assertEquals("11013 - 数据类型错误", rank.error());
	}

	@Test
	public void transportErrorGivesEachCallsFixedText() {
		// With the server stopped, no request gets an answer, so each call is expected to report
		// its own fixed text rather than a reason from the server.
		ApiStubServer.stop();
		Outcome<TeamsResults> teams = new Outcome<>();
		Outcome<TeamDetailResults> info = new Outcome<>();
		Outcome<TeamDataResults> data = new Outcome<>();
		Outcome<IntegralResults> standings = new Outcome<>();
		Outcome<PlayerRankTypeResults> types = new Outcome<>();
		Outcome<PlayerRankResults> rank = new Outcome<>();
		service().getTeams(teams);
		service().getTeamInfo("1", info);
		service().getTeamData("1", "points", data);
		service().getTeamIntegral(standings);
		service().getRankType(types);
		service().getPlayerRank("points", rank);
		waitFor(() -> teams.done() && info.done() && data.done() && standings.done() && types.done() && rank.done());
		// getTeamData and getPlayerRank keep the codes 11010 and 11013 from the refused-type case,
		// but the text after the code differs.
		assertEquals("11003 - 球队列表获取失败", teams.error());
		assertEquals("11006 - 球队信息获取失败", info.error());
		assertEquals("11010 - 数据获取失败", data.error());
		assertEquals("11011 - 积分列表获取失败", standings.error());
		assertEquals("11012 - 排行类型获取失败", types.error());
		assertEquals("11013 - 类型获取失败", rank.error());
	}
}
