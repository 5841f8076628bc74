// Stand-in for IronSource / LevelPlay SDK IronSourceThreadManager, its posted latch release.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public class IronSourceThreadManager
{
	public static void c(CountDownLatch latch)
	{
		latch.countDown();
	}
}
