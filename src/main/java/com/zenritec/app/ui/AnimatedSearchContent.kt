/*
 * Implements a four-argument function whose behavior is chosen by variant. Variant 0 casts the six
 * captured values and the four arguments and passes them to MainActivity.appNavigationContent. Any
 * other variant treats the captured values as a movie view model, query, loading flag, list state,
 * navigator and result state. When p2 is true it emits an outer column holding an animated inner
 * column with a search bar, followed by a weighted box for results. Callbacks and the speech
 * intent are cached in the composer's remembered slots, and every opened node and replace group is
 * closed in reverse order before Unit is returned.
 */
package com.zenritec.app.ui

import android.content.Intent

import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainViewModel

public class AnimatedSearchContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val variant: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Returns the navigation content's result for variant 0 and Unit otherwise; a captured value
     * or argument of the wrong runtime type fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> return MainActivity.appNavigationContent(
                first as NavigationGraph,
                second as MainActivity,
                third as MainViewModel.UiState,
                fourth as Function1<*, *>,
                fifth as Function1<*, *>,
                sixth as Function2<*, *, *>,
                p1 as AnimatedScope,
                p2 as NavigationEntry,
                p3 as UiComposer,
                p4 as Int?
            )
            else -> {
                val viewModel = first as MoreMoviesViewModel
                val queryState = second as MutableValueState
                val loadingState = third as MutableValueState
                val listState = fourth as ListScrollState
                val navigator = fifth as ScreenNavigator
                val resultState = sixth as ObservedState
                val isSearching = p2 as Boolean
                val composer = p3 as UiComposer
                val defaults = ComposeGlobals.defaults
                // When p2 is false, only an empty replace group is recorded, so the group
                // structure stays balanced on both paths.
                if (isSearching) {
                    composer.startReplaceGroup(-1512789770)
                    val modifier = ModifierRoot.INSTANCE
                    val fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val padded = LayoutModifiers.padding(fullWidth, 0.0f, 0.0f, 20f, 0.0f, 11)
                    val arrangement = Arrangements.top
                    val alignment = Alignments.start
                    // Outer column
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, 0)
                    val keyHash = composer.currentCompositeKeyHash()
                    // Folds the 64-bit key hash into 32 bits by XORing it with its high half; for
                    // 0x0000000100000002 the shifted value is 1, the XOR gives 0x0000000100000003,
                    // and toInt keeps 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentLocalMap()
                    val materialized = LayoutModifiers.materializeModifier(composer, padded)
                    val nodeFactory = NodeSetters.nodeFactory
                    // Node creation needs an applier; without one, invalidApplier is called before
                    // any node is started.
                    if (composer.applier() == null) {
                        ApplierErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first insertion a fresh node comes from nodeFactory; on recomposition the
                    // node already at this position is reused, and the setters below update it.
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // Measure policy, local map, key hash, init and modifier are applied to the
                    // current node in this order; each call passes a value together with the
                    // setter that writes it.
                    Updaters.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    Updaters.set(composer, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    Updaters.set(composer, hash, setKeyHash)
                    val initNode = NodeSetters.initNode
                    Updaters.init(composer, initNode)
                    val setModifier = NodeSetters.setModifier
                    Updaters.set(composer, materialized, setModifier)
                    // Comparing against the EMPTY sentinel detects first composition; the flag is
                    // created once with true and kept afterwards, and is shared by the result
                    // handler, the search action, both modifier callbacks and the search bar.
                    var activeValue = composer.rememberedValue()
                    val empty = ComposeSlots.EMPTY
                    if (activeValue === empty) {
                        activeValue = StateFactory.mutableStateOf(true)
                        composer.updateRememberedValue(activeValue)
                    }
                    val fieldActive = activeValue as MutableValueState
                    val rememberedScope = composer.rememberedValue()
                    // Reuses the remembered scope when present and otherwise asks rememberScope
                    // for one; the result list and the effect both receive this scope.
                    val scope = (if (rememberedScope === empty) ComposeHelpers.rememberScope(composer) else rememberedScope) as CompositionScope
                    val contract = StartForResultContract()
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var resultHandler = composer.rememberedValue()
                    // Rebuilt when the view model instance differs from the last pass, so the
                    // handler does not keep an older view model; it also captures the query,
                    // loading and active states.
                    if (viewModelChanged || resultHandler === empty) {
                        resultHandler = VoiceResultHandler(7, viewModel, queryState, loadingState, fieldActive)
                        composer.updateRememberedValue(resultHandler)
                    }
                    // Registers the result launcher with the start-for-result contract and the
                    // handler above; the voice action launches through it.
                    val launcher = ActivityResults.rememberLauncher(contract, resultHandler as Function1<*, *>, composer)
                    // Speech recognition intent, created once
                    var rememberedIntent = composer.rememberedValue()
                    // The speech intent and its language model, language and prompt extras are set
                    // up only on first composition, so later passes reuse the same Intent and the
                    // voice action is not rebuilt for a new instance.
                    if (rememberedIntent === empty) {
                        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                        rememberedIntent = intent
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        intent.putExtra("android.speech.extra.LANGUAGE", "id-ID")
                        intent.putExtra("android.speech.extra.PROMPT", "Katakan nama film...")
                        composer.updateRememberedValue(rememberedIntent)
                    }
                    val speechIntent = rememberedIntent as Intent
                    // The inner column fills the available size and animates its size changes with
                    // a tween spec.
                    val animated = ModifierChains.chain(
                        ContentAnimations.animateContentSize(
                            SizeModifiers.fillMaxSize(modifier, 1.0f),
                            AnimationSpecs.tween(180, 6, null),
                            null,
                            2
                        )
                    )
                    var columnCallback = composer.rememberedValue()
                    if (columnCallback === empty) {
                        columnCallback = StateCallback(fieldActive, 23)
                        composer.updateRememberedValue(columnCallback)
                    }
                    val observed = ModifierEvents.attach(animated, columnCallback as Function1<*, *>)
                    // Inner column with the search bar
                    val innerPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, 0)
                    val innerKeyHash = composer.currentCompositeKeyHash()
                    val innerHash = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
                    val innerLocalMap = composer.currentLocalMap()
                    val innerModifier = LayoutModifiers.materializeModifier(composer, observed)
                    if (composer.applier() == null) {
                        ApplierErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, innerPolicy, setMeasurePolicy)
                    Updaters.set(composer, innerLocalMap, setLocalMap)
                    // One helper receives the key hash, its setter and initNode here, in place of
                    // the separate set and init calls used for the outer column.
                    ComposeHelpers.applyCompositeKeyHash(innerHash, composer, setKeyHash, composer, initNode)
                    Updaters.set(composer, innerModifier, setModifier)
                    // The query is read from its state on every pass, so the search bar shows the
                    // latest text; the value must be a String.
                    val query = queryState.value as String
                    var queryCallback = composer.rememberedValue()
                    if (queryCallback === empty) {
                        queryCallback = StateCallback(queryState, 24)
                        composer.updateRememberedValue(queryCallback)
                    }
                    val onQueryChange = queryCallback as Function1<*, *>
                    val viewModelChangedAgain = composer.changedInstance(viewModel)
                    var searchAction = composer.rememberedValue()
                    if (viewModelChangedAgain || searchAction === empty) {
                        searchAction = SearchAction(8, viewModel, queryState, loadingState, fieldActive)
                        composer.updateRememberedValue(searchAction)
                    }
                    val onSearch = searchAction as Function0<*>
                    // The non-short-circuit or runs both changedInstance checks on every pass,
                    // whatever the first one returns.
                    val launcherChanged = composer.changedInstance(launcher) or composer.changedInstance(speechIntent)
                    var voiceAction = composer.rememberedValue()
                    if (launcherChanged || voiceAction === empty) {
                        voiceAction = LaunchIntentAction(launcher, speechIntent, 1)
                        composer.updateRememberedValue(voiceAction)
                    }
                    SearchBarComponents.SearchBar(query, onQueryChange, onSearch, voiceAction as Function0<*>, fieldActive.value as Boolean, composer, 48)
                    // Closing the inner column here makes the box below the next child of the
                    // outer column.
                    composer.endNode()
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Result area taking the remaining space
                    val weighted = ModifierChains.chain(WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    var boxCallback = composer.rememberedValue()
                    if (boxCallback === empty) {
                        boxCallback = StateCallback(fieldActive, 22)
                        composer.updateRememberedValue(boxCallback)
                    }
                    val boxModifier = ModifierEvents.attach(weighted, boxCallback as Function1<*, *>)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.currentCompositeKeyHash()
                    val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                    val boxLocalMap = composer.currentLocalMap()
                    val boxMaterialized = LayoutModifiers.materializeModifier(composer, boxModifier)
                    if (composer.applier() == null) {
                        ApplierErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, boxPolicy, setMeasurePolicy)
                    Updaters.set(composer, boxLocalMap, setLocalMap)
                    ComposeHelpers.applyCompositeKeyHash(boxHash, composer, setKeyHash, composer, initNode)
                    Updaters.set(composer, boxMaterialized, setModifier)
                    // Each result state opens its own replace group with a distinct key, so a
                    // change of state replaces the previous subtree instead of reusing it.
                    val state = resultState.value as MoreMoviesViewModel.LoadingState
                    if (state is SearchLoading) {
                        composer.startReplaceGroup(130472978)
                        // In SearchLoading the indicator appears only while the loading flag is
                        // true; otherwise an empty group keeps the structure.
                        if (loadingState.value as Boolean) {
                            composer.startReplaceGroup(130528623)
                            MovieSearchComponents.LoadingIndicator(composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(130617996)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else if (state is MoreMoviesViewModel.LoadingState.Success) {
                        composer.startReplaceGroup(130760410)
                        // Success, empty and error each set the loading flag to false during
                        // composition before drawing their content.
                        loadingState.value = false
                        val movies = state.movies
                        val navigatorChanged = composer.changedInstance(navigator)
                        var itemClick = composer.rememberedValue()
                        // The click action captures the navigator, so it is rebuilt whenever the
                        // navigator instance changes.
                        if (navigatorChanged || itemClick === empty) {
                            itemClick = MovieClickAction(navigator, 1)
                            composer.updateRememberedValue(itemClick)
                        }
                        MovieSearchComponents.MovieResults(movies, listState, scope, itemClick as Function1<*, *>, composer, 384)
                        composer.endReplaceGroup()
                    } else if (state is SearchEmpty) {
                        composer.startReplaceGroup(131513276)
                        loadingState.value = false
                        MovieSearchComponents.EmptyResults(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // A state outside the four handled kinds records an empty group and then
                        // throws NoWhenBranchMatchedException.
                        if (state !is SearchError) {
                            composer.startReplaceGroup(-1796908929)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(131742521)
                        loadingState.value = false
                        val message = state.message
                        var errorAction = composer.rememberedValue()
                        if (errorAction === empty) {
                            // Captures nothing from this scope, so it is created once and never
                            // rebuilt.
                            errorAction = EmptyAction(23)
                            composer.updateRememberedValue(errorAction)
                        }
                        MovieSearchComponents.ErrorMessage(message, errorAction as Function0<*>, composer, 48)
                        composer.endReplaceGroup()
                    }
                    // The effect is keyed on the loading flag, so it restarts each time the flag
                    // changes value, for example when a success state sets it from true to false.
                    val loadingKey = loadingState.value as Boolean
                    val listStateChanged = composer.changed(listState)
                    var effect = composer.rememberedValue()
                    // The block captures listState, scope and loadingState and is recreated only
                    // when listState changes.
                    if (listStateChanged || effect === empty) {
                        val block = SearchEffect(listState, scope, loadingState, null, 20)
                        composer.updateRememberedValue(block)
                        effect = block
                    }
                    Effects.launchedEffect(composer, loadingKey, effect as Function2<*, *, *>)
                    // Closes the box and then the outer column, the reverse of their start order,
                    // before the outer replace group ends.
                    composer.endNode()
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1507316875)
                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
