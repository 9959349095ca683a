/*
 * Checks NoticeUtil's toasts and its network-error panel under Robolectric. Toasts are read back
 * through ShadowToast, and their background colour tells success from failure. The panel test
 * hosts a NetworkErrorFragment in a small activity that counts reloads, then shows the panel,
 * clicks reload and closes it. The main looper is idled after showing and after closing, so each
 * fragment change has taken effect before it is checked.
 */
package com.syritra.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.syritra.libs.R;
import com.syritra.net.IUICycle;
import com.syritra.net.NetworkErrorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeUtilTest {

	/**
	 * Implements IUICycle so the panel's reload button has a callback to reach; reloads counts
	 * each networkErrorReload call.
	 */
	public static class Screen extends FragmentActivity implements IUICycle {
		int reloads;

		@Override
		public void networkErrorReload() {
			reloads++;
		}
	}

	/**
	 * Reads the latest toast's view as a TextView, asserts its background colour and returns its
	 * text. For example, 0xFF2E9E44 is expected for a success notice and 0xFFD93025 for a failure.
	 */
	private static String toast(int color) {
		TextView text = (TextView) ShadowToast.getLatestToast().getView();
		assertEquals(color, ((ColorDrawable) text.getBackground()).getColor());
		return text.getText().toString();
	}

	@Test
	public void toastsShowTheTextInTheSuccessOrFailureLayout() {
		Context context = RuntimeEnvironment.getApplication();
		NoticeUtil.showNotice(context, "已保存", true);
		assertEquals("已保存", toast(0xFF2E9E44));
		// The overload that takes a resource id is expected to show the resolved string, here
		// 加载中….
		NoticeUtil.showNotice(context, com.sohu.cba.R.string.str_loading, false);
		assertEquals("加载中…", toast(0xFFD93025));
		// A network error is expected as a failure toast with fixed text.
		NoticeUtil.showNetworkError(context);
		assertEquals("请检查你的网络", toast(0xFFD93025));
	}

	@Test
	public void networkErrorPanelShowsReloadsAndCloses() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		NetworkErrorFragment panel = new NetworkErrorFragment();
		// A status of -101 with the message timeout is expected to give the description 网络慢.
		NoticeUtil.showNetworkErrorPanel(screen, new AjaxStatus(-101, "timeout"), panel);
		// A fragment transaction commit runs later on the main looper, so the looper is idled
		// before isAdded is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(panel.isAdded());
		TextView describe = (TextView) screen.findViewById(R.id.neterror_textview_describe);
		TextView reload = (TextView) screen.findViewById(R.id.neterror_button_reload);
		assertEquals("网络慢", describe.getText().toString());
		assertEquals("重新加载", reload.getText().toString());
		reload.performClick();
		assertEquals(1, screen.reloads);
		NoticeUtil.closeNetworkErrorPanel(screen, panel);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(panel.isAdded());
		// Once the panel is removed, its views are no longer found in the activity.
		assertEquals(null, screen.findViewById(R.id.neterror_textview_describe));
	}
}
