// Stand-in for AndroidX Emoji2 MetadataRepo (obfuscated text.n).
package androidx.emoji2.text;

import android.graphics.Typeface;

public class n_2
{
	public n_2(Typeface typeface, Object metadataList)
	{
	}
}
