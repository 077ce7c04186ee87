/*
 * Runs one of two rules, picked by variant, against a pair of shared state holders as a coroutine
 * body. Variant 0 fills an empty selected id from the first category in a list, and any other
 * variant clears a true flag. invoke builds a fresh instance through create and runs its
 * invokeSuspend at once, so each run starts clean while still writing to the same holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenritec.app.ui

import com.zenritec.app.models.CategoryTV
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Effect body with two variants:
 * 0 - when [source] holds a non-empty category list and [target] an empty id,
 * select the first category's id;
 * otherwise - when [source] is true, reset [target] to false.
 */
class CategorySelectionLambda(
  @JvmField val source: MutableStateHolder,
  @JvmField val target: MutableStateHolder,
  completion: Continuation<Any?>?,
  @JvmField val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * The value argument is ignored, and variant is narrowed to 0 or 1, so any nonzero variant
   * behaves as 1 in the copy.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return when (variant) {
      0 -> CategorySelectionLambda(source, target, completion as Continuation<Any?>, 0)
      else -> CategorySelectionLambda(source, target, completion as Continuation<Any?>, 1)
    } as Continuation<Unit>
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val scope = p1 as CoroutineScope
    val continuation = p2 as Continuation<*>
    return when (variant) {
      0 -> (create(scope, continuation) as CategorySelectionLambda).invokeSuspend(Result.success(Unit))
      else -> (create(scope, continuation) as CategorySelectionLambda).invokeSuspend(Result.success(Unit))
    }
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when (variant) {
      0 -> {
        result.getOrThrow()
        // The casts require source to hold a List of CategoryTV and target a String, or a
        // ClassCastException is thrown. For example, source [a, b] with target "" sets target to
        // a.id, while target "x" is left alone.
        if (!(source.value as List<*>).isEmpty()) {
          if ((target.value as String).length == 0) {
            target.value = ((source.value as List<*>)[0] as CategoryTV).id
          }
        }
      }
      else -> {
        result.getOrThrow()
        // A false source means no write at all, so target keeps whatever value it had.
        if (source.value as Boolean) {
          target.value = false
        }
      }
    }
    return Unit
  }
}
