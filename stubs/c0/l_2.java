// Stand-in for AndroidX Core TypefaceCompatUtil (obfuscated c0.l): e(context, uri) mmap.
package c0;

import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;

public class l_2
{
	/**
	 * Always null here, which mmap gives only on failure.
	 */
	public static ByteBuffer e(Context context, Uri uri)
	{
		return null;
	}
}
