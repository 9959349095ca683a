// Stand-in for the ShareSDK one-key share kit: builds the parameters for each offered platform and shows them in a dialog instead of sending them.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

	private static final String[] PLATFORMS = { "Wechat", "QQ", "Twitter" };

	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private ShareContentCustomizeCallback callback;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	/** Shows one line per platform: its name, then the text and link it would share. */
	public void show(Context context) {
		StringBuilder message = new StringBuilder();
		for (String name : PLATFORMS) {
			Platform.ShareParams params = new Platform.ShareParams();
			params.setText(text);
			params.setUrl(url != null ? url : titleUrl);
			if (callback != null) {
				callback.onShare(new Platform(name), params);
			}
			if (message.length() > 0) {
				message.append('\n');
			}
			message.append(name).append(": ").append(params.getText()).append(' ').append(params.getUrl());
		}
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).show();
	}
}
