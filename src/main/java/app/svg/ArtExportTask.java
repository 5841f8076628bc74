/*
 * Replays the fills stored in an ArtExporter. setRunning and stop drive the replay on screen, and
 * export renders the same fills into an MP4 on a background thread. export copies the exporter's
 * paths and colors first, so further painting does not change a video that is being written. The
 * volatile stopped flag is the only state shared with that thread. writeVideo checks it before
 * every frame, and once it is set the file is dropped and the result message is not sent.
 */
package app.svg;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import app.paint.util.FileUtils;

import com.telmevia.coloringbook.R;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The replay of a picture's fills: on screen (setRunning) and as a time-lapse video (export), the
 * regions filled one after another in the order they were painted.
 */
public final class ArtExportTask {
	public static final int FPS = 15;
	/** The longer side of the video, px. */
	public static final int VIDEO_SIZE = 480;
	public final ArtExporter exporter;
	/**
	 * Written on the UI thread and read by the export thread, hence volatile. No code clears it,
	 * so a task that has been stopped cannot export again.
	 */
	public volatile boolean stopped;

	public ArtExportTask(ArtExporter exporter) {
		this.exporter = exporter;
	}

	/** Starts the replay on screen, or ends it showing the whole picture. */
	public void setRunning(boolean running) {
		exporter.play(running);
	}

	/** Ends the replay and drops a video being written. */
	public void stop() {
		stopped = true;
		// The flag is set before the replay ends, so a running export sees it at its next frame.
		setRunning(false);
	}

	public void export(final Application application, final Handler handler, final String itemId, final String outPath, final boolean watermark) {
		final ColorPalette palette = exporter.palette;
		// Copies of the lists are taken on the calling thread, but the Path objects inside them
		// are still shared.
		final ArrayList<Path> paths = new ArrayList<>(exporter.paintPaths);
		final ArrayList<Integer> colors = new ArrayList<>(exporter.paintColors);
		// The logo is decoded on the calling thread before the worker starts, and only when a
		// watermark is wanted.
		final Bitmap logo = watermark ? BitmapFactory.decodeResource(exporter.getResources(), R.drawable.promo_logo) : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = Message.obtain();
				try {
					// The video is written to outPath first and then copied to the gallery; only
					// when both succeed does the message carry what 10011.
					writeVideo(new File(outPath), palette, paths, colors, logo);
					FileUtils.copyVideo(application, outPath, itemId);
					message.what = 10011;
				} catch (Exception e) {
					e.printStackTrace();
					// The partial file is removed, and the message carries what -10011 with the
					// exception's message in obj.
					new File(outPath).delete();
					message.what = -10011;
					message.obj = e.getMessage();
				}
				// A stopped task sends nothing, so the handler never hears about an export that
				// was cancelled.
				if (!stopped) {
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/** Encodes the frames as H.264 in MP4: up to 90 steps of the fills, then the whole picture for a second. */
	public void writeVideo(File file, ColorPalette palette, ArrayList<Path> paths, ArrayList<Integer> colors, Bitmap logo) throws IOException {
		RectF box = palette.viewBox;
		// The scale makes the longer side VIDEO_SIZE: a 600 x 800 box gives 480 / 800 = 0.6.
		float scale = VIDEO_SIZE / Math.max(box.width(), box.height());
		// Each side is rounded to a multiple of 16, the H.264 macroblock size, and kept at 16 or
		// more. For example, 600 × 0.6 = 360, and 360 / 16 = 22.5 rounds to 23, so the width is
		// 368 while the height stays 480.
		int width = Math.max(16, Math.round(box.width() * scale / 16) * 16);
		int height = Math.max(16, Math.round(box.height() * scale / 16) * 16);
		Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		// This buffer is reused for every frame, as are the bitmap, the canvas and the Picture.
		int[] pixels = new int[width * height];
		Picture picture = Picture.create(width, height, ColorSpace.RGB);
		// ColorSpace.RGB uses one interleaved plane with three bytes per pixel, so index 3 × i
		// holds the red of pixel i.
		byte[] rgb = picture.getPlaneData(0);
		SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, FPS);
		// Growth is capped at 90 steps, however many fills there are.
		int steps = Math.min(paths.size(), 90);
		// The loop writes steps + 1 growth frames and then FPS more of the finished picture. For
		// example, 90 steps give 106 frames, about 7 s at 15 fps.
		for (int step = 0; step <= steps + FPS; step++) {
			if (stopped) {
				throw new IOException("stopped");
			}
			canvas.save();
			// Maps view-box units onto the frame; because the sides are rounded, the x and y
			// scales can differ slightly.
			canvas.scale(width / box.width(), height / box.height());
			canvas.translate(-box.left, -box.top);
			// Frame s draws the first size × min(s, steps) / steps fills. With 200 fills and 90
			// steps that is 100 fills at s = 45 and all 200 from s = 90 on; with no fills every
			// frame draws 0.
			exporter.drawArt(canvas, palette, paths, colors, steps == 0 ? 0 : paths.size() * Math.min(step, steps) / steps, fill);
			canvas.restore();
			if (logo != null) {
				int logoWidth = width / 4;
				int logoHeight = logoWidth * logo.getHeight() / Math.max(1, logo.getWidth());
				int margin = width / 40;
				// Drawn after restore, in frame pixels. It is a quarter of the width wide, keeps
				// its aspect ratio and sits width / 40 from the bottom-right corner; at width 368
				// that is 92 px wide with a 9 px margin.
				canvas.drawBitmap(logo, null, new RectF(width - margin - logoWidth, height - margin - logoHeight, width - margin, height - margin), null);
			}
			frame.getPixels(pixels, 0, width, 0, 0, width, height);
			for (int i = 0; i < pixels.length; i++) {
				// Each channel from 0 to 255 is shifted by -128 into a signed byte for the
				// Picture, so 255 becomes 127 and 0 becomes -128.
				rgb[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
				rgb[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
				rgb[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
			}
			encoder.encodeNativeFrame(picture);
		}
		// finish completes the MP4 container after the last frame.
		encoder.finish();
		frame.recycle();
	}
}
