// Stand-in for Unity Ads SDK LoadOperationState.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState
{
}
