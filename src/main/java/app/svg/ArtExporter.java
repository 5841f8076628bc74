/*
 * Turns a picture's SVG into a ColorPalette and keeps the user's fills in order. renderArt saves
 * its arguments in fields and parses on a worker thread; refresh then applies the saved fill ids,
 * may create the export task and notifies the listener. filledRegions, paintPaths and paintColors
 * grow together through fill, so index i of each describes the same fill. drawArt uses these lists
 * both for the live picture and for replay frames, exportArt hands the view to ArtExportTask, and
 * subclasses supply play.
 */
package app.svg;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.loading.LoadListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An image view that loads a picture's SVG into its regions, keeps which regions are filled and in
 * what order, draws them, and exports the time-lapse video of the fills.
 */
public abstract class ArtExporter extends ImageView {
	/** Pictures loaded so far. */
	public static int count;
	public Context context;
	/**
	 * Null until a parse finishes; while it is null, setFilledIds fills nothing and updateEntries
	 * returns at once.
	 */
	public ColorPalette palette;
	public ArtExportTask exportTask;
	/** The filled regions in fill order, with their paths and colours for the replay. */
	public final ArrayList<ColorPalette.Region> filledRegions = new ArrayList<>();
	/**
	 * Parallel to paintColors and filledRegions: entry i is the path and colour of the i-th fill.
	 */
	public ArrayList<Path> paintPaths = new ArrayList<>();
	public ArrayList<Integer> paintColors = new ArrayList<>();
	/** The selected colour: only its regions are filled on tap. */
	public String paintColor = "";
	/**
	 * drawArt overwrites its colour for every shape it draws, so it keeps no colour of its own
	 * between draws.
	 */
	public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * These three fields carry renderArt's arguments across the worker thread to refresh; a second
	 * renderArt before refresh overwrites them.
	 */
	private String loadFilledIds;
	private boolean loadReplay;
	private LoadListener loadListener;

	/** Holds the view a picture is loaded into. */
	public static final class LoadCallback {
		public final ArtExporter exporter;

		public LoadCallback(ArtExporter exporter) {
			this.exporter = exporter;
		}
	}

	public ArtExporter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		fillPaint.setStyle(Paint.Style.FILL);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.GRAY);
	}

	/**
	 * Parses the SVG off the main thread, then applies the filled ids and the picked colour and
	 * tells the listener. With replay, the fills can then be replayed and exported through exportTask.
	 */
	public void renderArt(InputStream stream, boolean replay, String filledIds, String pickColor, LoadListener listener) {
		// Incremented before the parse starts, so it counts load attempts, whatever the parse
		// later does.
		count++;
		loadFilledIds = filledIds;
		// A null colour becomes the empty string, so paintColor is never null after a load.
		paintColor = pickColor == null ? "" : pickColor;
		loadReplay = replay;
		loadListener = listener;
		// The callback carries only this view; the stream is read on the new thread, not on the
		// caller's.
		new Thread(new SvgParseTask(new LoadCallback(this), stream)).start();
	}

	/** Called on the main thread once the palette is parsed. */
	public void refresh() {
		// Fill ids can only be applied here, once the palette exists; setFilledIds fills nothing
		// while palette is null.
		setFilledIds(loadFilledIds);
		// Created at most once; a later load with replay keeps the existing task.
		if (loadReplay && exportTask == null) {
			exportTask = new ArtExportTask(this);
		}
		requestLayout();
		invalidate();
		if (loadListener != null) {
			loadListener.onLoadComplete(1);
		}
	}

	/** Fills the regions with these comma-separated ids, in this order, and nothing else. */
	public void setFilledIds(String ids) {
		// Refills in the order of the ids, so for "b,a" region b is filled, and replayed, first.
		// Unknown ids are skipped, and a repeated id fills once because of the contains check.
		filledRegions.clear();
		// New lists rather than clear(), so a list handed out before this call keeps its old
		// contents.
		paintPaths = new ArrayList<>();
		paintColors = new ArrayList<>();
		if (ids != null && palette != null) {
			for (String id : ids.split(",")) {
				for (ColorPalette.Region region : palette.regions) {
					if (region.id.equals(id) && !filledRegions.contains(region)) {
						fill(region);
					}
				}
			}
		}
		// Runs even when nothing was filled, so entries whose regions were cleared become
		// unfinished again.
		updateEntries();
		invalidate();
	}

	public String getFilledIds() {
		StringBuilder ids = new StringBuilder();
		for (ColorPalette.Region region : filledRegions) {
			// A comma goes before every id but the first: regions a then b give "a,b", and no
			// fills give the empty string. Ids never contain commas (ColorPalette.add rules them
			// out), so setFilledIds can split this back.
			ids.append(ids.length() == 0 ? "" : ",").append(region.id);
		}
		return ids.toString();
	}

	/** Shows the picture wholly in its own colours, filled in document order. */
	public void useDefaultColors() {
		// Clears first because fill does not check for duplicates; this way each region is added
		// exactly once. Needs a loaded palette.
		setFilledIds(null);
		for (ColorPalette.Region region : palette.regions) {
			fill(region);
		}
		updateEntries();
		invalidate();
	}

	/**
	 * Adds to all three lists together so they stay the same length; whether the region is already
	 * filled is left to the caller.
	 */
	public void fill(ColorPalette.Region region) {
		filledRegions.add(region);
		paintPaths.add(region.path);
		paintColors.add(region.color);
	}

	/** Marks each palette entry finished when every region of its colour is filled. */
	public void updateEntries() {
		if (palette == null) {
			return;
		}
		for (ColorPalette.ColorEntry entry : palette.entries) {
			// Assumed finished until an unfilled region with the same hex turns up.
			entry.finished = true;
			for (ColorPalette.Region region : palette.regions) {
				if (region.hex.equals(entry.hex) && !filledRegions.contains(region)) {
					entry.finished = false;
				}
			}
		}
	}

	/**
	 * Draws the picture in its own coordinates with the fill paint. With shown below 0 the filled
	 * regions are in colour and the others blank (see blankPaint); otherwise all are white and the
	 * first shown of paths are filled with colors over them, a frame of the replay.
	 */
	public void drawArt(Canvas canvas, ColorPalette palette, List<Path> paths, List<Integer> colors, int shown, Paint fill) {
		canvas.drawColor(Color.WHITE);
		for (ColorPalette.Region region : palette.regions) {
			// Live view (shown below 0): filled regions are drawn in colour; in a replay frame
			// every region is first drawn blank with its grey outline.
			if (shown < 0 && filledRegions.contains(region)) {
				fill.setColor(region.color);
				canvas.drawPath(region.path, fill);
			} else {
				fill.setColor(Color.WHITE);
				// Only the live view goes through blankPaint; replay frames always use the white
				// fill paint.
				canvas.drawPath(region.path, shown < 0 ? blankPaint(region, fill) : fill);
				canvas.drawPath(region.path, outlinePaint);
			}
		}
		// Replay overlay: with shown 3 the first three fills are painted in fill order over the
		// blank picture; a shown beyond paths.size() stops at the last path.
		for (int i = 0; i < shown && i < paths.size(); i++) {
			fill.setColor(colors.get(i));
			canvas.drawPath(paths.get(i), fill);
		}
	}

	/** The paint of an unfilled region while painting: the fill paint, white. */
	public Paint blankPaint(ColorPalette.Region region, Paint fill) {
		// Subclasses can override this; the fill paint passed in has already been set to white.
		return fill;
	}

	/**
	 * Writes the time-lapse video of the fills to outPath off the main thread, copies it to the
	 * gallery and posts 10011 to the handler, or -10011 with the error text.
	 */
	public void exportArt(Application application, Handler handler, String itemId, String outPath, boolean watermark) {
		// Created lazily, so export also works for a picture loaded without replay.
		if (exportTask == null) {
			exportTask = new ArtExportTask(this);
		}
		exportTask.export(application, handler, itemId, outPath, watermark);
	}

	/** Starts (true) or ends (false) the replay of the fills on screen. */
	public abstract void play(boolean playing);
}
