/*
 * Shows a web page, whose address arrives in the "url" intent extra, inside a WebView with
 * JavaScript, DOM storage and an app cache under the files directory enabled. Links on the
 * starting host load in place, where page scripts can reach the "cba" object. Links to other hosts
 * are handed to whatever activity handles ACTION_VIEW. Each finished page updates lastUrl, htmlUrl
 * and the network-error view, and the received title feeds htmlTitle for sharing. The back key and
 * the top bar's back icon step back through history, and once history is empty they destroy the
 * WebView and finish.
 */
package com.sohu.cba;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syritra.net.NetworkErrorFragment;
import com.syritra.net.NetworkState;

public class ContentActivity extends FragmentActivity {

	private WebView webView;
	private View netErrorView;
	/**
	 * Reload target for the error view: it starts as the "url" extra and is replaced by each page
	 * that finishes loading, so a retry reloads the latest page rather than the first.
	 */
	private String lastUrl;
	public ImageView mShareButton;
	/**
	 * Title and address handed to the share call; both stay null until the first onReceivedTitle
	 * and onPageFinished have run.
	 */
	public String htmlTitle;
	public String htmlUrl;
	/**
	 * One instance is exposed to page scripts as "cba" and also passed to the share call, so both
	 * work on the same object.
	 */
	public CBA cba = new CBA();
	private Context mContext;
	
	private NetworkErrorFragment mNetworkErrorFragment = new NetworkErrorFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		mContext = ContentActivity.this;
		lastUrl = getIntent().getStringExtra("url");

		webView = (WebView) this.findViewById(R.id.webView);
		mShareButton = (ImageView) this.findViewById(R.id.topBar_share);

		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		// When the caller passes "fit" as true, pages use the single-column layout; a missing
		// extra counts as false.
		boolean isFormVideo = false;
		if (this.getIntent() != null) {
			isFormVideo = this.getIntent().getBooleanExtra("fit", false);
		}
		if (isFormVideo) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.setDrawingCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setLoadWithOverviewMode(true);
		// The app cache lives in a "cache" subfolder of the app's private files directory.
		String appCachePath = getApplicationContext().getFilesDir()
				.getAbsolutePath() + "/cache";
		webSettings.setAppCachePath(appCachePath);
		// Page scripts see this object under the global name "cba"; on newer platform levels only
		// methods annotated @JavascriptInterface are reachable.
		webView.addJavascriptInterface(cba, "cba");

		netErrorView = findViewById(R.id.net_error);
		// Tapping the error view retries lastUrl; onPageFinished decides whether the view is
		// visible.
		netErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.loadUrl(lastUrl);
			}
		});
		// Gives the error fragment the same reload-to-lastUrl action as the net_error view, with
		// its own button label and message.
		mNetworkErrorFragment.setNetErrorReload(new NetworkErrorFragment.INetErrorReload() {

			@Override
			public String setButtonText() {
				return "重新加载";
			}

			@Override
			public void reload() {
				webView.loadUrl(lastUrl);
			}

			@Override
			public String getNetErrorText() {
				return "请检查网络是否连接";
			}

		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.startsWith("so")) {
					// 起始页站点的链接在此加载(页面可用js接口"cba")，其他站点的交给浏览器
					if (Uri.parse(getIntent().getStringExtra("url")).getHost().equals(Uri.parse(url).getHost())) {
						// Hosts must be exactly equal to the host of the original "url" extra, not
						// lastUrl, so even a subdomain of the starting site is sent to the
						// external handler.
						view.loadUrl(url);
					} else {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}
				return true;
			}

			// Runs for each finished page: it stores the address for reload and sharing, and shows
			// the error view only when NetworkState reports no connection at that moment.
			public void onPageFinished(WebView view, String url) {
				lastUrl = url;
				if (NetworkState.hasInternet(ContentActivity.this)) {
					netErrorView.setVisibility(View.GONE);
				} else {
					netErrorView.setVisibility(View.VISIBLE);
				}
				htmlUrl = url;
				super.onPageFinished(view, url);
			};
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
			}

			//实现js的警告框功能
            @Override
            public boolean onJsAlert(WebView view,
                    String url, final String message,
                    final JsResult result) {
                
                // Replaces the page's alert with a native dialog; returning true keeps the WebView
                // from showing its own, and confirm() on OK lets the page's script continue.
                new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new AlertDialog.OnClickListener(){
                    
                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        result.confirm();
                        
                    }
                })
                .create()
                .show();
                return true;
            }

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The latest title reported by the page becomes the share title.
				htmlTitle = title;
			}

		});

		// First load of the starting address; later loads come from link taps, history steps and
		// retries.
		webView.loadUrl(lastUrl);

		this.findViewById(R.id.topBar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Back icon: step back in history, or clear and destroy the WebView and
						// close once there is nothing to go back to.
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							webView.removeAllViews();
							webView.destroy();
							finish();
						}
					}
				});
	}

	/**
	 * Same back-or-close step as the top bar icon, except that the WebView is destroyed without
	 * first removing its child views.
	 */
	public void click(View view) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			webView.destroy();
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (webView != null) {
				// 先从父布局中移除，再销毁
				FrameLayout frameLayout = (FrameLayout) webView.getParent();
	            // Clearing the parent removes every child of that FrameLayout, not only the
	            // WebView.
	            if (frameLayout != null) {
	                frameLayout.removeAllViews();
	            }
	            
	            webView.removeAllViews(); 
				webView.destroy();
			}
			finish();
		}
	}
	
	/**
	 * Share action: passes the current page title, address and the cba object to
	 * MainActivity.showShare.
	 */
	public void doShare(View v){
		MainActivity.showShare(this,htmlTitle,htmlUrl,cba);
	}
}
