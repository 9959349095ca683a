/*
 * Shows the comment list for one news item and lets the user post a new comment. `onCreate` binds
 * the views, then `initView` reads the two ids from the intent and wires the adapter and the
 * editor listener, and then `loadData` fetches the comments. Fetching uses the comment topic id,
 * while posting uses the news id. After a successful post, the input is cleared, the keyboard is
 * hidden and `loadData` runs again, so the new comment shows. Every request shows the progress
 * dialog first, and each of its three callbacks dismisses it.
 */
package com.sohu.sports.cba.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cba.R;
import com.sohu.sports.cba.adapter.NewsCommentsAdapter;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.Comment;
import com.sohu.sports.cba.objects.CommentResults;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.NewsService;
import com.sohu.sports.cba.service.error.ServiceError;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentsActivity extends BaseActivity {

	@ViewInject(R.id.commentEditText)
	private EditText commentEditText;

	@ViewInject(R.id.commentsItems)
	private ListView commentsItemsListView;

	@ViewInject(R.id.top_nav_title)
	private TextView topNavTitleTextView;

	/**
	 * Starts empty so the adapter has a list before the first fetch; each successful load replaces
	 * it with a fresh list.
	 */
	private List<Comment> data = new ArrayList<Comment>();
	private NewsCommentsAdapter adapter;

	/**
	 * Both ids default to empty strings, but `getStringExtra` returns null when an extra is
	 * absent, so either can end up null.
	 */
	private String newId = "";
	private String topicId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_comments);

		// Must run before `initView`, which dereferences the injected views.
		ViewUtils.inject(this);
		initView();

		// Runs after `initView` because the success callback needs the adapter it creates.
		loadData();
	}

	private void initView() {
		try {
			// data
			newId = getIntent().getStringExtra("INTENT_KEY_NEWS_ID");
			// This topic id is the key `loadData` fetches by; `newId` is only used when posting.
			topicId = getIntent().getStringExtra("INTENT_KEY_NEWS_COMMENTID");

			// adapter
			adapter = new NewsCommentsAdapter(NewsCommentsActivity.this,
					NewsCommentsActivity.this, data);
			commentsItemsListView.setAdapter(adapter);
			commentsItemsListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						}
					});

			commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// post the comment on the IME send action or the Enter key
					if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						// The dialog stays up until one of the callbacks below dismisses it.
						showProgressDialog();
						updateProgressDialogMsg(getResources().getString(R.string.str_loading));

						NewsService newsService = new NewsService(getApplicationContext());
						// The text is sent exactly as typed, with no check for an empty string.
						newsService.postComment(newId, commentEditText.getText().toString(),new IService.ServiceCallBack<String>() {

							@Override
							public void onSuccess(String results) {
								commentEditText.setText("");
								InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(NewsCommentsActivity.this.getCurrentFocus().getWindowToken(), 0);
								showToast("发送成功");
								cancelProgressDialog();
								// Fetches the list again so the comment just posted appears.
								loadData();
							}

							@Override
							public void onMessage(String msg) {
								cancelProgressDialog();
							}

							@Override
							public void onError(ServiceError exception) {
								showToast(String.format("%d - %s", exception.getErrorCode(), exception.getMessage()));
								cancelProgressDialog();
							}
						});
						// Returning true consumes the send action, so the editor does no default
						// handling.
						return true;
					}
					return false;
				}
			});
		} catch (Exception e) {
			// Any exception during setup is printed, and the remaining wiring after the failing
			// step is skipped.
			e.printStackTrace();
		}
	}

	private void loadData() {
		try {
			showProgressDialog();
			updateProgressDialogMsg(getResources().getString(R.string.str_loading));

			NewsService newsService = new NewsService(NewsCommentsActivity.this);
			newsService.getNewsComments(topicId,
					new IService.ServiceCallBack<CommentResults>() {
						@Override
						public void onSuccess(CommentResults results) {
							// A new list is built, not cleared in place, so `setData` hands the
							// adapter the new reference.
							data = new ArrayList<Comment>();
							data.addAll(results.getComments());
							adapter.setData(data);
							// Setting the adapter again rebinds the list view to the new data.
							commentsItemsListView.setAdapter(adapter);

							cancelProgressDialog();
						}

						@Override
						public void onMessage(String msg) {
							cancelProgressDialog();
						}

						@Override
						public void onError(ServiceError exception) {
							cancelProgressDialog();
							// An error with code 500 and message "timeout" is shown as "500 -
							// timeout".
							showToast(String.format("%d - %s",
									exception.getErrorCode(),
									exception.getMessage()));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 关闭活动 */
	public void onBackClick(View view) {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
