/*
 * Startup screen that initialises ShareSDK and requests an advert JSON reply, then decides from it
 * what to show and which extras to pass to MainActivity. With status 1 and a "home" object holding
 * "ad_image", it waits 3 seconds. If "home.ad_id" is then "1", it shows that image for 4 more
 * seconds; otherwise it shows the bundled splash picture and moves on at once. Tab bar settings
 * from "results.tabbar" travel to MainActivity as intent extras. Status 0 shows the server's
 * reason, a missing reply shows a network error and opens MainActivity after 3 seconds, and the
 * back key is blocked throughout.
 */
package com.sohu.cba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.syritra.notice.NoticeUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class SplashActivity extends Activity {

	/**
	 * Set from "home.ad_id" and read 3 seconds later by the delayed runnable; only the value "1"
	 * leads to the advert image, and it stays null when the reply lacks the key.
	 */
	String ad_id;
	/**
	 * Shows either the downloaded advert image or the bundled splash drawable.
	 */
	private ImageView mAdvert;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// ShareSDK is initialised before anything else on the first screen.
		ShareSDK.initSDK(this);
		setContentView(R.layout.activity_splash);
		mAdvert = (ImageView) findViewById(R.id.imageView_advert);
		// One AQuery bound to this activity serves the JSON request and the later image loads, so
		// the runnables capture it as a final local.
		final AQuery aq = new AQuery(this);
		String url = "http://data.example/app_api/advert.php";
		// The reply is parsed into a JSONObject, and this callback chooses every path out of the
		// screen.
		aq.ajax(url, JSONObject.class,new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
				// Base intent for MainActivity; the same instance is started by the no-results,
				// no-image, status-0 and advert paths, and it gains extras as fields are parsed.
				final Intent intent = new Intent(SplashActivity.this,MainActivity.class);
				
				// A null object means the request or its parsing failed; the final else branch
				// handles that case.
				if(object != null) {
					// optInt yields 0 when "status" is missing or not numeric, so such a reply
					// takes the status-0 path, and a missing "reason" then shows an empty toast.
					int stat = object.optInt("status"); 
					 if(1 == stat){ 
			              
			                final JSONObject result = object.optJSONObject("results"); 
			                if(result!=null){  
			                    JSONObject home = result.optJSONObject("home"); 
			                    // A missing "home" becomes an empty object, so every has() check
			                    // fails and the no-image branch opens MainActivity right away.
			                    if (home == null) home = new JSONObject();
			                    if(home.has("ad_id") && !home.isNull("ad_id")){          
			            	    	// Kept in the field as well as the intent so that the delayed
			            	    	// runnable can compare it.
			            	    	ad_id = home.optString("ad_id"); 
			            	    	intent.putExtra("ad_id", ad_id);
			                	}
			                    
			                	if(home.has("ad_place") && !home.isNull("ad_place")){              	
			                		String ad_place = home.optString("ad_place"); 
			                	}
			                	
			                	if(home.has("ad_url") && !home.isNull("ad_url")){              	
			                		String ad_url = home.optString("ad_url");  
			                	}
			                	
			                	if(home.has("ad_image") && !home.isNull("ad_image")){              	
			                		final String ad_image = home.optString("ad_image");
			                		// The Handler posts to the current thread's looper; after 3000
			                		// ms the ad decision runs, so the splash shows for at least 3
			                		// seconds on this path.
			                		Handler handler = new Handler();
			                		handler.postDelayed(new Runnable() { 

			                            @Override 
			                            public void run() {          

			                            	// Advert case: show the downloaded image, then wait
			                            	// another 4000 ms, so MainActivity opens about 7
			                            	// seconds after the reply.
			                            	if("1".equals(ad_id)){
			                            		aq.id(mAdvert).image(ad_image).visible();
			                            		Handler handler2 = new Handler();
				                                handler2.postDelayed(new Runnable() {      
				                                    @Override 
				                                    public void run() {   

				                                    	// Tab bar fields are read from the captured results
				                                    	// only when the timer fires; a key that is missing
				                                    	// or null is not passed on.
				                                    	JSONObject tabbar = result.optJSONObject("tabbar");
				                                    	if (tabbar == null) tabbar = new JSONObject();
						                            	if(tabbar.has("id") && !tabbar.isNull("id")){          
						                        	    	String id = tabbar.optString("id"); 
						                        	    	intent.putExtra("id", id);
						                            	}
						                                
						                            	if(tabbar.has("title") && !tabbar.isNull("title")){              	
						                            		String title = tabbar.optString("title"); 
						                            		intent.putExtra("title", title); 
						                            	}
						                            	
						                            	if(tabbar.has("image_default") && !tabbar.isNull("image_default")){              	
						                            		String image_default = tabbar.optString("image_default");  
						                            	}
						                            	
						                            	// The large default and selected tab images travel
						                            	// as the extras "new" and "new_selected".
						                            	if(tabbar.has("image_default_big") && !tabbar.isNull("image_default_big")){              	
						                            		String image_default_big = tabbar.optString("image_default_big");
						                            		intent.putExtra("new", image_default_big);  
						                            	}
						                            	
						                            	if(tabbar.has("image_select") && !tabbar.isNull("image_select")){              	
						                            		String image_select = tabbar.optString("image_select"); 
						                            	}
						                            	
						                            	if(tabbar.has("image_select_big") && !tabbar.isNull("image_select_big")){              	
						                            		String image_select_big = tabbar.optString("image_select_big");
						                            		intent.putExtra("new_selected", image_select_big);  
						                            	}
						                            	
						                            	// "tabbar.url" becomes MainActivity's "url" extra.
						                            	if(tabbar.has("url") && !tabbar.isNull("url")){              	
						                            		String ad_url = tabbar.optString("url"); 
						                            		intent.putExtra("url", ad_url); 
						                            	}
						                            	
						                            	// Finishing after the start takes the splash off the
						                            	// back stack, so back from MainActivity does not
						                            	// return here.
						                            	startActivity(intent);
						                                finish();
				                                    } 
				                                }, 4000); 
			                            	} else {
			                            		// No advert: the bundled splash shows and
			                            		// MainActivity starts at the 3-second mark with a
			                            		// fresh intent that carries the tab bar extras but
			                            		// no ad_id.
			                            		aq.id(mAdvert).image(R.drawable.splash).visible();
			                            		 
				                                Intent intent2 = new Intent(SplashActivity.this,MainActivity.class);
				                                
				                                JSONObject tabbar = result.optJSONObject("tabbar");
				                                if (tabbar == null) tabbar = new JSONObject();
				                            	if(tabbar.has("id") && !tabbar.isNull("id")){          
				                        	    	String id = tabbar.optString("id"); 
				                        	    	intent2.putExtra("id", id);
				                            	}
				                                
				                            	if(tabbar.has("title") && !tabbar.isNull("title")){              	
				                            		String title = tabbar.optString("title"); 
				                            		intent2.putExtra("title", title); 
				                            	}
				                            	
				                            	if(tabbar.has("image_default") && !tabbar.isNull("image_default")){              	
				                            		String image_default = tabbar.optString("image_default");  
				                            	}
				                            	
				                            	if(tabbar.has("image_default_big") && !tabbar.isNull("image_default_big")){              	
				                            		String image_default_big = tabbar.optString("image_default_big");
				                            		intent2.putExtra("new", image_default_big);  
				                            	}
				                            	
				                            	if(tabbar.has("image_select") && !tabbar.isNull("image_select")){              	
				                            		String image_select = tabbar.optString("image_select"); 
				                            	}
				                            	
				                            	if(tabbar.has("image_select_big") && !tabbar.isNull("image_select_big")){              	
				                            		String image_select_big = tabbar.optString("image_select_big");
				                            		intent2.putExtra("new_selected", image_select_big);  
				                            	}
				                            	
				                            	if(tabbar.has("url") && !tabbar.isNull("url")){              	
				                            		String ad_url = tabbar.optString("url"); 
				                            		intent2.putExtra("url", ad_url); 
				                            	}
				                            	
				                            	startActivity(intent2);
				                                finish();       
			                            	}
			                             
			                            } 
			                        }, 3000); 
			                	} else {
			                		// "home" without "ad_image": MainActivity opens at once,
			                		// carrying ad_id if one was set.
			                		startActivity(intent);
			                		finish();
			                	}
			                	
							} else {
								// Missing "results": MainActivity opens immediately without
								// extras.
								startActivity(intent);
								finish();
							}
			            } else if(0 == stat){ 
			            	// Status 0: the server's reason shows as a long toast, and
			            	// MainActivity opens without extras.
			            	String reason = object.optString("reason");     
			            	 
			            	Toast.makeText(SplashActivity.this,reason, Toast.LENGTH_LONG).show();
			            	startActivity(intent);
			            	finish();
			            }  
				} else {  	
					// Failed request: the splash picture and a network-error toast show, then
					// MainActivity opens after 3 seconds with no extras.
					aq.id(mAdvert).image(R.drawable.splash).visible();
					NoticeUtil.showNetworkError(SplashActivity.this);
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() { 
						
						@Override
						public void run() { 
							Intent intent2 = new Intent(SplashActivity.this,MainActivity.class);
							startActivity(intent2);
		                    finish();
						} 
					}, 3000);
				}
			}
		});
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is swallowed so the screen cannot be left before its timed transition; other keys
	    // get the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume(){
		super.onResume();
		// The analytics agent's onResume here and its onPause below must stay paired with the
		// activity lifecycle.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
