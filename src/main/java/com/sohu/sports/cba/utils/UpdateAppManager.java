/*
 * Checks the server for a newer app version and offers it in a dialog. checkUpdateInfo queues a
 * GET for the version answer. The listener reads status and results.version, compares that version
 * with the installed versionName through StringUtil.compareString, and shows a dialog only when
 * the result is positive. The dialog's confirm button opens results.url through ACTION_VIEW.
 * Network errors are ignored, and so are parse failures.
 */
package com.sohu.sports.cba.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sohu.sports.cba.config.NetworkConfig;
import com.sohu.sports.cba.core.CBAApplication;
import com.sohu.sports.cba.network.http.NormalHttpRequest;
import com.syritra.stringutil.StringUtil;

import org.json.JSONObject;

/**
 * 检查新版本：服务器版本比已安装的新时提示下载
 */
public class UpdateAppManager {
	private String VOLLEY_TAG_CHECK_UPDATE = "VOLLEY_TAG_CHECK_UPDATE";
	private Context mContext;

	public UpdateAppManager(Context context) {
		mContext = context;
	}

	/**
	 * mContext has to be able to show a dialog, such as an Activity. Otherwise show throws inside
	 * the try below, and the exception is only printed.
	 */
	public void checkUpdateInfo() {
		NormalHttpRequest<String> request = new NormalHttpRequest<String>(mContext, Request.Method.GET,
				NetworkConfig.REST_API_VERSION_URL, String.class, null, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Same or older version, a failed status or a bad answer: nothing is shown.
				try {
					JSONObject object = new JSONObject(response);
					// optInt yields 0 when status is missing, so an answer without a status shows
					// nothing.
					if (object.optInt("status") == 1) {
						JSONObject results = object.getJSONObject("results");
						// getJSONObject and getString throw when results or version is missing,
						// and the catch below swallows that.
						String version = results.getString("version");
						// Throws NameNotFoundException only if the package lookup fails; that also
						// ends in the catch.
						String installed = mContext.getPackageManager()
								.getPackageInfo(mContext.getPackageName(), 0).versionName;
						// Only a positive compareString result shows the dialog; zero or a
						// negative result does nothing.
						if (StringUtil.compareString(version, installed) > 0) {
							showNoticeDialog(version, results.getString("url"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		CBAApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_CHECK_UPDATE);
	}

	private void showNoticeDialog(String version, final String url) {
		new AlertDialog.Builder(mContext)
				.setTitle("发现新版本")
				.setMessage(String.format("最新版本：%s，是否现在更新？", version))
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The url from the answer is opened as sent, with no check of its scheme.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
