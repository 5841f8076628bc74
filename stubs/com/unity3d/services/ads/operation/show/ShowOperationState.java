// Stand-in for Unity Ads SDK ShowOperationState, its posted action; does nothing here.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState
{
	public static void c(ShowOperationState target)
	{
	}
}
