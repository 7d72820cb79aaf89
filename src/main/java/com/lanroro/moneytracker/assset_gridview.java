/*
 * Shows a grid of 24 category icons loaded from app assets. A tap opens cat_add with the chosen
 * icon's asset file name plus the id, name and date this screen was started with. onCreate reads
 * those three extras and renders every PNG to a 200x200 bitmap through convertToBitmap. It wraps
 * each bitmap with its file name in an Item and hands the list to CustomGridViewAdapter. A grid
 * position is used directly as an index into gridArray, so the order of the add calls is the
 * on-screen order.
 */
package com.lanroro.moneytracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class assset_gridview extends Activity {
	CustomGridViewAdapter customGridAdapter;
	
	/**
	 * Backing list shared with the adapter. onItemClick indexes it by grid position, so it must
	 * keep the same order the adapter shows.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	
	GridView gridView;
	
	TextView title;
	
	/**
	 * Values read from the starting intent and forwarded unchanged to cat_add on every tap. iid
	 * starts empty but is overwritten from the extras in onCreate.
	 */
	String iid="",iname,idate;
	
		Bitmap bookBitmap,giftBitmap,pcBitmap,planBitmap,indexBitmap,bicycleBitmap,cameraBitmap,imagesBitmap,
		carBitmap,clothBitmap,foodBitmap,friendBitmap,fuelBitmap,generalBitmap,giftBitmap2,leisureBitmap,musicBitmap,
		petsBitmap,energyWaterBitmap,kidsStuffBitmap,rentingBitmap,sportBitmap,tripsBitmap,wagesBitmap;
	Button back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		setContentView(R.layout.assets_gridview);
		
		back=(Button) findViewById(R.id.backbtn);
		title=(TextView) findViewById(R.id.title);
		// The custom font is loaded from assets/fonts each time the screen is created, and it is
		// applied only to the title.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		// The listener is attached before any asset loading. So the back button still closes the
		// screen if loading fails and onCreate returns early.
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
				
			}
			
		});
		
		
		
		// getExtras() must be non-null, so the starting intent has to carry extras; a key that is
		// absent yields null.
		iname=getIntent().getExtras().getString("name");
		
		iid=getIntent().getExtras().getString("id");
		Log.i("vlaue vlaue value", iname);
		
		idate=getIntent().getExtras().getString("date");
		
		try {
			
			// Each icon goes through the same three steps: open the asset, decode it to a
			// Drawable, and redraw it at 200x200. Every bitmap is ARGB_8888, so each takes
			// 200*200*4 = 160,000 bytes, about 3.84 MB for all 24.
			final InputStream bookStream = getAssets().open("book.png");
			Drawable bookDrawable = Drawable.createFromStream(bookStream, null);
			bookBitmap=convertToBitmap(bookDrawable, 200, 200);
			
			 final InputStream giftStream = getAssets().open("gift.png");
				Drawable giftDrawable = Drawable.createFromStream(giftStream, null);
				giftBitmap=convertToBitmap(giftDrawable, 200, 200);
			
			 final InputStream pcStream = getAssets().open("pc.png");
				Drawable pcDrawable = Drawable.createFromStream(pcStream, null);
				pcBitmap=convertToBitmap(pcDrawable, 200, 200);
			
			 final InputStream planStream = getAssets().open("plan.png");
				Drawable planDrawable = Drawable.createFromStream(planStream, null);
				planBitmap=convertToBitmap(planDrawable, 200, 200);
			
			
			 final InputStream indexStream = getAssets().open("index.png");
				Drawable indexDrawable = Drawable.createFromStream(indexStream, null);
				indexBitmap=convertToBitmap(indexDrawable, 200, 200);
			
			
			 final InputStream bicycleStream = getAssets().open("bycle.png");
				Drawable bicycleDrawable = Drawable.createFromStream(bicycleStream, null);
				bicycleBitmap=convertToBitmap(bicycleDrawable, 200, 200);
			
			 final InputStream cameraStream = getAssets().open("camera.png");
				Drawable cameraDrawable = Drawable.createFromStream(cameraStream, null);
				cameraBitmap=convertToBitmap(cameraDrawable, 200, 200);
			
			 final InputStream imagesStream = getAssets().open("images.png");
				Drawable imagesDrawable = Drawable.createFromStream(imagesStream, null);
				imagesBitmap=convertToBitmap(imagesDrawable, 200, 200);
			
			
			 final InputStream carStream = getAssets().open("car.png");
				Drawable carDrawable = Drawable.createFromStream(carStream, null);
				carBitmap=convertToBitmap(carDrawable, 200, 200);
			
			
			 final InputStream clothStream = getAssets().open("cloth.png");
				Drawable clothDrawable = Drawable.createFromStream(clothStream, null);
				clothBitmap=convertToBitmap(clothDrawable, 200, 200);
			
			
			 final InputStream foodStream = getAssets().open("food.png");
				Drawable foodDrawable = Drawable.createFromStream(foodStream, null);
				foodBitmap=convertToBitmap(foodDrawable, 200, 200);
			
			
			 final InputStream friendStream = getAssets().open("friend.png");
				Drawable friendDrawable = Drawable.createFromStream(friendStream, null);
				friendBitmap=convertToBitmap(friendDrawable, 200, 200);
			
			
			 final InputStream fuelStream = getAssets().open("fuel.png");
				Drawable fuelDrawable = Drawable.createFromStream(fuelStream, null);
				fuelBitmap=convertToBitmap(fuelDrawable, 200, 200);
			
			
			 final InputStream generalStream = getAssets().open("general.png");
				Drawable generalDrawable = Drawable.createFromStream(generalStream, null);
				generalBitmap=convertToBitmap(generalDrawable, 200, 200);
			
			
			 // gift.png is loaded a second time into a separate bitmap, so the same icon fills two
			 // cells, positions 1 and 14.
			 final InputStream giftStream2 = getAssets().open("gift.png");
				Drawable giftDrawable2 = Drawable.createFromStream(giftStream2, null);
				giftBitmap2=convertToBitmap(giftDrawable2, 200, 200);
			
			
			 final InputStream leisureStream = getAssets().open("leisure.png");
				Drawable leisureDrawable = Drawable.createFromStream(leisureStream, null);
				leisureBitmap=convertToBitmap(leisureDrawable, 200, 200);
			
			 final InputStream musicStream = getAssets().open("music.png");
				Drawable musicDrawable = Drawable.createFromStream(musicStream, null);
				musicBitmap=convertToBitmap(musicDrawable, 200, 200);
			
			
			 final InputStream petsStream = getAssets().open("pets.png");
				Drawable petsDrawable = Drawable.createFromStream(petsStream, null);
				petsBitmap=convertToBitmap(petsDrawable, 200, 200);
			
			
			 final InputStream energyWaterStream = getAssets().open("energywater.png");
				Drawable energyWaterDrawable = Drawable.createFromStream(energyWaterStream, null);
				energyWaterBitmap=convertToBitmap(energyWaterDrawable, 200, 200);
			
			
			 final InputStream kidsStuffStream = getAssets().open("kidsstuff.png");
				Drawable kidsStuffDrawable = Drawable.createFromStream(kidsStuffStream, null);
				kidsStuffBitmap=convertToBitmap(kidsStuffDrawable, 200, 200);
			
			
			 final InputStream rentingStream = getAssets().open("renting.png");
				Drawable rentingDrawable = Drawable.createFromStream(rentingStream, null);
				rentingBitmap=convertToBitmap(rentingDrawable, 200, 200);
			
			 final InputStream sportStream = getAssets().open("sport.png");
				Drawable sportDrawable = Drawable.createFromStream(sportStream, null);
				sportBitmap=convertToBitmap(sportDrawable, 200, 200);
			
			 final InputStream tripsStream = getAssets().open("trips.png");
				Drawable tripsDrawable = Drawable.createFromStream(tripsStream, null);
				tripsBitmap=convertToBitmap(tripsDrawable, 200, 200);
			
			 final InputStream wagesStream = getAssets().open("wages.png");
				Drawable wagesDrawable = Drawable.createFromStream(wagesStream, null);
				wagesBitmap=convertToBitmap(wagesDrawable, 200, 200);
			
			
		} catch (IOException ex) {
			// Any missing or unreadable asset ends onCreate here. The layout is already shown, but
			// no items are added and no adapter is set, so the grid stays empty.
			return;
		}
		// The title stored with each Item is the asset file name, not a display label, and that
		// name is what gets sent to cat_add.
		gridArray.add(new Item(bookBitmap,"book.png"));
		gridArray.add(new Item(giftBitmap,"gift.png"));
		gridArray.add(new Item(pcBitmap,"pc.png"));
		gridArray.add(new Item(planBitmap,"plan.png"));
		gridArray.add(new Item(indexBitmap,"index.png"));
		gridArray.add(new Item(bicycleBitmap,"bycle.png"));
		gridArray.add(new Item(cameraBitmap,"camera.png"));
		gridArray.add(new Item(imagesBitmap,"images.png"));
		gridArray.add(new Item(carBitmap,"car.png"));
		gridArray.add(new Item(clothBitmap,"cloth.png"));
		gridArray.add(new Item(foodBitmap,"food.png"));
		gridArray.add(new Item(friendBitmap,"friend.png"));
		gridArray.add(new Item(fuelBitmap,"fuel.png"));
		gridArray.add(new Item(generalBitmap,"general.png"));
		gridArray.add(new Item(giftBitmap2,"gift.png"));
		gridArray.add(new Item(leisureBitmap,"leisure.png"));
		gridArray.add(new Item(musicBitmap,"music.png"));
		gridArray.add(new Item(petsBitmap,"pets.png"));
		gridArray.add(new Item(energyWaterBitmap,"energywater.png"));
		gridArray.add(new Item(kidsStuffBitmap,"kidsstuff.png"));
		gridArray.add(new Item(rentingBitmap,"renting.png"));
		gridArray.add(new Item(sportBitmap,"sport.png"));
		gridArray.add(new Item(tripsBitmap,"trips.png"));
		gridArray.add(new Item(wagesBitmap,"wages.png"));
		
		gridView = (GridView) findViewById(R.id.gridView1);
		// row_grid is the cell layout the adapter is given for rendering each Item.
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
		gridView.setAdapter(customGridAdapter);
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			Intent i=new Intent(getApplicationContext(),cat_add.class);
			// Sends the asset file name under the key "iamge", spelled exactly so; for position 13
			// the value is "general.png". Any reader of this extra must use the same spelling.
			i.putExtra("iamge",gridArray.get(position).getTitle());
			i.putExtra("id", iid);
			i.putExtra("name", iname);
			// id, name and date are passed through as received, so cat_add gets the context this
			// screen was opened with.
			i.putExtra("date", idate);
			i.putExtra("gridimage", true);
			startActivity(i);	
		}
		});	
	}
	
	 /**
	  * Draws the drawable onto a new blank bitmap of the requested size. setBounds stretches it to
	  * fill the whole area, so a non-square image is distorted rather than letterboxed. Each call
	  * allocates widthPixels*heightPixels*4 bytes.
	  */
	 public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
	        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(mutableBitmap);
	        drawable.setBounds(0, 0, widthPixels, heightPixels);
	        drawable.draw(canvas);

	        return mutableBitmap;
	    }
}
