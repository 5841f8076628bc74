package app.svg;

/** Refreshes the {@link ArtExporter} of an {@link ArtExporter.LoadCallback} after the SVG was parsed. */
public final class SvgRefreshTask implements Runnable {
  public final ArtExporter.LoadCallback owner;

  public SvgRefreshTask(ArtExporter.LoadCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ArtExporter exporter = owner.exporter;
    int count = ArtExporter.count;
    // Runs on the main looper, posted by SvgParseTask once the parsed palette is set.
    exporter.refresh();
  }
}
