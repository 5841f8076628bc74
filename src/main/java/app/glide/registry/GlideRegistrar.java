/*
 * Glide module contract that adds a registerComponents variant receiving no Glide instance.
 */
package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface GlideRegistrar extends com.bumptech.glide.module.GlideModule {
  void registerComponents(Context context, Registry registry);
}
