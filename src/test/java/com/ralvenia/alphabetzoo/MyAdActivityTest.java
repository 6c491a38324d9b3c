/*
 * Opens the large-ad screen with largeAdImg pointed at a PNG served from the stubs/www folder and
 * adPkj set. It then checks that the picture loads, that a tap sends a view Intent to the store
 * page for adPkj and finishes, and that close finishes.
 */
package com.ralvenia.alphabetzoo;

import static com.ralvenia.alphabetzoo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Intent;
import android.view.View;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAdActivityTest
{
	private AdServer server;

	@Before
	public void setUp() throws Exception
	{
		TestSupport.resetApp();
		server = new AdServer(Paths.get("stubs/www"), 0);
		MainActivity.largeAdImg = server.url("large_ad.png");
		MainActivity.adPkj = "com.example.adone";
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	@Test
	public void showsTheLargeAdAndATapOpensItsStorePage() throws Exception
	{
		MyAdActivity ad = Robolectric.buildActivity(MyAdActivity.class).setup().get();
		// The progress view turning GONE is taken as the sign that the image download has ended.
		assertTrue(waitFor(() -> ad.progress.getVisibility() == View.GONE));
		assertNotNull(ad.adImage.getDrawable());

		ad.adImage.performClick();
		Intent store = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.adone", store.getDataString());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void closeLeaves()
	{
		MyAdActivity ad = Robolectric.buildActivity(MyAdActivity.class).setup().get();
		// Needs no loaded image: close finishes the screen at once.
		ad.close.performClick();
		assertTrue(ad.isFinishing());
	}
}
