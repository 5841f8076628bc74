/*
 * Declares one public constant array, a, of twelve int values in a fixed order.
 */
package androidx.recyclerview;

public final class R$styleable {
	public static final int[] a = {16842948, 16842987, 16842993, 2130969314, 2130969315, 2130969316, 2130969317,
		2130969318, 2130969459, 2130969765, 2130969822, 2130969837 };
}
