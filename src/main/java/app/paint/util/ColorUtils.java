package app.paint.util;

import android.content.Context;
import android.graphics.Color;

public final class ColorUtils {

    public static float density;

    /** 获取ARGB表示的颜色的亮度 */
    public static double luminance(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Weights sum to 0.991, so white gives about 252.7; alpha is ignored.
        double redw = r * 0.299;
        double greenw = g * 0.578;
        double bluew = b * 0.114;
        return bluew + (greenw + redw);
    }

    // dp 像素转换
    public static int dpToPx(final Context context, final float dp) {
        float density = ColorUtils.density;
        if (!(density > 0)) {
            // Cached for the process lifetime; e.g. 480 dpi gives 3.0, so 10 dp is 30 px.
            density = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
            ColorUtils.density = density;
        }
        return Math.round(dp * density);
    }

    // 亮度是否低于 192
    public  static boolean isDark(int color) {
        double red = Color.red(color);
        double green = Color.green(color);
        return !(Color.blue(color) * 0.114 + (green * 0.578 + red * 0.299) >= 192.0);
    }

}
