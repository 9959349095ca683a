package com.syritra.stringutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

	@Test
	public void parsePriceDropsOnlyAZeroFraction() {
		assertEquals("12", StringUtil.parsePrice("12.0"));
		assertEquals("12.50", StringUtil.parsePrice("12.50"));
		assertEquals("3", StringUtil.parsePrice(3.0));
		assertEquals("", StringUtil.parsePrice("free"));
		assertEquals("", StringUtil.parsePrice((String) null));
	}

	@Test
	public void compareStringComparesPartsAsNumbers() {
		assertTrue(StringUtil.compareString("1.10.0", "1.9.0") > 0);
		assertTrue(StringUtil.compareString("1.0.0", "1.0.1") < 0);
		assertEquals(0, StringUtil.compareString("1.0.0", "1.0.0"));
		assertTrue(StringUtil.compareString("1.0.1", "1.0") > 0);
		assertEquals(0, StringUtil.compareString("1.x", "1.y"));
		assertTrue(StringUtil.compareString("2.x", "1.y") > 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void compareStringRejectsNull() {
		StringUtil.compareString(null, "1.0");
	}
}
