package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.k_2;

public abstract class AbstractRegistrar implements GlideRegistrar {
  /**
   * Does nothing by default, so subclasses override this only when they have components to
   * register.
   */
  @Override public void registerComponents(Context context, k_2 registry) {

  }
}
