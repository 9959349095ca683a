/*
 * Shows one promotional image on the event page, fetched from AdService for the AD_PLACE_BARFIVE
 * slot. A successful result with status 1 stores the target URL, loads the image and makes it
 * visible. Tapping the image opens ContentActivity with that URL. Page start and end are reported
 * to analytics in onResume and onPause.
 */
package com.sohu.sports.cba.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cba.ContentActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.objects.AdResults;
import com.sohu.sports.cba.service.AdService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.umeng.analytics.MobclickAgent;

/**
 * 互动页面：显示互动广告，点击打开广告页面
 */
public class FragmentEvent extends Fragment {
	@ViewInject(R.id.eventImageView)
	private ImageView eventImageView;

	private String adUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment instance survives configuration changes, so adUrl is kept. The view is
		// still rebuilt, and the ad is fetched again in onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_event, null);

		ViewUtils.inject(this, view);

		loadAd();

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("PageEvent");
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("PageEvent");
	}

	private void loadAd() {
		try {
			AdService adService = new AdService(getActivity());
			adService.getAdInfo(GlobalConfig.AD_PLACE_BARFIVE,
					new IService.ServiceCallBack<AdResults>() {

						@Override
						public void onSuccess(AdResults results) {
							// Only status 1 counts as an ad to show. Any other status leaves the
							// image and adUrl unchanged.
							try {
								if (results.getStatus() == 1) {
									adUrl = results.getAdInfo().getUrl();
									ImageLoader.getInstance().displayImage(
											results.getAdInfo().getImage(),
											eventImageView);
									eventImageView.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onMessage(String message) {
						}

						@Override
						public void onError(ServiceError exception) {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.eventImageView)
	public void onEventImageClick(View view) {
		try {
			Intent intent = new Intent(getActivity(), ContentActivity.class);
			// If no ad has loaded yet, adUrl is null and the extra is sent as null.
			intent.putExtra("url", adUrl);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
