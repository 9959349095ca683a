/*
 * Fills a schedule list in which each Schedule is either an ad row or a match row, chosen by
 * getIsAd. Ad rows only load an image from a URL. Match rows show the two teams, the time and a
 * coloured score. Tapping a match row opens LiveDetailActivity. The row's button acts on the
 * string status: for "0" it subscribes or unsubscribes through ScheduleService when a passport is
 * stored, or opens login when none is. For "1" and "2" it opens the detail screen. The service
 * callbacks flip the Schedule's reserve flag and refresh the list. The activity passed in is cast
 * to BaseActivity for its dialog and toast calls.
 */
package com.sohu.sports.cba.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.LiveDetailActivity;
import com.sohu.sports.cba.activities.LoginActivity;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.Schedule;
import com.sohu.sports.cba.objects.SubscribeResults;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.ScheduleService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import java.util.List;

public class ScheduleListAdapter extends BaseAdapter {

	private List<Schedule> data;
	private Context context;
	private LayoutInflater lif;
	private Activity mActivity;

	public ScheduleListAdapter(Activity ma, Context context,
			List<Schedule> data) {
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
		// Every call inflates a new row and ignores convertView, so an ad layout and a match
		// layout are never handed one another's recycled view.
		final Schedule schedule = (Schedule) getItem(position);
		View retView = null;
		if (schedule.getIsAd() == 0) {
			ViewHolder viewHolder = new ViewHolder();
			retView = lif.inflate(R.layout.item_schedule_list, null);

			viewHolder.contentLayout = (RelativeLayout) retView
					.findViewById(R.id.contentLayout);
			viewHolder.hTextView = (TextView) retView
					.findViewById(R.id.hTextView);
			viewHolder.vTextView = (TextView) retView
					.findViewById(R.id.vTextView);
			viewHolder.dateTextView = (TextView) retView
					.findViewById(R.id.dateTextView);
			viewHolder.scoreTextView = (TextView) retView
					.findViewById(R.id.scoreTextView);
			viewHolder.scheduleBtn = (ImageButton) retView
					.findViewById(R.id.scheduleBtn);
			viewHolder.hLayout = (LinearLayout) retView
					.findViewById(R.id.hLayout);
			viewHolder.vLayout = (LinearLayout) retView
					.findViewById(R.id.vLayout);

			retView.setTag(viewHolder);
			try {
				viewHolder.hTextView.setText(schedule.getHteamname());
				viewHolder.vTextView.setText(schedule.getVteamname());
				viewHolder.dateTextView.setText(schedule.getScheduleTime());
				viewHolder.scoreTextView.setText(schedule.getScoreString());
				// getScoreColorID yields a colour resource id, which getColor turns into the
				// actual colour value.
				viewHolder.scoreTextView.setTextColor(context.getResources()
						.getColor(schedule.getScoreColorID()));
				viewHolder.scheduleBtn.setImageResource(schedule
						.getReserveStatusResID());
				// Tapping the row body always opens the detail screen in ZHIBO mode, passing the
				// news, zhibo, zhibo_stat and video URLs from this schedule.
				viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, LiveDetailActivity.class);
						intent.putExtra("INTENT_KEY_STRING_NEWS_URL", schedule.getNews());
						intent.putExtra("INTENT_KEY_STRING_ZHIBO_URL", schedule.getZhibo());
						intent.putExtra("INTENT_KEY_STRING_ZHIBO_STAT_URL", schedule.getZhibo_stat());
						intent.putExtra("INTENT_KEY_STRING_VEDIO_URL", schedule.getVideoes());
						intent.putExtra("INTENT_KEY_LIVE_DETAIL_TYPE", GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_ZHIBO);
						mActivity.startActivity(intent);
					}
				});
				viewHolder.scheduleBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The passport comes from shared preferences with "" as the default; a
						// null or empty value is treated as not logged in.
						String passport = (String) SharedPreferencesUtils
								.getParam(context,
										"PREFERENCES_KEY_PASSPORT",
										"");

						// Subscribe and cancel are only offered when status is "0"; the reserve
						// flag then picks which of the two applies.
						if ("0"
								.equals(schedule.getStatus())) {
							// 没有预约，且没有登录则跳转登录
							if ("0"
									.equals(schedule.getReserve())) {
								// 已登录这直接预约
								if (passport != null && !"".equals(passport)) {
									// The progress dialog shown here is dismissed in onSuccess,
									// onMessage and onError alike.
									try {
										((BaseActivity) mActivity)
												.showProgressDialog();
										((BaseActivity) mActivity)
												.updateProgressDialogMsg(mActivity
														.getResources()
														.getString(
																R.string.str_loading));

										ScheduleService scheduleService = new ScheduleService(
												mActivity);
										// The same SubscribeSchedule call, with serial and
										// passport, is sent both to subscribe and to cancel; only
										// the reserve value written in onSuccess differs.
										scheduleService.SubscribeSchedule(
												schedule.getSerial(),
												passport,
												new IService.ServiceCallBack<SubscribeResults>() {

													@Override
													public void onSuccess(
															SubscribeResults sResults) {
														try {
															((BaseActivity) mActivity)
																	.showToast(sResults
																			.getResults());
															// Setting reserve to "1" and refreshing makes
															// getView rebuild this row, so getReserveStatusResID
															// can supply the new button image.
															schedule.setReserve("1");
															ScheduleListAdapter.this
															.notifyDataSetChanged();
															((BaseActivity) mActivity)
																	.cancelProgressDialog();
														} catch (Exception e) {
															e.printStackTrace();
														}
													}

													// A plain message only closes the dialog and leaves
													// the reserve flag unchanged.
													@Override
													public void onMessage(
															String message) {
														((BaseActivity) mActivity)
																.cancelProgressDialog();
													}

													// The toast reads "code - message", for example
													// error 500 with "Server Error" gives "500 - Server
													// Error"; %d needs getErrorCode to return an integer
													// type.
													@Override
													public void onError(
															ServiceError error) {
														((BaseActivity) mActivity)
																.cancelProgressDialog();
														((BaseActivity) mActivity)
																.showToast(String
																		.format("%d - %s",
																				error.getErrorCode(),
																				error.getMessage()));
													}
												});
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									// Without a passport the tap only opens login and makes no
									// reservation, so the user has to tap again after logging in.
									Intent intent = new Intent(mActivity,
											LoginActivity.class);
									mActivity.startActivity(intent);
								}
							}

							// 已预约，且已经登录则取消预约
							if ("1".equals(schedule.getReserve())) {
								if (passport != null && !"".equals(passport)) {
									try {
										((BaseActivity) mActivity)
												.showProgressDialog();
										((BaseActivity) mActivity)
												.updateProgressDialogMsg(mActivity
														.getResources()
														.getString(
																R.string.str_loading));

										ScheduleService scheduleService = new ScheduleService(
												mActivity);
										scheduleService.SubscribeSchedule(
												schedule.getSerial(),
												passport,
												new IService.ServiceCallBack<SubscribeResults>() {

													@Override
													public void onSuccess(
															SubscribeResults sResults) {
														try {
															((BaseActivity) mActivity)
																	.showToast(sResults
																			.getResults());
															// On a successful cancel the flag goes back to "0"
															// and the row is redrawn with the unreserved image.
															schedule.setReserve("0");
															ScheduleListAdapter.this
															.notifyDataSetChanged();
															((BaseActivity) mActivity)
																	.cancelProgressDialog();
														} catch (Exception e) {
															e.printStackTrace();
														}
													}

													@Override
													public void onMessage(
															String message) {
														((BaseActivity) mActivity)
																.cancelProgressDialog();
													}

													@Override
													public void onError(
															ServiceError error) {
														((BaseActivity) mActivity)
																.cancelProgressDialog();
														((BaseActivity) mActivity)
																.showToast(String
																		.format("%d - %s",
																				error.getErrorCode(),
																				error.getMessage()));
													}
												});
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									Intent intent = new Intent(mActivity,
											LoginActivity.class);
									mActivity.startActivity(intent);
								}
							}
						}

						// Status "1" opens the detail screen in ZHIBO mode, the same as tapping
						// the row body.
						if ("1"
								.equals(schedule.getStatus())) {
							Intent intent = new Intent(mActivity, LiveDetailActivity.class);
							intent.putExtra("INTENT_KEY_STRING_NEWS_URL", schedule.getNews());
							intent.putExtra("INTENT_KEY_STRING_ZHIBO_URL", schedule.getZhibo());
							intent.putExtra("INTENT_KEY_STRING_ZHIBO_STAT_URL", schedule.getZhibo_stat());
							intent.putExtra("INTENT_KEY_STRING_VEDIO_URL", schedule.getVideoes());
							intent.putExtra("INTENT_KEY_LIVE_DETAIL_TYPE", GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_ZHIBO);
							mActivity.startActivity(intent);
						}
						// Status "2" differs from "1" only in passing the NEWS detail type.
						if ("2"
								.equals(schedule.getStatus())) {
							Intent intent = new Intent(mActivity, LiveDetailActivity.class);
							intent.putExtra("INTENT_KEY_STRING_NEWS_URL", schedule.getNews());
							intent.putExtra("INTENT_KEY_STRING_ZHIBO_URL", schedule.getZhibo());
							intent.putExtra("INTENT_KEY_STRING_ZHIBO_STAT_URL", schedule.getZhibo_stat());
							intent.putExtra("INTENT_KEY_STRING_VEDIO_URL", schedule.getVideoes());
							intent.putExtra("INTENT_KEY_LIVE_DETAIL_TYPE", GlobalConfig.INTENT_VALUE_LIVE_DETAIL_TYPE_NEWS);
							mActivity.startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Ad rows get no holder, no tag and no click listener; ImageLoader fills adImage from
			// getAdImageUrl.
			retView = lif.inflate(R.layout.item_list_ad, null);
			ImageView adImageView = (ImageView) retView.findViewById(R.id.adImage);
			ImageLoader.getInstance().displayImage(schedule.getAdImageUrl(), adImageView);
		}

		return retView;
	}
	
	/**
	 * Replaces the list that getCount and getItem read, then refreshes the list.
	 */
	public void setData(List<Schedule> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Holds the views looked up in a match row; it is attached as the row's tag.
	 */
	private class ViewHolder {
		private RelativeLayout contentLayout;
		private TextView hTextView;
		private LinearLayout hLayout;
		private TextView vTextView;
		private LinearLayout vLayout;
		private TextView dateTextView;
		private TextView scoreTextView;
		private ImageButton scheduleBtn;
	}

}
