/*
 * Adapter that renders category rows from three parallel string lists: ids, names and image
 * references. getView inflates list_cat when there is no row to reuse and caches its views in a
 * Holder. It loads the icon either from a file path or from app assets. It then toggles two marker
 * images and a label depending on whether the id is one of "1" to "16".
 */
package com.lanroro.moneytracker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class cat_adapter extends BaseAdapter {
	private Context mContext;
	
	/**
	 * These are parallel lists indexed by position. getCount uses the size of id, so name and
	 * image must hold at least as many entries.
	 */
	private ArrayList<String> id ,name,image;
	

	public cat_adapter(Context c,ArrayList<String> id ,ArrayList<String> name, ArrayList<String> image) {
		mContext = c;
		this.id=id;
		this.name = name;
		this.image = image;
	}

	@Override
	public int getCount() {
		return id.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed placeholders, so no row data is exposed through them.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public class Holder {
		TextView txt_name;
		
		TextView txt_id;
		
		TextView systemtext;
		
		ImageView txt_image,sys_img,newadd_img;
		
		
	}

	@Override
	public View getView(final int pos, View child, ViewGroup parent) {
		/* if it's not recycled, initialize some attributes */
		
		
			Holder mHolder;
			LayoutInflater layoutInflater;
			// A null child means there is no view to reuse. Otherwise the Holder stored as the
			// view's tag spares the findViewById lookups.
			if (child == null) {
				
				
				layoutInflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.list_cat, null);
				mHolder = new Holder();
				mHolder.txt_name = (TextView) child.findViewById(R.id.textView1);
				mHolder.systemtext= (TextView) child.findViewById(R.id.systemtext);
				mHolder.txt_image = (ImageView) child.findViewById(R.id.imageView1);
				mHolder.sys_img = (ImageView) child.findViewById(R.id.sys_cat);
				mHolder.newadd_img = (ImageView) child.findViewById(R.id.new_cat);
				mHolder.sys_img.setVisibility(View.GONE);
				mHolder.newadd_img.setVisibility(View.GONE);
				child.setTag(mHolder);
			} else {
				mHolder = (Holder) child.getTag();
			}
			// A value containing "/" is decoded from the file system as a path. A bare name such
			// as "food.png" is opened from app assets instead.
			if (image.get(pos).contains("/")) {
				mHolder.txt_image.setImageBitmap(BitmapFactory.decodeFile(image.get(pos)));
				
			} else {
				final AssetManager am = mContext.getAssets();
				try {
					InputStream bp_bitmap = am.open(image.get(pos));
					Drawable bp_draw = Drawable
							.createFromStream(bp_bitmap, null);
					mHolder.txt_image.setImageDrawable(bp_draw);
					bp_bitmap.close();
				} catch (IOException e) {
					// Clearing the image matters for recycled rows, which would otherwise keep the
					// previous row's icon.
					mHolder.txt_image.setImageDrawable(null);
				}
			}
			mHolder.txt_name.setText(name.get(pos));
			// The comparison below is on exact text, so "01" or " 1" fall to the else branch. Both
			// branches set all three views because recycled rows keep their old visibility.
			String ids=id.get(pos);
			// ids 1 to 16 are the built-in system categories
			if(ids.equalsIgnoreCase("1")||ids.equalsIgnoreCase("2")||ids.equalsIgnoreCase("3")||ids.equalsIgnoreCase("4")||ids.equalsIgnoreCase("5")||ids.equalsIgnoreCase("6")||ids.equalsIgnoreCase("7")||ids.equalsIgnoreCase("8")||ids.equalsIgnoreCase("9")||ids.equalsIgnoreCase("10")||ids.equalsIgnoreCase("11")||ids.equalsIgnoreCase("12")||ids.equalsIgnoreCase("13")||ids.equalsIgnoreCase("14")||ids.equalsIgnoreCase("15")||ids.equalsIgnoreCase("16"))
			{
				mHolder.sys_img.setVisibility(View.VISIBLE);
				mHolder.newadd_img.setVisibility(View.GONE);
				mHolder.systemtext.setVisibility(View.VISIBLE);
			}
			else
			{
				mHolder.sys_img.setVisibility(View.GONE);
				mHolder.newadd_img.setVisibility(View.VISIBLE);
				mHolder.systemtext.setVisibility(View.GONE);
			}
			
		
		return child;
	}
}
