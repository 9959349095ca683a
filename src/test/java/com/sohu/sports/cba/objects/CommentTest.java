/*
 * Parses a Comment from JSON whose create_time is in epoch milliseconds and checks the formatted
 * local time string under a fixed time zone.
 */
package com.sohu.sports.cba.objects;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.TimeZone;

public class CommentTest {

	@Test
	public void createTimeInMillisIsShownAsLocalDayAnd24HourMinute() throws Exception {
		// The default zone is swapped and restored in finally, so other tests keep theirs.
		TimeZone saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			Comment comment = new ObjectMapper().readValue("{\"create_time\":1418030000000}", Comment.class);
			// 1418030000000 ms is 09:13 UTC on that day, which is 17:13 at UTC+8.
			assertEquals("2014-12-08 17:13", comment.getCreateTimeString());
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
