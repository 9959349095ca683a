/*
 * Binds a list of RankInfo records to rows of the item_datainfo_list layout, where each row shows
 * a 1-based rank, a name and a data string. getView reuses recycled rows through a ViewHolder
 * stored as the view's tag. setData swaps in a new list and asks the list to redraw.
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
import com.sohu.sports.cba.objects.RankInfo;

import java.util.List;

public class RankListAdapter extends BaseAdapter {

	private List<RankInfo> data;
	private Context context;
	private LayoutInflater lif;
	private Activity mActivity;

	public RankListAdapter(Activity ma, Context context,
			List<RankInfo> data) {
		this.mActivity = ma;
		this.data = data;
		this.context = context;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// On a first inflate the holder is created and stored as the tag; recycled views carry it
		// already, so findViewById runs once per row view.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = lif.inflate(R.layout.item_datainfo_list, null);

			viewHolder.numTextView = (TextView) convertView.findViewById(R.id.numTextView);
			viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
			viewHolder.posTextView = (TextView) convertView.findViewById(R.id.posTextView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed, and the row is still returned.
		try {
			RankInfo rankInfo = (RankInfo) getItem(position);
			// The rank is position + 1, so position 0 shows "1"; appending "" makes it a String,
			// so the setText(CharSequence) overload is used and not the resource-id setText(int).
			viewHolder.numTextView.setText(position + 1 +"");
			viewHolder.nameTextView.setText(rankInfo.getNamecn());
			viewHolder.posTextView.setText(rankInfo.getData());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
	
	/**
	 * getCount and getItem read this field, so the new list takes effect on the redraw that
	 * notifyDataSetChanged triggers.
	 */
	public void setData(List<RankInfo> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView numTextView;
		TextView nameTextView;
		TextView posTextView;
		
	}

}
