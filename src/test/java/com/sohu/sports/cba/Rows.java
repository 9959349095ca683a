package com.sohu.sports.cba;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/** The texts of a list row as its adapter draws it, each followed by "|". */
public final class Rows {

	public static String row(ListView list, int position) {
		StringBuilder out = new StringBuilder();
		collect(list.getAdapter().getView(position, null, list), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
