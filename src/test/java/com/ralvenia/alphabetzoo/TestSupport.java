/*
 * Each test calls resetApp first; besides the statics, it registers media info for every raw id so
 * that Robolectric's MediaPlayer accepts those sources. sound and source build the same
 * android.resource URI that the screens use, so playing(player) can be compared with source(id).
 * waitFor is how tests let posted callbacks and network work finish.
 */
package com.ralvenia.alphabetzoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shared by the tests: app statics reset, waiting on the main looper, sounds and pictures. */
final class TestSupport
{
	private TestSupport() {}

	/** App statics live on between tests in one run. */
	static void resetApp()
	{
		MainActivity.AdsLink = "";
		MainActivity.adPkj = "";
		MainActivity.largeAdImg = "";
		MainActivity.ReadDone = false;
		// An empty AdsLink hides the banner and an empty largeAdImg keeps Home from opening the
		// ad; serverWork true lets the banner load.
		MainActivity.serverWork = true;
		MainActivity.isOnlineExitAd = false;
		// Every raw sound gets media info, so setDataSource succeeds and is recorded.
		for (Field f : R.raw.class.getFields())
		{
			try
			{
				// MediaInfo(500, 0) gives a 500 ms duration and no preparation delay, so prepare
				// completes at once.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound(f.getInt(null))),
						new ShadowMediaPlayer.MediaInfo(500, 0));
			}
			catch (IllegalAccessException e)
			{
				// Turns a reflection failure into a test failure.
				throw new AssertionError(e);
			}
		}
	}

	static void goOffline()
	{
		// Marks the default network as inactive, which the tests use to mean offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
	}

	/** Taps a quiz's gallery at position and returns the answer dialog it opens. */
	static Dialog tap(Gallery gallery, int position)
	{
		// Goes through the gallery's item-click listener with a null view and an id equal to the
		// position.
		gallery.performItemClick(null, position, position);
		return ShadowDialog.getLatestDialog();
	}

	/** Runs the main looper until cond holds or 5 s pass; returns cond. */
	static boolean waitFor(BooleanSupplier cond) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		// Polls every 10 ms, running the main looper between checks; for example, a condition that
		// turns true after 300 ms returns after about 30 passes.
		while (!cond.getAsBoolean() && System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Checks once more after the deadline, so a condition met at the last moment still counts.
		return cond.getAsBoolean();
	}

	static String sound(int rawId)
	{
		// The package is written in by hand, so it must match the app's package name for sources
		// to compare equal.
		return "android.resource://com.ralvenia.alphabetzoo/" + rawId;
	}

	static DataSource playing(MediaPlayer player)
	{
		return shadowOf(player).getDataSource();
	}

	static DataSource source(int rawId)
	{
		return DataSource.toDataSource(sound(rawId));
	}

	static int pictureOf(ImageView view)
	{
		// Works only for drawables set from a resource id, and gives that id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** A private field of the screen, such as its list of names. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws ReflectiveOperationException
	{
		Field f = owner.getClass().getDeclaredField(name);
		// Lets tests read private arrays; a renamed field throws NoSuchFieldException.
		f.setAccessible(true);
		return (T) f.get(owner);
	}
}
