/*
 * Shows a grid of 28 buttons drawn in Home.ArabicFont. Pressing one starts CharImage with an
 * Intent carrying the button's text, a fixed Unicode-escaped string and raw and drawable resource
 * ids. onCreate runs a fixed sequence: it inflates the layout, UI() looks up every view and sets
 * the font, Listeners() attaches one anonymous click handler per button, and callMyWebAd() decides
 * whether the banner WebView is shown. The banner depends on static state held in MainActivity
 * (AdsLink and serverWork) and on the connectivity check in isOnline(). Links tapped inside the
 * banner are handed to other apps when one can open them.
 */
package com.ralvenia.alphabetzoo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

/**
 * Plain Activity whose only state is the view references below; all of them are reassigned on
 * every onCreate, and nothing is read back from savedInstanceState beyond the super call.
 */
public class Alphabet extends Activity {
    /**
     * One button per R.id.CharN in the alphabet layout. They stay null until UI() runs, and
     * Listeners() dereferences every one, so Listeners() must not be called before UI() or against
     * a layout that lacks any of these ids.
     */
    private Button       Char1          , Char2         ,
                         Char3          , Char4         ,
                         Char5          , Char6         ,
                         Char7          , Char8         ,
                         Char9          , Char10        ,
                         Char11         , Char12        ,
                         Char13         , Char14        ,
                         Char15         , Char16        ,
                         Char17         , Char18        ,
                         Char19         , Char20        ,
                         Char21         , Char22        ,
                         Char23         , Char24        ,
                         Char25         , Char26        ,
                         Char27         , Char28        ;

    /**
     * Banner view, looked up in UI() and then either configured or collapsed in callMyWebAd().
     */
    private WebView      myWebAd        ;

    /**
     * Creation entry point; each call below depends on the one before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, before any window or view work, as Activity requires.
        super.onCreate(savedInstanceState);
        // Requesting FEATURE_NO_TITLE has to happen before setContentView, because the framework
        // rejects window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alphabet);
        // UI() fills the fields that Listeners() and callMyWebAd() dereference, so moving either
        // of those calls above it would throw a NullPointerException.
        UI()                            ;
        Listeners()                     ;
        // Runs last; the connectivity check happens synchronously on the main thread, while the
        // page load started inside it proceeds asynchronously in the WebView.
        callMyWebAd()                   ;
    }

    /**
     * Resolves every view from the inflated layout and applies the shared typeface. It relies on
     * setContentView having run, because findViewById searches the current content view and
     * returns null for ids it does not find.
     */
    public void UI(){
        myWebAd                       = findViewById(R.id.AdsWebView) ;

        // Each field is paired with the id of the same name; an id missing from the layout leaves
        // the field null, and the setTypeface call on it below would fail.
        Char1                         = findViewById(R.id.Char1)      ;
        Char2                         = findViewById(R.id.Char2)      ;
        Char3                         = findViewById(R.id.Char3)      ;
        Char4                         = findViewById(R.id.Char4)      ;
        Char5                         = findViewById(R.id.Char5)      ;
        Char6                         = findViewById(R.id.Char6)      ;
        Char7                         = findViewById(R.id.Char7)      ;
        Char8                         = findViewById(R.id.Char8)      ;
        Char9                         = findViewById(R.id.Char9)      ;
        Char10                        = findViewById(R.id.Char10)     ;
        Char11                        = findViewById(R.id.Char11)     ;
        Char12                        = findViewById(R.id.Char12)     ;
        Char13                        = findViewById(R.id.Char13)     ;
        Char14                        = findViewById(R.id.Char14)     ;
        Char15                        = findViewById(R.id.Char15)     ;
        Char16                        = findViewById(R.id.Char16)     ;
        Char17                        = findViewById(R.id.Char17)     ;
        Char18                        = findViewById(R.id.Char18)     ;
        Char19                        = findViewById(R.id.Char19)     ;
        Char20                        = findViewById(R.id.Char20)     ;
        Char21                        = findViewById(R.id.Char21)     ;
        Char22                        = findViewById(R.id.Char22)     ;
        Char23                        = findViewById(R.id.Char23)     ;
        Char24                        = findViewById(R.id.Char24)     ;
        Char25                        = findViewById(R.id.Char25)     ;
        Char26                        = findViewById(R.id.Char26)     ;
        Char27                        = findViewById(R.id.Char27)     ;
        Char28                        = findViewById(R.id.Char28)     ;

        // Home.ArabicFont is a static field read at this point, so all 28 buttons receive whatever
        // Typeface object Home holds by then, and they share that one object.
        Char1 .setTypeface(Home.ArabicFont)           ;
        Char2 .setTypeface(Home.ArabicFont)           ;
        Char3 .setTypeface(Home.ArabicFont)           ;
        Char4 .setTypeface(Home.ArabicFont)           ;
        Char5 .setTypeface(Home.ArabicFont)           ;
        Char6 .setTypeface(Home.ArabicFont)           ;
        Char7 .setTypeface(Home.ArabicFont)           ;
        Char8 .setTypeface(Home.ArabicFont)           ;
        Char9 .setTypeface(Home.ArabicFont)           ;
        Char10.setTypeface(Home.ArabicFont)           ;
        Char11.setTypeface(Home.ArabicFont)           ;
        Char12.setTypeface(Home.ArabicFont)           ;
        Char13.setTypeface(Home.ArabicFont)           ;
        Char14.setTypeface(Home.ArabicFont)           ;
        Char15.setTypeface(Home.ArabicFont)           ;
        Char16.setTypeface(Home.ArabicFont)           ;
        Char17.setTypeface(Home.ArabicFont)           ;
        Char18.setTypeface(Home.ArabicFont)           ;
        Char19.setTypeface(Home.ArabicFont)           ;
        Char20.setTypeface(Home.ArabicFont)           ;
        Char21.setTypeface(Home.ArabicFont)           ;
        Char22.setTypeface(Home.ArabicFont)           ;
        Char23.setTypeface(Home.ArabicFont)           ;
        Char24.setTypeface(Home.ArabicFont)           ;
        Char25.setTypeface(Home.ArabicFont)           ;
        Char26.setTypeface(Home.ArabicFont)           ;
        Char27.setTypeface(Home.ArabicFont)           ;
        Char28.setTypeface(Home.ArabicFont)           ;
    }
    /**
     * Attaches one anonymous OnClickListener per button. Every handler takes the pressed button's
     * text and adds a fixed Unicode-escaped string under textTv. It also adds int resource ids
     * under CharBtnSound, animalNameTvSound and CharimgSound, and in most handlers under ImageID,
     * then starts CharImage. The keys are plain strings, so any reader must spell them
     * identically, including the mixed case of CharimgSound and animalNameTvSound.
     */
    public void Listeners(){
        // Handler for Char1. The charText value is read from the clicked view at click time rather
        // than from a constant, so changing the label in the layout changes what is sent.
        Char1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The cast holds because this listener is registered only on Char1, a Button, and
                 // v is that same button.
                 Button b = (Button)v          ;
                 Intent i = new Intent(Alphabet .this,
                                       CharImage.class) ;

                // getText() returns a CharSequence, so the CharSequence overload of putExtra is
                // chosen and the extra holds whatever CharSequence the button currently displays.
                i.putExtra("charText",b.getText())      ;
                // The textTv literal is fixed for each handler and does not depend on the button's
                // own text.
                i.putExtra("textTv","\u0623\u0633\u062f") ;
                // R.raw and R.drawable entries are int ids generated at build time; only the ids
                // travel in the Intent, not the media itself.
                i.putExtra("CharBtnSound",R.raw.char1_ar)  ;
                i.putExtra("animalNameTvSound",R.raw.lion);
                i.putExtra("CharimgSound",R.raw.lionss);

                // startActivity places CharImage on top of this activity without finishing it, so
                // Back returns to this grid.
                startActivity(i)         ;
            }
        });
        // Handler for Char2. Pressing it yields an Intent with six extras: charText, textTv,
        // ImageID, CharBtnSound, animalNameTvSound and CharimgSound, the same six keys used by
        // every handler after it.
        Char2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 Button b = (Button)v          ;
                 Intent i = new Intent(Alphabet.this ,
                                       CharImage.class) ;

                 i.putExtra("charText",b.getText())      ;
                 i.putExtra("textTv","\u0628\u0637\u0629") ;
                 // ImageID holds an R.drawable id, whereas the three sound keys hold R.raw ids; a
                 // reader must resolve each against the matching resource type.
                 i.putExtra("ImageID",R.drawable.duck)  ;
                 i.putExtra("CharBtnSound",R.raw.char2_ar) ;
                 i.putExtra("animalNameTvSound",R.raw.duck);
                 i.putExtra("CharimgSound",R.raw.duckss);

                 startActivity(i)          ;
            }
        });
        // Handler for Char3. The anonymous listener is an inner class, which is why Alphabet.this
        // can reach the enclosing activity and serve as the Intent's Context.
        Char3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v           ;
                Intent i = new Intent(Alphabet.this  ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())       ;
                i.putExtra("textTv","\u062A\u0645\u0633\u0627\u062D") ;
                i.putExtra("ImageID",R.drawable.crocodile)      ;
                i.putExtra("CharBtnSound",R.raw.char3_ar)       ;
                i.putExtra("animalNameTvSound",R.raw.crocodile) ;
                i.putExtra("CharimgSound",R.raw.crocodiless);

                startActivity(i)           ;
            }
        });
        // Handler for Char4. A new Intent is built on each click, so extras from an earlier press
        // never carry over into the next.
        Char4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v           ;
                Intent i = new Intent(Alphabet.this  ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())         ;
                i.putExtra("textTv","\u062B\u0639\u0644\u0628")   ;
                i.putExtra("ImageID",R.drawable.fox)      ;
                i.putExtra("CharBtnSound",R.raw.char4_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.fox);
                i.putExtra("CharimgSound",R.raw.foxss);

                startActivity(i)           ;
            }
        });
        // Handler for Char5. CharBtnSound tracks the button number in every handler: Char5 sends
        // R.raw.char5_ar and Char28 sends R.raw.char28_ar.
        Char5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v           ;
                Intent i = new Intent(Alphabet.this  ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())        ;
                i.putExtra("textTv","\u062C\u0645\u0644")    ;
                i.putExtra("ImageID",R.drawable.camel)  ;
                i.putExtra("CharBtnSound",R.raw.char5_ar)     ;
                i.putExtra("animalNameTvSound",R.raw.camel)   ;
                i.putExtra("CharimgSound",R.raw.camelss);

                startActivity(i)           ;
            }
        });
        // Handler for Char6. The image id and animalNameTvSound share one base name, whale, and
        // CharimgSound adds ss to that base name; most handlers follow this naming.
        Char6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v            ;
                Intent i = new Intent(Alphabet.this   ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())        ;
                i.putExtra("textTv","\u062D\u0648\u062A")     ;
                i.putExtra("ImageID",R.drawable.whale)  ;
                i.putExtra("CharBtnSound",R.raw.char6_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.whale) ;
                i.putExtra("CharimgSound",R.raw.whaless);

                startActivity(i)           ;
            }
        });
        // Handler for Char7. The int overload of putExtra stores the ids as int extras, so a
        // reader using getIntExtra must pass a default for any key that is absent.
        Char7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v            ;
                Intent i = new Intent(Alphabet.this   ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())       ;
                i.putExtra("textTv","\u062E\u0631\u0648\u0641") ;
                i.putExtra("ImageID",R.drawable.sheep)  ;
                i.putExtra("CharBtnSound",R.raw.char7_ar)    ;
                i.putExtra("animalNameTvSound",R.raw.sheep)   ;
                i.putExtra("CharimgSound",R.raw.sheepss);

                startActivity(i)           ;
            }
        });
        // Handler for Char8. The extras are fixed by which listener instance runs, not by
        // inspecting v; v is used only for its text.
        Char8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v            ;
                Intent i = new Intent(Alphabet.this   ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())       ;
                i.putExtra("textTv","\u062F\u062C\u0627\u062C\u0629") ;
                i.putExtra("ImageID",R.drawable.hen)    ;
                i.putExtra("CharBtnSound",R.raw.char8_ar)     ;
                i.putExtra("animalNameTvSound",R.raw.hen)     ;
                i.putExtra("CharimgSound",R.raw.henss);

                startActivity(i)           ;
            }
        });
        // Handler for Char9. Adding or reordering buttons means changing the layout id, the field,
        // its lookup and font call in UI(), and a handler like this one together.
        Char9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v           ;
                Intent i = new Intent(Alphabet.this  ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())        ;
                i.putExtra("textTv","\u0630\u0626\u0628")    ;
                i.putExtra("ImageID",R.drawable.wolf)    ;
                i.putExtra("CharBtnSound",R.raw.char9_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.wolf)  ;
                i.putExtra("CharimgSound",R.raw.wolfss);

                startActivity(i)           ;
            }
        });
        Char10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())    ;
                i.putExtra("textTv","\u0631\u0627\u0643\u0648\u0646")    ;
                i.putExtra("ImageID",R.drawable.raccoon);
                i.putExtra("CharBtnSound",R.raw.char10_ar)   ;
                i.putExtra("animalNameTvSound",R.raw.raccoon);
                i.putExtra("CharimgSound",R.raw.raccoonss);

                startActivity(i)           ;
            }
        });
        Char11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v            ;
                Intent i = new Intent(Alphabet.this  ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0632\u0631\u0627\u0641\u0629")     ;
                i.putExtra("ImageID",R.drawable.giraffe);
                i.putExtra("CharBtnSound",R.raw.char11_ar)       ;
                i.putExtra("animalNameTvSound",R.raw.giraffe)    ;
                i.putExtra("CharimgSound",R.raw.giraffess);

                startActivity(i)            ;
            }
        });
        Char12.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())     ;
                i.putExtra("textTv","\u0633\u0646\u062C\u0627\u0628")    ;
                i.putExtra("ImageID",R.drawable.squirrel)   ;
                i.putExtra("CharBtnSound",R.raw.char12_ar)  ;
                i.putExtra("animalNameTvSound",R.raw.squirrel) ;
                i.putExtra("CharimgSound",R.raw.squirrelss);

                startActivity(i)            ;
            }
        });
        Char13.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())       ;
                i.putExtra("textTv","\u0634\u0628\u0644")      ;
                i.putExtra("ImageID",R.drawable.cub)     ;
                i.putExtra("CharBtnSound",R.raw.char13_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.cub ) ;
                i.putExtra("CharimgSound",R.raw.cubss);

                startActivity(i)            ;
            }
        });
        // Handler for Char14. The image id uses the eagle base name, while both sound extras use
        // eagle2 and eagle2ss, so here the image name and the sound names differ.
        Char14.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())        ;
                i.putExtra("textTv","\u0635\u0642\u0631")    ;
                i.putExtra("ImageID", R.drawable.eagle)    ;
                i.putExtra("CharBtnSound",R.raw.char14_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.eagle2)    ;
                i.putExtra("CharimgSound",R.raw.eagle2ss);

                startActivity(i)            ;
            }
        });
        Char15.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0636\u0641\u062F\u0639")     ;
                i.putExtra("ImageID",R.drawable.frog)    ;
                i.putExtra("CharBtnSound",R.raw.char15_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.frog) ;
                i.putExtra("CharimgSound",R.raw.frogss);

                startActivity(i)           ;
            }
        });
        Char16.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v            ;
                Intent i = new Intent(Alphabet.this   ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0637\u0627\u0648\u0648\u0633")    ;
                i.putExtra("ImageID",R.drawable.peacock);
                i.putExtra("CharBtnSound",R.raw.char16_ar)     ;
                i.putExtra("animalNameTvSound",R.raw.peacock) ;
                i.putExtra("CharimgSound",R.raw.peacockss);

                startActivity(i)           ;
            }
        });
        Char17.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v            ;
                Intent i = new Intent(Alphabet.this   ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())       ;
                i.putExtra("textTv","\u0638\u0628\u064A")       ;
                i.putExtra("ImageID",R.drawable.antelope);
                i.putExtra("CharBtnSound",R.raw.char17_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.antelope)  ;
                i.putExtra("CharimgSound",R.raw.antelopess);

                startActivity(i)           ;
            }
        });
        Char18.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v            ;
                Intent i = new Intent(Alphabet.this   ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())    ;
                i.putExtra("textTv","\u0639\u0635\u0641\u0648\u0631")   ;
                i.putExtra("ImageID",R.drawable.bird)   ;
                i.putExtra("CharBtnSound",R.raw.char18_ar)     ;
                i.putExtra("animalNameTvSound",R.raw.bird)      ;
                i.putExtra("CharimgSound",R.raw.birdss);

                startActivity(i)           ;
            }
        });
        Char19.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())     ;
                i.putExtra("textTv","\u063A\u0632\u0627\u0644")   ;
                i.putExtra("ImageID",R.drawable.gazelle) ;
                i.putExtra("CharBtnSound",R.raw.char19_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.gazelle)   ;
                i.putExtra("CharimgSound",R.raw.deerss);

                startActivity(i)            ;
            }
        });
        Char20.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())       ;
                i.putExtra("textTv","\u0641\u064A\u0644")      ;
                i.putExtra("ImageID",R.drawable.elephant);
                i.putExtra("CharBtnSound",R.raw.char20_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.elephant)  ;
                i.putExtra("CharimgSound",R.raw.elephantss);

                startActivity(i)           ;
            }
        });
        Char21.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0642\u0631\u062F")      ;
                i.putExtra("ImageID",R.drawable.monkey)  ;
                i.putExtra("CharBtnSound",R.raw.char21_ar)     ;
                i.putExtra("animalNameTvSound",R.raw.monkey)   ;
                i.putExtra("CharimgSound",R.raw.monkeyss);

                startActivity(i)            ;
            }
        });
        Char22.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0643\u0644\u0628")     ;
                i.putExtra("ImageID",R.drawable.dog)   ;
                i.putExtra("CharBtnSound",R.raw.char22_ar)    ;
                i.putExtra("animalNameTvSound",R.raw.dog)  ;
                i.putExtra("CharimgSound",R.raw.dogss);

                startActivity(i)            ;
            }
        });
        // Handler for Char23. lklk is the base name shared by the image and by both animal sound
        // ids.
        Char23.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())    ;
                i.putExtra("textTv","\u0644\u0642\u0644\u0642")    ;
                i.putExtra("ImageID",R.drawable.lklk)   ;
                i.putExtra("CharBtnSound",R.raw.char23_ar)     ;
                i.putExtra("animalNameTvSound",R.raw.lklk) ;
                i.putExtra("CharimgSound",R.raw.lklkss);

                startActivity(i)            ;
            }
        });
        Char24.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())       ;
                i.putExtra("textTv","\u0645\u0627\u0639\u0632")      ;
                i.putExtra("ImageID",R.drawable.goat)    ;
                i.putExtra("CharBtnSound",R.raw.char24_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.goat) ;
                i.putExtra("CharimgSound",R.raw.goatss);

                startActivity(i)            ;
            }
        });
        Char25.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0646\u0639\u0627\u0645\u0629")    ;
                i.putExtra("ImageID",R.drawable.ostrich) ;
                i.putExtra("CharBtnSound",R.raw.char25_ar)    ;
                i.putExtra("animalNameTvSound",R.raw.ostrich)  ;
                i.putExtra("CharimgSound",R.raw.ostrichss);

                startActivity(i)            ;
            }
        });
        Char26.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0647\u062F\u0647\u062F")       ;
                i.putExtra("ImageID",R.drawable.hodhod)  ;
                i.putExtra("CharBtnSound",R.raw.char26_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.hodhod)    ;
                i.putExtra("CharimgSound",R.raw.hodhodss);

                startActivity(i)            ;
            }
        });
        Char27.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u0648\u0637\u0648\u0627\u0637")   ;
                i.putExtra("ImageID",R.drawable.bat)    ;
                i.putExtra("CharBtnSound",R.raw.char27_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.bat) ;
                i.putExtra("CharimgSound",R.raw.batss);

                startActivity(i)            ;
            }
        });
        // Last handler, for Char28. Once it is set, each of the 28 buttons has exactly one
        // listener; because setOnClickListener replaces any previous listener, calling Listeners()
        // again would swap them rather than stack them.
        Char28.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b = (Button)v             ;
                Intent i = new Intent(Alphabet.this    ,
                                      CharImage.class) ;

                i.putExtra("charText",b.getText())      ;
                i.putExtra("textTv","\u064A\u0645\u0627\u0645\u0647")       ;
                i.putExtra("ImageID",R.drawable.dove)    ;
                i.putExtra("CharBtnSound",R.raw.char28_ar)      ;
                i.putExtra("animalNameTvSound",R.raw.dove) ;
                i.putExtra("CharimgSound",R.raw.dovess);

                startActivity(i)           ;
            }
        });
    }

    /**
     * Reports whether a usable network exists, choosing the API by platform level:
     * getActiveNetwork and NetworkCapabilities exist only from Android M (API 23), and older
     * devices use getActiveNetworkInfo. The result reflects local connectivity only; no server is
     * contacted.
     */
    public  boolean isOnline() {
        // The connectivity queries below require the ACCESS_NETWORK_STATE permission in the app
        // manifest.
        ConnectivityManager connMgr = ( ConnectivityManager ) getSystemService( Context.CONNECTIVITY_SERVICE ) ;
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            Network activeNetwork = connMgr.getActiveNetwork() ;
            // A null active network, for example with airplane mode on and Wi-Fi off, is treated
            // as offline.
            if( activeNetwork == null )
                return false ;
            else{
                // getNetworkCapabilities returns null for a network the system no longer knows,
                // which can happen if it drops between the two calls, so the null test guards
                // every hasTransport call.
                NetworkCapabilities networkCapabilities = connMgr.getNetworkCapabilities( activeNetwork ) ;
                // Only Wi-Fi, cellular and Ethernet transports count, so a network offering just
                // another transport such as Bluetooth yields false. The test looks at transport
                // type only, not at capabilities such as validated internet access.
                return  networkCapabilities != null &&
                        ( networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_WIFI     ) ||
                                networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_CELLULAR ) ||
                                networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_ETHERNET ) );
            }
        }
        else{
            // Pre-M path: a null NetworkInfo means there is no default network, and isConnected
            // separates a connected network from one that is still connecting.
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo() ;
            return  networkInfo != null  && networkInfo.isConnected() ;
        }
    }
    /**
     * Shows and loads the banner only when the device is online and MainActivity.AdsLink is
     * non-empty; otherwise it collapses the view.
     */
    public void callMyWebAd(){
        // The && short-circuits: when isOnline() is false, AdsLink is never read, so a null
        // AdsLink throws only when the device is online.
        if( isOnline() && !MainActivity.AdsLink.equals( "" ) ) {
            // JavaScript is enabled so the banner page's scripts can run.
            myWebAd.getSettings().setJavaScriptEnabled(true) ;
            // LOAD_NO_CACHE makes each load fetch from the network instead of reusing stored
            // responses, so a changed banner shows on the next visit.
            myWebAd.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE) ;
            // Visibility is set explicitly in both branches, so the layout's own value for this
            // view never decides the outcome.
            myWebAd.setVisibility( View.VISIBLE ) ;
            // A transparent background lets the layout behind the view show wherever the loaded
            // page does not paint.
            myWebAd.setBackgroundColor( Color.TRANSPARENT ) ;
            //Opens clicked links in an external app, falling back to the WebView itself
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Called from the Activity context, so no NEW_TASK flag is needed.
                        // Uri.parse does not validate the URL, so a scheme that no installed app
                        // handles ends up in the catch below.
                        startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse( url ) ) );
                    } catch (ActivityNotFoundException e) {
                        // Only ActivityNotFoundException is caught; in that case the URL is loaded
                        // into this same WebView.
                        view.loadUrl(url);
                    }
                    // Returning true cancels the WebView's own navigation for this URL, so when an
                    // external app opens the link, the banner keeps showing the page it already
                    // had.
                    return true ;
                }
            } ;
            // Installed before loadUrl, so links clicked on the first page already pass through
            // the handler above.
            myWebAd.setWebViewClient(webViewClient) ;
            // When MainActivity.serverWork is false, the view is still made visible and
            // configured, but nothing is loaded, leaving an empty transparent area.
            if( MainActivity.serverWork )
                myWebAd.loadUrl( MainActivity.AdsLink ) ;
            // The touch listener runs before the WebView's own touch handling. Returning true for
            // ACTION_MOVE consumes drag events so the page cannot scroll. DOWN and UP return false
            // and still reach the WebView, so a tap still activates a link.
            myWebAd.setOnTouchListener( new View.OnTouchListener() {
                @Override
                public boolean onTouch( View v , MotionEvent event ) {
                    return( event.getAction() == MotionEvent.ACTION_MOVE ) ;
                }
            });
        }
        else{
            // GONE rather than INVISIBLE, so the banner gives its space back to the rest of the
            // layout.
            myWebAd.setVisibility( View.GONE ) ;
        }
    }
}
