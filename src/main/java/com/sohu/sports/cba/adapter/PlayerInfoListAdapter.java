/*
 * Binds a team roster to a list. Each row shows a player's number, name and position. Row views
 * are recycled through a ViewHolder kept in the view tag. setData swaps the backing list and
 * triggers a redraw.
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
import com.sohu.sports.cba.objects.PlayerInfo;

import java.util.List;

public class PlayerInfoListAdapter extends BaseAdapter {

	private Context context;
	private Activity mActivity;
	private List<PlayerInfo> data;
	private LayoutInflater lif;

	public PlayerInfoListAdapter(Activity activity, Context context,final List<PlayerInfo> data) {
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
		// A new row is inflated and its cells are found only once; recycled rows take their holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = lif.inflate(R.layout.item_playerinfo_list, null);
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
			
			PlayerInfo playerInfo = (PlayerInfo) getItem(position);
			
			// Unlike the ranked adapters, the number column shows the player's own number from the
			// item, not the row position.
			viewHolder.numTextView.setText(playerInfo.getPlayerNum());
			 viewHolder.nameTextView.setText(playerInfo.getPlayerName());
			 viewHolder.posTextView.setText(playerInfo.getPosition());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Keeps the given list by reference and tells the list view to bind rows again.
	 */
	public void setData(List<PlayerInfo> data) {
		this.data = data;
		
		notifyDataSetChanged();
	}
	
	/**
	 * Holds the three cells of one row, stored in the row's tag.
	 */
	private class ViewHolder {
		TextView numTextView;
		TextView nameTextView;
		TextView posTextView;

	}

}
