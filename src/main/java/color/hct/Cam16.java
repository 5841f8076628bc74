/*
 * Converts colors between ARGB and the CAM16 appearance model. fromInt runs the forward model: it
 * linearizes sRGB, maps to XYZ and cone responses, discounts the illuminant, and adapts
 * nonlinearly. From those responses it derives hue, lightness, chroma and the UCS coordinates.
 * fromJch builds the same fields directly from lightness, chroma and hue, and toInt inverts the
 * model through XYZ to ARGB under any viewing conditions.
 */
package color.hct;

import android.graphics.Color;

import app.paint.util.ColorUtils;
import kotlinx.coroutines.h0_2;

/**
 * CAM16, a color appearance model: hue, chroma and lightness of a color together with its
 * CAM16-UCS coordinates.
 */
public final class Cam16 {

  /**
   * Hue in CAM16
   */
  public final float hue;

  /**
   * Chroma in CAM16
   */
  public final float chroma;

  /**
   * Lightness in CAM16
   */
  public final float lightness;

  /**
   * Lightness J* in CAM16 UCS
   */
  public final float lightnessStar;

  /**
   * a* in CAM16 UCS
   */
  public final float astar;

  /**
   * b* in CAM16 UCS
   */
  public final float bstar;

  /**
   * Values are stored as given, with no check that the UCS fields agree with hue, chroma and
   * lightness.
   */
  public Cam16(float hue, float chroma, float lightness, float lightnessStar, float astar, float bstar) {
    this.hue = hue;
    this.chroma = chroma;
    this.lightness = lightness;
    this.lightnessStar = lightnessStar;
    this.astar = astar;
    this.bstar = bstar;
  }

  /**
   * CAM16 color from an ARGB [Color] in the default viewing conditions.
   *
   * @param argb ARGB representation of a color.
   * @return CAM16 color.
   */
  public static Cam16 fromInt(int argb) {
    // Both factories always use DEFAULT, so a round trip through toInt is exact only when toInt
    // gets the same conditions.
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    // Color.red, green and blue extract 0..255 channels before linearization.
    float redL = h0_2.linearized(Color.red(argb));
    float greenL = h0_2.linearized(Color.green(argb));
    float blueL = h0_2.linearized(Color.blue(argb));
    // Linearized RGB to XYZ
    float[][] rgbMatrx = h0_2.SRGB_TO_XYZ;
    float x = (redL * rgbMatrx[0][0]) + (greenL * rgbMatrx[0][1]) + (blueL * rgbMatrx[0][2]);
    float y = (redL * rgbMatrx[1][0]) + (greenL * rgbMatrx[1][1]) + (blueL * rgbMatrx[1][2]);
    float z = (redL * rgbMatrx[2][0]) + (greenL * rgbMatrx[2][1]) + (blueL * rgbMatrx[2][2]);

    // Transform XYZ to 'cone'/'rgb' responses
    float[][] matrx = h0_2.XYZ_TO_CAM16RGB;
    float rT = (x * matrx[0][0]) + (y * matrx[0][1]) + (z * matrx[0][2]);
    float gT = (x * matrx[1][0]) + (y * matrx[1][1]) + (z * matrx[1][2]);
    float bT = (x * matrx[2][0]) + (y * matrx[2][1]) + (z * matrx[2][2]);

    // Discount illuminant
    float rD = viewingConditions.rgbD[0] * rT;
    float gD = viewingConditions.rgbD[1] * gT;
    float bD = viewingConditions.rgbD[2] * bT;

    // chromatic adaptation
    float rAF = (float) Math.pow(viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
    float gAF = (float) Math.pow(viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
    float bAF = (float) Math.pow(viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
    // Compresses the adapted value into (-400, 400): rAF 0 gives 0, and rAF 27.13 gives
    // 400*27.13/54.26 = 200.
    float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
    float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
    float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
    // redness-greenness, yellowness-blueness
    float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
    float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
    // auxiliary components
    float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
    float pT = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
    // hue
    float atan2 = (float) Math.atan2(b, a);
    float atanDegrees = atan2 * 180.0f / (float) Math.PI;
    // Negative angles wrap into [0, 360): atan2 giving -90 degrees yields hue 270.
    float hue =
      atanDegrees < 0
        ? atanDegrees + 360.0f
        : atanDegrees >= 360 ? atanDegrees - 360.0f : atanDegrees;
    float hueRadians = hue * (float) Math.PI / 180.0f;

    // achromatic response to color
    float ac = pT * viewingConditions.nbb;

    // CAM16 lightness and brightness
    float lightness = 100.0f * (float) Math.pow(ac / viewingConditions.aw, viewingConditions.c * viewingConditions.z);
    float brightness =
      (4.0f / viewingConditions.c) * (float) Math.sqrt(lightness / 100.0f) * (viewingConditions.aw + 4.0f)
        * viewingConditions.fLRoot;

    // CAM16 chroma, colorfulness, and saturation.
    float huePrime = (hue < 20.14) ? hue + 360 : hue;
    float eHue = 0.25f * (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8);
    float p1 = 50000.0f / 13.0f * eHue * viewingConditions.nc * viewingConditions.ncb;
    // An achromatic color has a = b = 0, so t, alpha and chroma are all 0.
    float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
    float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
    // CAM16 chroma, colorfulness, saturation
    float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
    float colorfulness = chroma * viewingConditions.fLRoot;
    float satuation = 50.0f * (float) Math.sqrt((alpha * viewingConditions.c) / (viewingConditions.aw + 4.0f));

    // CAM16-UCS components
    float jstar = 1.7f * lightness / (1.0f + 0.007f * lightness);
    // Log compression of colorfulness; colorfulness 0 gives M* 0, putting a* and b* at the origin.
    float mstar = 43.85965f * (float) Math.log(1.0f + 0.0228f * colorfulness);
    // Polar to Cartesian: M* at the hue angle gives the a* and b* coordinates.
    float astar = mstar *  (float) Math.cos(hueRadians);
    float bstar = mstar * (float) Math.sin(hueRadians);
    return new Cam16(hue, chroma, lightness, jstar, astar, bstar);
  }

  /**
   * Create a CAM16 color from lightness, chroma, and hue in the default viewing conditions.
   *
   * @param jLightness Lightness in CAM16
   * @param chroma     Chroma in CAM16
   * @param hue        Hue in CAM16
   */
  public static Cam16 fromJch(float jLightness, float chroma, float hue) {
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    float c = viewingConditions.c;
    float alpha = chroma / (float) Math.sqrt(jLightness / 100.0);
    float saturation = 50.0f * (float) Math.sqrt(alpha * c / (viewingConditions.aw + 4.0f));

    // Same colorfulness and UCS formulas as fromInt, so a JCh from fromInt rebuilds matching J*,
    // a* and b* here.
    float colorfulness = chroma * viewingConditions.fLRoot;

    // CAM16-UCS components
    float jstar = 1.7f * jLightness / (1.0f + 0.007f * jLightness);
    float mstar = 43.85965f * (float) Math.log(1.0 + 0.0228 * colorfulness);
    double hueRadians = hue * (float) Math.PI / 180.0f;
    float astar = mstar *  (float) Math.cos(hueRadians);
    float bstar = mstar * (float) Math.sin(hueRadians);
    // jLightness becomes the lightness field, so toInt inverts from it.
    return new Cam16(hue, chroma, jLightness, jstar, astar, bstar);
  }

  /**
   * ARGB representation of the color, viewed in the given viewing conditions.
   *
   * @return ARGB representation of color
   */
  public int toInt(ViewingConditions viewingConditions) {
    // Zero chroma or zero lightness short-circuits to 0, which avoids dividing by sqrt(0) when
    // lightness is 0.
    float alpha =
      (chroma == 0.0 || lightness == 0.0)
        ? 0.0f
        : chroma / (float) Math.sqrt(lightness / 100.0);

    // Inverts alpha = k * t^0.9 from fromInt, where k is the pow(1.64 - 0.29^n, 0.73) factor: t =
    // (alpha / k)^(1/0.9).
    float t =
      (float)
        Math.pow(
          alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73),
          1.0 / 0.9);
    float hRad = hue * (float) Math.PI / 180.0f;

    float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
    // Inverts lightness = 100 * (ac/aw)^(c*z): lightness 100 gives ac = aw.
    float ac =
      viewingConditions.aw
        * (float)
        Math.pow(
          lightness / 100.0,
          1.0
            / viewingConditions.c
            / viewingConditions.z);
    float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc *
            viewingConditions.ncb;
    // Undoes the nbb scaling applied to pT in fromInt.
    float p2 = ac / viewingConditions.nbb;

    float hSin = (float) Math.sin(hRad);
    float hCos = (float) Math.cos(hRad);
    // Solves for the opponent magnitude from t; t = 0 gives gamma 0, so a = b = 0 and the result
    // is gray.
    float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
    float a = gamma * hCos;
    float b = gamma * hSin;

    // Recovers the adapted cone responses from the achromatic term p2 and the opponent pair a, b.
    float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
    float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
    float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

    // Inverts 400*x/(x+27.13): adapted value 200 gives 27.13*200/200 = 27.13. Then pow(1/0.42) and
    // 100/fl undo the adaptation power, and signum restores the sign. The max clamps a negative
    // base, which occurs when the magnitude exceeds 400.
    float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
    float rC = Math.signum(rA) * (100.0f / viewingConditions.fl) * (float) Math.pow(rCBase, 1.0 / 0.42);
    float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
    float gC = Math.signum(gA) * (100.0f / viewingConditions.fl) * (float) Math.pow(gCBase, 1.0 / 0.42);
    float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
    float bC = Math.signum(bA) * (100.0f / viewingConditions.fl) * (float) Math.pow(bCBase, 1.0 / 0.42);
    // Dividing by rgbD undoes the illuminant discount applied in the forward model.
    float rF = rC / viewingConditions.rgbD[0];
    float gF = gC /  viewingConditions.rgbD[1];
    float bF = bC /  viewingConditions.rgbD[2];

    // Cone responses go back to XYZ, and ColorUtils.argbFromXyz produces the final ARGB int.
    float[][] matrx = h0_2.CAM16RGB_TO_XYZ;
    float x = (rF * matrx[0][0]) + (gF * matrx[0][1]) + (bF * matrx[0][2]);
    float y = (rF * matrx[1][0]) + (gF * matrx[1][1]) + (bF * matrx[1][2]);
    float z = (rF * matrx[2][0]) + (gF * matrx[2][1]) + (bF * matrx[2][2]);

    return ColorUtils.argbFromXyz(x, y, z);
  }
}
