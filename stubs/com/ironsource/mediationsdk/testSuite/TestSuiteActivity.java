// Stand-in for IronSource / LevelPlay SDK TestSuiteActivity, its posted action; does nothing here.
package com.ironsource.mediationsdk.testSuite;

public class TestSuiteActivity
{
	public static void d(TestSuiteActivity target)
	{
	}
}
