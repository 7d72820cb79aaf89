/*
 * Binds the grid's Item list to cells: the ArrayAdapter base supplies the count from the same
 * list, and getView inflates the layout only for a new cell, stores its title and image views in a
 * RecordHolder tag, then fills both from the Item at that position.
 */
package com.lanroro.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each Item of the category grid in a row_grid cell: its image and its title.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
	Context context;
	int layoutResourceId;
	ArrayList<Item> data;

	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder;
		if (row == null) {
			// The cast needs the context given to the constructor to be an Activity; any other
			// Context throws ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing parent with false sizes the cell by the grid's layout params without
			// attaching it, since the grid adds the returned view itself.
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.textView1);
			holder.imageItem = (ImageView) row.findViewById(R.id.imageView1);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		Item item = data.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imageItem.setImageBitmap(item.getImage());
		return row;
	}

	static class RecordHolder {
		TextView txtTitle;
		ImageView imageItem;
	}
}
