/*
 * Application object that keeps a static handle to itself, sets up the image loader at startup and
 * owns one lazily created Volley request queue. Requests are tagged as they are added, so they can
 * be cancelled by tag.
 */
package com.sohu.sports.cba.core;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用：持有Volley请求队列，并初始化图片加载
 */
public class CBAApplication extends Application {
	private static CBAApplication instance;
	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static CBAApplication getInstance() {
		return instance;
	}

	public RequestQueue getRequestQueue() {
		// The queue is built on first use from the application context, so it is not tied to any
		// one activity.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// The tag is set before enqueuing so that cancelPendingRequests can match this request.
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		// If no request was ever queued, the queue was never created and there is nothing to
		// cancel.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
}
