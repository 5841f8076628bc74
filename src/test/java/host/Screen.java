/*
 * Reads and drives what the app's windows show under Robolectric, for AppHost and the app's tests.
 * run and startServices move time forward: the main looper advances in 50 ms slices while recorded
 * service starts are carried out and other threads get a little real time. roots reads the window
 * manager's private list of root views by reflection; find, dump and screenshot all walk that
 * list, in which dialogs come after the activity, so find searches from the top down and
 * screenshot paints from the bottom up.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the app's windows show under Robolectric: the main looper run on, the visible view tree as
 * text, a PNG of the windows drawn in their order (dialogs over the activity), and views by id.
 */
public final class Screen {

	/** Runs the main looper ms of simulated time, giving background threads (network) real time too. */
	public static void run(long ms) throws InterruptedException {
		// Time goes in 50 ms slices and rounds up: 120 ms runs three slices, 150 ms in all.
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			startServices();
			// Two ms of real sleep per slice lets network threads progress; run(12000) sleeps
			// about 480 ms of real time.
			Thread.sleep(2);
		}
		// A last idle runs whatever is already due, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Does what the device does for a started service (Robolectric only records the intent): creates it and hands it the intent. */
	public static void startServices() {
		Intent started;
		// Loops until none are left, which includes services started by the services just created.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
				// The service is created and then handed the intent with flags 0 and start id 1.
				Robolectric.buildService(type, started).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The attached window roots, bottom first. */
	public static List<View> roots() {
		try {
			// WindowManagerGlobal is hidden from the public API and its mViews field is private,
			// hence reflection.
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			List<View> roots = new ArrayList<>();
			// Iterates over a copy, so windows added or removed meanwhile do not disturb the loop.
			for (View root : new ArrayList<>((List<View>) views.get(instance))) {
				if (root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
					roots.add(root);
				}
			}
			return roots;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The topmost visible view with that id name, or null. */
	public static View find(String idName) {
		List<View> roots = roots();
		// Searches from the last root back, so a dialog's view wins over an activity view with the
		// same id name.
		for (int i = roots.size() - 1; i >= 0; i--) {
			View found = find(roots.get(i), idName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View find(View view, String idName) {
		// isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
		// as a whole.
		if (!view.isShown()) {
			return null;
		}
		if (idName.equals(idName(view))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), idName);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static String dump() {
		StringBuilder text = new StringBuilder();
		List<View> roots = roots();
		for (int i = 0; i < roots.size(); i++) {
			View root = roots.get(i);
			// The window's title comes from WindowManager.LayoutParams; other layout params give
			// an empty title.
			text.append("window ").append(i).append(": ").append(root.getLayoutParams() instanceof WindowManager.LayoutParams
					? ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle() : "").append('\n');
			dump(root, "  ", text);
		}
		return text.toString();
	}

	private static void dump(View view, String indent, StringBuilder text) {
		// Views that are not visible or have no width or height are left out together with their
		// children.
		if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
			return;
		}
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		text.append(indent).append(view.getClass().getSimpleName());
		String id = idName(view);
		if (id != null) {
			text.append(" #").append(id);
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view.getContentDescription() != null) {
			text.append(" desc=\"").append(view.getContentDescription()).append('"');
		}
		if (view.isSelected()) {
			text.append(" selected");
		}
		// Each line ends in screen position and size, for example [0,48 360x56].
		text.append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x')
				.append(view.getHeight()).append("]\n");
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dump(((ViewGroup) view).getChildAt(i), indent + "  ", text);
			}
		}
	}

	/** Draws every window at its place on screen, dimming below a dialog that asks for it. */
	public static void screenshot(File png) throws IOException {
		List<View> roots = roots();
		// The first root is the base window and sets the bitmap's size, so at least one window
		// must be attached.
		View base = roots.get(0);
		Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Black shows wherever no window draws.
		canvas.drawColor(Color.BLACK);
		for (View root : roots) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
			if (root != base && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
				// The dim covers everything drawn so far and goes under the dialog itself; a
				// dimAmount of 0.6 gives alpha 153.
				canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
			}
			int[] at = new int[2];
			root.getLocationOnScreen(at);
			// save and restore undo the translation before the next window is placed.
			canvas.save();
			canvas.translate(at[0], at[1]);
			root.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static String idName(View view) {
		// Ids with a zero top byte, such as those from View.generateViewId, are not resource ids
		// and get no name.
		if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
			return null;
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
