/*
 * Splash screen that stores the SIM subscriber id and flags the device as tablet or phone. After
 * about one second it opens either the expense screen or the member-add screen. onCreate sets the
 * shared static AppConstant.istablet and then starts a background thread. That thread waits,
 * chooses the next screen by whether a "pagelink" preference is stored, and finishes this
 * activity.
 */
package com.lanroro.moneytracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.FrameLayout;

public class MainActivity extends Activity {
	
	FrameLayout splashImage;
	
	Thread splashTread;
	
	protected int _splashTime = 1000;
	
	
	
	Context mcontext;
	
	TelephonyManager tel ;
	
	String number,pagelink;
	
	GetAllMethods gMethods;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		TelephonyManager tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		String deviceId=tm.getDeviceId();
		
		tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Without a SIM there is no subscriber id; the code is then "0", the default the
		// profile screen reads when none is stored.
		number = tel.getSubscriberId() != null ? tel.getSubscriberId() : "0";
		
		Log.i("Unique Id", number);
		
		
		String prefName = "uniquecodenew";
			SharedPreferences prefs = getSharedPreferences(prefName,
					MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// The value is trimmed before it is stored. commit() writes synchronously, so the
			// value is saved before the splash thread starts the next screen.
			editor.putString("codenew", number.trim());
			editor.commit();
			
			mcontext=this;
			gMethods = new GetAllMethods();
	
		
		if (isTablet(mcontext)) {
			Log.e("tablet", "tablet");
			AppConstant.istablet =1;
		} else {
			AppConstant.istablet =0;
			Log.e("Phone", "Phone");
		}	
			
			splashTread = new Thread() {

				@SuppressLint("NewApi")
				@Override
				public void run() {
					try {
						synchronized (this) {
							// This waits on the thread's own monitor, and nothing in this class
							// notifies it. So it returns after _splashTime (1000 ms) unless
							// interrupted, and the finally block navigates in either case.
							wait(_splashTime);
						}

					}

					catch (InterruptedException e) {
					} 
					finally 
					{				
						try {

							String prefNamel = "pagelink";
							SharedPreferences prefsl = getSharedPreferences(prefNamel, Context.MODE_PRIVATE);
							// The default here is the pagelink field, which this class never
							// assigns. So the test is true only when a value is stored under
							// "pagelink".
							if (prefsl.getString("pagelink", pagelink) != null) {

								Intent i = new Intent(
										getApplicationContext(),
										expense.class);
								startActivity(i);
							} else {
								Intent i = new Intent(
										getApplicationContext(),
										members_add.class);
								i.putExtra("unicode", number);
								startActivity(i);
							}

							// Removes the splash so that Back from the next screen does not return
							// here.
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					}

				
			};
	
			splashTread.start();
	}
	public static boolean isTablet(Context context) {
		// Masks the size bits of screenLayout, so large and xlarge both count as tablets. For
		// example, xlarge (4) >= large (3) is true, while normal (2) is false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
