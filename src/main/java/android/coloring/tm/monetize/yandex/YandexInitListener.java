/*
 * Writes one fixed log line when the Yandex SDK reports that initialization has completed; the tag
 * given at construction is only stored.
 */
package android.coloring.tm.monetize.yandex;

import com.yandex.mobile.ads.common.InitializationListener;

import kotlinx.coroutines.h0_2;

public final class YandexInitListener implements InitializationListener
{
	public final int tag;

	public YandexInitListener(int tag)
	{
		this.tag = tag;
	}

	@Override
	public void onInitializationCompleted()
	{
		h0_2.log("Yandex:initialized");
	}
}
