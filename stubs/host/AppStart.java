/*
 * Stand-in for the Android host: Robolectric runs the app here. It starts the stand-in ad/config
 * server (stubs/adserver) on 127.0.0.1:8765, points MainActivity.DataLink at it, launches
 * MainActivity and then each screen that the app itself asks for, printing each one and saving
 * what it shows under target/screens/. It presses nothing. Run: mvn test -Dtest=AppStart
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.ralvenia.alphabetzoo.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		AdServer server = new AdServer(Paths.get("stubs/www"), 8765);
		try
		{
			MainActivity.DataLink = server.url("newAppsData/zooAr.json");
			open(Robolectric.buildActivity(MainActivity.class).setup().get(), 4000);
		}
		finally
		{
			server.stop();
		}
	}

	/** Shows the screen, then opens each screen that it asks for, in turn. */
	private static void open(Activity activity, long millis) throws Exception
	{
		show(activity, millis);
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null)
			open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get(), 2000);
	}

	/** Lets the screen run for a while on the main looper, then prints it and saves a PNG. */
	private static void show(Activity activity, long millis) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen opened: " + activity.getClass().getSimpleName() + " -> " + png);
	}
}
