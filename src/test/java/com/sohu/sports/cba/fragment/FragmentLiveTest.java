package com.sohu.sports.cba.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sohu.cba.Host;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.objects.Schedule;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentLiveTest extends Host {

	@Test
	public void listsTodaysGamesWithTheAdInRowTwo() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.liveItems);
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals(1, ((Schedule) list.getAdapter().getItem(1)).getIsAd());
		assertEquals("广东猛虎", ((Schedule) list.getAdapter().getItem(0)).getHteamname());
		assertTrue(texts(activity.findViewById(R.id.tabScrollViewContent)).contains("星期"));
	}
}
