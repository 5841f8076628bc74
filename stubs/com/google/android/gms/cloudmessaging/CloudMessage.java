// Stand-in for Google Play services cloud messaging CloudMessage.
package com.google.android.gms.cloudmessaging;

public final class CloudMessage
{
}
