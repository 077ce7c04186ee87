/*
 * Builds the panel for one value of the searchResults flag. false emits a column with the selected
 * category's name and a channel grid; true emits a header, a search bar with voice input, optional
 * program details and a result grid. Every node follows one fixed sequence: compute measure
 * policy, key hash, locals and modifier, open with composer.J, write them through the y1c setter
 * chain, emit children, and close with composer.v. Cached values are read from composer.D and
 * compared with the ss1.a sentinel. They are rebuilt and passed to composer.t only when the slot
 * is empty or a change check on composer (U, F or b) returns true. All data comes from the ch7 and
 * ppa holders given to the constructor, read through value and cast.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import com.zenritec.app.ui.a65
import com.zenritec.app.ui.bac
import com.zenritec.app.ui.ch4
import com.zenritec.app.ui.ch7
import com.zenritec.app.ui.ct
import com.zenritec.app.ui.dh4
import com.zenritec.app.ui.ev6
import com.zenritec.app.ui.ffa
import com.zenritec.app.ui.gl1
import com.zenritec.app.ui.gs1
import com.zenritec.app.ui.hd0
import com.zenritec.app.ui.i30
import com.zenritec.app.ui.i9
import com.zenritec.app.ui.is0
import com.zenritec.app.ui.iua
import com.zenritec.app.ui.ka5
import com.zenritec.app.ui.kv5
import com.zenritec.app.ui.li1
import com.zenritec.app.ui.lj7
import com.zenritec.app.ui.mc5
import com.zenritec.app.ui.odb
import com.zenritec.app.ui.oh
import com.zenritec.app.ui.ppa
import com.zenritec.app.ui.pt5
import com.zenritec.app.ui.s75
import com.zenritec.app.ui.s8d
import com.zenritec.app.ui.sj1
import com.zenritec.app.ui.ss1
import com.zenritec.app.ui.u4c
import com.zenritec.app.ui.us1
import com.zenritec.app.ui.v83
import com.zenritec.app.ui.vy3
import com.zenritec.app.ui.w14
import com.zenritec.app.ui.xu
import com.zenritec.app.ui.y05
import com.zenritec.app.ui.y1c
import com.zenritec.app.ui.z67
import com.zenritec.app.ui.zn9
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.EpgProgram
import kotlinx.coroutines.CoroutineScope

/**
 * Animated panel content: browse mode shows the selected category with its channel grid,
 * search mode shows a search bar with voice input above the matching channels.
 */
@Suppress("UNCHECKED_CAST")
class ChannelSearchScreen(
    val repository: MovieCatalogViewModel,
    val context: Context,
    channelsState: ch7,
    val searchQuery: ch7,
    val lastQuery: ch7,
    val selectedChannel: ch7,
    showEpgState: ch7,
    val showDetailsState: ch7,
    val scope: CoroutineScope,
    val navigator: DialogCallbacks,
    val messages: HomeViewModel2,
    val keyboard: lj7,
    val categoriesState: ch7,
    val selectedCategoryId: ch7
) : Function4<ct, Boolean, us1, Int, Unit> {
    /**
     * Only these two constructor values are held under the ppa type; invoke reads them, and hands
     * them to the grid content and the effect, through these properties.
     */
    val channelsState: ppa = channelsState
    val showEpgState: ppa = showEpgState

    override fun invoke(
        animatedContentScope: ct,
        searchResults: Boolean,
        composer: us1,
        sourceInfo: Int
    ) {
        val rowAlignment = oh.k
        val columnAlignment = oh.m
        val empty = ss1.a
        val modifierBase = z67.c
        // false takes the category browse layout and true the search layout; each opens its own
        // composer.V group with a distinct key and closes it with composer.P at its end.
        if (!searchResults) {
            composer.V(604875285)
            val columnModifier = u4c.V(ffa.e(modifierBase, 1.0f), 0.0f, 16f, 20f, 0.0f, 9)
            val columnPolicy = gl1.a(i30.c, columnAlignment, composer, 0)
            val columnKey = composer.o()
            // Folds the 64-bit key into an Int by mixing the high half into the low half, e.g.
            // 0x0000000100000002 gives 1 xor 2 = 3.
            val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
            val columnLocals = composer.q()
            val columnContent = u4c.O(composer, columnModifier)
            val nodeFactory = gs1.b
            // Node emission needs composer.k() to be non-null; otherwise iua.t() runs and a
            // NullPointerException stops the build before composer.J.
            if (composer.k() == null) {
                iua.t()
                throw NullPointerException()
            }
            composer.J()
            // composer.g() picks between passing gs1.b to composer.K and calling composer.r(); the
            // setters below run in both cases and keep the same order.
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = gs1.f
            y1c.b(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = gs1.e
            y1c.b(composer, columnLocals, setLocalMap)
            val setKeyHash = gs1.g
            y1c.b(composer, columnHash, setKeyHash)
            // The hash is written and then applied through gs1.h; later nodes do this pair in one
            // li1.v call.
            val applyKeyHash = gs1.h
            y1c.a(composer, applyKeyHash)
            val setModifier = gs1.d
            y1c.b(composer, columnContent, setModifier)

            // Header row with the selected category's name
            val headerModifier = ffa.h(ffa.g(modifierBase, 1.0f), 48f)
            val headerPolicy = zn9.a(i30.g, rowAlignment, composer, 54)
            val headerKey = composer.o()
            val headerHash = (headerKey xor (headerKey ushr 32)).toInt()
            val headerLocals = composer.q()
            val headerContent = u4c.O(composer, headerModifier)
            if (composer.k() == null) {
                iua.t()
                throw NullPointerException()
            }
            composer.J()
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            y1c.b(composer, headerPolicy, setMeasurePolicy)
            y1c.b(composer, headerLocals, setLocalMap)
            li1.v(headerHash, composer, setKeyHash, composer, applyKeyHash)
            y1c.b(composer, headerContent, setModifier)
            // Takes the first category whose id equals selectedCategoryId; with no match or an
            // empty list, the header shows an empty string.
            val category = (categoriesState.value as List<*>).firstOrNull {
                (it as CategoryTV).id == selectedCategoryId.value as String?
            } as CategoryTV?
            val categoryName = category?.name ?: ""
            odb.b(
                categoryName, null, sj1.g, s75.L(20), null, w14.G, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer, 200064, 0, 131026
            )
            y05.b(composer, ffa.p(modifierBase, 40f))
            composer.v()

            // Falls back to the first channel in channelsState; an empty list leaves it null,
            // which skips the program lookup and the details.
            var channel = selectedChannel.value as ChannelByCategory?
            if (channel == null) {
                channel = (channelsState.value as List<*>).firstOrNull() as ChannelByCategory?
            }
            val showEpg = showEpgState.value as Boolean
            // The program is looked up again only when the channel or showEpg changes. showEpg
            // plays no part in the lookup itself, so toggling it just forces a fresh
            // repository.currentProgram call for the same channel name.
            val channelChanged = composer.U(channel)
            val programChanged = composer.b(showEpg) or channelChanged
            var rememberedProgram = composer.D()
            if (programChanged || rememberedProgram === empty) {
                val currentProgram = if (channel != null) repository.currentProgram(channel.name) else null
                composer.t(currentProgram)
                rememberedProgram = currentProgram
            }
            val program = rememberedProgram as EpgProgram?
            if ((showDetailsState.value as Boolean) && channel != null) {
                composer.V(-2067810435)
                ChannelComposables.ProgramDetails(
                    channel, program, u4c.V(modifierBase, 0.0f, 8f, 0.0f, 6f, 5), composer, 384
                )
                composer.P()
            } else {
                composer.V(-2067516369)
                composer.P()
            }

            // Channel grid filling the remaining height
            val gridCells = ch4.a(100f, null)
            val rowSpacing = i30.g(15f)
            val columnSpacing = i30.g(15f)
            val gridPadding = u4c.f(8f, 16f, 8f, 24f)
            if (!(1.0f > 0.0)) {
                a65.a("invalid weight; must be greater than zero")
            }
            val gridModifier = ffa.g(pt5(1.0f.coerceAtMost(Float.MAX_VALUE), true), 1.0f)
            // The grid content is rebuilt when either state holder or any of the six other
            // captured objects changes; selectedChannel is captured too and passed through as is.
            val gridChanged = composer.U(showDetailsState) or composer.U(this.channelsState) or
                composer.F(scope) or composer.F(navigator) or composer.F(messages) or
                composer.F(context) or composer.F(repository) or composer.F(keyboard)
            var gridContent = composer.D()
            if (gridChanged || gridContent === empty) {
                val content = ChannelGridContent(
                    showDetailsState, this.channelsState, scope, navigator, messages, context, repository, keyboard,
                    selectedChannel
                )
                composer.t(content)
                gridContent = content
            }
            // Browse mode passes null where the search layout passes the gridState from kv5.a.
            ka5.a(
                gridCells, gridModifier, null, gridPadding, rowSpacing, columnSpacing, null, false, null,
                gridContent as Function1<Any?, Any?>, composer, 1772544, 0, 916
            )
            // Closes the outer column, then the group opened at the start of this branch.
            composer.v()
            composer.P()
        } else {
            composer.V(597678263)
            val columnModifier = u4c.V(ffa.e(modifierBase, 1.0f), 0.0f, 20f, 20f, 0.0f, 9)
            val topArrangement = i30.c
            val columnPolicy = gl1.a(topArrangement, columnAlignment, composer, 0)
            val columnKey = composer.o()
            val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
            val columnLocals = composer.q()
            val columnContent = u4c.O(composer, columnModifier)
            val nodeFactory = gs1.b
            if (composer.k() == null) {
                iua.t()
                throw NullPointerException()
            }
            composer.J()
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = gs1.f
            y1c.b(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = gs1.e
            y1c.b(composer, columnLocals, setLocalMap)
            val setKeyHash = gs1.g
            y1c.b(composer, columnHash, setKeyHash)
            val applyKeyHash = gs1.h
            y1c.a(composer, applyKeyHash)
            val setModifier = gs1.d
            y1c.b(composer, columnContent, setModifier)

            // Created once with mc5.G(true) and never rebuilt, so searchFocused starts as true.
            // The same holder is shared by the speech result, submit and focus callbacks below.
            var rememberedFocus = composer.D()
            if (rememberedFocus === empty) {
                rememberedFocus = mc5.G(true)
                composer.t(rememberedFocus)
            }
            val searchFocused = rememberedFocus as ch7
            val gridState = kv5.a(composer)
            val rememberedRequester = composer.D()
            // Uses the cached requester when the slot holds one, otherwise li1.n(composer); the
            // grid content and the effect both receive it.
            val requester = (if (rememberedRequester === empty) li1.n(composer) else rememberedRequester) as vy3

            // Voice search: result handling and the speech recognition intent
            val contract = i9()
            // The speech result callback is rebuilt when repository or context changes; it
            // captures searchQuery, lastQuery and searchFocused, with the code 3.
            val resultChanged = composer.F(repository) or composer.F(context)
            var onSpeechResult = composer.D()
            if (resultChanged || onSpeechResult === empty) {
                onSpeechResult = ActivityResultCallbacks(repository, context, searchQuery, lastQuery, searchFocused, 3)
                composer.t(onSpeechResult)
            }
            val launcher = s8d.J(contract, onSpeechResult as Function1<Any?, Any?>, composer)
            var rememberedIntent = composer.D()
            // Built once with the standard RecognizerIntent action and extras: the free-form
            // language model, the id-ID tag for Indonesian and a prompt. Cached with no
            // dependency, it stays the same for this composition.
            if (rememberedIntent === empty) {
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                rememberedIntent = intent
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                intent.putExtra("android.speech.extra.LANGUAGE", "id-ID")
                intent.putExtra("android.speech.extra.PROMPT", "Katakan nama channel...")
                composer.t(rememberedIntent)
            }
            val speechIntent = rememberedIntent as Intent

            // Header row
            val headerModifier = u4c.V(ffa.g(modifierBase, 1.0f), 0.0f, 0.0f, 0.0f, 20f, 7)
            val headerPolicy = zn9.a(i30.g, rowAlignment, composer, 54)
            val headerKey = composer.o()
            val headerHash = (headerKey xor (headerKey ushr 32)).toInt()
            val headerLocals = composer.q()
            val headerContent = u4c.O(composer, headerModifier)
            if (composer.k() == null) {
                iua.t()
                throw NullPointerException()
            }
            composer.J()
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            y1c.b(composer, headerPolicy, setMeasurePolicy)
            y1c.b(composer, headerLocals, setLocalMap)
            li1.v(headerHash, composer, setKeyHash, composer, applyKeyHash)
            y1c.b(composer, headerContent, setModifier)
            odb.b(
                "Search Channel", null, sj1.g, s75.L(20), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer, 3462, 0, 131058
            )
            y05.b(composer, ffa.p(modifierBase, 40f))
            composer.v()

            // Search bar
            val searchBoxModifier = bac.p(xu.a(ffa.g(modifierBase, 1.0f), hd0.L(180, 6, null), null, 2))
            var onSearchFocus = composer.D()
            if (onSearchFocus === empty) {
                onSearchFocus = StateCallbacks(searchFocused, 6)
                composer.t(onSearchFocus)
            }
            val searchFocusModifier = ev6.L(searchBoxModifier, onSearchFocus as Function1<Any?, Any?>)
            val searchPolicy = gl1.a(topArrangement, columnAlignment, composer, 0)
            val searchKey = composer.o()
            val searchHash = (searchKey xor (searchKey ushr 32)).toInt()
            val searchLocals = composer.q()
            val searchContent = u4c.O(composer, searchFocusModifier)
            if (composer.k() == null) {
                iua.t()
                throw NullPointerException()
            }
            composer.J()
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            y1c.b(composer, searchPolicy, setMeasurePolicy)
            y1c.b(composer, searchLocals, setLocalMap)
            li1.v(searchHash, composer, setKeyHash, composer, applyKeyHash)
            y1c.b(composer, searchContent, setModifier)
            // onQueryChange is StateCallbacks code 7 on searchQuery and is created once, while
            // onSubmit is rebuilt whenever repository or context changes.
            val query = searchQuery.value as String
            var onQueryChange = composer.D()
            if (onQueryChange === empty) {
                onQueryChange = StateCallbacks(searchQuery, 7)
                composer.t(onQueryChange)
            }
            val submitChanged = composer.F(repository) or composer.F(context)
            var onSubmit = composer.D()
            if (submitChanged || onSubmit === empty) {
                onSubmit = SearchActions(repository, context, searchQuery, lastQuery, searchFocused, 0)
                composer.t(onSubmit)
            }
            // The voice action depends on both the launcher and the cached intent, so a new
            // launcher from s8d.J yields a new LaunchActions.
            val voiceChanged = composer.F(launcher) or composer.F(speechIntent)
            var onVoiceSearch = composer.D()
            if (voiceChanged || onVoiceSearch === empty) {
                onVoiceSearch = LaunchActions(launcher, speechIntent, 0)
                composer.t(onVoiceSearch)
            }
            ChannelComposables.SearchBar(
                query, onQueryChange as Function1<Any?, Any?>, onSubmit as Function0<Any?>,
                onVoiceSearch as Function0<Any?>, searchFocused.value as Boolean, composer, 48
            )
            composer.v()

            // Results area filling the remaining height
            if (!(1.0f > 0.0)) {
                a65.a("invalid weight; must be greater than zero")
            }
            val resultsModifier = bac.p(pt5(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            // The results box carries its own StateCallbacks on searchFocused, code 8, separate
            // from the search box's code 6.
            var onResultsFocus = composer.D()
            if (onResultsFocus === empty) {
                onResultsFocus = StateCallbacks(searchFocused, 8)
                composer.t(onResultsFocus)
            }
            val resultsFocusModifier = ev6.L(resultsModifier, onResultsFocus as Function1<Any?, Any?>)
            val boxPolicy = is0.d(oh.a, false)
            val boxKey = composer.o()
            val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
            val boxLocals = composer.q()
            val boxContent = u4c.O(composer, resultsFocusModifier)
            if (composer.k() == null) {
                iua.t()
                throw NullPointerException()
            }
            composer.J()
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            y1c.b(composer, boxPolicy, setMeasurePolicy)
            y1c.b(composer, boxLocals, setLocalMap)
            li1.v(boxHash, composer, setKeyHash, composer, applyKeyHash)
            y1c.b(composer, boxContent, setModifier)
            // Same channel fallback and program caching as the browse layout, kept in this
            // layout's own slot.
            var channel = selectedChannel.value as ChannelByCategory?
            if (channel == null) {
                channel = (channelsState.value as List<*>).firstOrNull() as ChannelByCategory?
            }
            val showEpg = showEpgState.value as Boolean
            val channelChanged = composer.U(channel)
            val programChanged = composer.b(showEpg) or channelChanged
            var rememberedProgram = composer.D()
            if (programChanged || rememberedProgram === empty) {
                val currentProgram = if (channel != null) repository.currentProgram(channel.name) else null
                composer.t(currentProgram)
                rememberedProgram = currentProgram
            }
            val program = rememberedProgram as EpgProgram?
            val resultsColumnModifier = ffa.e(modifierBase, 1.0f)
            val resultsPolicy = gl1.a(topArrangement, columnAlignment, composer, 0)
            val resultsKey = composer.o()
            val resultsHash = (resultsKey xor (resultsKey ushr 32)).toInt()
            val resultsLocals = composer.q()
            val resultsContent = u4c.O(composer, resultsColumnModifier)
            if (composer.k() == null) {
                iua.t()
                throw NullPointerException()
            }
            composer.J()
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            y1c.b(composer, resultsPolicy, setMeasurePolicy)
            y1c.b(composer, resultsLocals, setLocalMap)
            li1.v(resultsHash, composer, setKeyHash, composer, applyKeyHash)
            y1c.b(composer, resultsContent, setModifier)
            // Details show only while searchFocused is false, a channel is known and channelsState
            // is non-empty, so a selectedChannel left over while the list is empty stays hidden.
            if (!(searchFocused.value as Boolean) && channel != null && !(channelsState.value as List<*>).isEmpty()) {
                composer.V(-1021785747)
                ChannelComposables.ProgramDetails(
                    channel, program, u4c.V(modifierBase, 0.0f, 10f, 0.0f, 6f, 5), composer, 384
                )
                composer.P()
            } else {
                composer.V(-1021433060)
                composer.P()
            }
            val gridCells = dh4()
            val rowSpacing = i30.g(12f)
            val columnSpacing = i30.g(12f)
            // The second padding value is 16 when searchFocused is false and 24 when it is true;
            // the other three are fixed.
            val gridPadding = u4c.f(8f, if (!(searchFocused.value as Boolean)) 16f else 24f, 8f, 24f)
            val gridModifier = ffa.e(modifierBase, 1.0f)
            val gridChanged = composer.U(showDetailsState) or composer.U(this.channelsState) or
                composer.F(scope) or composer.F(navigator) or composer.F(messages) or
                composer.F(context) or composer.F(repository) or composer.F(keyboard)
            var gridContent = composer.D()
            if (gridChanged || gridContent === empty) {
                // Unlike the browse grid, this content also captures lastQuery and the requester.
                gridContent = SearchGridContent(
                    lastQuery, showDetailsState, this.channelsState, requester, scope, navigator, messages, context,
                    repository, keyboard, selectedChannel
                )
                composer.t(gridContent)
            }
            ka5.a(
                gridCells, gridModifier, gridState, gridPadding, rowSpacing, columnSpacing, null, false, null,
                gridContent as Function1<Any?, Any?>, composer, 1769520, 0, 912
            )
            // Closes the results column, then the box around it.
            composer.v()
            composer.v()

            // Re-run when the search state or the number of results changes
            val searched = lastQuery.value as Boolean
            val resultCount = (this.channelsState.value as List<*>).size
            // The task is rebuilt only when channelsState or gridState changes; searched and
            // resultCount reach v83.e separately as its keys, e.g. going from 3 to 5 results
            // changes the second key.
            val effectChanged = composer.U(this.channelsState) or composer.U(gridState)
            var effect = composer.D()
            if (effectChanged || effect === empty) {
                val task = EffectTasks(gridState, requester, lastQuery, this.channelsState, null, 11)
                composer.t(task)
                effect = task
            }
            v83.e(searched, resultCount, effect as Function2<Any?, Any?, Any?>, composer)
            // Closes the outer column and then the group opened with composer.V(597678263).
            composer.v()
            composer.P()
        }
    }
}
