/*
 * Checks the more-apps screen against its bundled JSON asset, and how Main uses the
 * com.google.android.gms.ads interstitial and banner classes, whose hooks fillRequests, shownCount
 * and getLoadedRequest the tests read. The interstitial hooks are static, so setUp puts them back
 * before each test; banner tests set connectivity before launching Main, since the banner is
 * decided at launch. Tasks are run by idling the main looper without moving its clock.
 */
package com.belrelia.sabsesmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.util.Scanner;

/** More apps, and the interstitial and banner ads through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndAdsTest {

	@Before
	public void setUp() {
		DeviceSounds.give();
		// Static hooks would otherwise carry counts and fill state from one test into the next.
		InterstitialAd.reset();
		// The banner task's background step runs at once; its result still goes through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void idle() {
		// Runs the tasks due now; the looper's clock does not move.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void setNetwork(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile is CONNECTED or DISCONNECTED; its detailed state is found by the same name.
		NetworkInfo.State mobile = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.valueOf(mobile.name()), ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
		// Wi-Fi is always down, so the mobile state alone decides whether the network counts as
		// up.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
	}

	private static Main launch() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Runs what launch posted, such as the banner task's result, before the test looks.
		idle();
		return main;
	}

	@Test
	public void moreAppsListsEachBundledAppWithStars() throws Exception {
		Main main = launch();
		main.findViewById(R.id.btnGameKhac).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MoreApp.class.getName(), started.getComponent().getClassName());
		MoreApp screen = Robolectric.buildActivity(MoreApp.class, started).setup().get();
		idle();

		InputStream in = screen.getAssets().open("more_apps.json");
		// The \A delimiter matches only at the start of input, so next() returns the whole file as
		// one token.
		JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		ListView list = (ListView) screen.findViewById(R.id.list_more_app);
		assertEquals(apps.length(), list.getAdapter().getCount());
		// Child count equal to the array length means every row was laid out, so getChildAt
		// reaches each one.
		assertEquals(apps.length(), list.getChildCount());
		for (int i = 0; i < apps.length(); i++) {
			View row = list.getChildAt(i);
			assertEquals(apps.getJSONObject(i).getString("name"),
					((TextView) row.findViewById(R.id.name)).getText().toString());
			assertEquals(apps.getJSONObject(i).getString("description"),
					((TextView) row.findViewById(R.id.description)).getText().toString());
			// Every row shows the same 4.5 rating, whatever the asset says.
			assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.rtbProductRating)).getRating(), 0f);
			assertNotNull("avatar " + i, ((ImageView) row.findViewById(R.id.itemImgAvatar)).getDrawable());
		}
	}

	@Test
	public void interstitialOnEverySecondMenuReturnOnlyWhenLoaded() {
		Main main = launch(); // the launch's menu is return 1
		InterstitialAd.fillRequests = true;
		// Menu returns 2 to 5 give counts 1, 1, 2, 2: an ad shows on returns 2 and 4, every second
		// return.
		int[] expected = { 1, 1, 2, 2 }; // returns 2..5
		for (int n : expected) {
			main.showMainMenu();
			idle();
			assertEquals(n, InterstitialAd.shownCount);
		}
		// With fillRequests off isLoaded() is false, so the count stays at 2 on every turn.
		InterstitialAd.fillRequests = false; // no ad arrives: nothing is shown on the next turns
		for (int i = 0; i < 4; i++) {
			main.showMainMenu();
			idle();
			assertEquals(2, InterstitialAd.shownCount);
		}
	}

	@Test
	public void bannerLoadedWhenNetworkUpAtLaunch() {
		setNetwork(true);
		Main main = launch();
		assertNotNull(main.adRequest);
		assertSame(main.findViewById(R.id.adView), main.adView);
		// The request built at launch is the very one handed to the layout's AdView.
		assertSame(main.adRequest, main.adView.getLoadedRequest());
	}

	@Test
	public void noBannerWithoutNetworkAtLaunch() {
		setNetwork(false);
		Main main = launch();
		assertNull(main.adRequest);
		// With no network no request is built and loadAd is never called.
		assertNull(((AdView) main.findViewById(R.id.adView)).getLoadedRequest());
	}
}
