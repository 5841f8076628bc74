/*
 * Empty SdkLoader.Listener passed to SdkLoader.load in GameApp.initSdks; it declares no members.
 */
package com.telmevia.coloringbook;

import sdk.SdkLoader;

public final class GameAppCallback implements SdkLoader.Listener {
}
