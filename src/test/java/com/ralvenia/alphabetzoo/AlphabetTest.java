/*
 * Drives the letters screen under Robolectric. tap clicks a letter button and returns the Intent
 * it started, and that Intent's extras are checked against what CharImage reads. The same Intent
 * then builds a real card, so its views and sounds are checked end to end. The last test builds
 * the screen again after each change to the MainActivity statics, to check when the shared ad
 * WebView shows and loads. resetApp runs first because those statics outlive a test.
 */
package com.ralvenia.alphabetzoo;

import static com.ralvenia.alphabetzoo.TestSupport.pictureOf;
import static com.ralvenia.alphabetzoo.TestSupport.playing;
import static com.ralvenia.alphabetzoo.TestSupport.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The letters screen, the letter card it opens, and the ad banner the screens share. */
@RunWith(RobolectricTestRunner.class)
public class AlphabetTest
{
	@Before
	public void setUp()
	{
		TestSupport.resetApp();
	}

	/**
	 * getNextStartedActivity removes the Intent it returns, so each tap is read once; it gives
	 * null if the click started nothing.
	 */
	private static Intent tap(Alphabet letters, int buttonId)
	{
		letters.findViewById(buttonId).performClick();
		return shadowOf(letters).getNextStartedActivity();
	}

	@Test
	public void letterButtonOpensItsCard()
	{
		Alphabet letters = Robolectric.buildActivity(Alphabet.class).setup().get();
		Intent card = tap(letters, R.id.Char2);
		assertEquals(CharImage.class.getName(), card.getComponent().getClassName());
		assertEquals("ب", card.getCharSequenceExtra("charText").toString());
		assertEquals("بطة", card.getStringExtra("textTv"));
		assertEquals(R.drawable.duck, card.getIntExtra("ImageID", 0));
		assertEquals(R.raw.char2_ar, card.getIntExtra("CharBtnSound", 0));
		assertEquals(R.raw.duck, card.getIntExtra("animalNameTvSound", 0));
		assertEquals(R.raw.duckss, card.getIntExtra("CharimgSound", 0));
		// Char28 is the last letter button, so this checks the far end of the range.
		assertEquals("ي", tap(letters, R.id.Char28).getCharSequenceExtra("charText").toString());
	}

	@Test
	public void cardShowsTheLetterWordAndPictureAndPlaysEachSound()
	{
		Intent first = tap(Robolectric.buildActivity(Alphabet.class).setup().get(), R.id.Char1);
		// The lion picture asserted below comes from CharImage's default, not from this Intent.
		assertFalse(first.hasExtra("ImageID"));
		CharImage card = Robolectric.buildActivity(CharImage.class, first).setup().get();
		assertEquals("أ", card.CharBtn.getText().toString());
		assertEquals("أسد", card.animalNameTv.getText().toString());
		assertEquals(R.drawable.lion, pictureOf(card.Charimg));

		// Speaker is reused for every tap, so after each click playing() shows only the latest
		// source.
		card.CharBtn.performClick();
		assertEquals(source(R.raw.char1_ar), playing(card.Speaker));
		card.animalNameTv.performClick();
		assertEquals(source(R.raw.lion), playing(card.Speaker));
		card.Charimg.performClick();
		assertEquals(source(R.raw.lionss), playing(card.Speaker));
	}

	/**
	 * Builds a new Alphabet on each call, so the banner reads the statics as they are at that
	 * moment.
	 */
	private static WebView banner()
	{
		return Robolectric.buildActivity(Alphabet.class).setup().get().findViewById(R.id.AdsWebView);
	}

	@Test
	public void bannerShowsAndLoadsOnlyWhenItShould()
	{
		// With resetApp's defaults (serverWork true, network active), a non-empty link both shows
		// and loads the banner.
		MainActivity.AdsLink = "http://ads.test/banner.html";
		WebView ad = banner();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals("http://ads.test/banner.html", shadowOf(ad).getLastLoadedUrl());

		// serverWork false keeps the view visible but loads no URL.
		MainActivity.serverWork = false;
		ad = banner();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(null, shadowOf(ad).getLastLoadedUrl());

		// An empty link hides the banner.
		MainActivity.AdsLink = "";
		assertEquals(View.GONE, banner().getVisibility());

		MainActivity.AdsLink = "http://ads.test/banner.html";
		// With no active network the banner stays hidden even when a link is set.
		TestSupport.goOffline();
		assertEquals(View.GONE, banner().getVisibility());
	}
}
