/*
 * Binds ranked player statistics to a list. Each row shows its 1-based rank, the player's name and
 * a value text. Row views are recycled, with a ViewHolder kept in each view's tag. setData swaps
 * the whole list and tells the list to redraw.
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
import com.sohu.sports.cba.objects.DataInfo;

import java.util.List;

public class DataListAdapter extends BaseAdapter {

	private Context context;

	private Activity mActivity;
	private List<DataInfo> data;
	private LayoutInflater lif;

	public DataListAdapter(Activity activity, Context context,final List<DataInfo> data) {
		mActivity=activity;
		this.data = data;
		this.context = context;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// data must not be null, since size() is called on it directly.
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
		// A null convertView means there is no recycled row, so the holder is built once and
		// stored in the tag; reused rows then skip findViewById.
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
			
			DataInfo dataInfo = (DataInfo) getItem(position);
			
			// The rank comes from the row position, not the item: position 0 shows "1".
			viewHolder.numTextView.setText((position + 1)+"");
			 viewHolder.nameTextView.setText(dataInfo.getPlayerName());

			 String s = dataInfo.getData();

			 // When getData1() is positive, the value shows as data1/data; for example, 3 and "7"
			 // give "3/7". Otherwise getData() is shown alone.
			 if(dataInfo.getData1()>0){
				 s = String.format("%s/%s",dataInfo.getData1(),dataInfo.getData());
			 }

			 viewHolder.posTextView.setText(s);
		} catch (Exception e) {
			// A failing row is logged and its view is still returned, so one bad item does not
			// stop the list from drawing.
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Replaces the list reference instead of copying it, then notifies the list so it calls
	 * getCount and getView again.
	 */
	public void setData(List<DataInfo> data) {
		this.data = data;
		
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		TextView numTextView;
		TextView nameTextView;
		TextView posTextView;

	}

}
