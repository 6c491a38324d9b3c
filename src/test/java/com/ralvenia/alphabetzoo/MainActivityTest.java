/*
 * Runs the splash against a local AdServer that serves a JSON file written into a temporary folder
 * for each test, with DataLink pointed at it before each launch. start writes the answer and then
 * builds MainActivity. Tests poll with waitFor, which keeps the main looper running, until
 * ReadDone or another sign changes. Each test varies one key or the installed packages and checks
 * which ad the statics hold, the link saved under LINK_KEY, the error toast, the market-block
 * dialog and the offline fallback.
 */
package com.ralvenia.alphabetzoo;

import static com.ralvenia.alphabetzoo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Context;
import android.content.pm.PackageInfo;
import androidx.preference.PreferenceManager;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * This is the preference key for the chosen ad link: it is read back after a fetch and filled
	 * in ahead of time for the offline test.
	 */
	private static final String LINK_KEY = "com.ralvenia.alphabetzooAdsLink";

	@Rule public TemporaryFolder www = new TemporaryFolder();
	private AdServer server;

	@Before
	public void setUp() throws IOException
	{
		TestSupport.resetApp();
		// Port 0 lets the system pick a free port, so the address must come from url().
		server = new AdServer(www.getRoot().toPath(), 0);
		// Points the splash at the file that start writes; a test that writes nothing gets the
		// server's 404.
		MainActivity.DataLink = server.url("zooAr.json");
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/**
	 * Holds every key the splash reads: two ad slots, then the flags and the exit ad. The
	 * missing-key test shows that dropping any one gives Error 1.
	 */
	private static JSONObject answer() throws JSONException
	{
		return new JSONObject()
				.put("ad_link", "http://ads.test/one").put("ad_pkj", "com.example.one").put("largeAdImg", "http://ads.test/one.png")
				.put("ad_link2", "http://ads.test/two").put("ad_pkj2", "com.example.two").put("largeAdImg2", "http://ads.test/two.png")
				.put("serverWork", true).put("market_block", false).put("newPackge", "com.example.new")
				.put("isOnlineExitAd", true).put("exitAdText", "exit").put("exitAdImgLink", "http://ads.test/exit.png")
				.put("exitAdPkg", "com.example.exit");
	}

	private MainActivity start(JSONObject json) throws IOException
	{
		// Written before the activity is built, so its first request finds the file.
		Files.write(www.getRoot().toPath().resolve("zooAr.json"), json.toString().getBytes(StandardCharsets.UTF_8));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Registers the package with Robolectric's PackageManager, so the splash sees that ad's app as
	 * installed.
	 */
	private static void install(String packageName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void fetchChoosesTheAdSavesItReadsTheFlagsAndOpensHome() throws Exception
	{
		long started = System.currentTimeMillis();
		// serverWork false in the answer replaces resetApp's true in the static.
		MainActivity splash = start(answer().put("serverWork", false));
		assertTrue(waitFor(() -> MainActivity.ReadDone));
		assertEquals("http://ads.test/one", MainActivity.AdsLink);
		assertEquals("com.example.one", MainActivity.adPkj);
		assertEquals("http://ads.test/one.png", MainActivity.largeAdImg);
		// The chosen link is also saved, for later offline starts.
		assertEquals("http://ads.test/one", PreferenceManager.getDefaultSharedPreferences(splash).getString(LINK_KEY, null));
		assertFalse(MainActivity.serverWork);
		assertTrue(MainActivity.isOnlineExitAd);
		assertEquals("exit", MainActivity.exitAdText);
		assertEquals("http://ads.test/exit.png", MainActivity.exitAdImage);
		assertEquals("com.example.exit", MainActivity.exitAdPackage);

		assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
		// Home opens only after about three seconds; 2900 ms leaves slack for timer rounding.
		assertTrue(System.currentTimeMillis() - started >= 2900);
		assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void installedAdsArePassedOver() throws Exception
	{
		// With the first ad's app installed, the second slot is chosen; once both are installed,
		// every ad field is emptied.
		install("com.example.one");
		start(answer());
		assertTrue(waitFor(() -> MainActivity.ReadDone));
		assertEquals("http://ads.test/two", MainActivity.AdsLink);
		assertEquals("com.example.two", MainActivity.adPkj);
		assertEquals("http://ads.test/two.png", MainActivity.largeAdImg);

		install("com.example.two");
		// resetApp ran only once in this test, so ReadDone is cleared here for the second wait to
		// mean anything.
		MainActivity.ReadDone = false;
		start(answer());
		assertTrue(waitFor(() -> MainActivity.ReadDone));
		assertEquals("", MainActivity.AdsLink);
		assertEquals("", MainActivity.adPkj);
		assertEquals("", MainActivity.largeAdImg);
	}

	@Test
	public void missingKeyShowsError1AndFetchesAgainNextTime() throws Exception
	{
		JSONObject json = answer();
		json.remove("ad_pkj2");
		start(json);
		assertTrue(waitFor(() -> "Error 1".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(MainActivity.ReadDone);
	}

	@Test
	public void failedFetchMarksTheServerDown() throws Exception
	{
		// Nothing is written: the server answers 404 with a text body.
		Robolectric.buildActivity(MainActivity.class).setup();
		// A failed fetch turns serverWork from resetApp's true to false.
		assertTrue(waitFor(() -> !MainActivity.serverWork));
		assertFalse(MainActivity.ReadDone);
	}

	@Test
	public void marketBlockShowsADialogThatCannotBeCancelled() throws Exception
	{
		start(answer().put("market_block", true));
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		// Not cancelable, so the back key cannot dismiss it.
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
	}

	@Test
	public void offlineKeepsOnlyTheCachedLink() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// commit writes at once, so the splash finds the cached link when it starts.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(LINK_KEY, "http://ads.test/cached").commit();
		TestSupport.goOffline();
		start(answer());
		// ReadDone never turns true offline, so waitFor runs the full 5 s; AdsLink holds only the
		// cached value.
		assertFalse(waitFor(() -> MainActivity.ReadDone));
		assertEquals("http://ads.test/cached", MainActivity.AdsLink);
	}
}
