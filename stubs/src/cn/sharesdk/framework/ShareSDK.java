// Stand-in for the ShareSDK share library: nothing to set up, as the stand-in talks to no platform.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
