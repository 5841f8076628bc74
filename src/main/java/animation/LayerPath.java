/*
 * Builds a Lottie key path by passing its keys unchanged to KeyPath.
 */
package animation;

import com.airbnb.lottie.model.KeyPath;

/** A path to layers of a Lottie animation, as Lottie's KeyPath ("S1", "**"). */
public class LayerPath extends KeyPath {
	public LayerPath(String... keys) {
		super(keys);
	}
}
