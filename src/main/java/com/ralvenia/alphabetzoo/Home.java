/*
 * Sets up the app-wide statics and the menu. onCreate loads the font and the button animation into
 * public static fields before wiring four buttons through openOnClick, which needs the font, so
 * the order of those steps matters. Each button starts its screen with a plain Intent.
 */
package com.ralvenia.alphabetzoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

/**
 * Home menu that the splash opens. It loads the font and the button effect that the other screens
 * read, opens the four screens and, when the splash chose a large ad, shows it once.
 */
public class Home extends Activity
{
	/**
	 * Reassigned on every Home onCreate; other screens read these statics after Home has started
	 * them.
	 */
	public static Typeface ArabicFont;
	public static Animation ButtonEffect;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		ArabicFont = Typeface.createFromAsset(getAssets(), "fonts/arabic.ttf");
		ButtonEffect = AnimationUtils.loadAnimation(this, R.anim.button_effect);

		openOnClick(R.id.alphabetBtn, Alphabet.class);
		openOnClick(R.id.whereIsBtn, WhereIs.class);
		openOnClick(R.id.soundSearchBtn, SoundSearch.class);
		openOnClick(R.id.predatorOrNotBtn, PredatorOrNot.class);

		// savedInstanceState is null only on a fresh launch, so re-creation after rotation does
		// not show the ad again; an empty largeAdImg opens nothing.
		if (savedInstanceState == null && !MainActivity.largeAdImg.equals(""))
			startActivity(new Intent(this, MyAdActivity.class));
	}

	private void openOnClick(int buttonId, final Class<? extends Activity> screen)
	{
		Button button = findViewById(buttonId);
		// The font must already be loaded, which onCreate ensures by loading it before these
		// calls.
		button.setTypeface(ArabicFont);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Home.this, screen));
			}
		});
	}

	/**
	 * Leaves the app through the splash: CLEAR_TOP brings MainActivity back with EXIT=true, and
	 * its own EXIT branch finishes it.
	 */
	@Override
	public void onBackPressed()
	{
		Intent exit = new Intent(this, MainActivity.class);
		exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		exit.putExtra("EXIT", true);
		startActivity(exit);
	}
}
