/*
 * Checks the comment list: a topic's two stub comments load, and a comment sent from the editor
 * shows up first after the reload with the default name and zero support. When the server is down,
 * loading and sending each toast their own code and the typed text stays in the box.
 */
package com.sohu.sports.cba.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cba.stub.ApiStubServer;

import com.sohu.cba.Host;
import com.sohu.cba.R;
import com.sohu.sports.cba.config.GlobalConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewsCommentsActivityTest extends Host {

	/**
	 * The topic id selects the comment thread. The news id is fixed at "8001" for every test.
	 */
	private static NewsCommentsActivity open(String topicId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentsActivity.class)
				.putExtra(GlobalConfig.INTENT_KEY_NEWS_COMMENTID, topicId).putExtra(GlobalConfig.INTENT_KEY_NEWS_ID, "8001");
		return Robolectric.buildActivity(NewsCommentsActivity.class, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheTopicsCommentsAndAPostedOneAfterTheReload() {
		NewsCommentsActivity activity = open("t8001");
		ListView list = (ListView) activity.findViewById(R.id.commentsItems);
		// The stub holds two comments for topic t8001, and the first row shows the first one.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("防守还需要加强。", text(list.getAdapter().getView(0, null, list), R.id.contentTextView));

		EditText edit = (EditText) activity.findViewById(R.id.commentEditText);
		// Focus is placed on the editor, as it would be while a user types.
		shadowOf(activity).setCurrentFocus(edit);
		edit.setText("加油！");
		// The IME send action is what posts the comment, as no button is pressed.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// The list grows to three after the reload, and the new comment comes first at position 0.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("手机网友", text(row, R.id.nameTextView));
		assertEquals("加油！", text(row, R.id.contentTextView));
		assertEquals("0", text(row, R.id.supportCountTextView));
	}

	@Test
	public void transportErrorsToastTheCodeAndKeepTheTypedComment() {
		// With the server stopped, the list load and the send both fail, and each toast is checked
		// in turn.
		ApiStubServer.stop();
		NewsCommentsActivity activity = open("t8001");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("11009 - 获取评论失败", ShadowToast.getTextOfLatestToast());

		EditText edit = (EditText) activity.findViewById(R.id.commentEditText);
		edit.setText("加油！");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// The second toast is the send failure; the first came from loading the list.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("11016 - 发送评论失败", ShadowToast.getTextOfLatestToast());
		assertEquals("加油！", edit.getText().toString());
	}
}
