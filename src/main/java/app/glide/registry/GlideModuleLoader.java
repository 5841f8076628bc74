/*
 * Creates a Glide module from a class name by reflection, using its no-argument constructor. A
 * missing class throws IllegalArgumentException. A failed construction, or a class that is not a
 * GlideModule, throws RuntimeException, so a successful return is never null.
 */
package app.glide.registry;

import text.TextUtil;
import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
  public static GlideModule loadModule(String className) {
    Class<?> clazz;
    Object genericModule;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    try {
      genericModule = clazz.getDeclaredConstructor().newInstance();
    } catch (InstantiationException e) {
      // throwInstantiationError always throws, so these returns are never reached; they keep
      // genericModule definitely assigned for the code below.
      throwInstantiationError(clazz, e);
      return null;
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
      return null;
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
      return null;
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
      return null;
    }

    if (!(genericModule instanceof GlideModule)) {
      throw new RuntimeException(TextUtil.concat("Expected instanceof GlideModule, but found: ", genericModule));
    }
    return (GlideModule) genericModule;
  }

  public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
    throw new RuntimeException(TextUtil.concat("Unable to instantiate GlideModule implementation for ", clazz), e);
  }
}
