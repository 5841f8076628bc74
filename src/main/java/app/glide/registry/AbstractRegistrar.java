/*
 * Base Glide module whose component registration and option hooks do nothing by default. The
 * three-argument Glide callback forwards to the two-argument registerComponents, so subclasses
 * need to override only that one.
 */
package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class AbstractRegistrar implements GlideRegistrar {
  @Override public void registerComponents(Context context, Registry registry) {

  }

  /** Glide's manifest-declared module calls: the options stay Glide's defaults. */
  @Override public void applyOptions(Context context, GlideBuilder builder) {
  }

  @Override public void registerComponents(Context context, Glide glide, Registry registry) {
    registerComponents(context, registry);
  }
}
