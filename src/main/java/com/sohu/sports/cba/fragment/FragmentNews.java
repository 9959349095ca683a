/*
 * Shows the first page of news items and inserts one ad row into it. loadData shows the host's
 * progress dialog and requests page 1 of 20 items for list "0". On success it replaces the data
 * list and chains into loadAd. loadAd inserts the ad row, hands the list to the adapter and only
 * then dismisses the dialog, so one dialog spans both requests. Tapping a news row opens
 * NewsDetailActivity with that item's fields.
 */
package com.sohu.sports.cba.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.NewsDetailActivity;
import com.sohu.sports.cba.adapter.NewsListAdapter;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.objects.AdResults;
import com.sohu.sports.cba.objects.News;
import com.sohu.sports.cba.objects.NewsListResults;
import com.sohu.sports.cba.service.AdService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.NewsService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表，第二行插入广告
 */
public class FragmentNews extends Fragment {
	private static final int PAGE_SIZE = 20;
	private static final String NEWS_LIST_ID = "0";

	@ViewInject(R.id.newsItems)
	private ListView newsItemsListView;
	private NewsListAdapter adapter;
	private List<News> data = new ArrayList<News>();

	/**
	 * The host activity must be MainActivity. The cast in onCreateView throws otherwise, and
	 * loadData relies on its dialog and toast helpers.
	 */
	private MainActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_news, null);

		ViewUtils.inject(this, view);

		activity = (MainActivity) getActivity();

		adapter = new NewsListAdapter(activity, activity, data);
		newsItemsListView.setAdapter(adapter);
		newsItemsListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							// Reads the field that loadAd passed to the adapter, so click
							// positions line up with the rows shown, ad row included.
							News news = data.get(position);
							// 广告行不跳转
							if (news.getIsAd() != 0) {
								return;
							}
							Intent intent = new Intent(activity,
									NewsDetailActivity.class);
							intent.putExtra(GlobalConfig.INTENT_KEY_NEWS_ID,
									news.getArticeid());
							intent.putExtra(
									GlobalConfig.INTENT_KEY_NEWS_COMMENTID,
									news.getCommentTopicId());
							intent.putExtra(GlobalConfig.INTENT_KEY_NEWS_TITLE,
									news.getTitle());
							intent.putExtra(GlobalConfig.INTENT_KEY_NEWS_TIME,
									news.getNewsTime());
							intent.putExtra(
									GlobalConfig.INTENT_KEY_NEWS_VIEW_URL,
									news.getUrl());
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		loadData();

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("PageNews");
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("PageNews");
	}

	private void loadData() {
		try {
			activity.showProgressDialog();
			activity.updateProgressDialogMsg(getResources().getString(
					R.string.str_loading));

			NewsService service = new NewsService(activity);
			service.getNewsList(1, PAGE_SIZE, NEWS_LIST_ID,
					new IService.ServiceCallBack<NewsListResults>() {

						@Override
						public void onSuccess(NewsListResults results) {
							try {
								// Builds a new list instead of clearing the old one. The adapter
								// keeps the previous list until loadAd calls setData with this
								// one.
								data = new ArrayList<News>();
								data.addAll(results.getNewsList().getNewsList());

								loadAd();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onMessage(String message) {
							// A service message ends the dialog here, because loadAd is not
							// reached on this path.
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
			AdService adService = new AdService(activity);
			adService.getAdInfo(GlobalConfig.AD_PLACE_NEWS,
					new IService.ServiceCallBack<AdResults>() {

						@Override
						public void onSuccess(AdResults results) {
							// For 20 news items the ad goes in at index 1, giving 21 rows in which
							// the former second item moves to index 2. An empty list gets the ad
							// at index 0.
							if (results.getStatus() == 1) {
								News adNews = new News();
								// The ad row carries only the flag and image URL, and the click
								// handler skips any row whose flag is non-zero.
								adNews.setIsAd(1);
								adNews.setAdImageUrl(results.getAdInfo()
										.getImage());

								// 广告放在第二行，列表为空时放在第一行
								if (data.size() > 0) {
									data.add(1, adNews);
								} else {
									data.add(0, adNews);
								}
							}

							adapter.setData(data);
							// Setting the adapter again after setData makes the ListView rebind
							// from scratch to the new list.
							newsItemsListView.setAdapter(adapter);

							activity.cancelProgressDialog();
						}

						@Override
						public void onMessage(String message) {
						}

						@Override
						public void onError(ServiceError exception) {
							// An ad failure still shows the news list, just without an ad row, and
							// ends the dialog.
							adapter.setData(data);
							newsItemsListView.setAdapter(adapter);

							activity.cancelProgressDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
