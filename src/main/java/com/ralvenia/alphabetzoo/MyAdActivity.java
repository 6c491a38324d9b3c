/*
 * Shows a full-screen ad with the large image chosen by MainActivity and, when the image is
 * tapped, sends the user to the store page of the advertised package. Both values are read from
 * MainActivity's statics, so they reflect the last ad selection made in this process.
 */
package com.ralvenia.alphabetzoo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MyAdActivity extends Activity 
{
    ImageView adImage;
    Button close;
    ProgressBar progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_ad);

        close=findViewById(R.id.closeBtn);
        adImage=findViewById(R.id.adImage);
        progress=findViewById(R.id.progress);

        Glide.with(this)
                .load(MainActivity.largeAdImg)
                .listener(new RequestListener<Drawable>() {
					// Returning false lets Glide handle the failure as usual; the progress bar
					// stays visible because only a loaded image hides it.
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        progress.setVisibility(View.GONE);
                        // Returning false lets Glide still put the drawable into adImage.
                        return false;
                    }
                })
                .into(adImage);


        close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(MainActivity.adPkj);
                // Finishing here means that coming back from the store returns to the screen below
                // this one.
                finish();
            }
        });


	}  

    @Override
    public void onBackPressed() 
	{  
        finish();
    }

    private void openAd(String packagename)
    {
        try 
        {
            // The market scheme needs a store app; without one, the ActivityNotFoundException
            // falls back to the store web page.
            startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + packagename ) ) );
        }
        catch ( ActivityNotFoundException adNotFound )
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename )));
        }
    }

}
