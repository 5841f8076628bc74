/*
 * Computes, once at class load, the CAM16 viewing-condition constants that colour conversions read
 * from DEFAULT. Every value is derived from the white point, the mid-grey luminance and the
 * surround.
 */
package color.hct;

import kotlinx.coroutines.h0_2;

/**
 * The viewing conditions of the CAM16 model: white point D65, adapting luminance of a mid-grey
 * (L* 50) scene, average surround, no illuminant discount.
 */
public final class ViewingConditions {
  public static final ViewingConditions DEFAULT;

  public final float aw;
  public final float nbb;
  public final float ncb;
  public final float c;
  public final float nc;
  public final float n;
  public final float[] rgbD;
  public final float fl;
  public final float fLRoot;
  public final float z;

  static {
    // Y of L* 50 is 18.42 on the 0..100 scale.
    float yMidGrey = (float) Math.pow((50.0 + 16.0) / 116.0, 3.0) * 100.0f;
    float[] whitePoint = {95.047f, 100.0f, 108.883f};
    // Adapting luminance in cd/m²: 200/π × 18.42 / 100 ≈ 11.73.
    float adaptingLuminance = (float) (200.0 / Math.PI) * yMidGrey / 100.0f;
    float surround = 2.0f;

    float[][] matrix = h0_2.XYZ_TO_CAM16RGB;
    // The white point in cone space: each channel is one row of XYZ_TO_CAM16RGB multiplied by the
    // white's XYZ.
    float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
    float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
    float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
    // Surround 2 gives F = 1.0, so c takes the upper branch: 0.59 + 0.1 × 0.1 × 10 = 0.69.
    float f = 0.8f + surround / 10.0f;
    float c = f >= 0.9f ? 0.59f + (0.69f - 0.59f) * (f - 0.9f) * 10.0f : 0.525f + (0.59f - 0.525f) * (f - 0.8f) * 10.0f;
    // Degree of adaptation D = 1 × (1 − exp(−53.73/92)/3.6) ≈ 0.845, clamped to 0..1; rgbD then
    // scales each channel toward the white.
    float d = f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
    d = Math.max(0.0f, Math.min(1.0f, d));
    float[] rgbD = {d * (100.0f / rW) + 1.0f - d, d * (100.0f / gW) + 1.0f - d, d * (100.0f / bW) + 1.0f - d};
    // Luminance adaptation: k ≈ 0.0168, so k⁴ is negligible and FL ≈ 0.1 × cbrt(58.6) ≈ 0.39.
    float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
    float k4 = k * k * k * k;
    float k4F = 1.0f - k4;
    float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
    // n ≈ 0.184 is the background luminance over the white's; z ≈ 1.91 and nbb ≈ 1.02 follow from
    // it.
    float n = yMidGrey / whitePoint[1];
    float z = 1.48f + (float) Math.sqrt(n);
    float nbb = 0.725f / (float) Math.pow(n, 0.2);
    float[] rgbA = new float[3];
    float[] white = {rW, gW, bW};
    // Adapted, compressed responses of the white; aw is its achromatic response, the reference for
    // lightness.
    for (int i = 0; i < 3; i++) {
      float factor = (float) Math.pow(fl * rgbD[i] * white[i] / 100.0, 0.42);
      rgbA[i] = 400.0f * factor / (factor + 27.13f);
    }
    float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
    // ncb takes the same value as nbb, and nc takes F, following the constructor's argument order.
    DEFAULT = new ViewingConditions(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
  }

  private ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float fLRoot, float z) {
    this.n = n;
    this.aw = aw;
    this.nbb = nbb;
    this.ncb = ncb;
    this.c = c;
    this.nc = nc;
    this.rgbD = rgbD;
    this.fl = fl;
    this.fLRoot = fLRoot;
    this.z = z;
  }
}
