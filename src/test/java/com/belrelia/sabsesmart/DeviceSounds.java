package com.belrelia.sabsesmart;

import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part for sounds: Robolectric plays none, so each gets a length. Effects last
 * 500 ms; the music is an hour long (the level music loops, which Robolectric's player repeats
 * badly).
 */
final class DeviceSounds {
	static void give() {
		// Only these three get the hour. Any other sound, music or not, lasts 500 ms.
		List<DataSource> music = Arrays.asList(raw(R.raw.bg), raw(R.raw.level2), raw(R.raw.level3));
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
				music.contains(ds) ? 3600000 : 500, 0));
	}

	private static DataSource raw(int id) {
		// This must be the same URI the player is given, or contains finds no match and the music
		// gets 500 ms.
		return DataSource.toDataSource("android.resource://com.belrelia.sabsesmart/" + id);
	}
}
