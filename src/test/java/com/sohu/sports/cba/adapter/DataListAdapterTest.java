/*
 * Renders one player row through the data list adapter in a real ListView and compares the
 * flattened row text from Rows.row with the expected pipe-joined fields.
 */
package com.sohu.sports.cba.adapter;

import static com.sohu.sports.cba.Rows.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.sohu.sports.cba.objects.DataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataListAdapterTest {

	@Test
	public void showsData1SlashDataWhenData1IsPositive() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<DataInfo> rows = new ArrayList<DataInfo>();
		DataInfo info = new DataInfo();
		info.setPlayerName("马跃");
		info.setData("7");
		info.setData1(3);
		rows.add(info);
		ListView list = new ListView(activity);
		list.setAdapter(new DataListAdapter(activity, activity, rows));
		// With data1 3 and data 7 the value field reads "3/7", after the row's leading 1 and the
		// player name.
		assertEquals("1|马跃|3/7|", row(list, 0));
	}
}
