/*
 * A listening quiz: a random animal sound plays when the screen opens and again on each press of
 * the sound button, and the child taps the matching picture in a horizontal gallery. The static
 * animalIndex holds the current answer, and randInt reads it so that a new pick never repeats the
 * last one. Every sound path builds an android.resource URI from a raw ID and passes it to one
 * shared MediaPlayer through playSound. A tap opens a modal dialog whose buttons either draw a new
 * animal or close the screen, and a web view shows a remote banner only when a network is up and a
 * link is set.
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
import android.view.KeyEvent;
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
import android.widget.Toast;

import java.util.Random;

public class SoundSearch extends Activity {
    /**
     * Raw sound IDs in gallery order; an index into this array is compared directly with the
     * tapped gallery position, so the two orders must match.
     */
    private final Integer[] AnimalSoundsIds =
            {
                    R.raw.lionss, R.raw.duckss, R.raw.crocodiless, R.raw.foxss, R.raw.camelss,
                    R.raw.whaless, R.raw.sheepss, R.raw.henss, R.raw.wolfss, R.raw.raccoonss,
                    R.raw.giraffess, R.raw.squirrelss, R.raw.cubss, R.raw.eagle2ss, R.raw.frogss,
                    R.raw.peacockss, R.raw.antelopess, R.raw.birdss, R.raw.deerss, R.raw.elephantss,
                    R.raw.monkeyss, R.raw.dogss, R.raw.lklkss, R.raw.goatss, R.raw.ostrichss,
                    R.raw.hodhodss, R.raw.batss, R.raw.dovess
            };

    TextView TopTv;
    Button SoundButton;
    Gallery gallery;
    /**
     * Static, so it is shared by all instances and kept between visits; randInt reads it to avoid
     * a repeat, so the first pick in onCreate is compared against the previous visit's animal, or
     * 0 the first time.
     */
    static int animalIndex;
    /**
     * One player is reused for every sound; playSound resets it before each load, and onDestroy
     * releases it.
     */
    MediaPlayer Speaker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sound_search);
        TopTv = findViewById(R.id.supportTextView);
        gallery = findViewById(R.id.gallery1);
        Speaker = new MediaPlayer();
        SoundButton = findViewById(R.id.soundBtn_SoundSearchSCR);
        // Picks the first answer and plays it at once, so the child hears the question before
        // touching anything.
        animalIndex = randInt(0, 26);
        playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + AnimalSoundsIds[animalIndex]));
        callMyWebAd();
        TopTv.setTypeface(Home.ArabicFont);

        SoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonEffect may be null, in which case the press plays the sound without
                // animating.
                if (Home.ButtonEffect != null)
                    v.startAnimation(Home.ButtonEffect);
                // Reads animalIndex at click time, so after a new pick the same button replays the
                // new animal.
                playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + AnimalSoundsIds[animalIndex]));
            }
        });

        gallery.setSpacing(10);
        gallery.setAdapter(new GalleryImageAdapter(this));

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The gallery position and the sound index are treated as the same animal;
                // equality means a correct answer.
                if (animalIndex == position) {
                    playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.correct));
                    final Dialog AnswerDialog = new Dialog(SoundSearch.this);
                    // requestFeature must run before setContentView, so the title is removed
                    // before the layout is set.
                    AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));
                    AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AnswerDialog.setCanceledOnTouchOutside(false);
                    // With the line above, neither the back key nor an outside tap can close the
                    // dialog; only its two buttons can.
                    AnswerDialog.setCancelable(false);
                    AnswerDialog.show();
                    Button Newsearch = AnswerDialog.findViewById(R.id.NewSearch);
                    Newsearch.setTypeface(Home.ArabicFont);

                    Newsearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Draws a new answer that differs from the one just heard, then plays
                            // it straight away.
                            animalIndex = randInt(0, 26);
                            playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + AnimalSoundsIds[animalIndex]));
                            // Installs a listener that acts like the one from onCreate; because it
                            // reads animalIndex when clicked, it replays the newly drawn animal.
                            SoundButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Home.ButtonEffect != null)
                                        v.startAnimation(Home.ButtonEffect);
                                    playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + AnimalSoundsIds[animalIndex]));
                                }
                            });
                            // Closing the dialog returns the child to the same gallery for the
                            // next round.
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
                    // A wrong tap also ends the round: the dialog's new-search button draws a
                    // fresh animal instead of letting the child retry this one.
                    playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.wrong));
                    final Dialog AnswerDialog = new Dialog(SoundSearch.this);
                    AnswerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    AnswerDialog.setContentView(getLayoutInflater().inflate(R.layout.answer_dialog, null));
                    AnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AnswerDialog.setCanceledOnTouchOutside(false);
                    AnswerDialog.setCancelable(false);
                    AnswerDialog.show();
                    Button Newsearch = AnswerDialog.findViewById(R.id.NewSearch);
                    ImageView Dialogimgview = AnswerDialog.findViewById(R.id.DialogImageView);
                    // Both outcomes share one dialog layout; only this branch swaps its picture
                    // for the wrong-answer image.
                    Dialogimgview.setImageResource(R.drawable.wrong_dialog);
                    Newsearch.setTypeface(Home.ArabicFont);

                    Newsearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            animalIndex = randInt(0, 26);
                            playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + AnimalSoundsIds[animalIndex]));
                            SoundButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Home.ButtonEffect != null)
                                        v.startAnimation(Home.ButtonEffect);
                                    playSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + AnimalSoundsIds[animalIndex]));
                                }
                            });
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

    // Picks a random index in [min, max], skipping 10 and the current animal
    public static int randInt(int min, int max) {
        Random rand = new Random();
        // nextInt(max - min + 1) yields 0 to max - min, so adding min gives min to max inclusive;
        // for (0, 26) that is 0 to 26.
        int x = rand.nextInt((max - min) + 1) + min;
        if (x == 10 || animalIndex == x) {
            // Redraws until the value is neither 10 nor the current animal; with animalIndex 5,
            // draws of 10 and then 5 are both rejected and a later draw of 12 is returned.
            while (x == 10 || animalIndex == x) {
                x = rand.nextInt((max - min) + 1) + min;
            }
        }
        return x;
    }

    private void playSound(Uri mp3Loc) {
        try {
            // reset puts the player back in its idle state, which setDataSource needs after an
            // earlier load; it also cuts off any sound still playing.
            Speaker.reset();
            Speaker.setDataSource(this, mp3Loc);
            // prepare loads synchronously before start; any failure is caught and ignored, so a
            // sound that cannot load simply stays silent.
            Speaker.prepare();
            Speaker.start();
        } catch (Exception e) {
        }
    }

    /**
     * Every key-up returns true, so all keys are consumed here, and only back triggers an action.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {// Take the action on the key pressed
        // Back stops and releases the player before finishing. If that throws, it tries a pause
        // and shows a short toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (Speaker != null) {
                    Speaker.stop();
                    Speaker.release();
                }
            } catch (Exception e) {
                try {
                    Speaker.pause();
                } catch (IllegalStateException e2) {
                }
                Toast.makeText(this, "backErorr", Toast.LENGTH_SHORT).show();
            }
            // finish runs whether or not stopping the player succeeded.
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Speaker.release();
    }

    public void callMyWebAd() {
        final WebView mWebView = findViewById(R.id.AdsWebView);

        // The banner is shown only when a network is available and a link is set; otherwise GONE
        // removes it from the layout.
        if (isOnline() && !MainActivity.AdsLink.equals("")) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            // Links inside the banner go to an external app through ACTION_VIEW, and they load
            // inside the web view only when no app can handle them. Returning true stops the web
            // view from also loading the link itself.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });

            // When serverWork is false, the view is made visible but nothing is loaded into it.
            if (MainActivity.serverWork)
                mWebView.loadUrl(MainActivity.AdsLink);

            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming move events keeps the banner from scrolling, while taps still
                    // reach it.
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

            // The active network counts only if it carries Wi-Fi, cellular or Ethernet; null
            // capabilities fall through to the final false.
            NetworkCapabilities networkCapabilities = conManager.getNetworkCapabilities(network);

            if (networkCapabilities != null) //Wi-Fi, cellular or Ethernet
                return (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));

        } else { //(API < 23)
            // Get Network Info from the Manager
            NetworkInfo netInfo = conManager.getActiveNetworkInfo();
            // On releases before API 23, the active NetworkInfo states directly whether the device
            // is connected.
            if (netInfo == null || !netInfo.isConnected())
                return false;

            return true; // conectado!!
        }
        return false;
    }

}
