// Stand-in for AppLovin SDK MessagingServiceImpl, its posted delivery action; does nothing here.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl
{
	public static void b(AppLovinCommunicatorMessage target)
	{
	}
}
