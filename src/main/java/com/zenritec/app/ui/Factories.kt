/*
 * Defines four top-level providers, each using EagerProvider when FeatureFlags.enabled is true and
 * a binding class otherwise; the flag is read only once, when these properties are initialized, so
 * later changes do not switch them.
 */
package com.zenritec.app.ui

@JvmField
val primaryLocal: ProviderFactory =
    if (FeatureFlags.enabled) EagerProvider(LambdaDispatcher3(0)) else BottomBarBinding(LambdaDispatcher3(0))

@JvmField
val secondaryLocal: ProviderFactory =
    if (FeatureFlags.enabled) EagerProvider(LambdaDispatcher3(1)) else BottomBarBinding(LambdaDispatcher3(1))

@JvmField
val primaryStaticLocal: StaticProviderFactory =
    if (FeatureFlags.enabled) EagerProvider(CaseFunction2(7)) else TvLoginBinding(CaseFunction2(7))

@JvmField
val secondaryStaticLocal: StaticProviderFactory =
    if (FeatureFlags.enabled) EagerProvider(CaseFunction2(8)) else TvLoginBinding(CaseFunction2(8))
