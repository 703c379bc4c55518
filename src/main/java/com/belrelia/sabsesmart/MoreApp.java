package com.belrelia.sabsesmart;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.belrelia.sabsesmart.ui.MoreAppAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lists other apps, each with avatar, description and stars, read from the bundled file
 * assets/more_apps.json (an array of objects with name, description and avatar).
 */
public class MoreApp extends Activity {
	ListView listMoreApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_app);
		listMoreApp = (ListView) findViewById(R.id.list_more_app);
		// The list is built once here. An empty result shows an empty list rather than failing.
		listMoreApp.setAdapter(new MoreAppAdapter(this, readApps()));
	}

	/**
	 * Reads the bundled list; a missing or broken file gives an empty list.
	 */
	private ArrayList readApps() {
		ArrayList apps = new ArrayList();
		try {
			InputStream in = getAssets().open("more_apps.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Reads 4096-byte chunks until read returns -1, which marks the end of the stream.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			in.close();
			// The bytes are decoded as UTF-8 only after the whole file is read, so a character
			// split across two chunks stays whole.
			JSONArray array = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				com.belrelia.sabsesmart.model.MoreApp app = new com.belrelia.sabsesmart.model.MoreApp();
				// optString gives an empty string for a missing key, so an entry lacking a field
				// is still listed.
				app.name = o.optString("name");
				app.description = o.optString("description");
				app.avatar = o.optString("avatar");
				apps.add(app);
			}
		} catch (IOException e) {
			// An error ends the reading. Objects already added before a JSONException on a later
			// entry stay in the list.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return apps;
	}
}
