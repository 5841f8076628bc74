// Stand-in for Yandex DivKit (bundled with Yandex Mobile Ads) DivVisibilityActionTracker, its posted action; does nothing here.
package com.yandex.div.core.view2;

public class DivVisibilityActionTracker
{
	public static void a(DivVisibilityActionTracker target)
	{
	}
}
