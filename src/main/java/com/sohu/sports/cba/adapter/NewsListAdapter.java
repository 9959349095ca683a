/*
 * Binds a news feed to a list in which some items are ads. For each position, getView checks the
 * item's ad flag and inflates either a news row or an ad row. A news row shows the title, a
 * comment count and an optional thumbnail; an ad row shows only an image. setData swaps the
 * backing list and redraws.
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
import com.sohu.sports.cba.objects.News;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private Context context;
	private Activity mActivity;
	private List<News> data;
	private LayoutInflater lif;

	public NewsListAdapter(Activity activity, Context context,final List<News> data) {
		mActivity=activity;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The item is fetched outside any try block, so an out-of-range position throws out of
		// getView.
		News news = (News) getItem(position);
		
		View v = null;
		// getIsAd() == 0 marks a normal news item; any other value uses the ad layout.
		if(news.getIsAd()==0){
			// convertView is ignored and each row is freshly inflated, so an ad row's view is
			// never reused for a news row, at the cost of one inflation per row.
			ViewHolder viewHolder = new ViewHolder();
			
			v = lif.inflate(R.layout.item_news_list, null);
			viewHolder.newsImageView = (ImageView) v.findViewById(R.id.newsImageView);
			viewHolder.titleTextView = (TextView) v.findViewById(R.id.titleTextView);
			viewHolder.descTextView = (TextView) v.findViewById(R.id.descTextView);
			viewHolder.commentTextView = (TextView) v.findViewById(R.id.commentTextView);

			v.setTag(viewHolder);
			try {
				 viewHolder.titleTextView.setText(news.getTitle());
				 // The description cell also gets the title.
				 viewHolder.descTextView.setText(news.getTitle());
				 // The comment count is followed by a suffix; for example, a sum of 25 shows as
				 // "25 评".
				 viewHolder.commentTextView.setText(String.format("%s 评", news.getCommentSum()));

				// The thumbnail is requested only for a non-null, non-empty URL; otherwise the
				// freshly inflated ImageView keeps its layout image.
				if(news.getImgUrl()!=null&&!"".equals(news.getImgUrl())){
					ImageLoader.getInstance().displayImage(news.getImgUrl(),
							viewHolder.newsImageView); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			v = lif.inflate(R.layout.item_list_ad, null);
			ImageView adImage = (ImageView)v.findViewById(R.id.adImage);
			// The ad branch passes the ad image URL straight to ImageLoader, without the empty
			// check or the try block of the news branch.
			ImageLoader.getInstance().displayImage(news.getAdImageUrl(),adImage);
			
		}
		

		return v;
	}
	
	/**
	 * Replaces the list reference and notifies the list so every row is built again.
	 */
	public void setData(List<News> data) {
		this.data = data;
		
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		ImageView newsImageView;
		TextView titleTextView;
		TextView descTextView;
		TextView commentTextView;

	}

}
