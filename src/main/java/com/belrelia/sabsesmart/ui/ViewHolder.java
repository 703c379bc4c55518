/*
 * Caches the four child views of one inflated MoreAppAdapter row, stored as the row's tag so
 * recycled rows skip findViewById.
 */
package com.belrelia.sabsesmart.ui;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class ViewHolder {
	
	public TextView name;
	public TextView description;
	public ImageView image;
	public RatingBar rating;
	final MoreAppAdapter adapter;

	public ViewHolder(MoreAppAdapter adapter) {
		this.adapter = adapter;
	}

}
