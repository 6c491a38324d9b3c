/*
 * Checks Home's menu buttons, its back key and its launch of the large ad. next reads and removes
 * the latest started Intent and gives its class name, or null if nothing started. The back test
 * feeds Home's exit Intent into a real MainActivity to follow the round trip, with ReadDone set as
 * an earlier fetch would have left it.
 */
package com.ralvenia.alphabetzoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
	@Before
	public void setUp()
	{
		TestSupport.resetApp();
	}

	private static String next(Home home)
	{
		Intent intent = shadowOf(home).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensItsScreen()
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// Both statics are filled by Home.onCreate before any click.
		assertNotNull(Home.ArabicFont);
		assertNotNull(Home.ButtonEffect);
		int[] buttons = { R.id.alphabetBtn, R.id.whereIsBtn, R.id.soundSearchBtn, R.id.predatorOrNotBtn };
		Class<?>[] screens = { Alphabet.class, WhereIs.class, SoundSearch.class, PredatorOrNot.class };
		// Each click is read right away because next removes it, which pairs button i with screen
		// i.
		for (int i = 0; i < buttons.length; i++)
		{
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), next(home));
		}
	}

	@Test
	public void backLeavesThroughTheSplashExitBranch() throws Exception
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.onBackPressed();
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The splash had fetched already, as it has whenever Home is open.
		MainActivity.ReadDone = true;
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, exit).setup().get();
		// The EXIT branch finishes the splash during setup.
		assertTrue(splash.isFinishing());
		// Waits past the roughly three seconds the splash takes before opening Home (see
		// MainActivityTest), then runs what was posted. No Home is started, so the exit does not
		// bounce back into the app.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void largeAdOpensOnlyWhenTheSplashChoseOne()
	{
		MainActivity.largeAdImg = "http://ads.test/large.png";
		// At launch Home starts nothing but the ad, so the next Intent is either the ad or null.
		assertEquals(MyAdActivity.class.getName(), next(Robolectric.buildActivity(Home.class).setup().get()));
		MainActivity.largeAdImg = "";
		assertNull(next(Robolectric.buildActivity(Home.class).setup().get()));
	}
}
