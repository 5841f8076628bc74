/*
 * Reads an SVG with a pull parser into fillable shapes and a numbered colour list. parse walks the
 * tags with a stack of inherited fill and fill-rule values, skips defs, clipPath and mask
 * subtrees, takes the viewBox from the svg tag and hands each path, rect, polygon or circle to
 * add. add converts the shape through PathData, which builds the android Path for drawing and also
 * flattens it into polygons that Region.contains hit-tests. After the last tag, numberColors turns
 * the distinct hex colours into palette entries.
 */
package app.svg;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * A picture's SVG read into regions (its paths with ids and fill colours, in document order) and the
 * numbered palette of their colours, the most used colour first.
 */
public final class ColorPalette {
	/**
	 * Empty until parse sets it from the svg tag or, failing that, from the union of the region
	 * bounds.
	 */
	public final RectF viewBox = new RectF();
	public final ArrayList<Region> regions = new ArrayList<>();
	public final ArrayList<ColorEntry> entries = new ArrayList<>();

	/** One palette colour: its paint-by-number, and whether it is selected and every region of it filled. */
	public static final class ColorEntry {
		public String hex;
		public int number;
		public boolean selected;
		public boolean finished;
	}

	/** One fillable shape of the picture. */
	public static final class Region {
		public String id;
		public String hex;
		public int color;
		public boolean evenOdd;
		public final Path path = new Path();
		/** The outline flattened into closed polygons (x0, y0, x1, y1, ...), for hit-testing. */
		public final ArrayList<float[]> polygons = new ArrayList<>();
		public final RectF bounds = new RectF();

		/**
		 * The bounding box rejects first; then every polygon edge that crosses the horizontal line
		 * through y adjusts the winding number: up with the point on one side adds one, down with
		 * it on the other subtracts one. A point inside a single square ends with winding 1 or -1,
		 * one outside with 0.
		 */
		public boolean contains(float x, float y) {
			if (!bounds.contains(x, y)) {
				return false;
			}
			int winding = 0;
			int crossings = 0;
			for (float[] p : polygons) {
				int n = p.length;
				for (int j = 0; j < n; j += 2) {
					// The modulo joins the last vertex back to the first, so each polygon is
					// treated as closed.
					float x1 = p[j], y1 = p[j + 1], x2 = p[(j + 2) % n], y2 = p[(j + 3) % n];
					// The cross product of the edge with the vector to the point; its sign tells
					// which side of the edge's line the point lies on.
					float side = (x2 - x1) * (y - y1) - (x - x1) * (y2 - y1);
					// Half-open test (y1 <= y < y2), so a vertex lying exactly on the line counts
					// for only one of its two edges.
					if (y1 <= y && y2 > y && side > 0) {
						winding++;
						crossings++;
					} else if (y1 > y && y2 <= y && side < 0) {
						winding--;
						crossings++;
					} else if ((y1 <= y) != (y2 <= y)) {
						crossings++;
					}
				}
			}
			return evenOdd ? crossings % 2 == 1 : winding != 0;
		}
	}

	/**
	 * Any read failure, bad colour or bad path ends as SvgParseException, as does a document with
	 * no fillable shape; other exceptions are wrapped with their message.
	 */
	public static ColorPalette parse(InputStream stream) throws SvgParseException {
		ColorPalette palette = new ColorPalette();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, null);
			// One [fill, fill-rule] pair per open element, pushed on every start tag, even inside
			// skipped subtrees, and popped on every end tag, so before a push the top is always
			// the parent's style.
			ArrayList<String[]> styles = new ArrayList<>();
			// Depth of the defs, clipPath or mask tag being skipped, 0 when not skipping; shapes
			// inside it never become regions.
			int skipDepth = 0;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.END_TAG) {
					styles.remove(styles.size() - 1);
					// An end tag reports the same depth as its start tag, so skipping stops
					// exactly when the skipped element closes.
					if (skipDepth == parser.getDepth()) {
						skipDepth = 0;
					}
					continue;
				}
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				// The root inherits black fill and the nonzero rule, the SVG defaults.
				String[] parent = styles.isEmpty() ? new String[] {"#000000", "nonzero"} : styles.get(styles.size() - 1);
				String[] style = {attr(parser, "fill", parent[0]), attr(parser, "fill-rule", parent[1])};
				styles.add(style);
				if (skipDepth > 0) {
					continue;
				}
				if ("defs".equals(name) || "clipPath".equals(name) || "mask".equals(name)) {
					skipDepth = parser.getDepth();
				} else if ("svg".equals(name) && palette.viewBox.isEmpty()) {
					// Read only while the box is still empty, so a nested svg cannot replace it. A
					// viewBox of "0 0 100 50" gives the rect from 0,0 to 100,50.
					String viewBox = parser.getAttributeValue(null, "viewBox");
					if (viewBox != null) {
						float[] v = new PathData(viewBox).numbers();
						palette.viewBox.set(v[0], v[1], v[0] + v[2], v[1] + v[3]);
					} else {
						// Without a viewBox, width and height are used with "px" stripped; missing
						// ones read as 0 and leave the box empty for the fallback below.
						palette.viewBox.set(0, 0, number(parser, "width"), number(parser, "height"));
					}
				} else if ("path".equals(name) || "rect".equals(name) || "polygon".equals(name) || "circle".equals(name)) {
					// Shapes whose own or inherited fill is none are not added as regions.
					if (!"none".equals(style[0])) {
						palette.add(parser, name, style);
					}
				}
			}
		} catch (SvgParseException e) {
			throw e;
		} catch (Exception e) {
			// String.valueOf turns a null message into the text "null" instead of failing.
			throw new SvgParseException(String.valueOf(e.getMessage()));
		}
		if (palette.regions.isEmpty()) {
			throw new SvgParseException("no regions");
		}
		if (palette.viewBox.isEmpty()) {
			// Fallback box: the union of all region bounds, seeded with the first one so it does
			// not also take in the origin.
			palette.viewBox.set(palette.regions.get(0).bounds);
			for (Region region : palette.regions) {
				palette.viewBox.union(region.bounds);
			}
		}
		palette.numberColors();
		return palette;
	}

	/**
	 * A shape whose outline gave no closed polygon (fewer than three points) is dropped without
	 * error and gets no id.
	 */
	private void add(XmlPullParser parser, String name, String[] style) throws SvgParseException {
		Region region = new Region();
		region.color = parseColor(style[0]);
		// Alpha is masked off and six lowercase hex digits kept, so "#FFF", "#ffffff" and
		// rgb(255,255,255) all share "#ffffff" and one palette entry.
		region.hex = String.format(Locale.US, "#%06x", region.color & 0xffffff);
		region.evenOdd = "evenodd".equals(style[1]);
		// The Path's fill type follows the same rule that contains applies.
		region.path.setFillType(region.evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
		PathData data;
		if ("rect".equals(name)) {
			float x = number(parser, "x"), y = number(parser, "y");
			data = new PathData("");
			// Corners in order x,y then x+w,y then x+w,y+h then x,y+h.
			data.outline(region, new float[] {x, y, x + number(parser, "width"), y, x + number(parser, "width"), y + number(parser, "height"), x, y + number(parser, "height")});
		} else if ("circle".equals(name)) {
			float cx = number(parser, "cx"), cy = number(parser, "cy"), r = number(parser, "r");
			// The circle becomes a 32-gon with a vertex every π/16 radians, used both for drawing
			// and for hit-testing.
			float[] points = new float[64];
			for (int i = 0; i < 32; i++) {
				points[2 * i] = cx + r * (float) Math.cos(i * Math.PI / 16);
				points[2 * i + 1] = cy + r * (float) Math.sin(i * Math.PI / 16);
			}
			data = new PathData("");
			data.outline(region, points);
		} else if ("polygon".equals(name)) {
			data = new PathData("");
			// points is read with the path-data number scanner, so "0,0 10,0 10,10" gives six
			// numbers and one triangle.
			data.outline(region, new PathData(attr(parser, "points", "")).numbers());
		} else {
			data = new PathData(attr(parser, "d", ""));
			data.build(region);
		}
		if (region.polygons.isEmpty()) {
			return;
		}
		float[] first = region.polygons.get(0);
		// Seeded with the first vertex because RectF.union of a point only grows the box; starting
		// from an empty rect would also take in the origin.
		region.bounds.set(first[0], first[1], first[0], first[1]);
		for (float[] p : region.polygons) {
			for (int j = 0; j < p.length; j += 2) {
				region.bounds.union(p[j], p[j + 1]);
			}
		}
		String id = parser.getAttributeValue(null, "id");
		HashSet<String> ids = new HashSet<>();
		for (Region other : regions) {
			ids.add(other.id);
		}
		// Ids must be unique and comma-free because filled ids are kept as one comma-joined
		// string; otherwise the region is named r plus its index, so the third region becomes r2.
		region.id = id == null || id.isEmpty() || id.contains(",") || ids.contains(id) ? "r" + regions.size() : id;
		regions.add(region);
	}

	/** One entry per colour, numbered from 1: the colour with the most regions first, ties in document order. */
	private void numberColors() {
		// Counts regions per hex while colors keeps first-appearance order for tie-breaking.
		// Example: hexes A, B, B, C, C, A, C give counts A 2, B 2, C 3, so C is number 1, A number
		// 2 and B number 3.
		final HashMap<String, Integer> counts = new HashMap<>();
		ArrayList<String> colors = new ArrayList<>();
		for (Region region : regions) {
			Integer count = counts.get(region.hex);
			if (count == null) {
				colors.add(region.hex);
				count = 0;
			}
			counts.put(region.hex, count + 1);
		}
		// A separate copy, because colors is being sorted and indexOf must see the original order.
		final ArrayList<String> order = new ArrayList<>(colors);
		Collections.sort(colors, (a, b) -> counts.get(a).equals(counts.get(b)) ? order.indexOf(a) - order.indexOf(b) : counts.get(b) - counts.get(a));
		for (String hex : colors) {
			ColorEntry entry = new ColorEntry();
			entry.hex = hex;
			entry.number = entries.size() + 1;
			entries.add(entry);
		}
	}

	/**
	 * An inline style declaration overrides the attribute of the same name, and the last matching
	 * declaration wins; with neither, the inherited value is returned. Example: fill="red"
	 * style="fill: blue" gives "blue".
	 */
	private static String attr(XmlPullParser parser, String name, String inherited) {
		String value = parser.getAttributeValue(null, name);
		String style = parser.getAttributeValue(null, "style");
		if (style != null) {
			for (String part : style.split(";")) {
				int colon = part.indexOf(':');
				if (colon > 0 && part.substring(0, colon).trim().equals(name)) {
					value = part.substring(colon + 1);
				}
			}
		}
		return value == null ? inherited : value.trim();
	}

	/**
	 * A missing attribute reads as "0" and a px suffix is removed; any other unit makes parseFloat
	 * throw, which parse wraps as SvgParseException.
	 */
	private static float number(XmlPullParser parser, String name) {
		String value = attr(parser, name, "0").replace("px", "");
		return value.isEmpty() ? 0 : Float.parseFloat(value);
	}

	/**
	 * rgb(r, g, b) components are read as numbers and truncated to int; a three-digit form is
	 * doubled, "#f80" becoming "#ff8800"; anything else goes to Color.parseColor. Any runtime
	 * failure becomes a bad-colour SvgParseException.
	 */
	private static int parseColor(String value) throws SvgParseException {
		try {
			if (value.startsWith("rgb(")) {
				float[] rgb = new PathData(value.substring(4, value.indexOf(')'))).numbers();
				return Color.rgb((int) rgb[0], (int) rgb[1], (int) rgb[2]);
			}
			if (value.length() == 4 && value.charAt(0) == '#') {
				value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
			}
			return Color.parseColor(value);
		} catch (RuntimeException e) {
			throw new SvgParseException("bad colour " + value);
		}
	}

	/** Reads SVG path data (M, L, H, V, C, S, Q, T, A as a line, Z; absolute and relative) into a region. */
	static final class PathData {
		private final String text;
		private int pos;
		/**
		 * Current point, start of the open subpath (where Z returns), and the last control point,
		 * which S and T reflect.
		 */
		private float x, y, startX, startY, ctrlX, ctrlY;
		private Region region;
		/**
		 * Vertices of the subpath being built, as flat x,y pairs; close turns them into one
		 * polygon.
		 */
		private ArrayList<Float> points = new ArrayList<>();

		PathData(String text) {
			this.text = text;
		}

		/**
		 * Reads numbers until something else appears, so "10,20 30" gives {10, 20, 30} and any
		 * trailing text is ignored.
		 */
		float[] numbers() {
			ArrayList<Float> list = new ArrayList<>();
			while (hasNumber()) {
				list.add(next());
			}
			float[] result = new float[list.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = list.get(i);
			}
			return result;
		}

		/**
		 * Turns a flat x,y list into one closed subpath; an odd trailing value is ignored.
		 */
		void outline(Region region, float[] p) {
			this.region = region;
			for (int i = 0; i + 1 < p.length; i += 2) {
				if (i == 0) {
					moveTo(p[0], p[1]);
				} else {
					lineTo(p[i], p[i + 1]);
				}
			}
			close();
		}

		/**
		 * Each pass reads a command letter or reuses the previous command for another set of
		 * numbers, as SVG allows; after M the repeated command becomes L (l after m). Example: "M0
		 * 0 10 0 10 10z" moves to 0,0, draws lines to 10,0 and 10,10, then closes.
		 */
		void build(Region region) throws SvgParseException {
			this.region = region;
			char command = 0;
			char last = 0;
			while (true) {
				skipSeparators();
				if (pos >= text.length()) {
					break;
				}
				char c = text.charAt(pos);
				if (Character.isLetter(c)) {
					command = c;
					pos++;
				} else if (command == 0 || !hasNumber()) {
					// Numbers before any command letter, or a character that is neither letter nor
					// number, end the parse.
					throw new SvgParseException("bad path data at " + pos);
				}
				boolean relative = Character.isLowerCase(command);
				// Relative offsets come from the current point as it was before this command.
				float ox = relative ? x : 0, oy = relative ? y : 0;
				switch (Character.toUpperCase(command)) {
					case 'M':
						moveTo(ox + next(), oy + next());
						command = relative ? 'l' : 'L';
						break;
					case 'L':
						lineTo(ox + next(), oy + next());
						break;
					case 'H':
						lineTo(ox + next(), y);
						break;
					case 'V':
						lineTo(x, oy + next());
						break;
					case 'C':
						cubicTo(ox + next(), oy + next(), ox + next(), oy + next(), ox + next(), oy + next());
						break;
					case 'S': {
						// The first control point reflects the previous one only right after C or
						// S; otherwise it is the current point.
						boolean smooth = "CcSs".indexOf(last) >= 0;
						cubicTo(smooth ? 2 * x - ctrlX : x, smooth ? 2 * y - ctrlY : y, ox + next(), oy + next(), ox + next(), oy + next());
						break;
					}
					case 'Q':
						quadTo(ox + next(), oy + next(), ox + next(), oy + next());
						break;
					case 'T': {
						boolean smooth = "QqTt".indexOf(last) >= 0;
						quadTo(smooth ? 2 * x - ctrlX : x, smooth ? 2 * y - ctrlY : y, ox + next(), oy + next());
						break;
					}
					// Arcs are not curved: the radii, rotation and two flags are read and dropped,
					// and a straight line goes to the end point.
					case 'A':
						for (int i = 0; i < 5; i++) {
							next();
						}
						lineTo(ox + next(), oy + next());
						break;
					case 'Z':
						close();
						break;
					default:
						throw new SvgParseException("unknown path command " + command);
				}
				last = command;
			}
			// Closes the last subpath when the data ended without Z; after a final Z it does
			// nothing because points is empty.
			close();
		}

		/**
		 * Closes any open subpath first, so each M starts a new polygon.
		 */
		private void moveTo(float nx, float ny) {
			close();
			region.path.moveTo(nx, ny);
			x = startX = ctrlX = nx;
			y = startY = ctrlY = ny;
			points.add(nx);
			points.add(ny);
		}

		private void lineTo(float nx, float ny) {
			begin();
			region.path.lineTo(nx, ny);
			x = ctrlX = nx;
			y = ctrlY = ny;
			points.add(nx);
			points.add(ny);
		}

		private void cubicTo(float x1, float y1, float x2, float y2, float nx, float ny) {
			begin();
			region.path.cubicTo(x1, y1, x2, y2, nx, ny);
			// The curve is sampled at t = 1/8 up to 1 (eight points, the last being the end point)
			// for the hit-test polygon, while the Path keeps the exact curve.
			for (int i = 1; i <= 8; i++) {
				float t = i / 8f, u = 1 - t;
				points.add(u * u * u * x + 3 * u * u * t * x1 + 3 * u * t * t * x2 + t * t * t * nx);
				points.add(u * u * u * y + 3 * u * u * t * y1 + 3 * u * t * t * y2 + t * t * t * ny);
			}
			// The second control point is kept for a following S to reflect.
			ctrlX = x2;
			ctrlY = y2;
			x = nx;
			y = ny;
		}

		private void quadTo(float x1, float y1, float nx, float ny) {
			begin();
			region.path.quadTo(x1, y1, nx, ny);
			for (int i = 1; i <= 8; i++) {
				float t = i / 8f, u = 1 - t;
				points.add(u * u * x + 2 * u * t * x1 + t * t * nx);
				points.add(u * u * y + 2 * u * t * y1 + t * t * ny);
			}
			ctrlX = x1;
			ctrlY = y1;
			x = nx;
			y = ny;
		}

		/** A drawing command right after Z starts its polygon at the closed subpath's start. */
		private void begin() {
			if (points.isEmpty()) {
				points.add(x);
				points.add(y);
			}
		}

		private void close() {
			// Six floats are three vertices, the fewest that enclose an area; shorter subpaths are
			// neither closed nor hit-tested.
			if (points.size() >= 6) {
				region.path.close();
				float[] polygon = new float[points.size()];
				for (int i = 0; i < polygon.length; i++) {
					polygon[i] = points.get(i);
				}
				region.polygons.add(polygon);
			}
			// The current point returns to the subpath start, as Z requires; an already empty
			// subpath leaves it where it was.
			if (!points.isEmpty()) {
				x = startX;
				y = startY;
			}
			points = new ArrayList<>();
		}

		private void skipSeparators() {
			while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == ',')) {
				pos++;
			}
		}

		private boolean hasNumber() {
			skipSeparators();
			return pos < text.length() && "+-.0123456789".indexOf(text.charAt(pos)) >= 0;
		}

		/**
		 * Scans an optional sign, digits with at most one dot, and an exponent with its own sign.
		 * A second dot starts a new number, so "1.5.5" reads as 1.5 then .5, and "-3e-2" as -0.03.
		 */
		private float next() {
			if (!hasNumber()) {
				throw new NumberFormatException("number expected at " + pos);
			}
			int start = pos;
			if (text.charAt(pos) == '+' || text.charAt(pos) == '-') {
				pos++;
			}
			boolean dot = false;
			while (pos < text.length()) {
				char c = text.charAt(pos);
				if (c == '.' && !dot) {
					dot = true;
				} else if (c == 'e' || c == 'E') {
					pos++;
					if (pos < text.length() && (text.charAt(pos) == '-' || text.charAt(pos) == '+')) {
						pos++;
					}
					continue;
				} else if (!Character.isDigit(c)) {
					break;
				}
				pos++;
			}
			return Float.parseFloat(text.substring(start, pos));
		}
	}
}
