// Stands in for the image-loading library the app was built with: a small
// working replacement of its display(ImageView, String) call. The string names
// an image in the app's assets ("avatars/quiz.png" or "assets://avatars/quiz.png"),
// an http(s) URL (fetched on a background thread, set on the UI thread), or a
// file path ("/sdcard/a.png" or "file:///sdcard/a.png"). No cache.
package com.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImageLoader {

	// The last name asked for each view, so a late download does not land in a recycled row
	// (touched on the UI thread only).
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	private ImageLoader() {
	}

	/** Loads the named image into the view; a name that cannot be read leaves the view as is. */
	public static void display(final ImageView imageView, final String name) {
		if (imageView == null || name == null || name.length() == 0)
			return;
		pending.put(imageView, name);
		if (name.startsWith("http://") || name.startsWith("https://")) {
			final Handler ui = new Handler(Looper.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = decodeUrl(name);
					ui.post(new Runnable() {
						@Override
						public void run() {
							set(imageView, name, bitmap);
						}
					});
				}
			}, "ImageLoader").start();
		} else if (name.startsWith("file://")) {
			set(imageView, name, BitmapFactory.decodeFile(name.substring(7)));
		} else if (name.startsWith("/")) {
			set(imageView, name, BitmapFactory.decodeFile(name));
		} else {
			String asset = name.startsWith("assets://") ? name.substring(9) : name;
			Bitmap bitmap = null;
			try {
				InputStream in = imageView.getContext().getAssets().open(asset);
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			set(imageView, name, bitmap);
		}
	}

	private static Bitmap decodeUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void set(ImageView imageView, String name, Bitmap bitmap) {
		if (!name.equals(pending.get(imageView)))
			return;
		pending.remove(imageView);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
