/*
 * Creates the AdLoadManager singleton as soon as the application starts, so its handler exists
 * before any ad request is posted.
 */
package android.coloring.tm.monetize;

import android.app.Application;

import ads.mediation.AdLoadManager;

/**
 * Application base of the ad module.
 */
public class AdApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		// AdLoadManager's handler binds to the thread that first creates it; created here, it is
		// the main looper, where the ad SDK reports.
		AdLoadManager.getInstance();
	}
}
