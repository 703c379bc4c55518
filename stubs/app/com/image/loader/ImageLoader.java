// Stands in for the image-loading library the app was built with: a small
// working replacement of its display(ImageView, String) call. The string names
// an image in the app's assets ("avatars/quiz.png") or an http(s) URL, which is
// fetched on a background thread and set on the UI thread. No cache.
package com.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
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
		pending.put(imageView, name);
		if (name.startsWith("http://") || name.startsWith("https://")) {
			final Handler ui = new Handler(Looper.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = decode(name, imageView);
					ui.post(new Runnable() {
						@Override
						public void run() {
							set(imageView, name, bitmap);
						}
					});
				}
			}, "ImageLoader").start();
		} else {
			set(imageView, name, decode(name, imageView));
		}
	}

	private static Bitmap decode(String name, ImageView imageView) {
		try {
			InputStream in = name.contains("://") ? new URL(name).openStream()
					: imageView.getContext().getAssets().open(name);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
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
