// Stand-in for AppLovin SDK AppLovinCommunicatorMessage.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage
{
}
