// Stand-in for Yandex Mobile Ads internal (obfuscated impl.js), the track selector of its bundled player; selects no track here.
package com.yandex.mobile.ads.impl;

import java.util.Collections;
import java.util.List;

public class js
{
	public static final class c_2
	{
	}

	public static final class g_2
	{
		public interface a_2
		{
			List a(int rendererIndex, th1 group, int[] support);
		}
	}

	public static List f(js selector, c_2 parameters, boolean flag, int rendererIndex, th1 group, int[] support)
	{
		return Collections.emptyList();
	}
}
