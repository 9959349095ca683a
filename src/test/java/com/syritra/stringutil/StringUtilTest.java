/*
 * Checks that compareString orders dotted version strings part by part as numbers, and that it
 * throws IllegalArgumentException for null.
 */
package com.syritra.stringutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void compareStringComparesPartsAsNumbers() {
		assertTrue(StringUtil.compareString("1.10.0", "1.9.0") > 0);
		assertTrue(StringUtil.compareString("1.0.1", "1.0") > 0);
		// Parts that are not numbers are expected to compare as equal.
		assertEquals(0, StringUtil.compareString("1.x", "1.y"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void compareStringRejectsNull() {
		StringUtil.compareString(null, "1.0");
	}
}
