/*
 * Shows a profile form for first name, last name, email, budget and currency, which either creates
 * a contact row or edits an existing one, and offers ways to share the saved amount. onCreate
 * picks the mode: when the code in preference file "uniquecodenew" equals the one in "uniquecode"
 * and DBAdapter finds a row for it, the fields are prefilled and editFlag becomes "1". The save
 * button then updates or inserts through DBAdapter, writes shared preferences, and opens expense
 * or cat_display. The static gloname is set from the stored share currency through Utils, and it
 * feeds the text that the Facebook, Twitter and email buttons send.
 */
package com.lanroro.moneytracker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Comparator;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends Act_TabBar so that initialize_Bottombar can draw the shared bottom bar with tab 5
 * selected.
 */
public class members_add extends Act_TabBar {


       /**
        * Fallback for the saved amount when preference file "mysaving" has no entry.
        */
       String defaultSaving="0.0";
	   String strnames;
	   String strunits;
	   String strgenders;
	   String strages;
	   String strfeets;
	   String strinchs;
	   String strbllods;
	   String strs;
	   String strunitsps;
	   String strweights;
	   /**
	    * Assigned only in edit mode, which is also the only mode that shows the share buttons, and
	    * embedded in every share message.
	    */
	   String savedAmount;
	   EditText name;
	   EditText lname;
	   EditText email;
	   EditText budget;
	   Spinner spinnergender;
	   Spinner spinnerunit;
	   Spinner spinnerheightfeet;
	   Spinner spinnerheightinches;
	   Spinner currency;
	   String feetselect;
	   String inchselect;
	   RelativeLayout infosaving;
	   Button back;
	   TextView title;
	   TextView mysavings;
	   Button save;
	  
	   /**
	    * Code of the contact row; onCreate replaces the intent extra read into it with the
	    * "codenew" preference before any use.
	    */
	   String uniqueCode="";
	   /**
	    * Static, so it is shared by every instance; it holds the currency symbol, or the raw
	    * currency code when the symbol lookup throws.
	    */
	   static String gloname;
	   String savingname="";
	   /**
	    * "1" once an existing row was loaded; the save handler checks it to choose between
	    * updating and inserting.
	    */
	   String editFlag="0";
	   String defaultCodeNew="0";
	   String pagelink="";
	   String defaultCode="0";
	   Act_TabBar tabBar;
	   Button facebooksh,twittersh,emailsh;
		  
	   ProgressDialog loading;
	    /**
	     * Listeners are registered in onStart and removed in onStop, so they are live only while
	     * the activity is visible.
	     */
	    private FacebookEventObserver facebookEventObserver;
	   
	   Context  mcontext;
	
    
	   @Override
	   protected void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       setContentView(R.layout.members_add);
	        tabBar= new Act_TabBar();
	       mcontext=this;
	      // Builds the bottom bar through the parent class before this screen's own views are
	      // wired.
	      initialize_Controls();
	      
	       facebookEventObserver = FacebookEventObserver.newInstance();
	      
	       Intent i= getIntent();
	       uniqueCode=i.getStringExtra("unicode");
	       
	       mysavings=(TextView)findViewById(R.id.mysaving);
	       facebooksh=(Button)findViewById(R.id.share_facebook);
	      twittersh=(Button)findViewById(R.id.share_twitter);
	      emailsh=(Button)findViewById(R.id.share_email);
	       
	       infosaving=(RelativeLayout) findViewById (R.id.info);
	           // The savings and share panel stays hidden unless a stored profile is loaded below.
	           infosaving.setVisibility(View.GONE);
	           	name=(EditText)findViewById(R.id.fname);
				lname=(EditText)findViewById(R.id.lname);
				 email=(EditText)findViewById(R.id.email);
				 budget=(EditText)findViewById(R.id.budget);
				 currency=(Spinner)findViewById(R.id.currency);
				
				
				title=(TextView)findViewById(R.id.title);
				Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
				title.setTypeface(myTypeface);
		
		
		back=(Button)findViewById(R.id.backbtn);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	          
			
			ArrayAdapter<CharSequence> adaptertype=
	        	    ArrayAdapter.createFromResource(this,R.array.spinner_currency,R.layout.row);

			 currency.setAdapter(adaptertype);
	         
			currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					

				}

				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				} );
			
			//COMPARE PREFERENCE
			
			
			 String prefName = "uniquecode";
			 SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
			 // Preselects USD so that a new profile has a currency; edit mode overrides this with
			 // the stored value.
			 currency.setSelection(((ArrayAdapter)currency.getAdapter()).getPosition("United States Dollar(USD)"));
			 
			 String prefName1 = "uniquecodenew";
			 SharedPreferences prefs1 = getSharedPreferences(prefName1, MODE_PRIVATE);
		     uniqueCode= prefs1.getString("codenew", defaultCodeNew);
		  
			 // Both defaults are "0", so when neither preference was ever written the codes
			 // compare equal and row "0" is looked up; if no such row exists the form stays in add
			 // mode.
			 if(uniqueCode.equalsIgnoreCase(prefs.getString("code", defaultCode)))
			 {
				
				 Log.i("Heeloo", "Heelooo");
				  DBAdapter db = new DBAdapter(this);
					 db.open();
					 Cursor c = db.getContact(uniqueCode);
					 
					 if (c.moveToFirst())
					 {
						  String prefNamemys = "mysaving";
							 SharedPreferences prefsmys = getSharedPreferences(prefNamemys, MODE_PRIVATE);
							  // The amount comes from preferences rather than the contact row, and
							  // it is shown next to the stored currency symbol.
							  savedAmount= prefsmys.getString("mysaving", defaultSaving);
							  
							  
							  
							  String cursh="";
							  String prefNamec = "currsimbol";
								 SharedPreferences prefsc = getSharedPreferences(prefNamec, MODE_PRIVATE);
								  String curr= prefsc.getString("currsimbol", cursh);
							  
							  mysavings.setText(savedAmount+"  "+curr);
						  // Columns 1 to 5 of the row are first name, last name, email, budget
						  // text and the currency label, in the order insertContact stores them.
						  name.setText(c.getString(1));
						  savingname=c.getString(1);
						  lname.setText(c.getString(2));
						  email.setText(c.getString(3));
						  
						  // Budget is stored as text; "12.5" is shown as "12.50". The format keeps
						  // the point whatever the locale, since a save stores this text back.
						  float sr =(Float.parseFloat(c.getString(4)));
						  budget.setText(String.format(Locale.US, "%.2f", sr));
						 
						  // The stored label must match a spinner entry exactly for getPosition to
						  // find it.
						  currency.setSelection(((ArrayAdapter)currency.getAdapter()).getPosition(c.getString(5)));
						
						 infosaving.setVisibility(View.VISIBLE);
						 editFlag="1";
						 
					 }
					 c.close();
					 db.close();	 
			 }
			 
			 
			 // One adapter is kept for the click handler, which opens and closes it around each
			 // write.
			 final DBAdapter adapter=new DBAdapter(this);
			 save=(Button)findViewById(R.id.save);
	         save.setOnClickListener(new View.OnClickListener() {
	        	
	        	 @Override
	        	 public void onClick(View v) {
	        		


	        	        // Only emptiness is checked; any non-empty text in each of the four fields
	        	        // is accepted and saved as typed.
	        	        if(!name.getText().toString().equals("") && !lname.getText().toString().equals("") && !email.getText().toString().equals("") && !budget.getText().toString().equals("") )
	        	        {
	        	        	
	        	        	
	        	        	
	        	        			Log.i("Flag", editFlag);
                   				System.out.print(editFlag);
	        	        	
	        	        			// Edit mode rewrites the existing row under the same
	        	        			// uniqueCode, and no new code is stored.
	        	        			if(editFlag.equalsIgnoreCase("1"))
	      						  	{
	        	        				adapter.open();
	        	        				 if (adapter.updateContact(uniqueCode, name.getText().toString(), lname.getText().toString(), email.getText().toString(), budget.getText().toString(),
	        	        						 currency.getSelectedItem().toString()))
	        	        	                 Toast.makeText(getBaseContext(), " Record Saved Successfully.", Toast.LENGTH_LONG).show();
	        	        	             else
	        	        	                 Toast.makeText(getBaseContext(),"Update failed.",Toast.LENGTH_LONG).show();
	        	        	             adapter.close(); 
	        	        	             
	        	        	             // The share currency is saved so that the next onCreate
	        	        	             // derives the symbol from the currency just chosen.
	        	        	             String prefName = "currencyshare";
	        	        				 SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);  
	        	        				 SharedPreferences.Editor editor = prefs.edit(); 
	        	        				editor.putString("currencyshare", currency.getSelectedItem().toString());
	        	        				editor.commit();
	        	        				
	        	        				
	      						   	   // finish() follows each navigation, so back does not return
	      						   	   // to this form.
	      						   	   Intent i3 = new Intent(getApplicationContext(), expense.class); 
	    				    		   startActivity(i3);
	    				    		   finish();
	      						  	}
	        	        			else
	        	        			{
	        	        				Log.i("currency.getSelectedItem().toString()",currency.getSelectedItem().toString() );
	        	        				adapter.open();
	        							// The insert result is not checked here, so the success
	        							// toast follows in either case.
	        							adapter.insertContact(uniqueCode,name.getText().toString(),lname.getText().toString(),email.getText().toString(),budget.getText().toString(),currency.getSelectedItem().toString());
	        							adapter.close();
	        							
	        							 Toast.makeText(getBaseContext(),"Record Saved Successfully",Toast.LENGTH_SHORT).show();
										
						
	        							// storing Unique Code in the Shared Preferences "uniquecode"
	        							
	        							 String prefName = "uniquecode";
	        							 // Saving the trimmed code under "uniquecode" is what
	        							 // makes the comparison in onCreate match next time and
	        							 // reopen this form in edit mode.
	        							 SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);  
	        							 SharedPreferences.Editor editor = prefs.edit(); 
	        							editor.putString("code", uniqueCode.trim());
	        							editor.commit();
	        							
	        							String prefName1 = "pagelink";
	        							 SharedPreferences prefs1 = getSharedPreferences(prefName1, MODE_PRIVATE);  
	        							 SharedPreferences.Editor editor1 = prefs1.edit(); 
	        							// Marks that a profile now exists, for readers of
	        							// preference file "pagelink".
	        							editor1.putString("pagelink", "saved");
	        							editor1.commit();
	        							
	        							 String prefName2 = "currencyshare";
	        							 SharedPreferences prefs2 = getSharedPreferences(prefName2, MODE_PRIVATE);  
	        							 SharedPreferences.Editor editor2 = prefs2.edit(); 
	        							editor2.putString("currencyshare", currency.getSelectedItem().toString());
	        							editor2.commit();
	        							
	        							
	    							   	   // A new profile continues to cat_display, while an edit
	    							   	   // goes to expense.
	    							   	   Intent i2 = new Intent(getApplicationContext(), cat_display.class); 
	    					    		   startActivity(i2);
	    					    		   finish();
	    					    		   
	        							
	        	        			}
	        				
	        	        			
	        	        }
	        	        else
	        	        {
	        	        		
		        	        	// The checks are independent, so every empty field gets its error
		        	        	// at once rather than only the first.
		        	        	if(name.getText().toString().equals(""))
								{
		        	        		name.setError("Invalid First Name");
								}
								if(lname.getText().toString().equals(""))
								{
									lname.setError("Invalid Last Name");
								}
							
								if(email.getText().toString().equals(""))
								{
									email.setError("Invalid Email Address");
								}
		        	        	
		        	        	      
		        	        		 if(budget.getText().toString().equals(""))
									{
		        	        			budget.setError("Budget should not Empty");
									}
						
	        	        }

	        		
	        	
	        	 }
	        	 
	        	
		 });
		
	         //-------------------------CURRENCY SYMBOL FOR SHARING----------------------------------------------
	         
	         // Before a profile is saved, the share currency is the one preselected above.
	         String currencyshare="United States Dollar(USD)";
	         String prefName11 = "currencyshare";
			 SharedPreferences prefs11 = getSharedPreferences(prefName11, MODE_PRIVATE);  
		     // Until a profile is saved, the default is used, so x below becomes "USD".
		     String cs= prefs11.getString("currencyshare", currencyshare);
		    
		     
		     // For "United States Dollar(USD)" the last '(' is at index 20 and the length is 25,
		     // so substring(21, 24) yields "USD"; a value with no '(' gives everything except its
		     // last character.
		     String x=cs.substring(cs.lastIndexOf("(") + 1, cs.length()-1);//Currency code between the last '(' and the closing ')'
		     Log.i("xxxxxx", x);
		    
			 
			   try {
				// Called for its side effect: getCurrencySymbol stores the symbol in gloname.
				Utils.getCurrencySymbol(x); } catch (Exception e)
				{
					// An unknown code, or a currency with no locale in the map, throws inside the
					// lookup, so the code itself is used instead.
					gloname=x;
				}
			   //-----------------------------------------------------------------------------------

	         
	       facebooksh.setOnClickListener(new View.OnClickListener() {
			
						@Override
						public void onClick(View v) {
							
	
							// The same text is stored for the sharing activity and also passed to
							// it as an extra by startFacebookActivity.
							String urlToShare1="My saving is "+savedAmount+" ("+gloname+")"+" What about you?";
							
							
							 String prefName = "mysharedata";
							 SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);  
							 SharedPreferences.Editor editor = prefs.edit(); 
							editor.putString("mysharedata",urlToShare1);
							editor.commit();
							
							 startFacebookActivity();
				    		
						}
					});
		  
		    
		    twittersh.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
								
							Toast.makeText(getBaseContext(),"Loading, please wait", Toast.LENGTH_SHORT).show();
							// Runs on the UI thread right after the toast, and resolves and starts
							// the share target synchronously.
							twittershar();
							
								 	    		
						}
					});
		    
		    emailsh.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
							
							
							Toast.makeText(getBaseContext(),"Loading, please wait", Toast.LENGTH_SHORT).show();
							emailshare();
				    		
						}
					});
	   
	   }

	   
	   
	  
	  
		private void initialize_Controls()
		{
			super.initialize_Bottombar(5);
		}
     
	   /**
	    * Toasts columns 0 to 2 of the cursor's current row, so the cursor must already be
	    * positioned on a row.
	    */
	   private void DisplayContact(Cursor c)
	   {
		   Toast.makeText(getBaseContext(),
	          "id: " + c.getString(0) + "\n" +
	          "Name: " + c.getString(1) + "\n" + 
	                      "Email: " + c.getString(2),  Toast.LENGTH_LONG).show();
	   }
	   
	   
		/**
		 * True for any string of length one or more; a null argument throws.
		 */
		private boolean isValidname(String name) {
			
			  {
				  int size =name.length();
				  if (size == 0) 
				  {
				         return false;
					}
				  else
					  return true;
		
			  }
			}
		/**
		 * Matches exactly two ASCII letters: "AB" passes, while "A1" and "ABC" fail.
		 */
		private boolean isValidbloodpressre(String blood)
	    {
	   	   String EMAIL_PATTERN = "^[A-Za-z][A-Za-z]$";
	          
	          Pattern pattern = Pattern.compile(EMAIL_PATTERN);
	          Matcher matcher = pattern.matcher(blood);
	          return matcher.matches();
	       }
		
		 /**
		  * Accepts one digit, or two digits optionally followed by a point and up to two decimals:
		  * "7", "72", "72." and "72.55" pass, while "7.5" fails because the point requires two
		  * leading digits.
		  */
		 private boolean isValiunit(String unit)
		    {
		   	  String EMAIL_PATTERN = "^\\d(\\d(\\.\\d{0,2})?)?";
		       
		   	  Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		   	  Matcher matcher = pattern.matcher(unit);
		   	  return matcher.matches();
		       }


			@Override

			public boolean onCreateOptionsMenu(Menu menu) {
				// Inflate the menu; this adds items to the action bar if it is present.
				getMenuInflater().inflate(R.menu.main, menu);
				return true;
			}
			
			
			/**
			 * Builds an ACTION_SEND intent carrying the share text and the store link as its
			 * stream, then pins it to the Twitter app when one is installed.
			 */
			protected void twittershar() {
				// Create the text message with a string
	    		   
				
	    		   Uri imageUri = Uri.parse("https://play.google.com/store/apps/details?id=com.lanroro.moneytracker");
					
					String urlToShare1="My saving is "+savedAmount+" ("+gloname+")"+" What about you?";
						
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					 intent.setAction(android.content.Intent.ACTION_SEND);
		            intent.putExtra(android.content.Intent.EXTRA_TEXT, urlToShare1);
		            intent.putExtra(android.content.Intent.EXTRA_STREAM,imageUri);
		            // The type must be set before queryIntentActivities, because resolution uses
		            // it to pick matching apps.
		            intent.setType("image/*");
//TWITTER OPTION ONLY
		        	
		        	
		    		boolean twitterAppFound = false;
		    		// The first resolved activity whose package starts with the prefix wins, and
		    		// setPackage makes the send go straight to it.
		    		List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
		    		for (ResolveInfo info : matches) {
		    		    if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter.android")) {
		    		        intent.setPackage(info.activityInfo.packageName);
		    		        twitterAppFound = true;
		    		        break;
		    		    }
		    		}
	

		    		// With no matching app, the send intent is discarded for a web intent that
		    		// carries the text in its query string.
		    		if (!twitterAppFound) {
		    			  String sharerUrl = "https://twitter.com/intent/tweet?url=https://play.google.com/store/apps/details&text="+urlToShare1;
		    		    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		    		}
		    		
		    		startActivity(intent);
				
				} 
			
			/**
			 * Same flow as twittershar, but with type text/plain and a package prefix for the
			 * stock email app.
			 */
			protected void emailshare() {
				// Create the text message with a string
	    		   
				
	    		   Uri imageUri = Uri.parse("https://play.google.com/store/apps/details?id=com.lanroro.moneytracker");
					
					String urlToShare1="My saving is "+savedAmount+" ("+gloname+")"+" What about you?";
						
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					 intent.setAction(android.content.Intent.ACTION_SEND);
		            intent.putExtra(android.content.Intent.EXTRA_TEXT, urlToShare1);
		            intent.putExtra(android.content.Intent.EXTRA_STREAM,imageUri);
		            intent.setType("text/plain");
//EMAIL OPTION ONLY
		        	
		        	
		    		boolean emailAppFound = false;
		    		List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
		    		for (ResolveInfo info : matches) {
		    		    if (info.activityInfo.packageName.toLowerCase().startsWith("com.android.email")) {
		    		        intent.setPackage(info.activityInfo.packageName);
		    		        emailAppFound = true;
		    		        break;
		    		    }
		    		}
	

		    		// Falls back to a mailto intent whose body is the share text, which any mail
		    		// handler can open.
		    		if (!emailAppFound) {
		    			  String sharerUrl = "mailto:someone@mail.example?&subject=mysaving&body="+urlToShare1;
		    		    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		    		}
		    		
		    		startActivity(intent);
				
				} 
	  

		
		
		/**
		 * Hands the share text to HelloFacebookSampleActivity; the "path" extra is left empty.
		 */
		private void startFacebookActivity() {

	    		Intent intent = new Intent(this, HelloFacebookSampleActivity.class);

			     
			 	String urlToShare1="My saving is "+savedAmount+" ("+gloname+")"+" What about you?";
					intent.putExtra("text", urlToShare1);
	    	    	intent.putExtra("path", "");
	    	        startActivity(intent); 
	    
	    }


	   @Override
	   public void onStart() {
		   super.onStart();
	       // Pairs with unregisterListeners in onStop; a listener registered here stays until
	       // then.
	       facebookEventObserver.registerListeners(this);
	   }
	   
	   /**
	    * Override for onStop() so that the FacebookEventObserver can clear its listeners.
	    */
	   @Override
	   protected void onStop() {
	       super.onStop();
	       facebookEventObserver.unregisterListeners();
	   }
	  
		
		/**
		 * Maps each currency to a locale so that getCurrencySymbol can show the symbol as used in
		 * that currency's own country.
		 */
		static class Utils {
		
		     public static SortedMap<Currency, Locale> currencyLocaleMap;
		
		
		     static {
		
		          // The comparator orders by ISO code, which Currency does not provide through
		          // Comparable, so the TreeMap needs it.
		          currencyLocaleMap = new TreeMap<Currency, Locale>(new Comparator<Currency>() {
		
		               @Override
		
		               public int compare(Currency c1, Currency c2) {
		
		                    return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
		
		               }
		
		          });
		
		          // When several locales share a currency, later ones overwrite earlier ones, so
		          // the map keeps the last locale listed for each currency.
		          for (Locale locale : Locale.getAvailableLocales()) {
		
		               try {
		
		                    // Locales without a country, or without a currency, make getInstance
		                    // throw, and those locales are skipped.
		                    Currency currency = Currency.getInstance(locale);
		
		                    currencyLocaleMap.put(currency, locale);
		
		               } catch (Exception e) {
		
		               }
		
		          }
		
		     }
		
		
		
		     /**
		      * Currency.getInstance rejects codes that are not ISO 4217, and a null locale from
		      * the map makes getSymbol throw, so callers must catch.
		      */
		     public static String getCurrencySymbol(String currencyCode) {
		
		          Currency currency = Currency.getInstance(currencyCode);
		
		          System.out.println(currencyCode + ":-" + currency.getSymbol(currencyLocaleMap.get(currency)));
		          // The symbol is written into the activity's static gloname as well as being
		          // returned.
		          gloname=currency.getSymbol(currencyLocaleMap.get(currency));

		          return currency.getSymbol(currencyLocaleMap.get(currency));
		
		     }
		
}
}
