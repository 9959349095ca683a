/*
 * Robolectric tests for ContentActivity opened with a url extra. Each test builds the activity
 * through open(), then calls the WebView's shadow clients by hand, because no page really loads.
 * The tests cover the loaded url, the share dialog built from the page title and the text set by
 * script, links to other sites leaving for the browser, script alerts becoming dialogs, back
 * navigation through history, and the offline error view that reloads when tapped.
 */
package com.sohu.cba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

public class ContentActivityTest extends Host {
	/**
	 * The start page. NEXT is a second page on the same site, used for in-app navigation and the
	 * offline reload.
	 */
	private static final String URL = "http://m.sohu.com/cba/ad/barfive/";
	private static final String NEXT = "http://m.sohu.com/cba/ad/news/";

	private static ContentActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("url", URL);
		// setup runs create, start and resume, so the WebView and its clients exist once it
		// returns.
		return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
	}

	@Test
	public void loadsTheUrlAndSharesThePageWithTheTextItsScriptSet() {
		ContentActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		ShadowWebView page = shadowOf(web);
		assertEquals(URL, page.getLastLoadedUrl());
		((CBA) page.getJavascriptInterface("cba")).setShareContent("快来报名");
		page.getWebChromeClient().onReceivedTitle(web, "五佳球评选");
		// The title and the finished-page event are fed before the share tap, since the dialog's
		// title and text depend on them.
		page.getWebViewClient().onPageFinished(web, URL);

		activity.findViewById(R.id.topBar_share).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("五佳球评选", shadowOf(dialog).getTitle().toString());
		String message = shadowOf(dialog).getMessage().toString();
		// The first share line uses the text the script set, while the other keeps sharecontent;
		// both end with the page url.
		assertTrue(message, message.contains("Wechat: 快来报名 " + URL));
		assertTrue(message, message.contains("Twitter: sharecontent " + URL));
	}

	@Test
	public void aLinkToAnotherSiteOpensInTheBrowserNotBesideTheBridge() {
		ContentActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		// true means the WebView does not load the link itself, which the last loaded url staying
		// URL confirms.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page"));
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://other.example/page", browser.getDataString());
	}

	@Test
	public void aScriptAlertShowsADialogThatConfirmsIt() {
		ContentActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		boolean[] confirmed = { false };
		// The JsResult listener records the confirm, so the test can see it after the button
		// click.
		JsResult result = new JsResult(r -> confirmed[0] = true);
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, URL, "报名成功", result));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("报名成功", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the click handling that was posted to the main looper before confirmed is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed[0]);
	}

	@Test
	public void backGoesBackThroughTheHistoryAndFinishesWithoutOne() {
		ContentActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		ShadowWebView page = shadowOf(web);
		// A sohunews scheme link is intercepted as well, without anything being loaded.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "sohunews://article/8001"));
		assertEquals(URL, page.getLastLoadedUrl());
		// A link on the same site is loaded in place in the WebView.
		page.getWebViewClient().shouldOverrideUrlLoading(web, NEXT);
		assertEquals(NEXT, page.getLastLoadedUrl());
		// The shadow history is filled by hand so that the back button finds an earlier entry.
		page.pushEntryToHistory(URL);
		page.pushEntryToHistory(NEXT);

		activity.findViewById(R.id.topBar_back).performClick();
		// One goBack call is made, and the activity stays open.
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		((ViewGroup) activity.findViewById(R.id.topBar_back).getParent()).getChildAt(1).performClick();
		assertTrue(activity.isFinishing());

		ContentActivity other = open();
		// Back on a fresh activity with no history finishes it.
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}

	@Test
	public void offlinePageShowsTheNetErrorViewWhoseTapReloads() {
		ContentActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		View error = activity.findViewById(R.id.net_error);
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The original network info is kept so it can be restored later.
		NetworkInfo online = manager.getActiveNetworkInfo();
		// Fakes a disconnected wifi network, so the activity's connection check finds no
		// connection when the page finishes.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(web).getWebViewClient().onPageFinished(web, NEXT);
		assertEquals(View.VISIBLE, error.getVisibility());

		// Tapping the error view reloads the last page, NEXT.
		error.performClick();
		assertEquals(NEXT, shadowOf(web).getLastLoadedUrl());
		// Restoring the network and finishing the page again hides the error view.
		shadowOf(manager).setActiveNetworkInfo(online);
		shadowOf(web).getWebViewClient().onPageFinished(web, NEXT);
		assertEquals(View.GONE, error.getVisibility());
	}
}
