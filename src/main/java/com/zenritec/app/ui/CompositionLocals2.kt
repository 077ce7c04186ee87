package com.zenritec.app.ui

fun <T> CompositionScope.readLocal(local: CompositionLocal<T>): T {
  val one =
    (get(local) ?: local.defaultProvider()) as LocalProvider<T>
  return one.readValue(this)
}

/**
 * Builds a new local map from [values]. An entry whose `canOverride` flag is off
 * is skipped when [parentScope] already holds its local; otherwise its provider is
 * derived from the one found in [previousScope].
 */
fun provideLocals(
  values: Array<out LazyValue>,
  parentScope: CompositionScope,
  previousScope: CompositionScope,
): CompositionScope {
  // The builder starts empty, so the result holds only entries from values and nothing from
  // parentScope.
  val emptyMap = CommonFunctions.emptyPersistentMap()
  val builder = PersistentMapBuilder(emptyMap)
  builder.map = emptyMap
  for (value in values) {
    val local = value.local as LazyBase<Any?>
    if (value.canOverride || !parentScope.containsKey(local)) {
      @Suppress("UNCHECKED_CAST")
      val previous = previousScope[local] as LocalProvider<Any?>?
      builder.put(local, local.updateProvider(value, previous))
    }
  }
  return builder.build()
}
