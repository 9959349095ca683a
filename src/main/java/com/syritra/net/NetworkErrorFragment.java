/*
 * Panel shown on a network error, made of a message and a reload button whose texts and click
 * action come from the INetErrorReload passed to setNetErrorReload. The views are inflated in
 * onCreateView and filled in onResume, so a callback set before the fragment resumes is picked up;
 * without one the layout's own texts stay and the button does nothing.
 */
package com.syritra.net;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syritra.libs.R;

/**
 * Description: 网络错误Fragment加载面板
 */
public class NetworkErrorFragment extends Fragment {

    private TextView mDescribe;
    
    private Button mReload;
    
    private INetErrorReload mNetErrorReload;
    
    /*
     * 暂时提供描述文字，字符串，和处理事件的方法
     */
    public interface INetErrorReload{
        public String getNetErrorText();
        
        /**
         * The returned text becomes the reload button's label.
         */
        public String setButtonText();
        
        public void reload();
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_net_error, container, false);
        mDescribe = (TextView) view.findViewById(R.id.neterror_textview_describe);
        mReload = (Button) view.findViewById(R.id.neterror_button_reload);
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A null getNetErrorText result falls back to a generic network-error message.
        if (mNetErrorReload != null) {
            if (mNetErrorReload.getNetErrorText() != null) {
                mDescribe.setText(mNetErrorReload.getNetErrorText());
            } else {
                mDescribe.setText("网络错误");
            }
            
            mReload.setText(mNetErrorReload.setButtonText());
            mReload.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    mNetErrorReload.reload();
                }
            });
        }
    }
    
    /**
     * Takes effect at the next onResume; a panel that has already resumed keeps its old texts and
     * action.
     */
    public void setNetErrorReload(INetErrorReload reload) {
        mNetErrorReload = reload;
    }
}
