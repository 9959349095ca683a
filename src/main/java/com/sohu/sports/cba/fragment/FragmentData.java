/*
 * Shows a two-tab statistics page: one tab lists team standings, the other lists player rankings
 * for a chosen stat, picked from a horizontally scrolling strip of stat tabs. The standings load
 * when the view is built and whenever their tab is tapped. Tapping the player tab first fetches
 * the stat titles, rebuilds the strip, then selects a stat, which fetches that ranking. Each
 * request goes through TeamService with a callback that cancels the hosting activity's progress
 * dialog and, on success, swaps fresh data into a list adapter. The current stat index, the stat
 * list and the stat title views link the strip, the arrow buttons and the ranking request.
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
import com.sohu.sports.cba.adapter.IntegralInfoListAdapter;
import com.sohu.sports.cba.adapter.RankListAdapter;
import com.sohu.sports.cba.objects.IntegralInfo;
import com.sohu.sports.cba.objects.IntegralResults;
import com.sohu.sports.cba.objects.PlayerRankResults;
import com.sohu.sports.cba.objects.PlayerRankTypeResults;
import com.sohu.sports.cba.objects.RankInfo;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.TeamService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentData extends Fragment {
	@ViewInject(R.id.dataItems)
	private ListView dataItemsListView;
	@ViewInject(R.id.integralItems)
	private ListView integralItemsListView;
	private IntegralInfoListAdapter integralInfoAdapter;
	private List<IntegralInfo> integralInfoList = new ArrayList<IntegralInfo>();
	private RankListAdapter dataListAdapter;

	@ViewInject(R.id.top_nav_integral)
	private RelativeLayout integralLayout;
	@ViewInject(R.id.top_nav_player)
	private RelativeLayout playerLayout;
	@ViewInject(R.id.top_nav_integral_tv)
	private TextView integralTextView;
	@ViewInject(R.id.top_nav_player_tv)
	private TextView playerTextView;
	@ViewInject(R.id.integralContent)
	private LinearLayout integralContent;
	@ViewInject(R.id.playerContent)
	private LinearLayout playerContent;

	/**
	 * mTabs, mText and linearLayouts are parallel arrays indexed by top tab (0 standings, 1 player
	 * rankings); tabClick walks them together, so they must keep the same length.
	 */
	private RelativeLayout[] mTabs;
	private TextView[] mText;
	private LinearLayout[] linearLayouts;
	/**
	 * Index of the top tab whose content is visible; it starts at 0, matching the standings
	 * content made visible in initView.
	 */
	private int currentTabIndex = 0;

	
	@ViewInject(R.id.tabScrollView)
	private HorizontalScrollView tabScrollView;
	@ViewInject(R.id.tabScrollViewContent)
	private LinearLayout tabScrollViewContent;
	/**
	 * Filled by loadPlayerRank with ten key/title pairs; its order is the order of the strip
	 * items, of mDataTabText and of currentDataTabIndex.
	 */
	private List<String[]> dataTabList = new ArrayList<String[]>();

	/**
	 * Selected stat in dataTabList; reset to 0 each time the player tab is tapped, then moved by
	 * the arrows or a strip tap.
	 */
	private int currentDataTabIndex = 0;
	private static final float TAB_ITEM_WIDTH_THRESHOLD_DP = 66;
	/**
	 * Pixel width per strip item, set in onCreateView as 66 dp times screen density, rounded:
	 * density 2.0 gives 66 * 2.0 + 0.5 = 132.5, cast to 132.
	 */
	private int TAB_ITEM_WIDTH_THRESHOLD_PX = 0;

	private List<RankInfo> dataInfos = new ArrayList<RankInfo>();

	private MainActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation, so the loaded lists and indices survive
		// while the view is rebuilt.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_data, null);
		// Fills the annotated view fields and binds the OnClick handlers; initView reads these
		// fields, so it must run after this.
		ViewUtils.inject(this, view);

		float scale = getResources().getDisplayMetrics().density;
		// Computed before any selectTab, whose scroll offset is a multiple of this value.
		TAB_ITEM_WIDTH_THRESHOLD_PX = (int) (TAB_ITEM_WIDTH_THRESHOLD_DP * scale + 0.5f);

		activity = (MainActivity) getActivity();

		initView();

		return view;
	}

	private void initView() {
		try {
			// The arrays are filled before tabClick, which walks them.
			mTabs = new RelativeLayout[2];
			mTabs[0] = integralLayout;
			mTabs[1] = playerLayout;
			mText = new TextView[2];
			mText[0] = integralTextView;
			mText[1] = playerTextView;
			linearLayouts = new LinearLayout[] { integralContent, playerContent };

			tabClick(0);
			// tabClick(0) skips the visibility swap because currentTabIndex already equals 0, so
			// the standings content is shown here directly.
			linearLayouts[0].setVisibility(View.VISIBLE);

			integralInfoAdapter = new IntegralInfoListAdapter(activity,
					activity, integralInfoList);
			integralItemsListView.setAdapter(integralInfoAdapter);
			integralItemsListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

						}
					});

			dataListAdapter = new RankListAdapter(activity, activity, dataInfos);
			dataItemsListView.setAdapter(dataListAdapter);

			// Called after the adapter is attached, because the success callback calls
			// integralInfoAdapter.setData.
			loadData();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick({ R.id.top_nav_player, R.id.top_nav_integral })
	public void onTabClicked(View view) {
		try {
			int index = 0;
			switch (view.getId()) {
			case R.id.top_nav_player:
				index = 1;
				// Resetting to 0 before the load makes the rebuilt strip select the first stat.
				currentDataTabIndex = 0;
				loadPlayerRank();
				break;
			case R.id.top_nav_integral:
				index = 0;
				loadData();
				break;
			}
			// The request is started first; the tab visuals and content switch right after,
			// without waiting for the answer. If the id matches neither case, index stays 0.
			tabClick(index);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Redraws the top tabs so only index looks selected, then shows its content. Every tab first
	 * gets the bordered background for its position: left corners for the first, right corners for
	 * the last, flat for any middle tab. The chosen tab then gets the borderless variant and the
	 * selected text color; with two tabs, picking 1 leaves tab 0 bordered-left and gives tab 1 the
	 * borderless right background.
	 */
	private void tabClick(int index) {
		try {
			for (int i = 0; i < mText.length; i++) {
				mTabs[i].setSelected(false);
				mText[i].setTextColor(getResources().getColor(
						R.color.top_tab_btn_text_normal));

				if (i == 0) {
					mTabs[i]
							.setBackgroundResource(R.drawable.bg_tab_btn_left_corner_border);
				} else if (i == mText.length - 1) {
					mTabs[i]
							.setBackgroundResource(R.drawable.bg_tab_btn_right_corner_border);
				} else {
					mTabs[i]
							.setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_border);
				}
			}

			mText[index].setTextColor(getResources().getColor(
					R.color.top_tab_btn_text_select));
			mTabs[index].setSelected(true);

			if (index == 0) {
				mTabs[index]
						.setBackgroundResource(R.drawable.bg_tab_btn_left_corner_noborder);
			} else if (index == mText.length - 1) {
				mTabs[index]
						.setBackgroundResource(R.drawable.bg_tab_btn_right_corner_noborder);
			} else {
				mTabs[index]
						.setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_noborder);
			}

			// Content is swapped only on a real change, so a tap on the visible tab leaves the
			// layouts as they are.
			if (index < mTabs.length && currentTabIndex != index) {
				linearLayouts[currentTabIndex].setVisibility(View.GONE);
				linearLayouts[index].setVisibility(View.VISIBLE);
				currentTabIndex = index;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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

		// Paired with onPageStart in onResume so the analytics library records how long the page
		// was shown.
		MobclickAgent.onPageEnd("PageScored");
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("PageScored");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void loadData() {
		try {
			activity.showProgressDialog();
			activity.updateProgressDialogMsg(getResources().getString(
					R.string.str_loading));

			TeamService service = new TeamService(activity);
			service.getTeamIntegral(new IService.ServiceCallBack<IntegralResults>() {

				@Override
				public void onSuccess(IntegralResults results) {
					try {
						integralInfoList = new ArrayList<IntegralInfo>();

						integralInfoList = results.getIntegralInfoList();

						integralInfoAdapter.setData(integralInfoList);
						// Setting the adapter again after setData makes the list view rebuild its
						// rows from the new data.
						integralItemsListView.setAdapter(integralInfoAdapter);
						activity.cancelProgressDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onMessage(String message) {
					// A message only closes the dialog; the standings list keeps its previous
					// rows.
					activity.cancelProgressDialog();
				}

				@Override
				public void onError(ServiceError exception) {
					activity.cancelProgressDialog();
					// Shows the error as "code - message": code 500 with message "timeout" gives
					// "500 - timeout".
					activity.showToast(String.format("%d - %s",
							exception.getErrorCode(), exception.getMessage()));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadPlayerRank() {
		try {
			activity.showProgressDialog();
			activity.updateProgressDialogMsg(getResources().getString(
					R.string.str_loading));

			TeamService service = new TeamService(activity);
			service.getRankType(new IService.ServiceCallBack<PlayerRankTypeResults>() {

				@Override
				public void onSuccess(PlayerRankTypeResults results) {
					try {

						// Clearing the strip views and the list first keeps repeated visits to the
						// player tab from adding the items twice.
						tabScrollViewContent.removeAllViews();
						dataTabList.clear();

						// Each entry: { rank type key, display title }
						dataTabList.add(new String[] { "rebounds_total",
								results.getDataType().getReboundsTotal() });
						dataTabList.add(new String[] { "assists", results
								.getDataType().getAssists() });
						dataTabList.add(new String[] { "steals", results
								.getDataType().getSteals() });
						dataTabList.add(new String[] { "blocked_shots", results
								.getDataType().getBlockedShots() });
						dataTabList.add(new String[] { "turnovers", results
								.getDataType().getTurnovers() });
						dataTabList
								.add(new String[] { "personal_fouls", results
										.getDataType().getPersonalFouls() });
						dataTabList.add(new String[] { "field_goals_percentage",
								results.getDataType()
										.getFieldGoalsPercentage() });
						dataTabList
								.add(new String[] {
										"three_point_field_goals_percentage",
										results.getDataType()
												.getThreePointFieldGoalsPercentage() });
						dataTabList.add(new String[] { "free_throws_percentage",
								results.getDataType()
										.getFreeThrowsPercentage() });
						dataTabList.add(new String[] { "points", results
								.getDataType().getPoints() });

						// One title view per stat, indexed like dataTabList, so selectTab can
						// recolor them by position.
						mDataTabText = new TextView[dataTabList.size()];

						LayoutInflater inflater = LayoutInflater
								.from(FragmentData.this.activity);

						View itemView;
						RelativeLayout dateLayout;
						TextView titleTextView;

						int itemIndex = 0;
						for (String[] strArray : dataTabList) {
							itemView = inflater.inflate(
									R.layout.item_tabbar_data_menu, null);

							dateLayout = (RelativeLayout) itemView
									.findViewById(R.id.dateLayout);
							titleTextView = (TextView) itemView
									.findViewById(R.id.titleTextView);

							titleTextView.setText(strArray[1]);
							mDataTabText[itemIndex] = titleTextView;
							// The tag carries the item's position; the click handler reads it back
							// as the new currentDataTabIndex.
							dateLayout.setTag(itemIndex);

							dateLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									currentDataTabIndex = (Integer) view
											.getTag();
									selectTab();
								}
							});

							tabScrollViewContent.addView(itemView);

							itemIndex++;
						}

						// Posting defers selectTab to a later turn of the main thread, after the
						// new items are attached, so the scroll can reach them; selectTab also
						// starts the ranking request.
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

						// Runs before the posted selectTab, which opens the dialog again for the
						// ranking request.
						activity.cancelProgressDialog();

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

	@OnClick(R.id.btnArrowLeft)
	public void onBtnArrowLeftClick(View view) {
		try {
			// Stops at the first stat; the right arrow stops at the last, so the index stays
			// within dataTabList.
			if (currentDataTabIndex > 0) {
				currentDataTabIndex--;
				selectTab();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.btnArrowRight)
	public void onBtnArrowRightClick(View view) {
		try {
			// With ten stats the index stops at 9; with an empty list size - 1 is -1 and nothing
			// changes.
			if (currentDataTabIndex < dataTabList.size() - 1) {
				currentDataTabIndex++;
				selectTab();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Filled by loadPlayerRank; it stays null until the first rank-type answer arrives.
	 */
	private TextView[] mDataTabText;

	/**
	 * Scrolls the strip to the current stat, highlights it and requests its ranking. The offset is
	 * index times the item width: stat 3 at density 2.0 scrolls to 3 * 132 = 396 px.
	 */
	private void selectTab() {
		try {
			tabScrollView.smoothScrollTo(currentDataTabIndex
					* TAB_ITEM_WIDTH_THRESHOLD_PX, 0);

			// Every title is reset to the normal color and inactive background first, so only the
			// current one ends up highlighted.
			for (int i = 0; i < mDataTabText.length; i++) {
				mDataTabText[i].setTextColor(getResources().getColor(
						R.color.top_tab_btn_text_normal));
				mDataTabText[i]
						.setBackgroundResource(R.drawable.cba_icon_date_tab_bg);
			}

			mDataTabText[currentDataTabIndex].setTextColor(getResources()
					.getColor(R.color.top_tab_btn_text_select));
			mDataTabText[currentDataTabIndex]
					.setBackgroundResource(R.drawable.cba_icon_date_tab_activebg);

			// Element 0 of each pair is the rank type key sent to the service; element 1 is only
			// the displayed title.
			getDataList(dataTabList.get(currentDataTabIndex)[0]);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getDataList(String dataType) {
		try {
			activity.showProgressDialog();
			activity.updateProgressDialogMsg(getResources().getString(
					R.string.str_loading));

			TeamService service = new TeamService(activity);
			service.getPlayerRank(dataType,
					new IService.ServiceCallBack<PlayerRankResults>() {

						@Override
						public void onSuccess(PlayerRankResults results) {
							try {
								// A new list is filled by copying, so the adapter does not hold
								// the list object from the results.
								dataInfos = new ArrayList<RankInfo>();
								dataInfos.addAll(results.getPlayerRank()
										.getRankInfos());
								dataListAdapter.setData(dataInfos);
								dataItemsListView.setAdapter(dataListAdapter);
								activity.cancelProgressDialog();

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
									exception.getErrorCode(),
									exception.getMessage()));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
