/*
 * A reading quiz: the screen shows the Arabic name of a random animal and the child taps its
 * picture in a horizontal gallery. The static animalIndex is the current answer; the name label is
 * set from it, and randInt reads it so each new pick differs from the last. A tap plays a correct
 * or wrong sound through one reused MediaPlayer and opens a modal dialog whose buttons either show
 * a new name or close the screen. An ad web view is shown only when a network is available and a
 * link is configured.
 */
package com.ralvenia.alphabetzoo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class WhereIs extends Activity {
	/**
	 * Names in gallery order; the index behind the label is compared with the tapped gallery
	 * position.
	 */
	private final String[] AnimalNamesArray = { "أسد", "بطة", "تمساح", "ثعلب", "جمل",
			"حوت", "خروف", "دجاجة", "ذئب", "راكوون", "زرافة", "سنجاب", "شبل", "صقر",
			"ضفدع", "طاووس", "ظبي", "عصفور", "غزال", "فيل", "قرد",
			"كلب", "لقلق", "ماعز", "نعامة", "هدهد", "وطواط", "يمامه" };
	TextView TopTv;
	Gallery gallery;
	/**
	 * Static, so its value outlives the activity, and the first randInt call avoids the previous
	 * visit's animal.
	 */
	static int animalIndex;
	MediaPlayer Speaker;
	TextView AnimalsName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.where_is_scr);
		TopTv = findViewById(R.id.supportTextView);
		AnimalsName = findViewById(R.id.whereIsAnimalName);
		gallery = findViewById(R.id.gallery1);
		Speaker = new MediaPlayer();
		// nextInt(28) plus 0 gives 0 to 27, which covers all 28 names.
		animalIndex = randInt(0, 27);
		callMyWebAd();
		TopTv.setTypeface(Home.ArabicFont);
		AnimalsName.setTypeface(Home.ArabicFont);
		// The label is the question; unlike the sound quiz, nothing plays at start.
		AnimalsName.setText(AnimalNamesArray[animalIndex]);

		gallery.setSpacing(10);
		gallery.setAdapter(new GalleryImageAdapter(this));

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
				// A tap is correct when its gallery position equals the index of the displayed
				// name.
				if (animalIndex == position) {
					playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
							+ "://" + getPackageName() + "/" + R.raw.correct));
					final Dialog AnswerDialog = new Dialog(WhereIs.this);
					// The title must be removed before setContentView, which is why this call
					// comes first.
					AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));
					AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					AnswerDialog.setCanceledOnTouchOutside(false);
					// Neither back nor outside taps close the dialog, so the child must choose one
					// of its buttons.
					AnswerDialog.setCancelable(false);
					AnswerDialog.show();
					Button Newsearch = AnswerDialog.findViewById(R.id.NewSearch);
					Newsearch.setTypeface(Home.ArabicFont);

					Newsearch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							animalIndex = randInt(0, 27);
							// The label is updated before the dialog closes, so the next question
							// is already showing when the gallery reappears.
							AnimalsName.setText(AnimalNamesArray[animalIndex]);
							AnswerDialog.cancel();
						}
					});

					Button homeButton = AnswerDialog.findViewById(R.id.returnHome);
					homeButton.setTypeface(Home.ArabicFont);
					homeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AnswerDialog.dismiss();
							finish();
						}
					});
				} else {
					playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
							+ "://" + getPackageName() + "/" + R.raw.wrong));
					final Dialog AnswerDialog = new Dialog(WhereIs.this);
					AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));
					AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					AnswerDialog.setCanceledOnTouchOutside(false);
					AnswerDialog.setCancelable(false);
					AnswerDialog.show();
					Button Newsearch = AnswerDialog.findViewById(R.id.NewSearch);
					ImageView Dialogimgview = AnswerDialog.findViewById(R.id.DialogImageView);
					// Only the wrong-answer dialog replaces the layout's picture.
					Dialogimgview.setImageResource(R.drawable.wrong_dialog);

					Newsearch.setTypeface(Home.ArabicFont);

					Newsearch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A wrong answer also moves on to a new name rather than repeating
							// this one.
							animalIndex = randInt(0, 27);
							AnimalsName.setText(AnimalNamesArray[animalIndex]);
							AnswerDialog.cancel();
						}
					});
					Button homeButton = AnswerDialog.findViewById(R.id.returnHome);
					homeButton.setTypeface(Home.ArabicFont);
					homeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AnswerDialog.dismiss();
							finish();
						}
					});

				}
			}
		});

	}

	// Picks a random index in [min, max] that differs from the current animal
	public static int randInt(int min, int max) {
		Random rand = new Random();
		int x = rand.nextInt((max - min) + 1) + min;
		if (animalIndex == x) {
			// Redraws while the draw matches the current animal; with animalIndex 3, a draw of 3
			// is rejected and a later draw of 17 is returned.
			while (animalIndex == x) {
				x = rand.nextInt((max - min) + 1) + min;
			}
		}
		return x;
	}

	private void playSound(Uri mp3Loc) {
		try {
			// reset lets the shared player take a new data source and stops any sound still
			// playing; load errors are swallowed, leaving silence.
			Speaker.reset();
			Speaker.setDataSource(this, mp3Loc);
			Speaker.prepare();
			Speaker.start();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player's native resources when the activity is destroyed.
		Speaker.release();
	}

	public void callMyWebAd() {
		final WebView mWebView = findViewById(R.id.AdsWebView);

		if (isOnline() && !MainActivity.AdsLink.equals("")) {
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			mWebView.setVisibility(View.VISIBLE);
			mWebView.setBackgroundColor(Color.TRANSPARENT);
			// Clicked links open in an external app, and they fall back to the web view only when
			// no app can handle them.
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					try
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
					catch (ActivityNotFoundException e)
					{
						view.loadUrl(url);
					}
					return true;
				}
			});

			// Without serverWork the banner is visible but stays empty.
			if (MainActivity.serverWork)
				mWebView.loadUrl(MainActivity.AdsLink);

			mWebView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Move events are consumed so the banner cannot be scrolled, while taps still
					// go through.
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						return true;
					}
					return false;
				}
			});
		} else {
			mWebView.setVisibility(View.GONE);
		}
	}

	public boolean isOnline() {
		// Get Connectivity Manager
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Get Network Capabilities (API >= 23)
			Network network = conManager.getActiveNetwork();

			if (network == null)
				return false;

			NetworkCapabilities networkCapabilities = conManager.getNetworkCapabilities(network);

			// The network counts as online only with Wi-Fi, cellular or Ethernet transport; null
			// capabilities reach the final false.
			if (networkCapabilities != null) //Wi-Fi, cellular or Ethernet
				return (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
						networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
						networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));

		} else { //(API < 23)
			// Get Network Info from the Manager
			NetworkInfo netInfo = conManager.getActiveNetworkInfo();
			if (netInfo == null || !netInfo.isConnected())
				return false;

			return true; // conectado!!
		}
		return false;
	}

}
