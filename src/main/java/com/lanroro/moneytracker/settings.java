/*
 * Settings screen that applies the custom font to its labels and sets up the bottom bar through
 * the inherited tab-bar helper. Tapping the category row opens the category display screen, and
 * tapping the members row opens the members screen.
 */
package com.lanroro.moneytracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class settings extends Act_TabBar  {

	RelativeLayout catadd,memeberadd;
	Act_TabBar atb;
    TextView title,p1,p2;
    Context mcontext;
    Button back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		atb = new Act_TabBar(); mcontext = this;
	    initialize_Controls();
		
	    title=(TextView)findViewById(R.id.title);	
		p1=(TextView)findViewById(R.id.tcontact);
		p2=(TextView)findViewById(R.id.tSettings);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		p1.setTypeface(myTypeface);
		p2.setTypeface(myTypeface); 		
	    
								
		catadd = (RelativeLayout) findViewById(R.id.rcat);
		memeberadd = (RelativeLayout) findViewById(R.id.rmembers);
						
		// Each row only launches its screen with startActivity; no result is returned to or read
		// back by this activity.
		catadd.setOnClickListener(new View.OnClickListener() 
		{

			@Override
	        public void onClick(View arg0) {
	        	 Intent i = new Intent (getApplicationContext(), cat_display.class);
	        		 startActivity(i);   
	            }
	        });
		
		memeberadd.setOnClickListener(new View.OnClickListener() {

			@Override
	        public void onClick(View arg0) {
	        	 Intent i = new Intent (getApplicationContext(), members_add.class);
	        		 startActivity(i);   
	            }
	        });
		
		
	}
	private void initialize_Controls() {
		// Passes 5 to the inherited bottom-bar setup, where the savings screen passes 3.
		super.initialize_Bottombar(5);
		
	}

		

}
