/*
 * Parses SVG from the stream into a ColorPalette, stores it on the callback's exporter, then posts
 * an SvgRefreshTask to the main looper. A parse failure is logged as an analytics event rather
 * than rethrown.
 */
package app.svg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.paint.util.AnalyticsUtils;

import java.io.IOException;
import java.io.InputStream;

/** Parses SVG from an {@link InputStream} for an {@link ArtExporter.LoadCallback}. */
public final class SvgParseTask implements Runnable {
  public final ArtExporter.LoadCallback owner;
  public final InputStream stream;

  public SvgParseTask(ArtExporter.LoadCallback owner, InputStream stream) {
    this.owner = owner;
    this.stream = stream;
  }

  @Override
  public final void run() {
    ArtExporter.LoadCallback owner = this.owner;
    InputStream stream = this.stream;
    // A null stream ends the task without parsing or posting a refresh.
    if (stream == null) {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignore) {
          ignore.printStackTrace();
        }
      }
      return;
    }
    try {
      owner.exporter.palette = ColorPalette.parse(stream);
      // Posted only after the palette is assigned, so the refresh sees it; a parse exception skips
      // the refresh.
      new Handler(Looper.getMainLooper()).post(new SvgRefreshTask(owner));
    } catch (SvgParseException silent) {
      Context ctx = owner.exporter.context;
      String message = "SVGParseException:" + silent.getMessage();
      AnalyticsUtils.logEvent("unexpected", message);
    } finally {
      // Runs whether parsing succeeded or threw.
      try {
        stream.close();
      } catch (IOException ignore) {
        ignore.printStackTrace();
      }
    }
  }
}
