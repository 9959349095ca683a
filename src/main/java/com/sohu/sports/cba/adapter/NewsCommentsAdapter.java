/*
 * Binds comments to a list. Each row shows an avatar, a nickname, a support count, the comment
 * body and its date. Rows are recycled through a ViewHolder kept in the view tag. The nickname and
 * avatar come from the comment's passport when there is one, with fixed fallbacks otherwise.
 * setData swaps the backing list and redraws.
 */
package com.sohu.sports.cba.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cba.R;
import com.sohu.sports.cba.objects.Comment;

import java.util.List;

public class NewsCommentsAdapter extends BaseAdapter {
	
	private Context context;
	private Activity mActivity;
	private List<Comment> data;
	private LayoutInflater lif;

	public NewsCommentsAdapter(Activity activity, Context context,final List<Comment> data) {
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
		// Views are looked up only when a row is first inflated; recycled rows get their holder
		// back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = lif.inflate(R.layout.item_comment_list, null);
			viewHolder.userImageView = (ImageView) convertView
					.findViewById(R.id.userImageView);
			viewHolder.nameTextView = (TextView) convertView
					.findViewById(R.id.nameTextView);
			viewHolder.supportCountTextView = (TextView) convertView
					.findViewById(R.id.supportCountTextView);
			viewHolder.contentTextView = (TextView) convertView
					.findViewById(R.id.contentTextView);
			viewHolder.dateTextView = (TextView) convertView
					.findViewById(R.id.dateTextView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			
			Comment comment = (Comment)getItem(position);
			
			// Fallback nickname, used when the comment has no passport.
			String nickNmae = "搜狐网友";
			// With no passport, the avatar URL stays empty and is still passed to ImageLoader
			// below.
			String headImageUrl = "";
			
			// With a passport, the nickname and avatar come from it; a null or empty avatar URL is
			// replaced by a fixed default portrait.
			if(comment.getPassport()!=null){
				nickNmae = comment.getPassport().getNickname();
				headImageUrl = comment.getPassport().getImgUrl();
				if(comment.getPassport().getImgUrl()==null||"".equals(comment.getPassport().getImgUrl())){
					headImageUrl = "http://assets.changyan.sohu.com/portrait/prod_02/66/e3/3d3f546cb5436a10798e657d97_50.gif";
				}
			}
			
			 viewHolder.nameTextView.setText(nickNmae);
			 viewHolder.contentTextView.setText(comment.getContent());
			 viewHolder.dateTextView.setText(comment.getCreateTimeString());
			 // String.valueOf turns the numeric count into text; for example, 5 shows as "5".
			 viewHolder.supportCountTextView.setText(String.valueOf(comment.getSupportCount()));
			 
			// The shared ImageLoader loads the avatar into the row's ImageView. Each bind passes
			// the current URL, so a recycled row switches to the new comment's image.
			ImageLoader.getInstance().displayImage(headImageUrl,
					viewHolder.userImageView); 
		} catch (Exception e) {
			// A failing row is logged and still returned, so the list keeps drawing.
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Replaces the list reference and notifies the list so rows are bound again.
	 */
	public void setData(List<Comment> data) {
		this.data = data;
		
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		ImageView userImageView;
		TextView nameTextView;
		TextView supportCountTextView;
		TextView contentTextView;
		TextView dateTextView;

	}

}
