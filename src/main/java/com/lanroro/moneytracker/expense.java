/*
 * Shows the user's expense records in a list under a date header whose month can be stepped
 * forward or back. It also keeps the running total and the display currency in shared preferences.
 * On creation it writes today's day, month and year to the "datetime" preferences, loads every
 * record through DatabaseHandler.Get_Contacts and builds a Contact_Adapter over the contact_data
 * list. The next and previous arrows shift the stored month and then reload through
 * Get_Contactsnext. onResume and the row delete button reload the full record set instead. Each
 * reload sums the prices and writes the total under "sumexpenses" and "expenses_one", and each row
 * shows its price with the symbol Utils derives from the currency saved under "currencyshare".
 */
package com.lanroro.moneytracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Activity for the expense tab, built on Act_TabBar, whose bottom bar initialize_Controls sets up
 * with index 1.
 */
public class expense extends Act_TabBar{

	 TextView date_search;
	 ImageView search_prev,search_next;
	 ListView Contact_listview;
	 Button add_btn,back;
	 Act_TabBar atb;
	 DatabaseHandler db;
	 Contact_Adapter cAdapter;
	 /**
	  * Today's year, set in onCreate and stored under "years" in the "datetime" preferences.
	  */
	 int mYear1;
	 /**
	  * Month as Calendar.MONTH returns it, so January is 0.
	  */
	 int m;
	 /**
	  * Month in the 1 to 12 form used for display and storage; the next and previous arrows also
	  * use it as the fallback when "datetime" holds no month.
	  */
	 int mMonth1;
	 int monthsh;
	 int mDay1;
	 /**
	  * Used only as the fallback day when "datetime" holds no "dates" value.
	  */
	 int daysh;
	 int yearsh;
	 /**
	  * This activity, kept so the arrow reloads can hand it to Get_Contactsnext.
	  */
	 Context mcontext;
	 String currsimbol;
	 String Toast_msg;
	 // Before a profile is saved, the share currency is the one the profile screen preselects.
	 String currencyshare="United States Dollar(USD)";
	 RelativeLayout recordnotfoundmsg;
	 TextView title;
	 /**
	  * Currency label printed after every price. Utils.getCurrencySymbol sets it on success, and
	  * getView sets it to the raw code when that call throws; being static, every row and every
	  * adapter instance shares it.
	  */
	 static String gloname;
	/**
	 * Backing list for the adapter; every reload clears and refills this same object before
	 * building a new adapter over it.
	 */
	ArrayList<Contact> contact_data = new ArrayList<Contact>();
  
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.expense);
		  atb = new Act_TabBar();
		  
		  mcontext=this;
		 
		  date_search=(TextView)findViewById(R.id.date_search);
		  search_next=(ImageView)findViewById(R.id.search_next);
		  
		
		  search_prev=(ImageView)findViewById(R.id.search_prv);
		  
		  title=(TextView)findViewById(R.id.title);
		  Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
		  title.setTypeface(myTypeface);
		  recordnotfoundmsg=(RelativeLayout) findViewById(R.id.recordnotfoundmsg);
		  // Hidden until a reload finds no records.
		  recordnotfoundmsg.setVisibility(View.GONE);
		  
		  initialize_Controls();
		  Calendar ca = Calendar.getInstance();
	       mYear1 = ca.get(Calendar.YEAR);
	       m = ca.get(Calendar.MONTH); 
	       // Calendar.MONTH gives 2 for March, so mMonth1 becomes 3, the form the arrows and
	       // preferences use.
	       mMonth1 = m+1 ;
	       mDay1 = ca.get(Calendar.DATE);
	       
	       // Day 5 of month 3 shows as "05-03-" followed by the four-digit year.
	       date_search.setText(checkDigit(mDay1) + "-" + checkDigit(mMonth1)+ "-" + mYear1);
	     
	       // Seeds "datetime" with today so the arrow handlers have a day, month and year to step
	       // from; commit writes synchronously, so the values are stored before any click can read
	       // them.
	       final String prefName = "datetime";
	       SharedPreferences prefs=getSharedPreferences(prefName, MODE_PRIVATE);
			SharedPreferences.Editor editor=prefs.edit();
			editor.putInt("dates",mDay1);
			editor.putInt("months",mMonth1);
			editor.putInt("years",mYear1);
			editor.commit();
		
	        // An exception from the first load, such as a price that Float.parseFloat rejects, is
	        // only logged rather than ending onCreate.
	        try{           
		      Contact_listview = (ListView) findViewById(R.id.list);
		      Contact_listview.setItemsCanFocus(false);
		      add_btn = (Button) findViewById(R.id.add_btn);
	          Set_Referash_Data();
	        }
	        catch(Exception e){
	          Log.e("some error",""+e);
	        }     
	
	search_next.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reads the current position from "datetime"; months there run 1 to 12.
			final String prefName1 = "datetime";
		    final SharedPreferences prefs=getSharedPreferences(prefName1, MODE_PRIVATE);
			Integer d=prefs.getInt("dates", daysh);
			 Integer m=prefs.getInt("months", mMonth1);
		     Integer y=prefs.getInt("years", yearsh);
		     // December rolls over to January of the next year
		     if(m.equals(12)){
		       m=0;
		       y=prefs.getInt("years", yearsh)+1;
		        }
			 // m is zero-based at this point, so both the header and the stored month add one: 5
			 // becomes 6, and 12, reset to 0 above, becomes 1 with the year raised by one.
			 date_search.setText(checkDigit(d)+"-"+ checkDigit(m+1) + "-" + checkDigit(y));
			 final String prefName = "datetime";
			 SharedPreferences prefs2=getSharedPreferences(prefName, MODE_PRIVATE);
			 SharedPreferences.Editor editor=prefs2.edit();
			 editor.putInt("dates",d);
			 editor.putInt("months",m+1);
			 editor.putInt("years",y);
			 editor.commit();
				// Runs only after commit, so the stored month is already the new one when
				// Get_Contactsnext is called with this activity as context.
				Set_Referash_Datanext();
		
		}
	});
	
	search_prev.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			final String prefName1 = "datetime";
		    final SharedPreferences prefs=getSharedPreferences(prefName1, MODE_PRIVATE);
			Integer d=prefs.getInt("dates", daysh);
		     Integer m=prefs.getInt("months", mMonth1);
		     Integer y=prefs.getInt("years", yearsh);
		     
		      // Target month one step back, so 3 becomes 2; the check below turns 1 into 12 and
		      // lowers the year by one.
		      Integer m1=m-1;
		      // January rolls back to December of the previous year
		       if(m.equals(1)){
		       m1=12;
		       y=prefs.getInt("years", yearsh)-1;
		       }
		     date_search.setText(checkDigit(d)+"-"+checkDigit(m1) + "-" + checkDigit(y));
		     
		     final String prefName = "datetime";
			 SharedPreferences prefs2=getSharedPreferences(prefName, MODE_PRIVATE);
			 SharedPreferences.Editor editor=prefs2.edit();
			 editor.putInt("dates",d);
			 editor.putInt("months",m1);
			 editor.putInt("years",y);
			 editor.commit();
		
		       // Same reload as the next arrow, again after the stepped month is committed.
		       Set_Referash_Datanext();

			}
		
	});
	        // Opens Add_Update_User in add mode; FLAG_ACTIVITY_CLEAR_TOP closes any activities
	        // above an existing instance of that screen in the task.
	        add_btn.setOnClickListener(new View.OnClickListener() {
	 
	            @Override
	            public void onClick(View v) {
	                // Starting new intent
	                Intent add_user = new Intent(expense.this , Add_Update_User.class);
	                add_user.putExtra("called","add");
	                add_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent. FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(add_user);
	                
	            }
	        });
  
	    }
	

	
	   private void initialize_Controls() {
	    
	     super.initialize_Bottombar(1);                
	   }
  
  /**
   * Loads every record through Get_Contacts, toggles the empty-list panel, copies each record into
   * a fresh Contact, totals the prices and replaces the list adapter. onCreate, onResume and the
   * row delete path all end here.
   */
  public void Set_Referash_Data(){
	  contact_data.clear();
		 db=new DatabaseHandler(this);
		        ArrayList<Contact> contact_array_from_db = db.Get_Contacts();
		        ArrayList<Float> arrObjList = new ArrayList<Float>();
		        
		        // An empty result shows the "record not found" panel, and any record hides it
		        // again, since an earlier reload may have shown it.
		        if(contact_array_from_db.size()>0)
		        {
		        	Log.i("Marlow" ,"finding value if");
		        	recordnotfoundmsg.setVisibility(View.GONE);
		        }
		        else{
		        	recordnotfoundmsg.setVisibility(View.VISIBLE);
		        }
		        
		        for(int i = 0 ; i < contact_array_from_db.size() ; i++){
		            Contact cnt;
		           
		            int tidno=contact_array_from_db.get(i).getID();
		            String name = contact_array_from_db.get(i).getName();
		            String price = contact_array_from_db.get(i).getprice();
		        	// A price Float.parseFloat cannot read throws NumberFormatException, which
		        	// stops the reload before the totals are stored and the adapter is replaced.
		        	Float no =  Float.parseFloat(contact_array_from_db.get(i).getprice());
		        	arrObjList.add(no);
		            String date = contact_array_from_db.get(i).getdate();
		            String desc = contact_array_from_db.get(i).getdesc();
		            String catnamea = contact_array_from_db.get(i).getcatname();
		            String catimagea = contact_array_from_db.get(i).getcatimage();
		            // The copy carries the ID, name, price, description, date, category name and
		            // category image that the adapter and its buttons read.
		            cnt = new Contact();
		            cnt.setID(tidno);
		            cnt.setName(name);
		            cnt.setprice(price);
		            cnt.setdesc(desc);
		            cnt.setdate(date);
		            cnt.setcatname(catnamea);
		            cnt.setcatimage(catimagea);
		          contact_data.add(cnt);
		           
		        }
		        
		        // Prices "10", "2.5" and "0.25" add up to 12.75, and no records leave the total at
		        // 0; the sum is a float, so very large totals can lose cents.
		        Float sum = 0f;
		        for (int i = 0; i < arrObjList.size(); i++) {
		        	
		        	sum = sum + arrObjList.get(i);
		        }
		        
		        Log.i("Marlow sum" ,sum.toString());
		        
		        // The same total goes into two preference files, each under a key equal to its
		        // file name.
		        final String prefNamet = "sumexpenses";
		        SharedPreferences prefst=getSharedPreferences(prefNamet, MODE_PRIVATE);
				SharedPreferences.Editor editort=prefst.edit();
				editort.putFloat("sumexpenses",sum);
				editort.commit();
				
				final String prefNamet1 = "expenses_one";
		        SharedPreferences prefs1t=getSharedPreferences(prefNamet1, MODE_PRIVATE);
				SharedPreferences.Editor editor1t=prefs1t.edit();
				editor1t.putFloat("expenses_one",sum);
				editor1t.commit();
				
        //Close Database
		        db.close();
		        // A new adapter is created over contact_data on every reload rather than reusing
		        // cAdapter.
		        cAdapter = new Contact_Adapter(this , R.layout.expense_list, contact_data );
  
		        Contact_listview.setAdapter(cAdapter);
		        cAdapter.notifyDataSetChanged();
		
}
      

  
  /**
   * Same steps as Set_Referash_Data, but the records come from Get_Contactsnext(mcontext); the
   * arrow handlers call it after storing the new month.
   */
  public void Set_Referash_Datanext(){
	  contact_data.clear(); 
		 db=new DatabaseHandler(this);
		        ArrayList<Contact> contact_array_from_db = db.Get_Contactsnext(mcontext);
		        ArrayList<Float> arrObjList = new ArrayList<Float>();
		        if(contact_array_from_db.size()>0)
		        {
		        	Log.i("Marlow" ,"finding value if");
		        	recordnotfoundmsg.setVisibility(View.GONE);
		        }
		        else{
		        	recordnotfoundmsg.setVisibility(View.VISIBLE);
		        }
		       
		        for(int i = 0 ; i < contact_array_from_db.size() ; i++){
		            Contact cnt;
		          
		            int tidno=contact_array_from_db.get(i).getID();
		            String name = contact_array_from_db.get(i).getName();
		            String price = contact_array_from_db.get(i).getprice();
		            Float no =  Float.parseFloat(contact_array_from_db.get(i).getprice());
		            arrObjList.add(no);
		            String date = contact_array_from_db.get(i).getdate();
		            String desc = contact_array_from_db.get(i).getdesc();
		            String catnamea = contact_array_from_db.get(i).getcatname();
		            String catimagea = contact_array_from_db.get(i).getcatimage();
		            cnt = new Contact();
		            cnt.setID(tidno);
		            cnt.setName(name);
		            cnt.setprice(price);
		            cnt.setdesc(desc);
		            cnt.setdate(date);
		            cnt.setcatname(catnamea);
		            cnt.setcatimage(catimagea);
		          contact_data.add(cnt);
		           
		        }
		        // The stored totals are overwritten with the sum of only the records
		        // Get_Contactsnext returned.
		        Float sum = 0f;
		        for (int i = 0; i < arrObjList.size(); i++) {
		       
		        	sum = sum + arrObjList.get(i);
		        }
		        Log.i("Marlow sum" ,sum.toString());
		        
		        final String prefNamet = "sumexpenses";
		        SharedPreferences prefst=getSharedPreferences(prefNamet, MODE_PRIVATE);
				SharedPreferences.Editor editort=prefst.edit();
				editort.putFloat("sumexpenses",sum);
				editort.commit();
				
				final String prefNamet1 = "expenses_one";
		        SharedPreferences prefs1t=getSharedPreferences(prefNamet1, MODE_PRIVATE);
				SharedPreferences.Editor editor1t=prefs1t.edit();
				editor1t.putFloat("expenses_one",sum);
				editor1t.commit();
		        //Close Database
		        db.close();
		        cAdapter = new Contact_Adapter(this , R.layout.expense_list, contact_data );
		        Contact_listview.setAdapter(cAdapter);
		        cAdapter.notifyDataSetChanged();
		
  }
  
  /**
   * Repeats Set_Referash_Data step for step, loading all records through Get_Contacts and storing
   * their full total.
   */
  public void Set_Referash_Datanexta(){
	  contact_data.clear(); 
		 db=new DatabaseHandler(this);
		        ArrayList<Contact> contact_array_from_db = db.Get_Contacts();
		        ArrayList<Float> arrObjList = new ArrayList<Float>();
		        if(contact_array_from_db.size()>0)
		        {
		        	Log.i("Marlow" ,"finding value if");
		        	recordnotfoundmsg.setVisibility(View.GONE);
		        }
		        else{
		        	recordnotfoundmsg.setVisibility(View.VISIBLE);
		        }
		        
		        for(int i = 0 ; i < contact_array_from_db.size() ; i++){
		            Contact cnt;
		           
		            int tidno=contact_array_from_db.get(i).getID();
		            String name = contact_array_from_db.get(i).getName();
		            String price = contact_array_from_db.get(i).getprice();
		        Float no =  Float.parseFloat(contact_array_from_db.get(i).getprice());
		        arrObjList.add(no);
		            String date = contact_array_from_db.get(i).getdate();
		            String desc = contact_array_from_db.get(i).getdesc();
		            String catnamea = contact_array_from_db.get(i).getcatname();
		            String catimagea = contact_array_from_db.get(i).getcatimage();
		            cnt = new Contact();
		            cnt.setID(tidno);
		            cnt.setName(name);
		            cnt.setprice(price);
		            cnt.setdesc(desc);
		            cnt.setdate(date);
		            cnt.setcatname(catnamea);
		            cnt.setcatimage(catimagea);
		          contact_data.add(cnt);
		           
		        }
		        Float sum = 0f;
		        for (int i = 0; i < arrObjList.size(); i++) {
		        	sum = sum + arrObjList.get(i);
		        }
		        Log.i("Marlow sum" ,sum.toString());
		        
		        final String prefNamet = "sumexpenses";
		        SharedPreferences prefst=getSharedPreferences(prefNamet, MODE_PRIVATE);
				SharedPreferences.Editor editort=prefst.edit();
				editort.putFloat("sumexpenses",sum);
				editort.commit();
				
				final String prefNamet1 = "expenses_one";
		        SharedPreferences prefs1t=getSharedPreferences(prefNamet1, MODE_PRIVATE);
				SharedPreferences.Editor editor1t=prefs1t.edit();
				editor1t.putFloat("expenses_one",sum);
				editor1t.commit();
		        //Close Database
		        db.close();
		        cAdapter = new Contact_Adapter(this , R.layout.expense_list, contact_data );
		        Contact_listview.setAdapter(cAdapter);
		        cAdapter.notifyDataSetChanged();
		
}
        	


  /**
   * Shows msg as a long toast through the application context.
   */
  public void Show_Toast(String msg){
          Toast.makeText(getApplicationContext(), 
                         msg, 
                         Toast.LENGTH_LONG).show();
           
  }

  
  
  
  /**
   * Inflates one expense row per Contact, prints its price with the chosen currency label and ties
   * the row's edit and delete buttons to the record ID.
   */
  public class Contact_Adapter extends ArrayAdapter<Contact>{
	        Activity activity;
	        int layoutResourceId;
	        /**
	         * Reassigned on every getView call, so the button listeners read the record ID from
	         * the button tag rather than from this field.
	         */
	        Contact user;
	        ArrayList<Contact> data = new ArrayList<Contact>();
	        public Contact_Adapter(Activity act, int layoutResourceId, ArrayList<Contact> data) {
	            super(act, layoutResourceId, data);
	            this.layoutResourceId = layoutResourceId;
	            this.activity = act;
	            // The same list object the activity passes in, contact_data, so clearing it on a
	            // reload also empties this adapter's data.
	            this.data = data;
	            notifyDataSetChanged();
	        }
	       
	      
	        
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	            View row = convertView;
	            UserHolder holder = null;
	            
	            final String prefName = "currencyshare";
	            final SharedPreferences prefs=getSharedPreferences(prefName, MODE_PRIVATE);
				// With the default "United States Dollar(USD)", the last "(" sits at index 20 and
				// substring(21, 24) yields "USD".
				String cs=prefs.getString("currencyshare", currencyshare);
			    Integer pos=cs.lastIndexOf("(");
				// currency code is stored inside the last pair of parentheses
				String x=cs.substring(pos+1, cs.length()-1);						
								
				Log.i("xxxxxx",x);
				
				try
				{
				// The return value is ignored, because getCurrencySymbol sets gloname itself. Any
				// exception, such as an unrecognized code, makes the catch use the raw code as the
				// label instead.
				Utils.getCurrencySymbol(x);
				}catch (Exception e) {
					gloname=x;
				}
	            // A recycled row already carries its UserHolder in the tag, so the child views are
	            // looked up only when a row is first inflated.
	            if(row == null) {
	                LayoutInflater inflater = LayoutInflater.from(activity);
	                row = inflater.inflate(layoutResourceId, parent, false);
	                holder = new UserHolder();
	                
	                holder.catimag = (ImageView)row.findViewById(R.id.imageView1);
	                holder.name = (TextView)row.findViewById(R.id.user_name_txt);
	                holder.desc = (TextView)row.findViewById(R.id.user_desc);
	                holder.date = (TextView)row.findViewById(R.id.user_date);
	                holder.price = (TextView)row.findViewById(R.id.user_price);
	                
	                holder.edit = (Button)row.findViewById(R.id.btn_update);
	                holder.delete = (Button)row.findViewById(R.id.btn_delete);
	                row.setTag(holder);
	            } else{
	                holder = (UserHolder) row.getTag();
	            }
	            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
	            holder.name.setTypeface(myTypeface);
	            user = data.get(position);
	          
	   		     // Double.parseDouble throws on a non-numeric price. "12.5" formats to "12.50" and
	   		     // shows as "12.50  ($)" when the label is "$"; String.format uses the default
	   		     // locale, so the decimal separator may be a comma.
	   		     Double s1=Double.parseDouble(user.getprice());
	   		    String anss = String.format("%.2f", s1);
	   		// Both buttons carry the record ID so their listeners act on this row even after the
	   		// view is recycled for another record.
	   		holder.edit.setTag(user.getID());
	           holder.delete.setTag(user.getID());
	            holder.name.setText(user.getName());
	            holder.date.setText(user.getdate());
	            holder.desc.setText(user.getdesc());
	            holder.price.setText(anss+"  ("+gloname.trim()+")");
	            // Stores the label used by the latest rendered row under "currsimbol".
	            final String prefNamec = "currsimbol";
				SharedPreferences prefsc=getSharedPreferences(prefNamec, MODE_PRIVATE);
			    SharedPreferences.Editor editor=prefsc.edit();
			    editor.putString("currsimbol",gloname.trim());
			    editor.commit();
	            
              String holdercatimage= user.getcatimage();
              // A value containing "/" is treated as a file path and decoded from storage;
              // anything else is opened as an asset name.
              if (holdercatimage.contains("/")) {
                  //Set the image Bitmap
              	 holder.catimag.setImageBitmap(BitmapFactory.decodeFile(user.getcatimage()));
                   
              }
              else{
                try
                {
                        // get input stream
                        InputStream ims = getAssets().open(user.getcatimage());
                        // load image as Drawable
                         Drawable d = Drawable.createFromStream(ims, null);
                        // set image to ImageView
                       holder.catimag.setImageDrawable(d);
                       ims.close();
                }
                catch(IOException ex)
                {
                   // Clearing the image keeps a recycled row from showing the previous record's
                   // picture when the asset cannot be opened.
                   holder.catimag.setImageDrawable(null);
                }
              }
              
	            holder.edit.setOnClickListener(new View.OnClickListener() {
	                
	                @Override
	                public void onClick(View v) {
	                    
	                 Log.i("Edit Button Clicked","**********");
	                                  Intent update_user = new Intent(activity , Add_Update_User.class);
	                                   update_user.putExtra("called","update");
	                                   // Sends the record ID as a string taken from the button
	                                   // tag.
	                                   update_user.putExtra("USER_ID",v.getTag().toString());
	                     activity.startActivity(update_user);    
	                    
	                }
	            });
	            
	            holder.delete.setOnClickListener(new View.OnClickListener() {
	                
	                @Override
	                public void onClick(View v) {
	                
	                  // Asks for confirmation first; Cancel closes the dialog without deleting.
	                  AlertDialog.Builder adb=new AlertDialog.Builder(activity);
	                  adb.setTitle("Delete?");
	                  adb.setMessage("Are you sure want to delete ? ");
	                  // The ID is parsed when the button is clicked and captured by the OK
	                  // listener below.
	                  final int user_id = Integer.parseInt(v.getTag().toString()); 
	                  adb.setNegativeButton("Cancel", null);
	                adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	                 
	                  @Override
	                  public void onClick(DialogInterface dialog, int which) {
	                          
	                          DatabaseHandler dBHandler = new DatabaseHandler(activity.getApplicationContext());
	                          dBHandler.Delete_Contact(user_id);
	                          
	                              // Calls the activity's onResume, which reloads every record
	                              // through Set_Referash_Data, so after a delete the list shows
	                              // the full set again even if an arrow had narrowed it.
	                              onResume();
	                              
	                  }});
	                  adb.show();
	            
	                }
	            });
	            
	            return row;
	        }
	        /**
	         * Caches a row's child views so that recycled rows skip the findViewById lookups.
	         */
	        class UserHolder {
	        	ImageView catimag;
	            TextView name;
	            TextView desc;
	            TextView date;
	            TextView price;
	            Button edit;
	            Button delete;
	        }
	  
	    }
   
  
	
	  /**
	   * Maps each currency to a locale that uses it, built once when the class loads and ordered
	   * by currency code, so symbols can be looked up by code.
	   */
	  static class Utils {
	   		// Build a Currency-to-Locale map.
		public static SortedMap<Currency,Locale> currencyLocaleMap;
		static {
			// The comparator orders by currency code, since Currency does not implement Comparable
			// and a TreeMap needs an ordering.
			currencyLocaleMap = new TreeMap(new Comparator<Currency>() {
	   			public int compare(Currency c1, Currency c2) {
	   				return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
	   			}
	   		});
	   		// Locales for which Currency.getInstance throws, such as those without a country, are
	   		// skipped. When several locales share a currency, put keeps the last one seen.
	   		for (Locale locale : Locale.getAvailableLocales()) {
	   			try {
	   				Currency currency = Currency.getInstance(locale);
	   				currencyLocaleMap.put(currency, locale);
	   			} catch (Exception e) { }
	   		}
	   	}
	   		
	   		/**
	   		 * Resolves the code, stores its symbol as spelled in the mapped locale into gloname
	   		 * and returns it; an unknown code makes Currency.getInstance throw, and the caller
	   		 * handles that.
	   		 */
	   		public static String getCurrencySymbol(String currencyCode) {
	   			Currency currency = Currency.getInstance(currencyCode);
	   			System.out.println(currencyCode+":-"+currency.getSymbol(currencyLocaleMap.get(currency)));
	   			gloname=currency.getSymbol(currencyLocaleMap.get(currency));
	   		return	currency.getSymbol(currencyLocaleMap.get(currency));
	   		}
	  
	  }
	  
	
	    public String checkDigit(int number)
	    {
	        // Values 0 to 9 get a leading zero, so 7 becomes "07" and 12 stays "12".
	        return number <= 9 ? "0" + number : String.valueOf(number);
	    }
	
  /**
   * Runs each time the activity comes to the foreground, including right after onCreate, and
   * always reloads the full record set, replacing any month view chosen with the arrows.
   */
  @Override
  public void onResume() {
   super.onResume();
   Set_Referash_Data();
  }
}
