/*
 * Runs the app end to end under Robolectric as a home screen would and leaves files for a person
 * to inspect: the catalogue is served over loopback, the manifest's launcher activity is resolved
 * and set up, and after each step Screen writes a text dump and a PNG of the windows. Steps come
 * from the host.steps property and run in order, each followed by 3 s of looper time; the server
 * is stopped in finally even when a step throws.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;


import com.sun.net.httpserver.HttpServer;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import catalogue.CatalogueServer;

/**
 * The start command (README): starts the catalogue server stand-in on loopback, then the app as a
 * phone starts it (the manifest's application and its MAIN/LAUNCHER activity), runs the main looper
 * past the launch countdown and writes what the screen shows: NN-step.txt (the visible view tree)
 * and NN-step.png into -Dhost.out (target/host). -Dhost.steps lists what the user then does, each
 * followed by 3 s and a new pair of files: accept (the policy dialog's button), tabN (bottom tab
 * N), back, exit (the exit dialog's button). Skipped unless -Dhost=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

	@Test
	public void run() throws Exception {
		// Assume marks the test as skipped, not failed, when host is unset, so ordinary test runs
		// pass over it.
		Assume.assumeTrue("the start command only: -Dhost=true", Boolean.getBoolean("host"));
		File out = new File(System.getProperty("host.out", "target/host"));
		out.mkdirs();
		HttpServer server = CatalogueServer.start(0, new File("stubs/catalogue-data"));
		// Port 0 picks a free port, which the app reaches through catalogue.url.
		System.setProperty("catalogue.url", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
			// Resolving the activity from the launcher intent follows whatever the manifest
			// declares, instead of naming a class.
			Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			// Twelve seconds of looper time, enough to get past the launch countdown.
			Screen.run(12000);
			int n = 0;
			// Two-digit numbers keep the files in step order: 00-start, then 01 for the first
			// step.
			write(out, String.format("%02d-start", n++));
			for (String step : System.getProperty("host.steps", "").split(",")) {
				// An unset property splits into a single empty string, and stray commas give more;
				// both are passed over.
				if (step.isEmpty()) {
					continue;
				}
				if (step.equals("accept")) {
					Screen.find("action_button").performClick();
				} else if (step.startsWith("tab")) {
					ViewGroup bar = (ViewGroup) Screen.find("bottom_navigation");
					// The number after tab is a child index of the bottom bar, so tab2 clicks the
					// third tab; anything but a number throws.
					bar.getChildAt(Integer.parseInt(step.substring(3))).performClick();
				} else if (step.equals("back")) {
					// Back goes to the activity set up above, not to whatever window is on top.
					activity.onBackPressed();
				} else if (step.equals("exit")) {
					Screen.find("exit_close").performClick();
				} else {
					// An unknown step aborts the run, after the files for the earlier steps are
					// written.
					throw new IllegalArgumentException("unknown step " + step);
				}
				Screen.run(3000);
				write(out, String.format("%02d-%s", n++, step));
			}
			// Reports when the last step has closed the activity.
			if (activity.isFinishing()) {
				System.out.println("host: the activity finished");
			}
		} finally {
			server.stop(0);
		}
	}

	private static void write(File out, String name) throws Exception {
		File text = new File(out, name + ".txt");
		File png = new File(out, name + ".png");
		// The text dump and the screenshot are taken in the same state, with no looper time
		// between them.
		Files.write(text.toPath(), Screen.dump().getBytes(StandardCharsets.UTF_8));
		Screen.screenshot(png);
		System.out.println("host: wrote " + text.getPath() + " and " + png.getPath());
	}
}
