/*
 * Opens a news article from its extras and checks the whole screen. The article html and the ad
 * load, and the share button opens a dialog built from the title and url. A comment sent from the
 * editor reaches the stub's first news item, and the comment button opens the comment list with
 * the same ids. When the server is down, a failed send toasts its code and keeps the typed text.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.sohu.cba.Host;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsDetailActivityTest extends Host {
	/**
	 * The title and url serve both as extras and as the expected share message.
	 */
	private static final String TITLE = "北京飞龙主场力克广东猛虎";
	private static final String URL = "http://m.sohu.com/cba/news/8001/";

	@Test
	public void showsTheArticleSharesItSendsACommentAndOpensTheComments() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra(GlobalConfig.INTENT_KEY_NEWS_ID, "8001").putExtra(GlobalConfig.INTENT_KEY_NEWS_COMMENTID, "t8001")
				.putExtra(GlobalConfig.INTENT_KEY_NEWS_TITLE, TITLE).putExtra(GlobalConfig.INTENT_KEY_NEWS_TIME, "2014-12-08 20:30")
				.putExtra(GlobalConfig.INTENT_KEY_NEWS_VIEW_URL, URL);
		NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.contentTextView);
		View ad = activity.findViewById(R.id.adImage);
		// The article html and the ad arrive separately, so the wait covers both.
		waitFor(() -> shadowOf(web).getLastLoadData() != null && ad.getVisibility() == View.VISIBLE);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("<p>北京飞龙主场力克广东猛虎。记者现场报道。</p>"));
		assertEquals(TITLE, ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
		assertEquals("2014-12-08 20:30", ((TextView) activity.findViewById(R.id.dateTextView)).getText().toString());

		// the share button of the top bar: the content the screen set reaches the share panel
		((ViewGroup) activity.findViewById(R.id.top_nav_title).getParent()).getChildAt(2).performClick();
		// The button is found by its position in the title bar, and the dialog it opens is the
		// latest one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("分享", shadowOf(dialog).getTitle().toString());
		// The share message is the title and the url joined by a comma.
		assertEquals(TITLE + "," + URL, shadowOf(dialog).getMessage().toString());
		dialog.dismiss();

		EditText edit = (EditText) activity.findViewById(R.id.commentEditText);
		shadowOf(activity).setCurrentFocus(edit);
		edit.setText("好球！");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// An emptied editor is taken as the sign that the send succeeded.
		waitFor(() -> edit.getText().length() == 0);
		JsonNode comments = ApiStubServer.data().path("news").get(0).path("comments");
		// The stub's first news item already holds two comments, so the new one is third at index
		// 2.
		assertEquals(3, comments.size());
		assertEquals("好球！", comments.get(2).path("content").asText());

		activity.findViewById(R.id.btnCommentList).performClick();
		// The comment list must receive the same topic id and news id this screen was opened with.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsCommentsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("t8001", next.getStringExtra(GlobalConfig.INTENT_KEY_NEWS_COMMENTID));
		assertEquals("8001", next.getStringExtra(GlobalConfig.INTENT_KEY_NEWS_ID));
	}

	@Test
	public void aCommentThatFailsToSendToastsTheErrorAndKeepsTheText() {
		ApiStubServer.stop();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra(GlobalConfig.INTENT_KEY_NEWS_ID, "8001");
		NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		EditText edit = (EditText) activity.findViewById(R.id.commentEditText);
		edit.setText("好球！");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// Other failed loads may toast first, so the wait looks for this exact send-failure text.
		waitFor(() -> "11016 - 发送评论失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("好球！", edit.getText().toString());
	}
}
