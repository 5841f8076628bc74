// Stand-in for AndroidX Core TypefaceCompat (obfuscated c0.d): a its impl, whose b(context, fonts, style)
// creates a typeface from fonts. FontInfo stands in for FontsContractCompat.FontInfo (a uri, e result code).
package c0;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

public class d_2
{
	public static final Impl a = new Impl();

	public static class Impl
	{
		public Typeface b(Context context, FontInfo[] fonts, int style)
		{
			return null;
		}
	}

	public static class FontInfo
	{
		public Uri a;
		public int e;
	}
}
