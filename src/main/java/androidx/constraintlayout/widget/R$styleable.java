/*
 * Holds a fixed set of public static int arrays that are read by position; many are empty, the
 * rest carry one to five constant values, and all are set once at class load.
 */
package androidx.constraintlayout.widget;

public final class R$styleable {
  /**
   * Each empty array is its own zero-length instance, and reading any index of it throws
   * ArrayIndexOutOfBoundsException, so callers must check the length first.
   */
  public static final int[] a = new int[0];
  
  public static final int[] b = new int[0];
  
  public static final int[] c = new int[0];
  
  public static final int[] d = new int[0];
  
  public static final int[] e = new int[0];
  
  public static final int[] f = new int[0];
  
  public static final int[] g = new int[0];
  
  public static final int[] h = new int[0];
  
  public static final int[] i = new int[0];
  
  public static final int[] j = new int[0];
  
  public static final int[] k = new int[0];
  
  public static final int[] l = new int[0];
  
  /**
   * Final fixes only the reference, so the element values here can still be reassigned at run
   * time.
   */
  public static final int[] m = new int[] { 2130969683, 2130969686 };
  
  public static final int[] n = new int[] { 2130969228, 2130969458 };
  
  public static final int[] o = new int[] { 2130969104, 2130969908 };
  
  public static final int[] p = new int[0];
  
  /**
   * Valid indexes run from 0 to 4, and position-based reads depend on this order of entries.
   */
  public static final int[] q = new int[] { 16842972, 16843551, 2130969499, 2130969661, 2130970037 };
  
  public static final int[] r = new int[] { 16842960, 2130969170 };
  
  public static final int[] s = new int[] { 2130969231 };
  
  public static final int[] t = new int[0];
  
  public static final int[] u = new int[0];
  
  /**
   * Its first value also appears as the second entry of r.
   */
  public static final int[] v = new int[] { 2130969170, 2130969760, 2130969761, 2130969762, 2130969763 };
  
  public static final int[] w = new int[0];
  
  public static final int[] x = new int[] { 2130969165 };
}
