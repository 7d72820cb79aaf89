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

/**
 * Grid of bundled category icons. Tapping one opens cat_add with the chosen asset file name plus
 * the id, name and date this screen was started with.
 */
public class assset_gridview extends Activity {
	CustomGridViewAdapter customGridAdapter;
	
	ArrayList<Item> gridArray = new ArrayList<Item>();
	
	GridView gridView;
	
	TextView title;
	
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
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fetteengd.ttf");
		title.setTypeface(myTypeface);
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
				
			}
			
		});
		
		
		
		// The launching intent must carry extras, since getExtras() is used without a check;
		// "name", "id" and "date" are forwarded unchanged on every tap.
		iname=getIntent().getExtras().getString("name");
		
		iid=getIntent().getExtras().getString("id");
		Log.i("vlaue vlaue value", iname);
		
		idate=getIntent().getExtras().getString("date");
		
		// Each icon is drawn into its own 200x200 ARGB_8888 bitmap at 4 bytes per pixel, about
		// 160,000 bytes each, so the 24 icons hold roughly 3.8 MB while this screen is open.
		try {
			
			final InputStream bp_bitmap = getAssets().open("book.png");
			Drawable bp_draw = Drawable.createFromStream(bp_bitmap, null);
			bookBitmap=convertToBitmap(bp_draw, 200, 200);
			
			 final InputStream bD_bitmap = getAssets().open("gift.png");
				Drawable bD_drawable = Drawable.createFromStream(bD_bitmap, null);
				giftBitmap=convertToBitmap(bD_drawable, 200, 200);
			
			 final InputStream gF_bitmap = getAssets().open("pc.png");
				Drawable gF_drawable = Drawable.createFromStream(gF_bitmap, null);
				pcBitmap=convertToBitmap(gF_drawable, 200, 200);
			
			 final InputStream dD_bitmap = getAssets().open("plan.png");
				Drawable dD_drawable = Drawable.createFromStream(dD_bitmap, null);
				planBitmap=convertToBitmap(dD_drawable, 200, 200);
			
			
			 final InputStream AD_bitmap = getAssets().open("index.png");
				Drawable AD_drawable = Drawable.createFromStream(AD_bitmap, null);
				indexBitmap=convertToBitmap(AD_drawable, 200, 200);
			
			
			 final InputStream JD_bitmap = getAssets().open("bycle.png");
				Drawable JD_drawable = Drawable.createFromStream(JD_bitmap, null);
				bicycleBitmap=convertToBitmap(JD_drawable, 200, 200);
			
			 final InputStream KD_bitmap = getAssets().open("camera.png");
				Drawable KD_drawable = Drawable.createFromStream(KD_bitmap, null);
				cameraBitmap=convertToBitmap(KD_drawable, 200, 200);
			
			 final InputStream LD_bitmap = getAssets().open("images.png");
				Drawable LD_drawable = Drawable.createFromStream(LD_bitmap, null);
				imagesBitmap=convertToBitmap(LD_drawable, 200, 200);
			
			
			 final InputStream MD_bitmap = getAssets().open("car.png");
				Drawable MD_drawable = Drawable.createFromStream(MD_bitmap, null);
				carBitmap=convertToBitmap(MD_drawable, 200, 200);
			
			
			 final InputStream ND_bitmap = getAssets().open("cloth.png");
				Drawable ND_drawable = Drawable.createFromStream(ND_bitmap, null);
				clothBitmap=convertToBitmap(ND_drawable, 200, 200);
			
			
			 final InputStream OD_bitmap = getAssets().open("food.png");
				Drawable OD_drawable = Drawable.createFromStream(OD_bitmap, null);
				foodBitmap=convertToBitmap(OD_drawable, 200, 200);
			
			
			 final InputStream PD_bitmap = getAssets().open("friend.png");
				Drawable PD_drawable = Drawable.createFromStream(PD_bitmap, null);
				friendBitmap=convertToBitmap(PD_drawable, 200, 200);
			
			
			 final InputStream QD_bitmap = getAssets().open("fuel.png");
				Drawable QD_drawable = Drawable.createFromStream(QD_bitmap, null);
				fuelBitmap=convertToBitmap(QD_drawable, 200, 200);
			
			
			 final InputStream SD_bitmap = getAssets().open("general.png");
				Drawable SD_drawable = Drawable.createFromStream(SD_bitmap, null);
				generalBitmap=convertToBitmap(SD_drawable, 200, 200);
			
			
			 // gift.png is loaded a second time into giftBitmap2, so it appears twice in the grid,
			 // at positions 1 and 14.
			 final InputStream UD_bitmap = getAssets().open("gift.png");
				Drawable UD_drawable = Drawable.createFromStream(UD_bitmap, null);
				giftBitmap2=convertToBitmap(UD_drawable, 200, 200);
			
			
			 final InputStream XD_bitmap = getAssets().open("leisure.png");
				Drawable XD_drawable = Drawable.createFromStream(XD_bitmap, null);
				leisureBitmap=convertToBitmap(XD_drawable, 200, 200);
			
			 final InputStream ZD_bitmap = getAssets().open("music.png");
				Drawable ZD_drawable = Drawable.createFromStream(ZD_bitmap, null);
				musicBitmap=convertToBitmap(ZD_drawable, 200, 200);
			
			
			 final InputStream PDF_bitmap = getAssets().open("pets.png");
				Drawable PDF_drawable = Drawable.createFromStream(PDF_bitmap, null);
				petsBitmap=convertToBitmap(PDF_drawable, 200, 200);
			
			
			 final InputStream JPG_bitmap = getAssets().open("energywater.png");
				Drawable JPG_drawable = Drawable.createFromStream(JPG_bitmap, null);
				energyWaterBitmap=convertToBitmap(JPG_drawable, 200, 200);
			
			
			 final InputStream AVI_bitmap = getAssets().open("kidsstuff.png");
				Drawable AVI_drawable = Drawable.createFromStream(AVI_bitmap, null);
				kidsStuffBitmap=convertToBitmap(AVI_drawable, 200, 200);
			
			
			 final InputStream FLV_bitmap = getAssets().open("renting.png");
				Drawable FLV_drawable = Drawable.createFromStream(FLV_bitmap, null);
				rentingBitmap=convertToBitmap(FLV_drawable, 200, 200);
			
			 final InputStream MPG_bitmap = getAssets().open("sport.png");
				Drawable MPG_drawable = Drawable.createFromStream(MPG_bitmap, null);
				sportBitmap=convertToBitmap(MPG_drawable, 200, 200);
			
			 final InputStream MPE_bitmap = getAssets().open("trips.png");
				Drawable MPE_drawable = Drawable.createFromStream(MPE_bitmap, null);
				tripsBitmap=convertToBitmap(MPE_drawable, 200, 200);
			
			 final InputStream QT_bitmap = getAssets().open("wages.png");
				Drawable QT_drawable = Drawable.createFromStream(QT_bitmap, null);
				wagesBitmap=convertToBitmap(QT_drawable, 200, 200);
			
			
		} catch (IOException ex) {
			// If any one asset fails to open, onCreate stops here. The grid then gets no adapter
			// and no click listener, and only the back button works.
			return;
		}
		// The order of these adds is the grid order, and the title given with each bitmap is the
		// name passed on when that cell is tapped. Keep each title equal to the asset loaded into
		// its bitmap.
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
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
		gridView.setAdapter(customGridAdapter);
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			Intent i=new Intent(getApplicationContext(),cat_add.class);
			// The key is spelled "iamge", and the receiving screen has to read that exact key. The
			// value is a bare asset name with no "/", which cat_adapter loads from assets rather
			// than from a file.
			i.putExtra("iamge",gridArray.get(position).getTitle());
			i.putExtra("id", iid);
			i.putExtra("name", iname);
			i.putExtra("date", idate);
			i.putExtra("gridimage", true);
			startActivity(i);	
		}
		});	
	}
	
	 /**
	  * Stretches the drawable to exactly widthPixels by heightPixels, ignoring its aspect ratio,
	  * and draws it into a new mutable bitmap. The drawable keeps these bounds afterwards.
	  */
	 public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
	        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(mutableBitmap);
	        drawable.setBounds(0, 0, widthPixels, heightPixels);
	        drawable.draw(canvas);

	        return mutableBitmap;
	    }
}
