/*
 * Edits one category record: a name, a date in dd-MM-yyyy form, and an image that is either an
 * asset name from the grid screen or a gallery file path. The screen starts in add mode, or takes
 * its values from the launching intent when the "gridimage" or "update" extras are true.
 * iimagegrid holds the chosen image and is shared by the save, update and validation handlers.
 * onActivityResult sets it from a gallery pick and mirrors it into the "temp_image" preferences so
 * onCreate can restore it after recreation. Saves and updates go through DBAdapter_cat, deletes
 * also remove same-named entries through the two DatabaseHandler classes, and each completed
 * action opens cat_display.
 */
package com.lanroro.moneytracker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class cat_add extends Act_TabBar {
	Bitmap image;
	Button delete_cat,save_cat_alone,delete_cat2,update_cat2,img_grid,back;
	RelativeLayout r1,r2,r_alone;
	/**
	 * File system path of the last gallery pick, read from the media store's DATA column.
	 */
	String imgDecodableString;
	Context mcontext;
	/**
	 * The content URI of the last gallery pick, kept as text.
	 */
	String path="";
	EditText et1,et2;
	/**
	 * iid stays empty for a new category and otherwise holds the record id as text, which the
	 * update and delete handlers pass to Integer.parseInt; iname keeps the name the screen was
	 * opened with, and the delete handlers use it to remove related entries.
	 */
	private String iimage,iid="",iname,idate;
	private AlertDialog.Builder build;
	/**
	 * mMonth1 is 1-based once onCreate adds one, so onCreateDialog subtracts one again for
	 * DatePickerDialog, which takes 0-based months.
	 */
	int position=0,mYear1,mMonth1,mDay1;
	 ImageView imgView;
	 TextView title;
	 Act_TabBar atb;
	 static final int DATE_PICKER_ID = 1111;
	 /**
	  * Request code that onActivityResult matches to recognise a gallery pick.
	  */
	 private static int RESULT_LOAD_IMG = 1;
	 private boolean isUpdate=false,gridimage=false;
	 /**
	  * The selected image: empty means none is chosen, which blocks every save; a value containing
	  * '/' is a gallery file path, otherwise it is an asset name.
	  */
	 String iimagegrid="";
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cat_add);
		atb=new Act_TabBar();
		mcontext=this;
		getRotation(mcontext);
		initialize_Controls();
		imgView = (ImageView) findViewById(R.id.image);
		Button b1 = (Button)findViewById(R.id.save_cat);
		title=(TextView)findViewById(R.id.title);
		Typeface myTypeface=Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		img_grid=(Button)findViewById(R.id.cat_image1);
		back=(Button)findViewById(R.id.backbtn);
	    et1 = (EditText)findViewById(R.id.cat_name);
		et2 = (EditText)findViewById(R.id.cat_date);
		delete_cat=(Button)findViewById(R.id.delete_cat);
		r1=(RelativeLayout)findViewById(R.id.update_view);
		r2=(RelativeLayout)findViewById(R.id.update_view1);
		r_alone=(RelativeLayout)findViewById(R.id.update_view_alone);
		r1.setVisibility(View.GONE);
		r2.setVisibility(View.GONE);
		delete_cat2=(Button)findViewById(R.id.deletecatafter);
		update_cat2=(Button)findViewById(R.id.updatecatafter);
		save_cat_alone=(Button)findViewById(R.id.save_cat_alone);
		// Today's date is the default: day 5 and Calendar month 2 become "05-03-" followed by the
		// year, because the month is shifted to 1-based and both parts are zero-padded.
		final Calendar c = Calendar.getInstance();
		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mMonth1=mMonth1+1;
		mDay1 = c.get(Calendar.DAY_OF_MONTH);
		et2.setText( checkDigit(mDay1)+"-"+checkDigit(mMonth1)+"-"+mYear1);
		final DBAdapter_cat db = new DBAdapter_cat(this);
		if (savedInstanceState != null) {
			// restore the image picked from the gallery before recreation
			String temp="";
	        final String temp_image ="temp_image";
	        SharedPreferences settings = getSharedPreferences(temp_image, MODE_PRIVATE);
	        temp = settings.getString("temp_image",temp);
			Bitmap bmp = BitmapFactory.decodeFile(temp);
			imgView.setImageBitmap(bmp);
			iimagegrid=temp;
	    } else
	    	// A new screen has no pick yet, so one left from an earlier screen is dropped.
	    	getSharedPreferences("temp_image", MODE_PRIVATE).edit().remove("temp_image").commit();
		// The grid screen receives the current id, name and date; the gridimage branch below reads
		// the same keys back from the intent that returns to this screen.
		img_grid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),assset_gridview.class);
				i.putExtra("id", iid);
				i.putExtra("name", et1.getText().toString());
				i.putExtra("date", et2.getText().toString());
				startActivity(i);
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			finish();		
			}
		});
		
		 // The launching intent must carry extras, since getExtras() is dereferenced directly; a
		 // missing boolean reads as false.
		 gridimage=getIntent().getExtras().getBoolean("gridimage");
		 if(gridimage)
		 {
			// The asset name is read under the key "iamge", which the sender must use exactly.
			iimagegrid = getIntent().getExtras().getString("iamge");
			String cname= getIntent().getExtras().getString("name");
			iname=cname;
			String cdate= getIntent().getExtras().getString("date");
			String idf= getIntent().getExtras().getString("id");
			Log.i("value", cname);
			Log.i("value", cdate);
			et1.setText(cname);
			 et2.setText(cdate);
			 iid=idf;
			 // An empty id means a new category, so the add-mode buttons stay; an existing id
			 // shows the update/delete panel r2 instead.
			 if(iid.equalsIgnoreCase(""))
				 Log.i("b", "f");
			 else
			 {
				 save_cat_alone.setVisibility(View.GONE);
				 r1.setVisibility(View.GONE);
				 r2.setVisibility(View.VISIBLE);
				 
			 }	
				
			// If the asset cannot be opened, onCreate returns here, so none of the listeners set
			// further down are attached.
			try {
				InputStream ims = getAssets().open(iimagegrid);
				Drawable d = Drawable.createFromStream(ims, null);
				 imgView.setImageDrawable(d);
				 ims.close();
			} 
			catch(IOException ex) 
			{ return; 
			}
			
		 }
		// Update mode fills the fields from the extras "id", "name", "image" and "date".
		isUpdate=getIntent().getExtras().getBoolean("update");
		if(isUpdate)
		{
			iid = getIntent().getExtras().getString("id");
			iname = getIntent().getExtras().getString("name");
			iimage = getIntent().getExtras().getString("image");
			idate= getIntent().getExtras().getString("date");
			et1.setText(iname);
			et2.setText(idate);
				// Seeding iimagegrid with the stored image lets a save without a new pick keep the
				// current image; a gallery pick restored above is kept.
				if (iimagegrid.equals(""))
					iimagegrid=iimage;
				// a path with '/' is a gallery file, otherwise an asset name
				if( iimagegrid.contains("/"))
				{
					imgView.setImageBitmap(BitmapFactory.decodeFile(iimagegrid));
				}
				else
				{
					try {
						InputStream ims = getAssets().open(iimagegrid);
						Drawable d = Drawable.createFromStream(ims, null);
						 imgView.setImageDrawable(d);
						 ims.close();
					} 
					catch(IOException ex) 
					{ return; 
					}	
				}
		}
			// Update mode shows delete_cat and panel r1 and hides the standalone save; add mode
			// hides delete_cat and b1, which leaves save_cat_alone as the only save button.
			if(isUpdate)
			{
				delete_cat.setVisibility(View.VISIBLE);
				r1.setVisibility(View.VISIBLE);
				save_cat_alone.setVisibility(View.GONE);
			}
			else
			{
				delete_cat.setVisibility(View.INVISIBLE);	
				b1.setVisibility(View.INVISIBLE);
			}
			// Updates the iid record in update mode, otherwise inserts a new one; either way it
			// then opens cat_display, and after an insert it also resets the fields to an empty
			// name and today's date.
			b1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if((!et1.getText().toString().equals(""))&&(!et2.getText().toString().equals(""))&&(!iimagegrid.equals("")))
						{
					if(isUpdate)
					{
						db.open();
						if(db.updateContact(Integer.parseInt(iid), et1.getText().toString(), et2.getText().toString(), iimagegrid))
							Toast.makeText(getBaseContext(), "Record Saved Successfully.", Toast.LENGTH_LONG).show();
						else
							Toast.makeText(getBaseContext(), "Update failed.", Toast.LENGTH_LONG).show();
						db.close();
						Intent i=new Intent(getApplicationContext(),cat_display.class);
						startActivity(i);
					}
					else
					{
						db.open();
						db.insertContact(et1.getText().toString(), et2.getText().toString(), iimagegrid);
						db.close();
						Toast.makeText(getBaseContext(), "Record Saved Successfully", Toast.LENGTH_SHORT).show();
						et1.setText("");
						et2.setText( checkDigit(mDay1)+"-"+checkDigit(mMonth1)+"-"+mYear1);
						Intent i=new Intent(getApplicationContext(),cat_display.class);
						startActivity(i);
					}
				}
					else
					{
					// Each missing value is flagged separately, so a name error, a date error and
					// the image toast can all appear at once.
					if (et1.getText().toString().equals("")) {
						et1.setError("Invalid Category Name");
					}
					if (et2.getText().toString().equals("")) {
						et2.setError("Invalid Date");
					}
					if (iimagegrid.equals("")) {
						Toast.makeText(getBaseContext(),"Select any Image", Toast.LENGTH_LONG).show();
					}
					}
				}	
			});
			
			// Works like b1, except that after an insert the stored "add_income_expense" value
			// picks the next screen.
			save_cat_alone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if((!et1.getText().toString().equals(""))&&(!et2.getText().toString().equals(""))&&(!iimagegrid.equals("")))
						{
					if(isUpdate)
					{
						db.open();
						if(db.updateContact(Integer.parseInt(iid), et1.getText().toString(), et2.getText().toString(), iimagegrid))
							Toast.makeText(getBaseContext(), "Record Saved Successfully", Toast.LENGTH_LONG).show();
						else
							Toast.makeText(getBaseContext(), "Update failed.", Toast.LENGTH_LONG).show();
						db.close();
						Intent i=new Intent(getApplicationContext(),cat_display.class);
						startActivity(i);
					}
					else
					{
						db.open();
						db.insertContact(et1.getText().toString(), et2.getText().toString(), iimagegrid);
						db.close();
						Toast.makeText(getBaseContext(), "Record Saved Successfully", Toast.LENGTH_SHORT).show();
						// "add_income" opens Add_Update_income and "add_expense" opens
						// Add_Update_User, each with "called"="add" and with the new name stored
						// under "income_expense_cat"; any other value, including the empty
						// default, goes to cat_display.
						final String income_expense="add_income_expense";
						String activity="";
						SharedPreferences settings = getSharedPreferences(income_expense, MODE_PRIVATE);
						activity = settings.getString("add_income_expense",activity);
						if(activity.equalsIgnoreCase("add_income"))
						{
							Intent add_user=new Intent(cat_add.this, Add_Update_income.class);
							add_user.putExtra("called","add");
							// CLEAR_TOP removes activities above an existing instance of the
							// target, so the pending income form is resumed rather than stacked
							// again.
							add_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(add_user);
							final String income_exp_cat ="income_expense_cat";
					        SharedPreferences settings_store = getSharedPreferences(income_exp_cat, MODE_PRIVATE);
					        SharedPreferences.Editor editor_store = settings_store.edit();
					        editor_store.putString("income_expense_cat", et1.getText().toString());
					        editor_store.commit();
						}
						else if(activity.equalsIgnoreCase("add_expense"))
						{
							final String income_exp_cat ="income_expense_cat";
					        SharedPreferences settings_store = getSharedPreferences(income_exp_cat, MODE_PRIVATE);
					        SharedPreferences.Editor editor_store = settings_store.edit();
					        editor_store.putString("income_expense_cat", et1.getText().toString());
					        editor_store.commit();
							Intent add_user=new Intent(cat_add.this, Add_Update_User.class);
							add_user.putExtra("called","add");
							add_user.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(add_user);	
						}
						else
						{
							Intent i=new Intent(getApplicationContext(),cat_display.class);
							startActivity(i);
						}
					}
				}
					else
					{
					if (et1.getText().toString().equals("")) {
						et1.setError("Invalid Category Name");
					}
					if (et2.getText().toString().equals("")) {
						et2.setError("Invalid Date");
					}
					if (iimagegrid.equals("")) {
						Toast.makeText(getBaseContext(),"Select any Image", Toast.LENGTH_LONG).show();
					}
					}
				}	
			});
			
			// Unlike the two save buttons, this handler only ever updates the existing iid record
			// and never inserts.
			update_cat2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if((!et1.getText().toString().equals(""))&&(!et2.getText().toString().equals(""))&&(!iimagegrid.equals("")))
						{
						db.open();
						if(db.updateContact(Integer.parseInt(iid), et1.getText().toString(), et2.getText().toString(), iimagegrid))
							Toast.makeText(getBaseContext(), "Record Saved Successfully.", Toast.LENGTH_LONG).show();
						else
							Toast.makeText(getBaseContext(), "Update failed.", Toast.LENGTH_LONG).show();
						db.close();
						Intent i=new Intent(getApplicationContext(),cat_display.class);
						startActivity(i);
					}
					else
					{
					if (et1.getText().toString().equals("")) {
						et1.setError("Invalid Category Name");
					}
					if (et2.getText().toString().equals("")) {
						et2.setError("Invalid Date");
					}
					if (iimagegrid.equals("")) {
						Toast.makeText(getBaseContext(),"Select any Image", Toast.LENGTH_LONG).show();
					}
					}
				}	
			});
			
			
			// After confirmation, deletes the record by iid and then deletes entries named iname
			// from both handlers; iname is the name at open time, not the edited field text.
			delete_cat2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					build = new AlertDialog.Builder(cat_add.this);
					build.setTitle("Do you want to delete ?");
			        build.setMessage("If you delete this category then its related logs will be deleted, are you sure?");
					build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		 				@Override
		 				public void onClick(final DialogInterface dialog,final int which) {
							db.open();
							db.deleteContact(Integer.parseInt(iid));
							db.close();
							DatabaseHandler_income dBHandler = new DatabaseHandler_income(getApplicationContext());
							dBHandler.Delete_Contactname(iname);
							DatabaseHandler dBHandler1 = new DatabaseHandler(getApplicationContext());
							dBHandler1.Delete_Contactname(iname);
							Intent i=new Intent(getApplicationContext(),cat_display.class);
							startActivity(i);
		 				}
					});
					build.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,final int which) {
							dialog.cancel();
						}
					});
					final AlertDialog alert = build.create();
					alert.show();
				}
			});
			
			// Same confirmation and deletion sequence as delete_cat2, for the button shown in
			// update mode.
			delete_cat.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					build = new AlertDialog.Builder(cat_add.this);
					build.setTitle("Do you want to delete ?");
			        build.setMessage("If you delete this category then its related logs will be deleted, are you sure?");
					build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,final int which) {
							db.open();
							db.deleteContact(Integer.parseInt(iid));
							db.close();
							DatabaseHandler_income dBHandler = new DatabaseHandler_income(getApplicationContext());
							dBHandler.Delete_Contactname(iname);
							DatabaseHandler dBHandler1 = new DatabaseHandler(getApplicationContext());
							dBHandler1.Delete_Contactname(iname);
							Intent i=new Intent(getApplicationContext(),cat_display.class);
							startActivity(i);
						}
					});
					build.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,final int which) {
							dialog.cancel();
						}
					});
					final AlertDialog alert = build.create();
					alert.show();
				}
			});
			
			
			
			
			// Returning false lets the touch continue to the EditText. A managed dialog is created
			// once by onCreateDialog and then reused, so its initial date is today's date from
			// onCreate.
			et2.setOnTouchListener(new OnTouchListener(){
	            @Override
	            public boolean onTouch(View v, MotionEvent me) {
	            	showDialog(DATE_PICKER_ID );
	    			return false;
	            }
	        });

	}
	/**
	 * Takes a View so it can serve as a layout onClick handler; the result arrives in
	 * onActivityResult under RESULT_LOAD_IMG.
	 */
	public void loadImagefromGallery(View view) {
		Intent galleryIntent = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A cancelled pick or a null result intent ends in the "You haven't picked Image"
			// toast and leaves iimagegrid unchanged.
			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK	&& null != data) {
				Uri selectedImage = data.getData();
				path=selectedImage.toString();
				// The DATA column gives a file system path, so the stored value contains '/' and
				// is later loaded with decodeFile rather than from assets.
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				imgDecodableString = cursor.getString(columnIndex);
				iimagegrid=cursor.getString(columnIndex);
				cursor.close();
				// The path is persisted so the savedInstanceState branch of onCreate can restore
				// both the preview and iimagegrid after recreation.
				final String temp_image ="temp_image";
		        SharedPreferences settings = getSharedPreferences(temp_image, MODE_PRIVATE);
		        SharedPreferences.Editor editor = settings.edit();
		        editor.putString("temp_image", imgDecodableString);
		        editor.commit();
				Log.i("image path", imgDecodableString);
				imgView.setImageBitmap(BitmapFactory.decodeFile(imgDecodableString));
			} else {
				Toast.makeText(this, "You haven't picked Image",Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
		}
	}
	////////////////////////////showing bottombar//////////////
	private void initialize_Controls() {
		super.initialize_Bottombar(5);
	}
	/////////////////showing date picker////////////////
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_PICKER_ID:
			// Any other id yields null, so no dialog is created for it.
			return new DatePickerDialog(this, pickerListener, mYear1,mMonth1-1,mDay1);
		}
		return null;
	}
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
			// selectedMonth is 0-based: day 7 with month index 10 gives "07-11-" followed by the
			// year.
			et2.setText( new StringBuilder().append(checkDigit(selectedDay)+"-").append(checkDigit(selectedMonth+1)+"-").append(selectedYear).toString());
		}	
	};
	public String checkDigit(int number) {
		// Pads values 0 to 9 with a leading zero: 7 becomes "07", while 12 stays "12".
		return number<=9?"0"+number:String.valueOf(number);
	}
	public String getRotation(Context context){
	    // Only rotations 0, 90 and 180 get their own names; every other value, including
	    // ROTATION_270, is reported as "reverse landscape".
	    final int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
	    String s;
	    switch(rotation){
	    case Surface.ROTATION_0:
	    	 s="portrait";
	        break;
	    case Surface.ROTATION_90:
	    	 s="landscape";
	        break;
	    case Surface.ROTATION_180:
	    	 s="reverse portrait";
	        break;
	    default:
	    	 s="reverse landscape";
	        break;
	    }
	     return s;
	}
}
