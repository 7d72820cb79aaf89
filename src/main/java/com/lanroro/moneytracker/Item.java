package com.lanroro.moneytracker;

import android.graphics.Bitmap;

/**
 * One icon of the category grid: its bitmap and its title, the asset name.
 */
public class Item {
	Bitmap image;
	String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
