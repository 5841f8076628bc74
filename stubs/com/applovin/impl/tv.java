// Stand-in for the Firebase Messaging proxy-retention success listener (obfuscated tv): stores the
// retain-proxied-notifications preference.
package com.applovin.impl;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public class tv implements OnSuccessListener<Void>
{
	public tv(Context context, boolean retainProxied)
	{
	}

	@Override
	public void onSuccess(Void result)
	{
	}
}
