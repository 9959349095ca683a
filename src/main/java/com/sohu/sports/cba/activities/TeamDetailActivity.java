/*
 * Shows one team's detail screen, with three panels under a top tab bar: schedule, statistics and
 * players. onCreate injects the views, turns the stat item width from dp into pixels, builds the
 * tab arrays and adapters, and then asks TeamService for the team info. A successful reply fills
 * the header text and the schedule and player lists, and builds a scrolling strip of stat
 * categories. Picking a category, whether by tapping it, by the arrow buttons or by the first
 * posted call, highlights it, scrolls the strip and asks getTeamData for that category to refill
 * the data list. currentTabIndex tracks the top tabs; currentDataTabIndex indexes both dataTabList
 * and mDataTabText, which must stay the same length.
 */
package com.sohu.sports.cba.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cba.R;
import com.sohu.sports.cba.adapter.DataListAdapter;
import com.sohu.sports.cba.adapter.PlayerInfoListAdapter;
import com.sohu.sports.cba.adapter.ScheduleListAdapter;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.DataInfo;
import com.sohu.sports.cba.objects.PlayerInfo;
import com.sohu.sports.cba.objects.Schedule;
import com.sohu.sports.cba.objects.TeamDataResults;
import com.sohu.sports.cba.objects.TeamDetailResults;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.TeamService;
import com.sohu.sports.cba.service.error.ServiceError;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailActivity extends BaseActivity {
	/**
	 * Width in dp of one stat category item in the strip. onCreate converts it into the pixel
	 * field below, and selectTab multiplies that by the selected index to get the scroll offset.
	 */
	private static final float  TAB_ITEM_WIDTH_THRESHOLD_DP  = 66;
	private int TAB_ITEM_WIDTH_THRESHOLD_PX = 0;
	@ViewInject(R.id.cityTextView)
	private TextView cityTextView;
	@ViewInject(R.id.stadiumTextView)
	private TextView stadiumTextView;
	@ViewInject(R.id.maxAudienceTextView)
	private TextView maxAudienceTextView;
	@ViewInject(R.id.championTextView)
	private TextView championTextView;
	@ViewInject(R.id.coachTextView)
	private TextView coachTextView;

    @ViewInject(R.id.top_nav_title)
    private TextView topNavTitleTextView;

    @ViewInject(R.id.scheduleContent)
    private LinearLayout scheduleLayout;  
    @ViewInject(R.id.dataContent)
    private LinearLayout dataLayout; 
    @ViewInject(R.id.playerContent)
    private LinearLayout playerLayout; 

    
    @ViewInject(R.id.liveItems)
    private ListView liveItemsListView;  
    @ViewInject(R.id.dataItems)
    private ListView dataItemsListView;  
    @ViewInject(R.id.playerItems)
    private ListView playerItemsListView;  
    
    /**
     * Content panels in the same order as mTabs and mText: 0 is schedule, 1 is data and 2 is
     * players. Only the panel at currentTabIndex is visible.
     */
    private LinearLayout[] linearLayouts;
    private int currentTabIndex = 0;
    
    private ScheduleListAdapter scheduleAdapter;
    private List<Schedule> scheduleData =new ArrayList<Schedule>();
    
    private DataListAdapter dataListAdapter;
    /**
     * Each entry is {request key, display label}. Element 0 is passed to getTeamData and element 1
     * is the text shown on the strip item.
     */
    private List<String[]> dataTabList = new ArrayList<String[]>();
    /**
     * Selected stat category. It indexes both dataTabList and mDataTabText, and the arrow handlers
     * keep it within 0..size-1.
     */
    private int currentDataTabIndex = 0;
    
    private List<DataInfo> dataInfos = new ArrayList<DataInfo>();
	@ViewInject(R.id.team_info_imageView)
	private ImageView teamInfoImageView;
	
    private PlayerInfoListAdapter playerInfoadapter;
    private List<PlayerInfo> playerInfoData =new ArrayList<PlayerInfo>();
    
    private RelativeLayout[] mTabs;  
    private TextView[] mText; 
    
	private String teamid;

    @ViewInject(R.id.tabScrollView)
    private HorizontalScrollView tabScrollView;
    @ViewInject(R.id.tabScrollViewContent)
    private LinearLayout tabScrollViewContent;
    
 	/**
 	 * Label views of the stat strip, one per dataTabList entry in the same order. It stays null
 	 * until the team info arrives.
 	 */
 	private TextView[] mDataTabText;
 	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_detail);
		ViewUtils.inject(this);
		
		// find the density of the device screen
		final float scale = getResources().getDisplayMetrics().density;
		// convert dp to px
		TAB_ITEM_WIDTH_THRESHOLD_PX = (int) (TAB_ITEM_WIDTH_THRESHOLD_DP * scale + 0.5f);
		
		initView();
		loadData();
	}
	
	private void initView(){
		linearLayouts = new LinearLayout[] {scheduleLayout,dataLayout,playerLayout};
		// Team id from the launching Intent. Every TeamService request on this screen is made with
		// it.
		setTeamid(getIntent().getStringExtra("INTENT_KEY_TEAM_ID"));
		String teamname = getIntent().getStringExtra("INTENT_KEY_TEAM_NAME");
		topNavTitleTextView.setText(teamname);

		mTabs = new RelativeLayout[3];  
        mTabs[0] = (RelativeLayout) findViewById(R.id.top_nav_schedule);  
        mTabs[1] = (RelativeLayout) findViewById(R.id.top_nav_stat);  
        mTabs[2] = (RelativeLayout) findViewById(R.id.top_nav_player);  
        mText = new TextView[3];  
        mText[0] = (TextView) findViewById(R.id.top_nav_schedule_tv);  
        mText[1] = (TextView) findViewById(R.id.top_nav_stat_tv);  
        mText[2] = (TextView) findViewById(R.id.top_nav_player_tv);  
        
        // Styles tab 0 as selected. Because currentTabIndex is already 0, tabSeleted returns
        // before switching panels, so the next line shows the first panel itself.
        tabSeleted(0);
        
        linearLayouts[currentTabIndex].setVisibility(View.VISIBLE);
        // The adapters start on the empty field lists and are given new lists in the success
        // callbacks.
        scheduleAdapter = new ScheduleListAdapter(this,this,scheduleData);
        liveItemsListView.setAdapter(scheduleAdapter);
        
        playerInfoadapter = new PlayerInfoListAdapter(this,this,playerInfoData);
        playerItemsListView.setAdapter(playerInfoadapter);
        
        dataListAdapter = new DataListAdapter(this,this,dataInfos);
        dataItemsListView.setAdapter(dataListAdapter);
	}
	
	
	private void loadData() {
		try {
			showProgressDialog();
			updateProgressDialogMsg(getResources().getString(R.string.str_loading));

			// onMessage and onError only close the progress dialog. onError also shows the error
			// code and message as a toast.
			new TeamService(this).getTeamInfo(getTeamid(), new IService.ServiceCallBack<TeamDetailResults>() {
				public void onSuccess(TeamDetailResults results) {
					try {
						// The logo URL comes from the Intent extras, not from the response.
						ImageLoader.getInstance().displayImage(getIntent().getStringExtra("INTENT_KEY_TEAM_IMAGE"), teamInfoImageView);
						cityTextView.setText(String.format("所在城市：%s", results.getTeamDetail().getTeamInfo().getCity()));
						stadiumTextView.setText(String.format("体育馆名称：%s", results.getTeamDetail().getTeamInfo().getStadium()));
						maxAudienceTextView.setText(String.format("可容纳人数：%s人", results.getTeamDetail().getTeamInfo().getMaxAudience()));
						championTextView.setText(String.format("冠军次数：%s次", results.getTeamDetail().getTeamInfo().getChampion()));
						coachTextView.setText(String.format("主教练：%s", results.getTeamDetail().getTeamInfo().getCoach()));
						
						// Builds a fresh list and passes it to setData, then sets the adapter on
						// the ListView again so the list redraws.
						scheduleData = new ArrayList<Schedule>();
						scheduleData.addAll(results.getTeamDetail().getScheduleList());
						scheduleAdapter.setData(scheduleData);
						liveItemsListView.setAdapter(scheduleAdapter);
						
						playerInfoData = new ArrayList<PlayerInfo>();
						playerInfoData.addAll(results.getTeamDetail().getPlayerList());
						playerInfoadapter.setData(playerInfoData);
						playerItemsListView.setAdapter(playerInfoadapter);
						
						// Reads playerInfoData at tap time, so position maps onto the list set
						// just above. The player number and name go to PlayerDetailActivity as
						// extras.
						playerItemsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(getApplicationContext(), PlayerDetailActivity.class);
								intent.putExtra("INTENT_KEY_PLAYER_ID",playerInfoData.get(position).getPlayerNo());
								intent.putExtra("INTENT_KEY_PLAYER_NAME",playerInfoData.get(position).getPlayerName());
				                startActivity(intent);								
							}
						});
						
						// Ten categories in a fixed order. The left string is the data type key
						// sent to getTeamData, and the right one is the label text taken from the
						// response.
						dataTabList.add(new String[]{"rebounds_total",results.getTeamDetail().getDataType().getReboundsTotal()});
						dataTabList.add(new String[]{"assists", results.getTeamDetail().getDataType().getAssists()});
						dataTabList.add(new String[]{"steals", results.getTeamDetail().getDataType().getSteals()});
						dataTabList.add(new String[]{"blocked_shots", results.getTeamDetail().getDataType().getBlockedShots()});
						dataTabList.add(new String[]{"turnovers", results.getTeamDetail().getDataType().getTurnovers()});
						dataTabList.add(new String[]{"personal_fouls", results.getTeamDetail().getDataType().getPersonalFouls()});
						dataTabList.add(new String[]{"field_goals_percentage", results.getTeamDetail().getDataType().getFieldGoalsPercentage()});
						dataTabList.add(new String[]{"three_point_field_goals_percentage", results.getTeamDetail().getDataType().getThreePointFieldGoalsPercentage()});
						dataTabList.add(new String[]{"free_throws_percentage", results.getTeamDetail().getDataType().getFreeThrowsPercentage()});
						dataTabList.add(new String[]{"points", results.getTeamDetail().getDataType().getPoints()});

						// Sized after all entries are added so that it lines up one to one with
						// dataTabList.
						mDataTabText = new TextView[dataTabList.size()];
						
						LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
						int itemIndex = 0;
						for (String[] strArray : dataTabList) {
							View itemView = inflater.inflate(R.layout.item_tabbar_data_menu, null);
							RelativeLayout dateLayout = (RelativeLayout)itemView.findViewById(R.id.dateLayout);
							TextView titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
							titleTextView.setText(strArray[1]);
							
							mDataTabText[itemIndex]=titleTextView;
							
							// The tag carries the item's position so the listener can set
							// currentDataTabIndex; for example, tapping the third item selects
							// index 2, "steals".
							dateLayout.setTag(itemIndex);
							dateLayout.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									currentDataTabIndex = (Integer)v.getTag();
									selectTab();
								}
							});
							tabScrollViewContent.addView(itemView);
							
							itemIndex ++;
						}

						// Posting defers the first selectTab until this callback has finished
						// adding items to the strip. With currentDataTabIndex still at 0, it
						// highlights the first category and requests its data.
						tabScrollView.post(new Runnable() {
			                @Override
			                public void run() {
			                	try{
			                		selectTab();
			                	}catch (Exception e) {
			    					e.printStackTrace();
			    				}
			                }
			        	});
						
						cancelProgressDialog();
					} catch (Exception e) {
						e.printStackTrace();
						cancelProgressDialog();
					}
				}

				@Override
				public void onMessage(String msg) {
					cancelProgressDialog();
				}

				@Override
				public void onError(ServiceError exception) {
					cancelProgressDialog();
					showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps each top tab view to its panel index. An unrecognised id falls back to the schedule
	 * tab.
	 */
	@OnClick({R.id.top_nav_schedule,R.id.top_nav_stat,R.id.top_nav_player})
	public void onTabClicked(View view){
		switch (view.getId()) {
		case R.id.top_nav_schedule:
			tabSeleted(0);
			break;
		case R.id.top_nav_stat:
			tabSeleted(1);
			break;
		case R.id.top_nav_player:
			tabSeleted(2);
			break;

		default:
			tabSeleted(0);
			break;
		}
	}
	
	/**
	 * Restyles every top tab as unselected, choosing the left, right or centre border by position.
	 * It then gives the chosen tab the selected colour and a borderless background. Panels switch
	 * only when index differs from currentTabIndex, and the old panel is hidden before the new one
	 * is shown.
	 */
	private void tabSeleted(int index) {
		for (int i = 0; i < mText.length;i++){
			mTabs[i].setSelected(false);
			mText[i].setTextColor(getResources().getColor(R.color.top_tab_btn_text_normal)); 
			if (i==0){
				mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_left_corner_border);
			}
			else if (i==mText.length-1){
				mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_right_corner_border);
			}
			else{
				mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_border);
			}
		}
		mText[index].setTextColor(getResources().getColor(R.color.top_tab_btn_text_select)); 
		mTabs[index].setSelected(true); 
		if (index==0){
			mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_left_corner_noborder);
		}
		else if (index==mText.length-1){
			mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_right_corner_noborder);
		}
		else{
			mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_noborder);
		}
		
        if(index>=mTabs.length || currentTabIndex == index){  
            return;  
        }  

        linearLayouts[currentTabIndex].setVisibility(View.GONE);
        linearLayouts[index].setVisibility(View.VISIBLE);

        currentTabIndex = index;		
	}

	public void onBackClick(View view) {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

    /**
     * Moves the stat selection one place left, ignoring taps when it is already at index 0.
     */
    @OnClick(R.id.btnArrowLeft)
    public void onBtnArrowLeftClick(View view) {
        try {
        	if (currentDataTabIndex > 0) {
        		currentDataTabIndex -- ;
        		selectTab();
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the stat selection one place right, stopping at the last category. With an empty list,
     * 0 < -1 is false, so nothing happens.
     */
    @OnClick(R.id.btnArrowRight)
    public void onBtnArrowRightClick(View view) {
        try {
        	if (currentDataTabIndex < dataTabList.size() - 1) {
        		currentDataTabIndex ++ ;
        		selectTab();
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Scrolls the strip to the fixed-width offset of the selected item; for example, index 3 with
	 * 132 px items scrolls to x = 396. It then resets every label's style, highlights the selected
	 * one and loads that category's data. Callers set currentDataTabIndex before calling.
	 */
	private void selectTab() {
		try {
			tabScrollView.smoothScrollTo(currentDataTabIndex * TAB_ITEM_WIDTH_THRESHOLD_PX, 0) ;

			for (int i = 0; i < mDataTabText.length; i++){
				mDataTabText[i].setTextColor(getResources().getColor(R.color.top_tab_btn_text_normal)); 
				mDataTabText[i].setBackgroundResource(R.drawable.cba_icon_date_tab_bg);
			}
			mDataTabText[currentDataTabIndex].setTextColor(getResources().getColor(R.color.top_tab_btn_text_select)); 
			mDataTabText[currentDataTabIndex].setBackgroundResource(R.drawable.cba_icon_date_tab_activebg);
			

			getDataList(dataTabList.get(currentDataTabIndex)[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Requests the current team's data for the given type key. Each success replaces dataInfos
	 * with a new list and sets the adapter again, and every callback outcome closes the progress
	 * dialog.
	 */
	private void getDataList(String dataType) {
		try {
			showProgressDialog();
			updateProgressDialogMsg(getResources().getString(R.string.str_loading));

			new TeamService(this).getTeamData(getTeamid(), dataType, new IService.ServiceCallBack<TeamDataResults>() {
				public void onSuccess(TeamDataResults results) {
					try {
						dataInfos = new ArrayList<DataInfo>();
						dataInfos.addAll(results.getTeamData().getDataInfos());
						dataListAdapter.setData(dataInfos);
						dataItemsListView.setAdapter(dataListAdapter);
						
						cancelProgressDialog();
					} catch (Exception e) {
						e.printStackTrace();
						cancelProgressDialog();
					}
				}

				@Override
				public void onMessage(String msg) {
					cancelProgressDialog();
				}

				@Override
				public void onError(ServiceError exception) {
					cancelProgressDialog();
					showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTeamid() {
		return teamid;
	}
	public void setTeamid(String teamid) {
		this.teamid = teamid;
	}
}
