// Stand-in for Unity Ads SDK LoadModuleDecoratorTimeout, its posted timeout; does nothing here.
package com.unity3d.services.ads.operation.load;

public class LoadModuleDecoratorTimeout
{
	public static void a(LoadOperationState target)
	{
	}
}
