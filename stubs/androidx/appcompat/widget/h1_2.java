// Stand-in for AndroidX AppCompat TooltipCompatHandler (obfuscated widget.h1): a() hide, c(fromTouch) show.
package androidx.appcompat.widget;

public class h1_2
{
	public void a()
	{
	}

	public void c(boolean fromTouch)
	{
	}
}
