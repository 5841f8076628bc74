// Stand-in for the third-party SDK that GameApp starts at launch (loader object with a listener
// whose callbacks all have defaults). It starts nothing and calls no listener method.
package sdk;

import android.content.Context;

public final class SdkLoader {
	public static final SdkLoader instance = new SdkLoader();

	public interface Listener {
	}

	public void load(Context context, Listener listener) {
	}
}
