/*
 * Binds a standings table to a list. Each row shows its 1-based rank, the team name, wins, losses
 * and a rate text. Row views are recycled through a ViewHolder kept in the view tag. setData
 * replaces the backing list and triggers a redraw.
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
import com.sohu.sports.cba.objects.IntegralInfo;

import java.util.List;

public class IntegralInfoListAdapter extends BaseAdapter {
	
	private Context context;
	private Activity mActivity;
	private List<IntegralInfo> data;
	private LayoutInflater lif;

	public IntegralInfoListAdapter(Activity activity, Context context,final List<IntegralInfo> data) {
		mActivity=activity;
		this.data = data;
		this.context = context;
		lif = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// data must not be null here, since size() is called directly.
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
		// The holder is made only for a new row and kept in its tag, so recycled rows reuse the
		// five cell lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = lif.inflate(R.layout.item_integral_list, null);
			viewHolder.numTextView = (TextView) convertView
					.findViewById(R.id.numTextView);
			viewHolder.nameTextView = (TextView) convertView
					.findViewById(R.id.nameTextView);
			viewHolder.winTextView = (TextView) convertView
					.findViewById(R.id.winTextView);
			viewHolder.loseTextView = (TextView) convertView
					.findViewById(R.id.loseTextView);
			viewHolder.rateTextView = (TextView) convertView
					.findViewById(R.id.rateTextView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			
			IntegralInfo integralInfo = (IntegralInfo)getItem(position);
			
			// The rank is position + 1, so the first row shows "1" whatever order the list holds.
			viewHolder.numTextView.setText((position + 1)+"");
			 viewHolder.nameTextView.setText(integralInfo.getTeamName());
			 // Wins and losses become text by joining them with an empty string, so 12 shows as
			 // "12"; the rate is passed on as returned.
			 viewHolder.winTextView.setText(integralInfo.getWin()+"");
			 viewHolder.loseTextView.setText(integralInfo.getLoss()+"");
			 viewHolder.rateTextView.setText(integralInfo.getWl());
		} catch (Exception e) {
			// Exceptions are logged and the row view is still returned.
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Keeps the given list by reference and asks the list view to redraw.
	 */
	public void setData(List<IntegralInfo> data) {
		this.data = data;
		
		notifyDataSetChanged();
	}
	
	/**
	 * Holds the five cells of one row, stored in the row's tag.
	 */
	private class ViewHolder {
		TextView numTextView;
		TextView nameTextView;
		TextView winTextView;
		TextView loseTextView;
		TextView rateTextView;

	}

}
