// Stand-in for Yandex DivKit (bundled with Yandex Mobile Ads) SelectView, its click handler; does nothing here.
package com.yandex.div.internal.widget;

import android.view.View;

public class SelectView
{
	public static void e(SelectView target, View view)
	{
	}
}
