/*
 * Invokes interface default methods through reflection on Android. invokeStub throws
 * UnsupportedOperationException on any SDK level below 26, and otherwise hands the call to
 * MethodInvokers.invokeDefault. shouldSkip returns true exactly for methods that are default
 * methods.
 */
package com.zenritec.app.ui;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DefaultMethodInvoker extends MetadataDecoderFactory {

  @Override
  public final Object invokeStub(Method method, Class engineClass, Object engineInstance, Object[] args)
          throws IllegalAccessException, InstantiationException, NoSuchMethodException,
          InvocationTargetException {
    if (Build.VERSION.SDK_INT < 26) {
      // Android API 24 and 25
      throw new UnsupportedOperationException(
              "Calling default methods on API 24 and 25 is not supported");
    }
    return MethodInvokers.invokeDefault(method, engineClass, engineInstance, args);
  }

  @Override
  public final boolean shouldSkip(Method method) {
    return method.isDefault();
  }
}
