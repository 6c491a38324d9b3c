/*
 * Runs a two-button quiz that shows a random animal and asks whether it is a predator, while a web
 * view may show the ad page chosen by MainActivity. Three parallel arrays indexed by the static
 * animalIndex give the picture, the name used in the question and the correct answer. Each answer
 * plays a correct or wrong sound and opens a non-cancellable dialog whose buttons either draw a
 * new animal through randInt or close the screen. The dialog code is repeated four times, once per
 * button and outcome, and differs only in the sound and, for wrong answers, the dialog image.
 */
package com.ralvenia.alphabetzoo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class PredatorOrNot extends Activity
{
	/**
	 * Static, so it survives across instances of this screen; randInt reads it to avoid repeating
	 * the previous animal, and every array lookup uses it.
	 */
	static int animalIndex;
	/**
	 * Pictures for each animal. This array, AnimalNamesArray and ProdetorOrNot must stay in the
	 * same order and each hold 28 entries, the count that randInt(0, 27) assumes; adding an animal
	 * means extending all three and raising 27.
	 */
	private final Integer[] mImageIds = 
		{
				R.drawable.lion, R.drawable.duck, R.drawable.crocodile,
				R.drawable.fox, R.drawable.camel, R.drawable.whale,
				R.drawable.sheep, R.drawable.hen, R.drawable.wolf,
				R.drawable.raccoon, R.drawable.giraffe, R.drawable.squirrel,
				R.drawable.cub, R.drawable.eagle, R.drawable.frog,
				R.drawable.peacock, R.drawable.antelope, R.drawable.bird,
				R.drawable.gazelle, R.drawable.elephant, R.drawable.monkey,
				R.drawable.dog, R.drawable.lklk, R.drawable.goat,
				R.drawable.ostrich, R.drawable.hodhod, R.drawable.bat,
				R.drawable.dove
		};

	/**
	 * Names inserted into the question by setText, in the same order as mImageIds.
	 */
	private final String[] AnimalNamesArray = { "أسد", "بطة", "تمساح", "ثعلب",
			"جمل", "حوت", "خروف", "دجاجة", "ذئب", "راكوون", "زرافة", "سنجاب",
			"شبل", "صقر", "ضفدع", "طاووس", "ظبي", "عصفور", "غزال", "فيل", "قرد",
			"كلب", "لقلق", "ماعز", "نعامة", "هدهد", "وطواط", "يمامه" };

	/**
	 * true marks a predator. Example: index 0 pairs R.drawable.lion with true, so moftares is the
	 * correct button for it and aleef the wrong one.
	 */
	private final boolean[] ProdetorOrNot = { true, false, true, true, false,
			true, false, false, true, false, false, false, true, true, false,
			false, false, false, false, false, false, true, false, false, false,
			false, true, false };
	
	
	ImageView AnimalPic;
	TextView DoItProdatorOrNot;
	Button moftares ,aleef;
	/**
	 * One player shared by all answers; playSound resets it each time and onDestroy releases it.
	 */
	MediaPlayer Speaker;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.predator_or_not_scr);
		
		moftares = findViewById(R.id.moftares);
		aleef = findViewById(R.id.aleef);
		DoItProdatorOrNot = findViewById(R.id.supportTextView);
		AnimalPic = findViewById(R.id.imageView1);
		Speaker=new MediaPlayer();
		
		// animalIndex must be chosen before setText and setImageResource, which read it.
		animalIndex = randInt(0, 27);
		// Reads MainActivity.AdsLink and serverWork as they stand at this moment, so a fetch still
		// in flight does not change the ad on this screen.
		callMyWebAd();
		moftares.setTypeface(Home.ArabicFont);
		aleef.setTypeface(Home.ArabicFont);
		DoItProdatorOrNot.setTypeface(Home.ArabicFont);
		
		setText();
		AnimalPic.setImageResource(mImageIds[animalIndex]);

		moftares.setOnClickListener(new View.OnClickListener() 
		{
					public void onClick(final View v) 
					{

						// moftares is the predator answer, so it is correct exactly when the table
						// says true.
						if (ProdetorOrNot[animalIndex] == true) 
						{
							playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.correct));
							
							final Dialog AnswerDialog = new Dialog(PredatorOrNot.this);
							// requestFeature has to come before setContentView, which Android
							// enforces by throwing otherwise.
							AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
							
							AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));

							// A transparent background, so only the layout's own drawing is
							// visible.
							AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

							// Neither touching outside nor pressing back closes the dialog, so the
							// user must pick one of its two buttons.
							AnswerDialog.setCanceledOnTouchOutside(false);
							
							AnswerDialog.setCancelable(false);

							AnswerDialog.show();
							
							// The dialog's views exist only after setContentView, so lookups are
							// made on the dialog, not on the activity.
							Button newSearch = AnswerDialog.findViewById(R.id.NewSearch);
							newSearch.setTypeface(Home.ArabicFont);
							newSearch.setOnClickListener(new View.OnClickListener() 
							{
								public void onClick(View v) 
								{
									// randInt excludes the current index, so the next animal
									// always differs from this one.
									animalIndex = randInt(0, 27);
									setText();
									AnimalPic.setImageResource(mImageIds[animalIndex]);
									AnswerDialog.cancel();
								}

							});
							
							Button returnHome=AnswerDialog.findViewById(R.id.returnHome);
							returnHome.setTypeface(Home.ArabicFont);
							returnHome.setOnClickListener(new View.OnClickListener() 
							{
								public void onClick(View v) 
								{
									// Dismissed before finish() so the dialog window is not left
									// on a finishing activity.
									AnswerDialog.dismiss();
									finish();
								}
							});
						} 
						else
						{
							playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.wrong));
							
							final Dialog AnswerDialog = new Dialog(PredatorOrNot.this);
							AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
							
							AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));

							AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

							AnswerDialog.setCanceledOnTouchOutside(false);
							
							AnswerDialog.setCancelable(false);

							AnswerDialog.show();
							
							Button newSearch = AnswerDialog.findViewById(R.id.NewSearch);
							ImageView  DialogImageView= AnswerDialog.findViewById(R.id.DialogImageView);
							// Wrong answers reuse the correct-answer layout and only swap its
							// image.
							DialogImageView.setImageResource(R.drawable.wrong_dialog);
							newSearch.setTypeface(Home.ArabicFont);
							newSearch.setOnClickListener(new View.OnClickListener() 
							{
								public void onClick(View v) 
								{
									animalIndex = randInt(0, 27);
									setText();
									AnimalPic.setImageResource(mImageIds[animalIndex]);
									AnswerDialog.cancel();
								}

							});
							
							Button returnHome=AnswerDialog.findViewById(R.id.returnHome);
							returnHome.setTypeface(Home.ArabicFont);
							returnHome.setOnClickListener(new View.OnClickListener() 
							{
								public void onClick(View v) 
								{
									AnswerDialog.dismiss();
									finish();
								}
							});
						}
					}
			});

			
		aleef.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(final View v)
			{

				// aleef is the non-predator answer, the mirror of the moftares check.
				if (ProdetorOrNot[animalIndex] == false) 
				{
					playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.correct));
					
					final Dialog AnswerDialog = new Dialog(PredatorOrNot.this);
					AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					
					AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));

					AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					AnswerDialog.setCanceledOnTouchOutside(false);
					
					AnswerDialog.setCancelable(false);

					AnswerDialog.show();
					
					Button newSearch = AnswerDialog.findViewById(R.id.NewSearch);
					newSearch.setTypeface(Home.ArabicFont);
					newSearch.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View v) 
						{
							animalIndex = randInt(0, 27);
							setText();
							AnimalPic.setImageResource(mImageIds[animalIndex]);
							AnswerDialog.cancel();
						}

					});
					
					Button returnHome=AnswerDialog.findViewById(R.id.returnHome);
					returnHome.setTypeface(Home.ArabicFont);
					returnHome.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View v) 
						{
							AnswerDialog.dismiss();
							finish();
						}
					});
				} 
				else
				{
					
					playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.wrong));
					
					final Dialog AnswerDialog = new Dialog(PredatorOrNot.this);
					AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					
					AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));

					AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					AnswerDialog.setCanceledOnTouchOutside(false);
					
					AnswerDialog.setCancelable(false);

					AnswerDialog.show();
					
					Button newSearch = AnswerDialog.findViewById(R.id.NewSearch);
					ImageView  DialogImageView= AnswerDialog.findViewById(R.id.DialogImageView);
					DialogImageView.setImageResource(R.drawable.wrong_dialog);
					newSearch.setTypeface(Home.ArabicFont);
					newSearch.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View v) 
						{
							animalIndex = randInt(0, 27);
							setText();
							AnimalPic.setImageResource(mImageIds[animalIndex]);
							AnswerDialog.cancel();
						}

					});
					
					Button returnHome=AnswerDialog.findViewById(R.id.returnHome);
					returnHome.setTypeface(Home.ArabicFont);
					returnHome.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View v) 
						{
							AnswerDialog.dismiss();
							finish();
						}
					});
				}
			}
		});
	}
	/**
	 * Returns a value in [min, max] inclusive that differs from animalIndex. Example: (0, 27)
	 * draws nextInt(28), giving 0..27. Redraws continue while the draw equals animalIndex, so the
	 * range needs a second value besides animalIndex. On the first call animalIndex still holds
	 * the previous quiz's value or 0.
	 */
	public static int randInt(int min, int max) 
	{
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;

		if (animalIndex == randomNum) 
		{
			while (true) 
			{
				if (animalIndex == randomNum) 
				{
					randomNum = rand.nextInt((max - min) + 1) + min;
				} 
				else
					break;
			}
		}
		return randomNum;
	}
	
	 private void playSound(Uri SoundPath)
		{
			// Errors at any step are ignored, so a sound that fails to play leaves the quiz
			// working without audio.
			try
			{
				// reset returns the player to its idle state, which setDataSource requires once a
				// sound has already been played.
				Speaker.reset();

				Speaker.setDataSource(this, SoundPath);

				// prepare blocks until the raw resource is ready, and start then plays it.
				Speaker.prepare();

				Speaker.start();
			}
			catch(Exception e)
			{

			}
		}

	 @Override
	 protected void onDestroy()
	 {
		super.onDestroy();
		// Released after super.onDestroy; the player must not be used after this point.
		Speaker.release();
	 }
	
	 public void setText() 
	 {
			// Looks up the name for the current animalIndex, so the index must be set first; the
			// fixed text around the name forms the whole question.
			String name = AnimalNamesArray[animalIndex];
			DoItProdatorOrNot.setText("هل ال" + name + " من الحيوانات المفترسة أم من الحيوانات الأليفة ؟");

		}
	 
	 public void callMyWebAd() 
	 {
			
			WebView AdsWebView=findViewById(R.id.AdsWebView);
			// The ad view is hidden when offline or when AdsLink is empty, which includes the case
			// where setAdsData found both ad apps installed.
			if(isOnline())
			{
				if(!MainActivity.AdsLink.equals(""))
				{
					AdsWebView.getSettings().setJavaScriptEnabled(true);
			        // LOAD_NO_CACHE makes each visit fetch the ad page from the network.
			        AdsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			        AdsWebView.setVisibility(View.VISIBLE);
			        AdsWebView.setBackgroundColor(Color.TRANSPARENT);
			        AdsWebView.setWebViewClient(new WebViewClient() 
			        {
			            @Override
			            public boolean shouldOverrideUrlLoading(WebView view, String url) 
			            {
			                // open links outside the ad view, fall back to loading them in place
			                try
			                {
			                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			                    startActivity(intent);
			                }
			                catch ( ActivityNotFoundException e )
			                {
			                    view.loadUrl(url);
			                }

			                // Returning true tells the WebView that the navigation is handled
			                // here, so it does not also load the URL itself.
			                return true;
			            }
			        });
			        // When serverWork is false the view is still shown, but nothing is loaded into
			        // it.
			        if(MainActivity.serverWork)
			        AdsWebView.loadUrl(MainActivity.AdsLink);
			        AdsWebView.setOnTouchListener(new View.OnTouchListener()
					{

						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							// Drag moves are consumed so the ad cannot be scrolled, while down and
							// up events pass through and taps still reach the page.
							if(event.getAction() == MotionEvent.ACTION_MOVE) 
								return true;

							return false;
						}
					});
			         
				}
				else
				{
					AdsWebView.setVisibility(View.GONE);
				}
			}
			else
			{
				AdsWebView.setVisibility(View.GONE);
			}
		}
	 public boolean isOnline()
		{
			// Same check as MainActivity.isOnline: on API 23 and above only Wi-Fi, cellular or
			// Ethernet transports count, and older versions use NetworkInfo.isConnected.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	        {
	            Network activeNetwork = cm.getActiveNetwork();
	            if (activeNetwork == null)
	                return false;

	            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
	            if (networkCapabilities != null
	                    && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
	                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
	                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
	                return true;
	            else
	                return false;
	        } else {
	            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	            if (networkInfo == null || !networkInfo.isConnected())
	                return false;

	            return true;
	        }
		}
 }
