/*
 * Shows one letter card built from the extras of the Intent that opens it: the letter on a button,
 * a word under it and a picture, both texts in the font Home.onCreate stores. Each of the three
 * views gets its own click listener bound to a raw sound id from the same Intent. Every tap goes
 * through playSound on the single MediaPlayer made in onCreate, which lives until onDestroy
 * releases it.
 */
package com.ralvenia.alphabetzoo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Letter card that Alphabet opens: the letter, the animal's word and its picture. Each tap plays
 * its own sound, passed by Alphabet as a raw id.
 */
public class CharImage extends Activity
{
	/**
	 * Fields are package-visible so the tests can click the views and read which source the player
	 * holds.
	 */
	Button CharBtn;
	TextView animalNameTv;
	ImageView Charimg;
	MediaPlayer Speaker;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.char_image);
		CharBtn = findViewById(R.id.CharBtn);
		animalNameTv = findViewById(R.id.animalNameTv);
		Charimg = findViewById(R.id.Charimg);
		Speaker = new MediaPlayer();

		Intent i = getIntent();
		// Reads the static that Home.onCreate fills, so this screen relies on Home having run
		// first in the process.
		CharBtn.setTypeface(Home.ArabicFont);
		animalNameTv.setTypeface(Home.ArabicFont);
		CharBtn.setText(i.getCharSequenceExtra("charText"));
		animalNameTv.setText(i.getStringExtra("textTv"));
		// The first letter passes no picture: its word is the lion's.
		Charimg.setImageResource(i.getIntExtra("ImageID", R.drawable.lion));

		// A missing sound extra gives 0, so that view's URI ends in /0.
		playOnClick(CharBtn, i.getIntExtra("CharBtnSound", 0));
		playOnClick(animalNameTv, i.getIntExtra("animalNameTvSound", 0));
		playOnClick(Charimg, i.getIntExtra("CharimgSound", 0));
	}

	/**
	 * soundId is final so the anonymous listener can capture it, and each view keeps its own id.
	 */
	private void playOnClick(View view, final int soundId)
	{
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + soundId));
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The player was created in onCreate, so it is never null here, and no later tap can reach
		// it once the activity is gone.
		Speaker.release();
	}

	private void playSound(Uri soundPath)
	{
		try
		{
			// Reset first so one player serves every sound; a failure leaves silence.
			Speaker.reset();
			Speaker.setDataSource(this, soundPath);
			Speaker.prepare();
			Speaker.start();
		}
		catch (Exception e)
		{

		}
	}
}
