// Stand-in for Yandex Mobile Ads internal (obfuscated impl.th1), a track group of its bundled player.
package com.yandex.mobile.ads.impl;

public class th1
{
}
