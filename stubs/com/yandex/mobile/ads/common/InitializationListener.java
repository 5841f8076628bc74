// Stand-in for Yandex Mobile Ads InitializationListener.
package com.yandex.mobile.ads.common;

public interface InitializationListener
{
	void onInitializationCompleted();
}
