// Stand-in for AndroidX Emoji2 MetadataListReader (obfuscated text.m): a(buffer) read.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public class m_2
{
	public static Object a(ByteBuffer buffer)
	{
		return null;
	}
}
