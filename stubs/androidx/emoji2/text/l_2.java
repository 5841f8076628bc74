// Stand-in for AndroidX Emoji2 FontRequestEmojiCompatConfig (obfuscated text.l), emoji2 is not in the
// build. b_2 its FontRequestMetadataLoader: a context, d lock, h callback (b(repo) onLoaded, a(t)
// onFailed), d() retrieveFontInfo, b() cleanUp.
package androidx.emoji2.text;

import android.content.Context;

import c0.d_2;

public class l_2
{
	public static class b_2
	{
		public Context a;
		public final Object d = new Object();
		public Callback h;

		public d_2.FontInfo d()
		{
			return new d_2.FontInfo();
		}

		public void b()
		{
		}
	}

	public abstract static class Callback
	{
		public abstract void b(n_2 metadataRepo);

		public abstract void a(Throwable throwable);
	}
}
