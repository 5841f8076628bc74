// Stand-in for Firebase Messaging GmsRpc (obfuscated field c: its Rpc).
package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.Rpc;

public class GmsRpc
{
	public final Rpc c = new Rpc();
}
