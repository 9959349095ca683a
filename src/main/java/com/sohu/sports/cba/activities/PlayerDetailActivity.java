/*
 * Shows one basketball player's profile together with two tab strips of statistic categories: a
 * season-by-season table and a ranking list. onCreate converts the tab step from dp to px, then
 * runs initView and loadData. loadData fetches the profile first. Only after that succeeds does it
 * fetch the category titles, which fill the shared dataTabList and build one tab row for each
 * strip. Selecting a tab, whether by tapping it, by the arrow buttons, or by the first posted
 * selection, scrolls that strip and runs a fresh fetch for the category's key. The fetched rows
 * are pushed into that strip's ListView adapter.
 */
package com.sohu.sports.cba.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.sohu.sports.cba.adapter.GetRank10ListAdapter;
import com.sohu.sports.cba.adapter.SeazonListAdapter;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.GetCareerResults;
import com.sohu.sports.cba.objects.GetPlayerResults;
import com.sohu.sports.cba.objects.GetRank10;
import com.sohu.sports.cba.objects.GetRankTeamResults;
import com.sohu.sports.cba.objects.GetSeazon;
import com.sohu.sports.cba.objects.PlayerRankTypeResults;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.PlayerService;
import com.sohu.sports.cba.service.TeamService;
import com.sohu.sports.cba.service.error.ServiceError;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailActivity extends BaseActivity {
    @ViewInject(R.id.team_info_imageView)
    private ImageView playerImageView;
    /**top nav各内容区域的layout布局*/
    private LinearLayout[] linearLayouts;
    @ViewInject(R.id.top_nav_title)
    private TextView topNavTitleTextView;
    /**
     * The layout ids here do not match the field names. The five text views bound from here on
     * show the number, birthday, nationality, height and weight, as loadData writes them.
     */
    @ViewInject(R.id.cityTextView)
    private TextView numberTextView;
    @ViewInject(R.id.stadiumTextView)
    private TextView birthdayTextView;
    @ViewInject(R.id.maxAudienceTextView)
    private TextView countryTextView;
    @ViewInject(R.id.championTextView)
    private TextView statureTextView;
    @ViewInject(R.id.coachTextView)
    private TextView weightTextView;
    /**
     * dataLayout and playerLayout are the two content areas that the top tabs switch between.
     * initView puts them into linearLayouts in that order, so index 0 is the season area and index
     * 1 is the ranking area.
     */
    @ViewInject(R.id.dataContent)
    private LinearLayout dataLayout;
    @ViewInject(R.id.playerContent)
    private LinearLayout playerLayout;

    /** 当前框架index */
    private int currentTabIndex = 0;
    /**top nav背景*/
    private RelativeLayout[] mTabs;
    /**top nav文字*/
    private TextView[] mText;

    @ViewInject(R.id.tabScrollView)
    private HorizontalScrollView tabScrollView;
    @ViewInject(R.id.tabScrollViewContent)
    private LinearLayout tabScrollViewContent;
    /**
     * Holds one title view for each dataTabList entry, in the same order. It stays null until the
     * category titles arrive, so a selectTab call before then throws inside its own try and is
     * only logged.
     */
    private TextView[] mDataTabText;
    /**
     * Each entry is {request key, display title}. Element 0 is sent to the services and element 1
     * is shown on the tab. Both strips are built from and indexed into this one list.
     */
    private List<String[]> dataTabList = new ArrayList<String[]>();
    /**
     * Index of the highlighted season tab. The arrow handlers keep it within 0 to
     * dataTabList.size() - 1.
     */
    private int currentDataTabIndex = 0;
    /**
     * The tab step in pixels, set once in onCreate. It is used as the horizontal scroll distance
     * per tab index in both strips.
     */
    private int TAB_ITEM_WIDTH_THRESHOLD_PX = 0;
    private static final float TAB_ITEM_WIDTH_THRESHOLD_DP = 66;
    @ViewInject(R.id.dataItems)
    private ListView dataItemsListView;
    private SeazonListAdapter dataListAdapter;
    /**
     * Replaced by a new list on every successful season fetch and handed to the adapter through
     * setData.
     */
    private List<GetSeazon> dataInfos = new ArrayList<GetSeazon>();

    @ViewInject(R.id.playerTabScrollViewContent)
    private LinearLayout playerTabScrollViewContent;
    private TextView[] playermDataTabText;
    /**
     * Nothing in this class adds to this list. The ranking strip reads its keys and bounds from
     * dataTabList instead.
     */
    private List<String[]> playerDataTabList = new ArrayList<String[]>();
    private int playerCurrentDataTabIndex = 0;
    @ViewInject(R.id.playerTabScrollView)
    private HorizontalScrollView playerTabScrollView;

    @ViewInject(R.id.playertems)
    private ListView playerItemsListView;
    private GetRank10ListAdapter playerDataListAdapter;
    private List<GetRank10> playerDataInfos = new ArrayList<GetRank10>();

    /**
     * Read from the launching intent in initView. Every service call in this class sends it.
     */
    private String playerid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);

        ViewUtils.inject(this);

        // 将dp值转换为px值，保证尺寸大小不变
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.0 this gives 66
        // * 2 + 0.5 = 132.5, which becomes 132. At density 1.5 it gives 99.5, which becomes 99.
        TAB_ITEM_WIDTH_THRESHOLD_PX = (int) (TAB_ITEM_WIDTH_THRESHOLD_DP * scale + 0.5f);

        // initView must run first. It reads playerid from the intent and creates both adapters,
        // and the loadData callbacks rely on both.
        initView();
        loadData();
    }

    /**
     * tabSeleted(0) returns early here because currentTabIndex already starts at 0. For that
     * reason the first content area is made visible directly after the call, rather than by
     * tabSeleted.
     */
    private void initView() {
        //数据区域Layout
        linearLayouts = new LinearLayout[] { dataLayout, playerLayout };
        // getStringExtra returns null when the extra is absent, and that null is then passed
        // unchanged to every service call.
        playerid = getIntent().getStringExtra("INTENT_KEY_PLAYER_ID");
        String playername = getIntent().getStringExtra("INTENT_KEY_PLAYER_NAME");
        topNavTitleTextView.setText(playername);

        //顶部tab按钮
        mTabs = new RelativeLayout[2];
        // The array positions match linearLayouts and the indices used in onTabClicked: 0 is the
        // data tab and 1 is the player tab.
        mTabs[0] = (RelativeLayout) findViewById(R.id.top_nav_data);
        mTabs[1] = (RelativeLayout) findViewById(R.id.top_nav_player);
        mText = new TextView[2];
        mText[0] = (TextView) findViewById(R.id.top_nav_data_tv);
        mText[1] = (TextView) findViewById(R.id.top_nav_player_tv);
        //初始化top区域选中第一个
        tabSeleted(0);
        //初始化内容,显示第一个内容区域
        linearLayouts[currentTabIndex].setVisibility(View.VISIBLE);

        // 赛季数据区域list set Adapter
        dataListAdapter = new SeazonListAdapter(this, this, dataInfos);
        // 设置适配器并加载数据
        dataItemsListView.setAdapter(dataListAdapter);

        // 球员数据区域list set Adapter
        playerDataListAdapter = new GetRank10ListAdapter(this, this, playerDataInfos);
        // 设置适配器并加载数据
        playerItemsListView.setAdapter(playerDataListAdapter);

    }

    /**
     * The two requests are chained. The category titles are requested only inside the profile's
     * onSuccess, so a profile failure leaves both strips empty. One progress dialog covers both
     * requests and is cancelled on every outcome path shown.
     */
    private void loadData() {
        try {
            //loading
            showProgressDialog();
            updateProgressDialogMsg(getResources().getString(R.string.str_loading));
            //加载球员信息
            new PlayerService(this).getPlayerInfo(playerid, new IService.ServiceCallBack<GetPlayerResults>() {
                @Override public void onSuccess(GetPlayerResults results) {
                    try {
                        // If getGetPlayer() returns null, the call throws here. The outer catch
                        // logs the exception and cancels the dialog, and the category request is
                        // never made.
                        ImageLoader.getInstance().displayImage(results.getGetPlayer().getPlayerpic(), playerImageView);
                        //号码
                        numberTextView.setText(String.format("号码：%s", results.getGetPlayer().getNumber()));
                        //出生日期
                        birthdayTextView.setText(String.format("出生日期：%s", results.getGetPlayer().getBirthday()));
                        //国籍
                        countryTextView.setText(String.format("国籍：%s", results.getGetPlayer().getCountry()));
                        //身高
                        statureTextView.setText(String.format("身高：%s米", results.getGetPlayer().getStature()));
                        //体重
                        weightTextView.setText(String.format("体重：%s公斤", results.getGetPlayer().getAvoirdupois()));

                        //数据类型tab标题
                        try {
                            // A failure while starting this request is only logged by the inner
                            // catch, so the progress dialog opened in loadData stays up in that
                            // case.
                            new TeamService(getApplicationContext()).getRankType(new IService.ServiceCallBack<PlayerRankTypeResults>() {
                                @Override public void onMessage(String msg) {
                                    cancelProgressDialog();
                                }

                                @Override public void onSuccess(PlayerRankTypeResults results) {
                                    // The order of these ten adds fixes each category's tab index.
                                    // Index 0 (rebounds_total) is the category selected first in
                                    // both strips.
                                    dataTabList.add(new String[] { "rebounds_total", results.getDataType().getReboundsTotal() });
                                    dataTabList.add(new String[] { "assists", results.getDataType().getAssists() });
                                    dataTabList.add(new String[] { "steals", results.getDataType().getSteals() });
                                    dataTabList.add(new String[] { "blocked_shots", results.getDataType().getBlockedShots() });
                                    dataTabList.add(new String[] { "turnovers", results.getDataType().getTurnovers() });
                                    dataTabList.add(new String[] { "personal_fouls", results.getDataType().getPersonalFouls() });
                                    dataTabList.add(new String[] { "field_goals_percentage", results.getDataType().getFieldGoalsPercentage() });
                                    dataTabList.add(new String[] { "three_point_field_goals_percentage", results.getDataType().getThreePointFieldGoalsPercentage() });
                                    dataTabList.add(new String[] { "free_throws_percentage", results.getDataType().getFreeThrowsPercentage() });
                                    dataTabList.add(new String[] { "points", results.getDataType().getPoints() });

                                    // Both title arrays are sized from the same list, so one index
                                    // addresses the same category in either strip.
                                    mDataTabText = new TextView[dataTabList.size()];
                                    playermDataTabText = new TextView[dataTabList.size()];
                                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                                    int index = 0;
                                    // For each category, two separate tab views are inflated from
                                    // the same layout, one for each strip. Each gets its own click
                                    // listener, so the strips select independently.
                                    for (String[] strArray : dataTabList) {
                                        //赛季数据tab
                                        View view_tab = inflater.inflate(R.layout.item_tabbar_data_menu, null);
                                        RelativeLayout dateLayout = (RelativeLayout) view_tab.findViewById(R.id.dateLayout);
                                        TextView titleTextView = (TextView) view_tab.findViewById(R.id.titleTextView);
                                        titleTextView.setText(strArray[1]);
                                        mDataTabText[index] = titleTextView;
                                        // The tag stores the loop position. The click handler
                                        // casts it back to Integer to learn which tab was tapped.
                                        dateLayout.setTag(index);
                                        dateLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                currentDataTabIndex = (Integer) v.getTag();
                                                selectTab();
                                            }
                                        });
                                        // Views are appended in list order, so the tab at position
                                        // n sits at about n times the tab step in the scroll
                                        // content. selectTab relies on this when it scrolls.
                                        tabScrollViewContent.addView(view_tab);
                                        //球员数据
                                        View view_player_tab = inflater.inflate(R.layout.item_tabbar_data_menu, null);
                                        RelativeLayout playerDateLayout = (RelativeLayout) view_player_tab.findViewById(R.id.dateLayout);
                                        TextView playerTitleTextView = (TextView) view_player_tab.findViewById(R.id.titleTextView);
                                        playerTitleTextView.setText(strArray[1]);
                                        playermDataTabText[index] = playerTitleTextView;
                                        playerDateLayout.setTag(index);
                                        playerDateLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                playerCurrentDataTabIndex = (Integer) v.getTag();
                                                selectPlayerTab();
                                            }
                                        });
                                        playerTabScrollViewContent.addView(view_player_tab);

                                        index++;
                                    }

                                    // post queues the selection on the UI thread, so it runs after
                                    // this callback returns and after the new tabs are attached.
                                    // The first season fetch for index 0 starts from here.
                                    tabScrollView.post(new Runnable() {
                                        @Override public void run() {
                                            try {
                                                selectTab();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    // This is posted on the content layout instead of the scroll
                                    // view, but it goes into the same UI-thread queue. It
                                    // therefore runs after the season selection and starts the
                                    // first ranking fetch.
                                    playerTabScrollViewContent.post(new Runnable() {
                                        @Override public void run() {
                                            try {
                                                selectPlayerTab();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    // This runs before the two posted selections. Each of them
                                    // then opens its own progress dialog for its fetch.
                                    cancelProgressDialog();
                                }

                                // The same handling as for a profile error: close the dialog and
                                // show the error code and message as a toast.
                                @Override public void onError(ServiceError exception) {
                                    cancelProgressDialog();
                                    showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        cancelProgressDialog();
                    }
                }

                @Override public void onMessage(String msg) {
                    cancelProgressDialog();
                }

                @Override public void onError(ServiceError exception) {
                    cancelProgressDialog();
                    showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An id outside the two cases leaves index at 0, which selects the data tab.
     */
    @OnClick({ R.id.top_nav_data, R.id.top_nav_player })
    public void onTabClicked(View view) {
        int index = 0;
        switch (view.getId()) {
        case R.id.top_nav_data:
            index = 0;
            break;
        case R.id.top_nav_player:
            index = 1;
            break;
        }
        tabSeleted(index);
    }

    /**
     * 选项卡tab选择.
     * @param index 要选择的tab索引
     */
    private void tabSeleted(int index) {
        // First every tab is reset to its unselected look. The first tab gets the left-corner
        // border, the last gets the right-corner border, and any middle tab gets the plain border.
        // With the current two tabs, only the left and right variants are ever used.
        for (int i = 0; i < mText.length; i++) {
            mTabs[i].setSelected(false);
            mText[i].setTextColor(getResources().getColor(R.color.top_tab_btn_text_normal));
            if (i == 0) {
                mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_left_corner_border);
            } else if (i == mText.length - 1) {
                mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_right_corner_border);
            } else {
                mTabs[i].setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_border);
            }
        }
        mText[index].setTextColor(getResources().getColor(R.color.top_tab_btn_text_select));
        mTabs[index].setSelected(true);

        // The selected tab switches to the borderless version of its position's background, which
        // gives the highlight.
        if (index == 0) {
            mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_left_corner_noborder);
        } else if (index == mText.length - 1) {
            mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_right_corner_noborder);
        } else {
            mTabs[index].setBackgroundResource(R.drawable.bg_tab_btn_center_nocorner_noborder);
        }
        // When the index is already current, only the styling is refreshed. The visible content
        // area is left alone.
        if (index >= mTabs.length || currentTabIndex == index) {
            return;
        }

        // Hiding the old area before showing the new one keeps exactly one of the two areas
        // visible.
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

    @OnClick(R.id.btnArrowLeft)
    public void onBtnArrowLeftClick(View view) {
        try {
            // The index never goes below 0. At the first tab, the left arrow does nothing.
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
            // When no categories have loaded, size() - 1 is -1, so the right arrow does nothing
            // and selectTab cannot read an empty list.
            if (currentDataTabIndex < dataTabList.size() - 1) {
                currentDataTabIndex++;
                selectTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scroll target is the index times the tab step. At 132 px per step, tab 4 scrolls to x =
     * 528. After scrolling, all titles are reset to the normal look and the current one is
     * restyled as active.
     */
    private void selectTab() {
        try {
            tabScrollView.smoothScrollTo(currentDataTabIndex * TAB_ITEM_WIDTH_THRESHOLD_PX, 0);
            for (int i = 0; i < mDataTabText.length; i++) {
                mDataTabText[i].setTextColor(getResources().getColor(R.color.top_tab_btn_text_normal));
                mDataTabText[i].setBackgroundResource(R.drawable.cba_icon_date_tab_bg);
            }
            mDataTabText[currentDataTabIndex].setTextColor(getResources().getColor(R.color.top_tab_btn_text_select));
            mDataTabText[currentDataTabIndex].setBackgroundResource(R.drawable.cba_icon_date_tab_activebg);
            // Every selection starts a new season fetch, including reselecting the tab that is
            // already active.
            getDataList(dataTabList.get(currentDataTabIndex)[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.playerBtnArrowLeft) public void playerBtnArrowLeft(View view) {
        try {
            if (playerCurrentDataTabIndex > 0) {
                playerCurrentDataTabIndex--;
                selectPlayerTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.playerBtnArrowRight) public void playerBtnArrowRight(View view) {
        try {
            // The upper bound comes from dataTabList, because the ranking strip was built from
            // that same list.
            if (playerCurrentDataTabIndex < dataTabList.size() - 1) {
                playerCurrentDataTabIndex++;
                selectPlayerTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPlayerTab() {
        try {
            // The same scroll and highlight steps as selectTab, but using the ranking strip's
            // views and its own index.
            playerTabScrollView.smoothScrollTo(playerCurrentDataTabIndex * TAB_ITEM_WIDTH_THRESHOLD_PX, 0);
            for (int i = 0; i < playermDataTabText.length; i++) {
                playermDataTabText[i].setTextColor(getResources().getColor(R.color.top_tab_btn_text_normal));
                playermDataTabText[i].setBackgroundResource(R.drawable.cba_icon_date_tab_bg);
            }
            playermDataTabText[playerCurrentDataTabIndex].setTextColor(getResources().getColor(R.color.top_tab_btn_text_select));
            playermDataTabText[playerCurrentDataTabIndex].setBackgroundResource(R.drawable.cba_icon_date_tab_activebg);
            // The key sent to getRankTeam is element 0 of the shared category entry at the ranking
            // strip's index.
            getPlayerDataList(dataTabList.get(playerCurrentDataTabIndex)[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 赛季数据
     */
    private void getDataList(String dataType) {
        try {
            //loading
            showProgressDialog();
            updateProgressDialogMsg(getResources().getString(R.string.str_loading));
            //加载数据
            new PlayerService(this).getSeazon(playerid, dataType, new IService.ServiceCallBack<GetCareerResults>() {
                @Override public void onSuccess(GetCareerResults results) {
                    try {
                        // A new list is built on every success. If getGetCareer() or its list is
                        // null, the catch logs the exception and cancels the dialog, and the
                        // adapter keeps its previous rows.
                        dataInfos = new ArrayList<GetSeazon>();
                        dataInfos.addAll(results.getGetCareer().getGetSeazons());

                        // After setData, setAdapter is called again with the same adapter, so the
                        // ListView rebuilds its rows from the new data.
                        dataListAdapter.setData(dataInfos);
                        // 设置适配器并加载数据
                        dataItemsListView.setAdapter(dataListAdapter);
                        cancelProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        cancelProgressDialog();
                    }
                }

                // A message without a result only closes the dialog. The list is left unchanged.
                @Override public void onMessage(String msg) {
                    cancelProgressDialog();
                }

                @Override public void onError(ServiceError exception) {
                    cancelProgressDialog();
                    showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 球员排名数据
     */
    private void getPlayerDataList(String dataType) {
        try {
            //loading
            showProgressDialog();
            updateProgressDialogMsg(getResources().getString(R.string.str_loading));
            //加载数据
            new PlayerService(this).getRankTeam(playerid, dataType, new IService.ServiceCallBack<GetRankTeamResults>() {
                @Override public void onSuccess(GetRankTeamResults results) {
                    try {
                        // This mirrors getDataList. A successful response replaces the ranking
                        // rows. A null getGetTeamRank() result throws, is logged, and leaves the
                        // old rows in place.
                        playerDataInfos = new ArrayList<GetRank10>();
                        playerDataInfos.addAll(results.getGetTeamRank().getGetSeazons());

                        playerDataListAdapter.setData(playerDataInfos);
                        // 设置适配器并加载数据
                        playerItemsListView.setAdapter(playerDataListAdapter);
                        cancelProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        cancelProgressDialog();
                    }
                }

                // As with the season fetch, a message only closes the dialog and leaves the
                // current ranking rows in place.
                @Override public void onMessage(String msg) {
                    cancelProgressDialog();
                }

                @Override public void onError(ServiceError exception) {
                    cancelProgressDialog();
                    showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
