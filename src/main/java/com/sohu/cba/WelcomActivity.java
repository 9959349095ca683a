/*
 * Splash screen that asks AdService for the "load" ad and then opens MainActivity. When the result
 * status is 1, it shows the ad image and posts a delayed Runnable on the shared handler; after
 * SPLASH_DISPLAY_LENGTH milliseconds that Runnable starts MainActivity and finishes the splash.
 * Any other status, or an error, moves on at once. onDestroy clears the handler, so a splash left
 * early does not launch MainActivity later.
 */
package com.sohu.cba;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.sports.cba.core.BaseActivity;
import com.sohu.sports.cba.objects.AdResults;
import com.sohu.sports.cba.service.AdService;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.error.ServiceError;

public class WelcomActivity extends BaseActivity{
	@ViewInject(R.id.welcomeImage)
	private ImageView welcomeImage;
    //定义welcome界面显示的时间
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Holds the delayed launch so that onDestroy can cancel it.
     */
    private Handler handler = new Handler();
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        ViewUtils.inject( this );
        
        loadData();
    }
    
    private void loadData(){
    	try{
    		
        	AdService service = new AdService(this);
        	service.getAdInfo("load", new IService.ServiceCallBack<AdResults>(){

    			@Override
    			public void onSuccess(final AdResults results) {
    				// Only status 1 waits the 3000 ms; 0 or any other value skips the ad.
    				if(results.getStatus()==1){
    					ImageLoader.getInstance().displayImage(results.getAdInfo().getImage(), welcomeImage);
    					handler.postDelayed(new Runnable(){
    	                    public void run() {
    	                        /* Create an Intent that will start the Activity. */
    	                        Intent intent = new Intent(WelcomActivity.this,MainActivity.class);
    	                        WelcomActivity.this.startActivity(intent);
    	                        WelcomActivity.this.finish();
    	                    }	
    	                }, SPLASH_DISPLAY_LENGTH);
    				}else{
    					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
    					startActivity(intent);
    					finish();
    				}					
    			}

    			@Override
    			public void onMessage(String msg) {
    				
    			}

    			@Override
    			public void onError(ServiceError exception) {
    				Intent intent = new Intent(getApplicationContext(),MainActivity.class);
					startActivity(intent);
					finish();
    			}
        	});
        	
        }catch (Exception ex){
        	// Catches only failures while creating the service or starting the request; errors
        	// reported later arrive through onError.
        	ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开欢迎页后不再跳转主界面
        handler.removeCallbacksAndMessages(null);
    }
}
