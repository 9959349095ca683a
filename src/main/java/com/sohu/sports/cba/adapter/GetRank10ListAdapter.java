/*
 * Backs a list of a player's team rankings, one row per GetRank10 with a rank, a name and a data
 * value. Rows are built from item_datainfo_list and cached with a ViewHolder in the row's tag.
 * setData swaps the whole list and asks the ListView to redraw.
 */
package com.sohu.sports.cba.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.cba.R;
import com.sohu.sports.cba.objects.GetRank10;

import java.util.List;

/**
 * 球员队内排名：名次、姓名、数据
 */
public class GetRank10ListAdapter extends BaseAdapter {

	private Context context;

	private Activity mActivity;
	private List<GetRank10> data;
	private LayoutInflater lif;

	public GetRank10ListAdapter(Activity activity, Context context, final List<GetRank10> data) {
		mActivity = activity;
		this.data = data;
		this.context = context;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list given to the constructor or setData must not be null, because the count is read
		// from it directly.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when the ListView has none to recycle. A recycled row gets
		// its holder back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = lif.inflate(R.layout.item_datainfo_list, null);
			viewHolder.numTextView = (TextView) convertView.findViewById(R.id.numTextView);
			viewHolder.nameTextView = (TextView) convertView
					.findViewById(R.id.nameTextView);
			viewHolder.posTextView = (TextView) convertView
					.findViewById(R.id.posTextView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			GetRank10 rank = (GetRank10) getItem(position);

			// The rank shown is the row position plus one, not a value from the data, so the list
			// must already be in rank order. Row 0 shows "1".
			viewHolder.numTextView.setText((position + 1) + "");
			viewHolder.nameTextView.setText(rank.getNamecn());
			viewHolder.posTextView.setText(rank.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * The list is replaced by reference, not copied. Later changes to the caller's list show up
	 * after the next notifyDataSetChanged.
	 */
	public void setData(List<GetRank10> data) {
		this.data = data;

		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView numTextView;
		TextView nameTextView;
		TextView posTextView;

	}

}
