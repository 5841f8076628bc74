// Stand-in for Yandex Mobile Ads internal (obfuscated banner.c), a posted action; does nothing here.
package com.monetization.ads.banner;

public class c_2
{
	public static void b(c_2 target)
	{
	}
}
