/*
 * Checks how Schedule derives its score text, score colour and reserve button icon from the status
 * string, using totals of 98 and 90.
 */
package com.sohu.sports.cba.objects;

import static org.junit.Assert.assertEquals;

import com.sohu.cba.R;

import org.junit.Test;

public class ScheduleTest {

	private static Schedule game(String status, String reserve) {
		Schedule s = new Schedule();
		s.setStatus(status);
		s.setReserve(reserve);
		s.setHtotal(98);
		s.setVtotal(90);
		return s;
	}

	@Test
	public void scoreTextAndColourFollowTheStatus() {
		// Status "0" shows the waiting text in place of the score, while status "1" shows "98 :
		// 90" from htotal and vtotal.
		assertEquals("敬请期待", game("0", "0").getScoreString());
		assertEquals("98 : 90", game("1", "0").getScoreString());
		assertEquals(R.color.team_waiting_for_tip_color, game("0", "0").getScoreColorID());
		assertEquals(R.color.team_fighting_tip_color, game("1", "0").getScoreColorID());
		assertEquals(android.R.color.white, game("2", "0").getScoreColorID());
	}

	@Test
	public void startedAndEndedGamesShowWatchAndReport() {
		assertEquals(R.drawable.cba_icon_watch, game("1", "1").getReserveStatusResID());
		assertEquals(R.drawable.cba_icon_report, game("2", "0").getReserveStatusResID());
	}
}
