/*
 * Binds a list of MoreApp items to rows of item_list_more_app. Recycled row views are reused
 * through a ViewHolder stored as each row's tag, so the child lookups and the star tint run only
 * when a row is first inflated. Each row's star rating comes from its position in the list, not
 * from the item.
 */
package com.belrelia.sabsesmart.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.belrelia.sabsesmart.R;
import com.belrelia.sabsesmart.model.MoreApp;

import java.util.ArrayList;

public class MoreAppAdapter extends ArrayAdapter {
	String className = MoreAppAdapter.class.getName();
	int layoutId;
	private LayoutInflater inflater = null;
	Activity activity;
	private ArrayList items;

	public MoreAppAdapter(Activity activity, ArrayList items) {
		super(activity, R.layout.item_list_more_app, items);
		this.activity = activity;
		layoutId = R.layout.item_list_more_app;
		this.items = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// items is the same list handed to the superclass, and every element is cast to MoreApp.
		final MoreApp item = (MoreApp) items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_more_app, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.description = (TextView) convertView
					.findViewById(R.id.description);
			holder.image = (ImageView) convertView
					.findViewById(R.id.itemImgAvatar);
			holder.rating = (RatingBar) convertView
					.findViewById(R.id.rtbProductRating);
			LayerDrawable stars = (LayerDrawable) holder.rating
					.getProgressDrawable();
			// Tints layer 2 of the rating bar's layered drawable with this color. This runs only
			// at inflation, because a recycled view keeps the filter already set.
			stars.getDrawable(2).setColorFilter(Color.parseColor("#FFBF00"),
					PorterDuff.Mode.SRC_ATOP);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(item.name);
		holder.description.setText(item.description);
		// Positions 0 to 5 show 4.5 stars, 6 to 10 show 4, and 11 onward show 3.5, whatever the
		// item.
		if (position <= 5) {
			holder.rating.setRating(4.5f);
		} else if (position <= 10) {
			holder.rating.setRating(4f);
		} else {
			holder.rating.setRating(3.5f);
		}
		ImageLoader.display(holder.image, item.avatar);
		return convertView;
	}
}
