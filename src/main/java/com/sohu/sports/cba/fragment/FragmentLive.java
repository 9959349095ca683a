/*
 * Shows a schedule page: a horizontally scrolling strip of match dates and a list of the games on
 * the selected date, with an ad row inserted when one is returned. Each resume reloads the dates,
 * rebuilds the strip and preselects the date flagged as today. A strip tap, an arrow button or the
 * post after rebuilding calls selectTab, which requests that date's games; loadAd then requests an
 * ad and only afterwards fills the list. currentTabIndex, dateList, data and mText are shared by
 * these steps, and the progress dialog opened by the games request is cancelled in loadAd's
 * callbacks.
 */
package com.sohu.sports.cba.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.adapter.ScheduleListAdapter;
import com.sohu.sports.cba.objects.AdResults;
import com.sohu.sports.cba.objects.Schedule;
import com.sohu.sports.cba.objects.ScheduleDate;
import com.sohu.sports.cba.objects.ScheduleDatesResults;
import com.sohu.sports.cba.objects.SchedulesResults;
import com.sohu.sports.cba.service.AdService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.ScheduleService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentLive extends Fragment {
	@ViewInject(R.id.liveItems)
	private ListView liveItemsListView;
	private ScheduleListAdapter adapter;
	private List<Schedule> data = new ArrayList<Schedule>();

	@ViewInject(R.id.tabScrollView)
	private HorizontalScrollView tabScrollView;
	@ViewInject(R.id.tabScrollViewContent)
	private LinearLayout tabScrollViewContent;

	private TextView[] mText;

	/**
	 * Index into dateList and mText of the selected date; loadData sets it to today's date, and if
	 * no date is flagged today it keeps its previous value.
	 */
	private int currentTabIndex = 0;
	private List<ScheduleDate> dateList = new ArrayList<ScheduleDate>();

	private static final float TAB_ITEM_WIDTH_THRESHOLD_DP = 86;
	/**
	 * Pixel width per date item, set in onCreateView as 86 dp times density, rounded: density 1.5
	 * gives 86 * 1.5 + 0.5 = 129.5, cast to 129.
	 */
	private int TAB_ITEM_WIDTH_THRESHOLD_PX = 0;

	private MainActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation, so the lists and the selected index
		// survive while the view is rebuilt.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_live, null);

		ViewUtils.inject(this, view);

		float scale = getResources().getDisplayMetrics().density;
		TAB_ITEM_WIDTH_THRESHOLD_PX = (int) (TAB_ITEM_WIDTH_THRESHOLD_DP * scale + 0.5f);

		activity = (MainActivity) getActivity();

		// Starts with an empty list; rows appear once loadAd's callbacks pass the game list to the
		// adapter.
		adapter = new ScheduleListAdapter(activity, activity, data);
		liveItemsListView.setAdapter(adapter);
		liveItemsListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

					}
				});

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("PageSchedule");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loading here refetches the dates and rebuilds the strip each time the page returns to
		// the foreground.
		loadData();

		MobclickAgent.onPageStart("PageSchedule");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void loadData() {
		try {
			activity.showProgressDialog();
			activity.updateProgressDialogMsg(getResources().getString(
					R.string.str_loading));

			ScheduleService service = new ScheduleService(activity);
			service.getScheduleDate(new IService.ServiceCallBack<ScheduleDatesResults>() {

				@Override
				public void onSuccess(ScheduleDatesResults results) {
					try {
						dateList = new ArrayList<ScheduleDate>();

						dateList = results.getScheduleDates()
								.getScheduleDateList();
						// Old date items are removed before rebuilding so a reload does not
						// duplicate them.
						tabScrollViewContent.removeAllViews();

						// One date view per date, indexed like dateList, so selectTab can recolor
						// them by position.
						mText = new TextView[dateList.size()];

						LayoutInflater inflater = LayoutInflater
								.from(FragmentLive.this.activity);

						View itemView;
						RelativeLayout dateLayout;
						TextView dateTextView;
						TextView weekTextView;

						int dayIndex = 0;
						for (ScheduleDate scheduleDate : dateList) {
							itemView = inflater
									.inflate(R.layout.item_tabbar_menu, null);

							dateLayout = (RelativeLayout) itemView
									.findViewById(R.id.dateLayout);
							dateTextView = (TextView) itemView
									.findViewById(R.id.dateTextView);
							weekTextView = (TextView) itemView
									.findViewById(R.id.weekTextView);

							dateTextView.setText(scheduleDate.getDateall());
							// Prefixes the weekday value with a fixed label held in the format
							// string.
							weekTextView.setText(String.format("星期%s",
									scheduleDate.getWeekday()));

							mText[dayIndex] = dateTextView;

							// Preselect today's tab
							if (scheduleDate.getToday() == 1) {
								currentTabIndex = dayIndex;
							}

							// The tag carries the item's position; the click handler reads it back
							// as currentTabIndex.
							dateLayout.setTag(dayIndex);

							dateLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									currentTabIndex = (Integer) view.getTag();
									selectTab();
								}
							});

							tabScrollViewContent.addView(itemView);

							dayIndex++;
						}

						// Deferred to a later turn of the main thread, after the items are
						// attached, so the scroll can reach the selected one. This success path
						// leaves the dialog open; the games request started by selectTab keeps it
						// up until loadAd's callbacks close it.
						tabScrollView.post(new Runnable() {
							@Override
							public void run() {
								try {
									selectTab();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onMessage(String message) {
					activity.cancelProgressDialog();
				}

				@Override
				public void onError(ServiceError exception) {
					activity.cancelProgressDialog();
					activity.showToast(String.format("%d - %s",
							exception.getErrorCode(), exception.getMessage()));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads the games for one date and then the ad. The list is updated only in loadAd's
	 * callbacks, which cancel the dialog, so games appear only after the ad request finishes.
	 */
	private void getScheduleList(final String matchDay) {
		try {
			activity.showProgressDialog();
			activity.updateProgressDialogMsg(getResources().getString(
					R.string.str_loading));

			ScheduleService service = new ScheduleService(activity);
			service.getScheduleDetail(matchDay,
					new IService.ServiceCallBack<SchedulesResults>() {

						@Override
						public void onSuccess(SchedulesResults results) {
							try {
								// An answer for a date that is no longer selected is dropped.
								if (!matchDay.equals(dateList.get(currentTabIndex).getDateall())) {
									return;
								}
								// A new list object is built for each answer; loadAd compares it
								// by reference to spot stale ad answers.
								data = new ArrayList<Schedule>();
								data.addAll(results.getSchedules()
										.getScheduleList());

								loadAd();
							} catch (Exception e) {
								e.printStackTrace();
								// loadAd is not reached after an exception, so the dialog is
								// cancelled here instead.
								activity.cancelProgressDialog();
							}
						}

						@Override
						public void onMessage(String message) {
							activity.cancelProgressDialog();
						}

						@Override
						public void onError(ServiceError exception) {
							activity.cancelProgressDialog();
							activity.showToast(String.format("%d - %s",
									exception.getErrorCode(),
									exception.getMessage()));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAd() {
		try {
			// The ad answer is dropped once a newer games answer has replaced this list.
			final List<Schedule> games = data;
			AdService adService = new AdService(activity);
			adService.getAdInfo("schedule",
					new IService.ServiceCallBack<AdResults>() {

						@Override
						public void onSuccess(AdResults results) {
							if (games != data) {
								return;
							}
							// Only a status of 1 adds an ad row; any other status shows the games
							// alone.
							if (results.getStatus() == 1) {
								Schedule adSchedule = new Schedule();
								adSchedule.setIsAd(1);
								adSchedule.setAdImageUrl(results.getAdInfo()
										.getImage());

								// Ad goes in the second row, or first if the list is empty
								if (data.size() > 0) {
									// The ad lands in the second row: three games become game, ad,
									// game, game; an empty list gets the ad as its only row.
									data.add(1, adSchedule);
								} else {
									data.add(0, adSchedule);
								}
							}

							adapter.setData(data);
							// Setting the adapter again makes the list view rebuild its rows from
							// the new data.
							liveItemsListView.setAdapter(adapter);

							activity.cancelProgressDialog();
						}

						@Override
						public void onMessage(String message) {
							// A message is handled like an error, so the games are shown without
							// an ad; onError does not read its argument, so null is passed.
							onError(null);
						}

						@Override
						public void onError(ServiceError exception) {
							if (games != data) {
								return;
							}
							adapter.setData(data);
							liveItemsListView.setAdapter(adapter);

							activity.cancelProgressDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@OnClick(R.id.btnArrowLeft)
	public void onBtnArrowLeftClick(View view) {
		try {
			if (currentTabIndex > 0) {
				currentTabIndex--;
				selectTab();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.btnArrowRight)
	public void onBtnArrowRightClick(View view) {
		try {
			// Bounds the index to the last date; with an empty list size - 1 is -1 and nothing
			// changes.
			if (currentTabIndex < dateList.size() - 1) {
				currentTabIndex++;
				selectTab();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void selectTab() {
		try {
			// The offset is index times the item width: date 5 at density 2.0 scrolls to 5 * 172 =
			// 860 px.
			tabScrollView.smoothScrollTo(currentTabIndex
					* TAB_ITEM_WIDTH_THRESHOLD_PX, 0);

			for (int i = 0; i < mText.length; i++) {
				mText[i].setTextColor(getResources().getColor(
						R.color.gray_font_color));
			}

			// All dates were set to gray above, so only the selected one is white.
			mText[currentTabIndex].setTextColor(getResources().getColor(
					android.R.color.white));

			// The date string shown in the tab is also the key sent for its games and the value
			// checked in the stale-answer test.
			getScheduleList(dateList.get(currentTabIndex).getDateall());

		} catch (Exception e) {
			e.printStackTrace();
			// Cancels the dialog so a failure in this method does not leave it showing.
			activity.cancelProgressDialog();
		}
	}

}
