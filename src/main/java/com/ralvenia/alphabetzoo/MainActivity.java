/*
 * Acts as a splash screen that, once per process, fetches a remote JSON config, picks an ad to
 * promote and leaves the result in static fields that other screens read. When the device is
 * online, onCreate starts an asynchronous GET. onSuccess copies the ad fields, setAdsData chooses
 * one, the choice is saved to preferences, and getJsonInfo reads server flags, exit-ad data and a
 * block switch that can send the user to a new package. Separately, a Timer opens Home after three
 * seconds, so the response may arrive after the user has moved on.
 */
package com.ralvenia.alphabetzoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity
{
	private String ad1,largeImg1,pkj1,ad2,largeImg2,pkj2;
	public static SharedPreferences prefs;
	/**
	 * Chosen ad link, where an empty string means no ad; until a fetch succeeds it holds the value
	 * saved by an earlier run.
	 */
	public static String AdsLink="";
	/** Address of the ad/config JSON; runs and tests point it at the local stand-in. */
	public static String DataLink="https://appdata.example/newAppsData/zooAr.json";
	public static String adPkj="";
	public static String largeAdImg="";
	public static JSONObject JObj;
	/**
	 * Starts true and turns false when the request fails or the JSON says so; PredatorOrNot then
	 * skips loading the ad page.
	 */
	public static boolean serverWork=true;
	public static boolean isOnlineExitAd=false;
	public static String exitAdText,exitAdImage,exitAdPackage="com.ralveNia.kidsdua";

	/**
	 * Set only after a fully parsed response, so a failed or offline start leaves it false and the
	 * next onCreate in this process fetches again.
	 */
	public static boolean ReadDone=false;

    @Override 
	public void onCreate(Bundle savedInstanceState)
	{   
		super.onCreate(savedInstanceState);
		try
		{
			// finish() does not end onCreate early, so the layout is still set; the extra is
			// checked again before the timer so that a finishing instance does not open Home.
			if(getIntent().getBooleanExtra("EXIT", false))
			{
				finish(); 

			}
		}
		catch(Exception e)
		{

		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.main_activity);
		if(!ReadDone)
		{
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			AdsLink=prefs.getString(""+getApplicationContext().getPackageName()+"AdsLink","");

			if(isOnline())
			{
				// Adding the current second as a query parameter makes each request URL different,
				// so a cached copy of the JSON is not reused.
				long unixTime = System.currentTimeMillis() / 1000L;
				AsyncHttpClient client = new AsyncHttpClient();
				client.get(DataLink+"?notimport="+unixTime, null, new JsonHttpResponseHandler()
						{			
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response)
					{
						try
						{
							JObj=response;		
							// A missing key makes getString throw and jumps to the catch before
							// setAdsData runs, leaving AdsLink and the other ad statics untouched
							// and ReadDone false.
							ad1=JObj.getString("ad_link");
							ad2=JObj.getString("ad_link2");
							pkj1=JObj.getString("ad_pkj");
							pkj2=JObj.getString("ad_pkj2");
							largeImg1=JObj.getString("largeAdImg");
							largeImg2=JObj.getString("largeAdImg2");
							setAdsData();
							// Saved after setAdsData so the stored link is this device's choice,
							// including an empty one.
							prefs.edit().putString(""+getApplicationContext().getPackageName()+"AdsLink", AdsLink).apply();
							getJsonInfo();
							ReadDone=true;
						}
						catch(Exception e)
						{		
							Toast.makeText(MainActivity.this, "Error 1", Toast.LENGTH_SHORT).show();		
						}					

					}	

					private void getJsonInfo()
					{
						try 
						{
							serverWork=JObj.getBoolean("serverWork");
							boolean marketBlock=JObj.getBoolean("market_block");
							if(marketBlock)
							{
								// The dialog cannot be cancelled, so its only button is the way
								// out: it opens the store page for newPackge, falls back to the
								// web page when the market intent fails, then kills the process.
								AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
								alert.setMessage("عذرا !!\nهذه النسخة لم تعد تعمل يجب تحميل النسخة الجديده").setCancelable(false)

								.setPositiveButton("تحميل", new DialogInterface.OnClickListener() 
								{
									public void onClick(DialogInterface dialog, int id) 
									{
										String newPackage=null;
										try 
										{
											newPackage=JObj.getString("newPackge");
											startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + newPackage ) ) );										
										}
										catch (Exception e) 
										{
											startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + newPackage)));
										} 
										finish();
										android.os.Process.killProcess(android.os.Process.myPid());
									}
								}).show();
							}
							// Reset first so that, if this getBoolean throws, the exit ad stays
							// off instead of keeping an earlier value.
							isOnlineExitAd=false;
							isOnlineExitAd=JObj.getBoolean("isOnlineExitAd");
							exitAdText=JObj.getString("exitAdText");
							exitAdImage=JObj.getString("exitAdImgLink");
							exitAdPackage=JObj.getString("exitAdPkg");
						} 
						catch (JSONException e) 
						{
							Toast.makeText(MainActivity.this, "Error 2", Toast.LENGTH_SHORT).show();		
						}
					}

					 @Override
					public void onFailure(int statusCode, Header[] headers, String res, Throwable t) 
					{
						super.onFailure(statusCode, headers, res, t);
						serverWork=false;
					}
	 					
					 
						});
			}
		}

		try
		{
			if(!getIntent().getBooleanExtra("EXIT", false))
			{
				// Runs on the Timer's own thread after 3000 ms, whether or not the request has
				// finished.
				new Timer().schedule(new TimerTask() {

					@Override
					public void run() 
					{
						TimerMethod();
					}

				}, 3000);
			}
		}
		catch(Exception e)
		{

		}
	} 

 
	private void TimerMethod()
	{
		//This method is called directly by the timer
		//and runs in the same thread as the timer.

		//We call the method that will work with the UI
		//through the runOnUiThread method.
		this.runOnUiThread(Timer_Tick);
	}

	private Runnable Timer_Tick = new Runnable() 
	{
		public void run() 
		{
			//This method runs in the same thread as the UI.	               
			startActivity(new Intent(MainActivity.this, Home.class));
		}
	};

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// Reporting every key-up as handled keeps Activity's default key-up handling, such as
		// back, from running on this screen.
		return true;

	}
	
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // On API 23 and above the active network must have Wi-Fi, cellular or Ethernet transport;
        // older versions only check that the active network is connected.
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
	
	/**
	 * Promotes the first ad whose app is not installed. Example: pkj1 installed and pkj2 missing
	 * yields ad2, largeImg2 and pkj2; both installed clears all three to empty strings, which
	 * hides the ad.
	 */
	private void setAdsData()
	{
		PackageManager pm = getPackageManager();
		AdsLink=ad1;
		boolean flag=false;
		adPkj=pkj1;
		largeAdImg=largeImg1;
		flag=isPackageInstalled(pkj1,pm);
		if(flag)
		{
			AdsLink=ad2;
			adPkj=pkj2;
			largeAdImg=largeImg2;
			flag=isPackageInstalled(pkj2,pm);
			if(flag)
			{
				AdsLink="";
				largeAdImg="";
				adPkj="";
			}

		}
	
	
	}

	private boolean isPackageInstalled(String packagename, PackageManager pm) 
	{
		// Null or empty input counts as installed, so an ad slot without a package is skipped.
		if(packagename==null || pm==null)
			return true;
		else if(packagename.equals(""))
			return true;
		
		try 
		{
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			return false;
		}

	}

}
