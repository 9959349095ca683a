/*
 * Lists the schedule returned by AccountService.getUserSchedule. onCreate binds the adapter to an
 * empty list first, then loadData shows a progress dialog while the request runs. A success
 * replaces the list, and an error shows a toast in the form "code - message".
 */
package com.sohu.sports.cba.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cba.R;
import com.sohu.sports.cba.adapter.ScheduleListAdapter;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.Schedule;
import com.sohu.sports.cba.objects.SchedulesResults;
import com.sohu.sports.cba.service.AccountService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.error.ServiceError;

import java.util.ArrayList;
import java.util.List;

public class UserScheduleActivity extends BaseActivity {
	
    @ViewInject(R.id.top_nav_title)
    private TextView topNavTitleTextView;
    @ViewInject(R.id.liveItems)
    private ListView liveItemsListView;

    private ScheduleListAdapter scheduleAdapter;
    /**
     * Empty list the adapter starts with, so the ListView has an adapter before any data arrives.
     * It is replaced when the results come in.
     */
    private List<Schedule> scheduleData =new ArrayList<Schedule>();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_schedule);
		ViewUtils.inject(this);
		
		initView();
		loadData();
	}
	
	private void initView() {
		scheduleAdapter = new ScheduleListAdapter(this,this,scheduleData);
        liveItemsListView.setAdapter(scheduleAdapter);
	}
	
	private void loadData() {
		try {
			showProgressDialog();
			updateProgressDialogMsg(getResources().getString(R.string.str_loading));

			// On success, copies the schedule list into a new list, passes it to setData and sets
			// the adapter again to redraw. Every callback outcome, including an exception inside
			// onSuccess, closes the dialog.
			new AccountService(this).getUserSchedule(new IService.ServiceCallBack<SchedulesResults>() {
				public void onSuccess(SchedulesResults results) {
					try {
						scheduleData = new ArrayList<Schedule>();
						scheduleData.addAll(results.getSchedules().getScheduleList());
						scheduleAdapter.setData(scheduleData);
						liveItemsListView.setAdapter(scheduleAdapter);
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
	 * Closes this screen and returns to the previous one on the back stack.
	 */
	public void onBackClick(View view) {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
