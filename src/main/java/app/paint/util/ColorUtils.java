/*
 * Small colour and display helpers. luminance and isDark share one weighted RGB sum, which isDark
 * uses as a dark/light test. dpToPx caches the screen density in a static field, and argbFromXyz
 * applies a 3x3 matrix and then the sRGB transfer curve with clamping.
 */
package app.paint.util;

import android.content.Context;
import android.graphics.Color;

public final class ColorUtils {

    /**
     * Zero until dpToPx first reads the display metrics; after that, every call reuses it.
     */
    public static float density;

    /** 获取ARGB表示的颜色的亮度 */
    public static double luminance(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // The weights sum to 0.991, so white (255,255,255) gives about 252.7 and black gives 0;
        // alpha is ignored.
        double redw = r * 0.299;
        double greenw = g * 0.578;
        double bluew = b * 0.114;
        return bluew + (greenw + redw);
    }

    // dp 像素转换
    public static int dpToPx(final Context context, final float dp) {
        float density = ColorUtils.density;
        // The negated test also catches NaN. For example, densityDpi 480 gives 3.0, so 10 dp
        // becomes 30 px.
        if (!(density > 0)) {
            density = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
            ColorUtils.density = density;
        }
        return Math.round(dp * density);
    }

    // 亮度是否低于 192
    public  static boolean isDark(int color) {
        double red = Color.red(color);
        double green = Color.green(color);
        // Same weighted sum as luminance: white (about 252.7) is not dark, while grey 128,128,128
        // (about 126.8) is.
        return !(Color.blue(color) * 0.114 + (green * 0.578 + red * 0.299) >= 192.0);
    }

    /** XYZ on a 0..100 scale to an opaque sRGB color. */
    public static int argbFromXyz(float x, float y, float z) {
        x /= 100.0f;
        y /= 100.0f;
        z /= 100.0f;
        float r = x * 3.2406f + y * -1.5372f + z * -0.4986f;
        float g = x * -0.9689f + y * 1.8758f + z * 0.0415f;
        float b = x * 0.0557f + y * -0.204f + z * 1.057f;
        return Color.rgb(delinearize(r), delinearize(g), delinearize(b));
    }

    private static int delinearize(float linear) {
        // Linear values above 1 come out over 255 and negative ones below 0, so the clamp pins
        // out-of-gamut channels to 0..255.
        float c = linear <= 0.0031308f ? linear * 12.92f : 1.055f * (float) Math.pow(linear, 1.0 / 2.4) - 0.055f;
        return Math.max(0, Math.min(255, Math.round(c * 255.0f)));
    }

}
