/*
 * Reads navigation arguments lazily. On the first read of `value` it takes a Bundle from
 * `argumentProducer`, finds the static `fromBundle` method of the args class and calls it. The
 * result is kept in `cachedArgs` for later reads. `Method` objects are cached per class in the
 * shared `NavArgsSupport.methodMap`.
 */
package com.zenritec.app.ui

import android.os.Bundle
import com.zenritec.app.lemuroid.app.tv.games.`TVGamesFragment$special$$inlined$navArgs$1`
import java.lang.reflect.Method
import kotlin.Lazy
import kotlin.reflect.KClass

public final class NavArgsLazy<Args : NavArgs>(
  @JvmField public val navArgsClass: KClass<Args>,
  @JvmField public val argumentProducer: `TVGamesFragment$special$$inlined$navArgs$1`,
) : Lazy<Args> {
  @JvmField
  public var cachedArgs: Args? = null

  public override val value: Args
    get() {
      var args = cachedArgs
      if (args == null) {
        // Throws if the producer returns something other than a Bundle.
        val fetchArguments = argumentProducer.invoke() as Bundle
        val methodMap = NavArgsSupport.methodMap
        var createMethod = methodMap.get(navArgsClass) as Method?
        if (createMethod == null) {
          // Looks up the generated fromBundle factory once per class and caches it.
          createMethod = navArgsClass.java.getMethod("fromBundle", *NavArgsSupport.methodSignature).also {
            methodMap.put(navArgsClass, it)
          }
        }
        @Suppress("UNCHECKED_CAST")
        val invoked = createMethod.invoke(null, fetchArguments) as Args
        args = invoked
        cachedArgs = invoked
      }
      return args
    }

  /**
   * Stays false until the first read of `value` succeeds.
   */
  public override fun isInitialized(): Boolean {
    return cachedArgs != null
  }
}
