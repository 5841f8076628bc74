// Stand-in for Yandex DivKit (bundled with Yandex Mobile Ads) Div2View, its posted action; does nothing here.
package com.yandex.div.core.view2;

public class Div2View
{
	public static void a(Div2View target)
	{
	}
}
