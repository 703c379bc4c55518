package com.belrelia.sabsesmart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrelia.sabsesmart.host.PushServerStandIn;
import com.belrelia.sabsesmart.host.PushServiceHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches Main as Android launches it, under Robolectric, and prints what the screen
 * then shows. It does the device's part and no more: the sounds get a length, the JVM reaches the
 * push server stand-in, and the push service answers the app's registration.
 *
 * mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		// Runs before the activity is built, so the sounds already have a length when Main first
		// uses them.
		DeviceSounds.give();
		PushServerStandIn pushServer = new PushServerStandIn();
		// Started before launch so the app's registration has a server to reach; the finally block
		// stops it even if launch or printing throws.
		pushServer.start();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
			// The id returned here is the one checked against the server's accepted ids at the
			// end.
			String id = new PushServiceHost(main.getApplication()).answerRegistration();
			// Moves the main looper on one second, so work posted to the UI thread in that time
			// has run before the screen is printed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("== " + main.getString(R.string.app_name) + " ==");
			print(main.getWindow().getDecorView());
			System.out.println("push registration "
					+ (pushServer.acceptedIds.contains(id) ? "accepted by the push server" : "not accepted"));
		} finally {
			pushServer.stop();
		}
	}

	/** Prints each shown view that has a word or an id: buttons, texts and images. */
	private static void print(View view) {
		// A view that is not VISIBLE is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with empty text falls to the id branch, since TextView is not a ViewGroup.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText()
					+ (view.isEnabled() ? "" : " (disabled)"));
		} else if (!(view instanceof ViewGroup) && view.getId() != View.NO_ID) {
			// Views without text are printed by their resource entry name. Groups are never
			// printed here, only walked below.
			System.out.println(view.getClass().getSimpleName() + ": "
					+ view.getResources().getResourceEntryName(view.getId())
					+ (view.isSelected() ? " (selected)" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
