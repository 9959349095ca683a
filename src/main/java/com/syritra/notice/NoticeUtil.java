/*
 * Gives user feedback in two forms: toasts with a success or failure layout, built from a string
 * or a string resource, and a network-error panel added as a NetworkErrorFragment over the
 * activity's content. Every showNotice and showNetworkError overload ends in the string-based
 * showCustomToast. The panel methods add or remove the fragment through the support
 * FragmentManager and skip the transaction when the fragment is already in the requested state.
 * One panel variant also installs a reload callback that forwards to an activity implementing
 * IUICycle.
 */
package com.syritra.notice;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.syritra.libs.R;
import com.syritra.net.IUICycle;
import com.syritra.net.NetworkErrorFragment;

/**
 * Description: 信息类弹出处理
 */
public class NoticeUtil {

    /*
     * toast默认显示时间
     */
    private static final int TOAST_DEFUAT_SHOW_TIME = Toast.LENGTH_SHORT;
    
    /*
     * 网络异常默认显示时间
     */
    private static final int TOAST_NETWORT_ERROR_SHOW_TIME = Toast.LENGTH_SHORT;

    public static final String TOKEN_NETWORK_ERROR_FRAGMENT = "TOKEN_NETWORK_ERROR_FRAGMENT";

    /**
     * 显示一条信息弹出，自定义
     * @param resourceID, 资源ID
     */
    public static void showNotice(Context context, int duration, int resourceID, boolean isSuccess) {
        showCustomToast(context, resourceID, isSuccess);
    }
    
    /**
     * Picks the success or failure layout, writes the message into its android.R.id.text1 view,
     * centres the toast vertically and shows it for the short duration; both layouts need a
     * TextView with that id.
     */
    private static void showCustomToast(Context context, String message, boolean isSuccess) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = null;
        if (isSuccess) {
            // 获取自定义布局文件的视图
             layout = inflater.inflate(R.layout.fragment_global_toast_success, null);
        } else {
            layout = inflater.inflate(R.layout.fragment_global_toast_fail, null);
        }

        // 获取自定义布局文件中的控件
        TextView text = (TextView) layout.findViewById(android.R.id.text1);
        // 设置文字内容
        text.setText(message);

        // 创建自定义样式的Toast
        Toast toast = new Toast(context);
        // 设置显示位置(居中显示)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // 设置显示时长
        
        toast.setDuration(TOAST_DEFUAT_SHOW_TIME);
        // 设置该Toast要显示的视图
        toast.setView(layout);
        toast.show();
    }

    /**
     * 显示一条信息弹出，自定义
     * ResID必须是ID形式的
     */
    private static void showCustomToast(Context context, int resID, boolean isSuccess) {
        // resID must name a string resource; getString throws Resources.NotFoundException for an
        // unknown id.
        String message = context.getString(resID);
        showCustomToast(context, message, isSuccess);
    }

    /**
     * 显示一条信息弹出，ResID必须是ID形式的.自定义
     * ResID必须是ID形式的
     */
    public static void showNotice(Context context, int resID, boolean isSuccess) {
        showCustomToast(context, resID, isSuccess);
    }

    /**
     * 显示一条信息弹出，String必须是String.自定义
     */
    public static void showNotice(Context context, String string, boolean isSuccess) {
        showCustomToast(context, string, isSuccess);
    }

    /*
     * 网络连接出错
     */
    public static void showNetworkError(Context context, int duration) {
        // A fixed failure-style toast asking the user to check the network.
        showCustomToast(context, "请检查你的网络", false);
    }

    /**
     * 显示网络异常中心面板。该面板默认会覆盖在非网络错误面板上面。注意 网络错误 面板只可以显示一次,
     * 所有要调用的其他面板一般在创建的时候，需要加入 <br>
     * 
     *         if(hasNetError) { return ; }<br>
     */
    public static void showNetworkErrorPanel(FragmentActivity activity,
            NetworkErrorFragment networkErrorFragment) {
        // The panel is added only when it exists and is not yet attached, so repeat calls do not
        // stack copies, and it is placed in android.R.id.content above the activity's own views.
        // Its texts and reload action must already have been set through setNetErrorReload.
        if (networkErrorFragment != null && !networkErrorFragment.isAdded()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(android.R.id.content, networkErrorFragment);
            fragmentTransaction.commit();
        }
    }
    
    /**
     * 显示网络异常中心面板。该面板默认会覆盖在非网络错误面板上面。注意 网络错误 面板只可以显示一次,
     * 所有要调用的其他面板一般在创建的时候，需要加入 <br>
     * 
     * if(hasNetError) { return ; }<br>
     */
    public static void showNetworkErrorPanel(final FragmentActivity activity, final AjaxStatus status, NetworkErrorFragment networkErrorFragment) {
        // An attached panel is left as it is, so its reload callback is not replaced either.
        if (networkErrorFragment.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(android.R.id.content, networkErrorFragment);
        // The callback is installed before commit, and the fragment reads it in onResume, which
        // runs only after the commit executes.
        networkErrorFragment.setNetErrorReload(new NetworkErrorFragment.INetErrorReload() {
            
            // If the activity does not implement IUICycle, tapping reload does nothing.
            @Override
            public void reload() {
                // 如果 activity 是 IUICycle 的生命周期，就进行调用
                if (activity instanceof IUICycle) {
                    ((IUICycle) activity).networkErrorReload();
                }
            }
            
            @Override
            public String getNetErrorText() {
                // The message is built when the panel resumes, from the status captured at call
                // time.
                int code = status.getCode();
                String describe;
                if (code == AjaxStatus.NETWORK_ERROR) {
                    describe = "网络慢";
                } else {
                    describe = "网络慢";
                }
                
                return describe;
            }
            
            @Override
            public String setButtonText() {
                return "重新加载";
            }
        });
        fragmentTransaction.commit();
    }

    /**
     * 关闭网络异常中心面板
     */
    public static void closeNetworkErrorPanel(FragmentActivity activity, 
            NetworkErrorFragment networkErrorFragment){
        // Removes only a panel that is currently attached; null or detached fragments are ignored.
        if (networkErrorFragment != null && networkErrorFragment.isAdded()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(networkErrorFragment);
            fragmentTransaction.commit();
        }
    }
    
    
    /**
     * 默认显示网络异常消息
     */
    public static void showNetworkError(Context context) {
        showNetworkError(context, TOAST_NETWORT_ERROR_SHOW_TIME);
    }

    /**
     * 安全的关闭dialog
     */
    public static void closeDialog(Dialog dialog) {
        // Dismisses only a non-null dialog that is showing, so any dialog reference can be passed.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
