package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class AbstractRegistrar implements GlideRegistrar {
  /**
   * Does nothing by default, so subclasses override this only when they have components to
   * register.
   */
  @Override public void registerComponents(Context context, Registry registry) {

  }
}
