/*
 * Implements one single-argument function type whose behaviour is picked by the integer branch,
 * working on the two captured values and the call argument. Each invoke casts first, second and p1
 * to the types fixed for that branch and runs one small job: a disposal or completion handler, a
 * draw step that draws content and then a path or rectangle, a focus-search visitor, text
 * insertion, a database statement, scroll dispatch, edit-command formatting, font resolution,
 * regex range tracking or span layout. Some branches mutate shared Ref holders across calls, so
 * the caller that keeps those holders sees the accumulated result. Building an instance with a
 * branch whose types do not match first and second makes invoke throw ClassCastException.
 */
package com.zenritec.app.ui

import android.graphics.Typeface
import com.zenritec.app.lemuroid.app.mobile.feature.downloads.observeWorkInfo
import com.zenritec.app.lemuroid.app.utils.android.startCollectingEffect
import com.zenritec.app.lemuroid.app.utils.android.settings.onSwitchToggled
import com.zenritec.app.lemuroid.lib.library.db.dao.DataFileDao_Impl
import com.zenritec.app.lemuroid.lib.library.db.dao.GameDao_Impl
import com.zenritec.app.lemuroid.lib.library.db.dao.GameSearchDao_Internal_Impl
import com.zenritec.app.lemuroid.lib.library.db.dao.`GameSearchDao_Internal_Impl$rawSearch$1`
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The casts to function types such as (Any?) -> Unit cannot be checked at runtime, so the warning
 * for them is silenced here.
 */
@Suppress("UNCHECKED_CAST")
class CapturedSwitchLambda(@JvmField val branch: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Any? {
    /**
     * Returns Unit for the side-effect branches and a real value (a disposable, a Boolean, a
     * String, a list, a typeface outcome or a database result) for the others, so callers must
     * know which branch they built.
     */
    override fun invoke(p1: Any?): Any? {
        // Only branch 27 uses this counter. Declaring it here means it restarts at 0 on every
        // invoke.
        var index = 0
        return when (branch) {
        // A completion handler: the Throwable is ignored, so the value leaves the channel whether
        // the job ended normally, failed or was cancelled.
        0 -> {
            val channel = first as EventChannel
            val value = second as EmitterValue
            val cause = p1 as Throwable?
            channel.remove(value)
            Unit
        }
        1 -> {
            val session = first as ComposeSession
            val state = second as ComposeSessionState
            val event = p1 as DisposeEvent?
            val task = session.pendingTask
            if (task != null) {
                task.dispose()
            }
            session.pendingTask = null
            val completion = state.completion
            if (completion != null) {
                completion.complete(Unit)
            }
            state.completion = null
            Unit
        }
        // Registers the key and returns a disposable built from branch 0 of CapturedDisposable
        // with the same registry and key, so the disposal side can reach both.
        2 -> {
            val registry = first as EffectRegistry
            val key = second as EffectKey
            val scope = p1 as DisposableEffectScope?
            registry.register(key)
            CapturedDisposable(0, registry, key)
        }
        3 -> {
            val link = first as AnnotatedText
            val range = second as AnnotatedStringRange
            val semantics = p1 as SemanticsScope
            // The range is start-inclusive and end-exclusive and must lie within the text, or
            // substring throws. For example, text "see docs" with start 4 and end 8 gives "docs",
            // so the description becomes "Link: docs".
            val linkText = link.text.substring(range.start, range.end)
            SemanticsHelpers.setContentDescription(semantics, "Link: $linkText")
            Unit
        }
        4 -> {
            val scope = first as CoroutineScope
            val holder = second as ItemProviderHolder
            val query = p1 as WorkStateQuery?
            scope.launch(block = SwitchSuspendLambda(query, holder, null, 8) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        5 -> {
            val path = first as ColorDefaultsHolder
            val brush = second as ColumnScope
            val scope = p1 as DrawScope
            // The content is drawn before the path, so the path is painted over it.
            scope.drawContent()
            DrawScopeDefaults.drawPathDefault(scope, path, brush, 0.0f, null, 60)
            Unit
        }
        6 -> {
            val holder = first as ContentHolder2
            val brush = second as ColumnScope
            val scope = p1 as DrawScope
            scope.drawContent()
            // The same as branch 5, except that the path is read from the holder's path field.
            DrawScopeDefaults.drawPathDefault(scope, holder.path, brush, 0.0f, null, 60)
            Unit
        }
        7 -> {
            val flow = first as FlowHolder
            val params = second as DrawParams
            // The cause is unused, so the listener is removed on both normal and failed
            // completion. The source must be a ListenerSet, or the cast throws.
            val cause = p1 as Throwable?
            (flow.source as ListenerSet).removeListener(params)
            Unit
        }
        8 -> {
            val predicate = first as FilterPredicate
            val found = second as Ref.BooleanRef
            // A visitor over FocusNodes that ORs each node's result into found and returns its
            // negation. For example, with found false, a rejecting node leaves it false and
            // returns true. A later accepting node sets it true and returns false. Every call
            // after that also returns false, because found never resets.
            val accepted = (p1 as FocusNode).acceptsFilter(predicate)
            val merged: Boolean
            if (!found.element && !accepted) {
                merged = false
            } else {
                merged = true
            }
            found.element = merged
            !merged
        }
        9 -> {
            val predicate = first as ItemPredicate
            val found = second as Ref.BooleanRef
            // The same accumulate-and-negate rule as branch 8, using acceptsItem with an
            // ItemPredicate.
            val accepted = (p1 as FocusNode).acceptsItem(predicate)
            val merged: Boolean
            if (!found.element && !accepted) {
                merged = false
            } else {
                merged = true
            }
            found.element = merged
            !merged
        }
        10 -> onSwitchToggled(first as ComponentHolder, second as (Any?) -> Unit, p1 as Boolean?)
        11 -> startCollectingEffect(first as LifecycleOwnerRef, second as (Any?, Any?) -> Unit, p1 as DisposableEffectScope)
        12 -> {
            val config = first as ConfigProvider
            val brush = second as ColumnScope
            val scope = p1 as DrawScope
            scope.drawContent()
            // Both values are cast to Boolean and will throw if they hold anything else. The
            // rectangle appears only while focused or dragging, and always over the content.
            if (config.isFocused.value as Boolean || config.isDragging.value as Boolean) {
                DrawScopeDefaults.drawRectDefault(scope, brush, 0L, 0L, 0.0f, null, 0, 126)
            }
            Unit
        }
        // The captured second value is never used here. The result is true when the text was
        // inserted and false when the dialog is disabled, in which case nothing changes.
        13 -> {
            val dialogState = first as OptionsDialogState
            val inserted = p1 as AnnotatedText
            val handled: Boolean
            if (!dialogState.enabled) {
                handled = false
            } else {
                val session = dialogState.fieldState.inputSession
                if (session != null) {
                    // Commit the text through the edit processor and forward the resulting value
                    val commands = listOf<EditCommand>(FinishComposingTextCommand(), CommitTextCommand(inserted, 1))
                    val fieldState = dialogState.fieldState
                    val processor = fieldState.editProcessor
                    val onValueChange = fieldState.onValueChange
                    val newValue = processor.apply(commands)
                    // The platform input is updated only while this session is still the service's
                    // active one. onValueChange runs in both cases.
                    if (session.service.activeSession.get() as InputSession? == session) {
                        session.platformInput.updateState(null, newValue)
                    }
                    onValueChange.invoke(newValue)
                } else {
                    // Without an input session, splice the text into the current selection
                    val value = dialogState.value
                    val text = value.annotatedString.text
                    val selection = value.selection
                    // The selection packs its start in the high 32 bits and its end in the low 32
                    // bits. For example, with text "abcd", start 1, end 3 and inserted text "XY",
                    // the result is "aXYd". If end is below start, replaceRange throws
                    // IndexOutOfBoundsException.
                    val replaced = text.replaceRange((selection shr 32).toInt(), (0xffffffffL and selection).toInt(), inserted).toString()
                    val selectionStart = (dialogState.value.selection shr 32).toInt()
                    // The cursor moves to the selection start plus the inserted length, giving a
                    // collapsed selection. In the example, that is 1 + 2 = 3, just after "XY".
                    val cursor = inserted.text.length + selectionStart
                    val newSelection = TextRanges.of(cursor, cursor)
                    dialogState.fieldState.onValueChange.invoke(FieldValue(replaced, newSelection))
                }
                handled = true
            }
            handled
        }
        14 -> DataFileDao_Impl.runDataFileStatement(first as DataFileDao_Impl, second as DataFile, p1 as SQLiteConnection)
        15 -> {
            val dao = first as DependencyDao
            val entity = second as DeleteAllParams
            val connection = p1 as SQLiteConnection
            // Runs the dao's insert adapter on the given connection, so the insert joins whatever
            // transaction that connection is in.
            dao.insertAdapter.insert(connection, entity)
            Unit
        }
        16 -> observeWorkInfo(first as WorkManagerOperations, second as MutableStateHolder, p1 as DisposableEffectScope)
        17 -> {
            val itemState = first as ItemState
            val handler = second as ItemHandler
            val delta = (p1 as ScrollOffsets.ScrollPosition).packedValue
            // The delta is negated when the direction is reversed. The packed value keeps x in its
            // high 32 bits and y in its low 32 bits, both as float bits.
            val scaled = OffsetMath.times(if (handler.reverseDirection) -1.0f else 1.0f, delta)
            val orientation = handler.orientation
            // Only one axis is dispatched: y for vertical orientation, x otherwise. For example,
            // with reverse on and delta (0, 10) under vertical orientation, itemState receives
            // -10.
            itemState.dispatchDelta(
                Float.fromBits(if (orientation == ScrollOrientation.Vertical) (0xffffffffL and scaled).toInt() else (scaled shr 32).toInt())
            )
            Unit
        }
        18 -> {
            val current = first as EditCommand
            val processor = second as EditCommandProcessor
            val command = p1 as EditCommand
            // The current command is marked by identity, not equality. The three spaces keep
            // unmarked lines aligned with the marked one.
            val marker = if (current === command) " > " else "   "
            val builder = StringBuilder().append(marker)
            val description: String
            if (command is CommitTextCommand) {
                val commandBuilder = StringBuilder("CommitTextCommand(text.length=")
                commandBuilder.append(command.annotatedText.text.length)
                commandBuilder.append(", newCursorPosition=")
                description = StringBuilderUtils.appendAndClose(commandBuilder, command.newCursorPosition, ')')
            } else if (command !is SetComposingTextCommand) {
                if (command is RegionEditCommand) {
                    description = command.toString()
                } else if (command is DeleteEditCommand) {
                    description = command.toString()
                } else if (command is CodePointDeleteCommand) {
                    description = command.toString()
                } else if (command is SelectionEditCommand) {
                    description = command.toString()
                } else if (command is FinishComposingTextCommand) {
                    description = "FinishComposingTextCommand()"
                } else if (command is DeleteAllCommand) {
                    description = "DeleteAllCommand()"
                } else {
                    val simpleName = command::class.simpleName
                    // A command class without a simple name, such as an anonymous object, is
                    // reported as "{anonymous EditCommand}".
                    description = "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                }
            } else {
                val commandBuilder = StringBuilder("SetComposingTextCommand(text.length=")
                commandBuilder.append(command.annotatedText.text.length)
                commandBuilder.append(", newCursorPosition=")
                description = StringBuilderUtils.appendAndClose(commandBuilder, command.newCursorPosition, ')')
            }
            builder.append(description).toString()
        }
        19 -> {
            val channel = first as EventChannel
            val event = second as DownloadEvent
            val cause = p1 as Throwable?
            channel.remove(event)
            Unit
        }
        20 -> {
            // Resolves a typeface for the request. A FontListFamily is narrowed to the
            // best-matching fonts, which are tried in order through the cache and loader. Any
            // other family goes to the platform resolver at the end. The result is either a ready
            // typeface or a pending one that finishes through onAsyncCompletion.
            val requestState = first as FontRequestState
            val request = second as FontRequest
            val onAsyncCompletion = p1 as (Any?) -> Unit
            val asyncResolver = requestState.asyncResolver
            val fontLoader = requestState.fontLoader
            val fallbackResolver = requestState.fallbackResolver
            val family = request.fontFamily
            var resolved: Any? = null
            if (family is FontListFamily) {
                var fonts: List<*> = family.fonts
                val weight = request.weight
                val style = request.style
                var matched = ArrayList<Any?>(fonts.size)
                for (position in 0 until fonts.size) {
                    val font = fonts[position] as FontEntry
                    // The first pass keeps only fonts whose weight and style both equal the
                    // request. Any hit skips all weight fallback below.
                    if (font.weight() == weight) {
                        if (font.style() == style) {
                            matched.add(font)
                        }
                    }
                }
                if (matched.isEmpty()) {
                    // Narrow to fonts with the requested style when there are any
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    for (position in 0 until fonts.size) {
                        val font = fonts[position] as FontEntry
                        if (font.style() == style) {
                            sameStyle.add(font)
                        }
                    }
                    // If no font has the requested style, the weight search runs over every font
                    // instead, so a style mismatch never leaves the list empty.
                    if (!sameStyle.isEmpty()) {
                        fonts = sameStyle
                    }
                    val target = weight.weight
                    // A light request prefers the closest lighter weight. For example, with
                    // available weights 100, 300 and 500 and a target of 200, the loop ends with
                    // below at 100 and above at 300, and 100 is chosen.
                    if (weight.compareTo(FontWeightValue.LOWER_THRESHOLD) < 0) {
                        // Light request: closest lighter weight first, then closest heavier
                        var below: FontWeightValue? = null
                        var above: FontWeightValue? = null
                        for (position in 0 until fonts.size) {
                            val candidate = (fonts[position] as FontEntry).weight()
                            val value = candidate.weight
                            if (value < target) {
                                if (below == null || value > below.weight) {
                                    below = candidate
                                }
                            } else {
                                // Reaching this point means the value equals the target. Both
                                // bounds become that weight and the search stops, since no closer
                                // match exists.
                                if (value <= target) {
                                    below = candidate
                                    above = below
                                    break
                                }
                                if (above == null || value < above.weight) {
                                    above = candidate
                                }
                            }
                        }
                        // With nothing lighter than the target, the closest heavier weight is
                        // used. Every font carrying the chosen weight value is then collected.
                        if (below == null) {
                            below = above
                        }
                        matched = ArrayList(fonts.size)
                        for (position in 0 until fonts.size) {
                            val font = fonts[position] as FontEntry
                            if (font.weight() == below) {
                                matched.add(font)
                            }
                        }
                    } else {
                        val upperLimit = FontWeightValue.UPPER_THRESHOLD
                        // A heavy request prefers the closest heavier weight and uses the closest
                        // lighter one only when nothing is heavier. For example, with 400, 600 and
                        // 900 and a target of 800, 900 is chosen.
                        if (weight.compareTo(upperLimit) > 0) {
                            // Heavy request: closest heavier weight first, then closest lighter
                            var below: FontWeightValue? = null
                            var above: FontWeightValue? = null
                            for (position in 0 until fonts.size) {
                                val candidate = (fonts[position] as FontEntry).weight()
                                val value = candidate.weight
                                if (value < target) {
                                    if (below == null || value > below.weight) {
                                        below = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || value < above.weight) {
                                        above = candidate
                                    }
                                }
                            }
                            if (above != null) {
                                below = above
                            }
                            matched = ArrayList(fonts.size)
                            for (position in 0 until fonts.size) {
                                val font = fonts[position] as FontEntry
                                if (font.weight() == below) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            // Middle request: search up to the upper limit first
                            var below: FontWeightValue? = null
                            var above: FontWeightValue? = null
                            for (position in 0 until fonts.size) {
                                val candidate = (fonts[position] as FontEntry).weight()
                                // A middle request first looks only at weights at or below
                                // UPPER_THRESHOLD, preferring the closest one at or above the
                                // target and then the closest one below it.
                                if (candidate.weight <= upperLimit.weight) {
                                    val value = candidate.weight
                                    if (value < target) {
                                        if (below == null || value > below.weight) {
                                            below = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || value < above.weight) {
                                            above = candidate
                                        }
                                    }
                                }
                            }
                            if (above != null) {
                                below = above
                            }
                            matched = ArrayList(fonts.size)
                            for (position in 0 until fonts.size) {
                                val font = fonts[position] as FontEntry
                                if (font.weight() == below) {
                                    matched.add(font)
                                }
                            }
                            // If nothing at or below the limit matched, the search repeats over
                            // weights at or above UPPER_THRESHOLD with the same heavier-first
                            // preference.
                            if (matched.isEmpty()) {
                                // Then fall back to weights at or above the upper limit
                                val lowerLimit = FontWeightValue.UPPER_THRESHOLD
                                var lower: FontWeightValue? = null
                                var higher: FontWeightValue? = null
                                for (position in 0 until fonts.size) {
                                    val candidate = (fonts[position] as FontEntry).weight()
                                    if (lowerLimit == null || candidate.weight >= lowerLimit.weight) {
                                        val value = candidate.weight
                                        if (value < target) {
                                            if (lower == null || value > lower.weight) {
                                                lower = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lower = candidate
                                                higher = lower
                                                break
                                            }
                                            if (higher == null || value < higher.weight) {
                                                higher = candidate
                                            }
                                        }
                                    }
                                }
                                if (higher != null) {
                                    lower = higher
                                }
                                matched = ArrayList(fonts.size)
                                for (position in 0 until fonts.size) {
                                    val font = fonts[position] as FontEntry
                                    if (font.weight() == lower) {
                                        matched.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                // Walks the matched fonts in order. The first font that yields a typeface ends the
                // walk together with any ASYNC fonts queued before it. If no font yields one, the
                // fallback resolver's result is used.
                val cache = asyncResolver.cache
                val count = matched.size
                var position = 0
                var pending: MutableList<Any?>? = null
                while (true) {
                    val pair: Pair<List<*>?, Any?>
                    if (position < count) {
                        val font = matched[position] as FontEntry
                        val strategy = font.loadingStrategy()
                        // Strategy 0 loads blocking with fallback (the else branch further down).
                        // OPTIONAL_LOCAL and ASYNC are handled here, and any other value throws.
                        if (strategy != 0) {
                            if (strategy == FontLoadStrategy.OPTIONAL_LOCAL) {
                                // The LRU cache is checked before the permanent cache, both under
                                // the cache lock, with a key combining the font and the loader's
                                // cache key.
                                val cached = synchronized(cache.lock) {
                                    val cacheKey = fontLoader.cacheKey()
                                    val key = TypefaceCacheKey(font, cacheKey)
                                    var entry = cache.lruCache.get(key) as CachedTypeface?
                                    if (entry == null) {
                                        entry = cache.permanentCache.get(key) as CachedTypeface?
                                    }
                                    entry
                                }
                                val typeface: Any?
                                if (cached != null) {
                                    typeface = cached.result
                                } else {
                                    // A failed optional load becomes null instead of an exception.
                                    // The null is still stored, so later lookups hit the cache and
                                    // skip loading.
                                    typeface = runCatching { fontLoader.loadBlocking(font) }.getOrNull()
                                    TypefaceCache.put(cache, font, fontLoader, typeface)
                                }
                                // An optional font that cannot be loaded is skipped, and the walk
                                // moves on to the next matched font.
                                if (typeface == null) {
                                    position++
                                    continue
                                }
                                pair = pending to FontSynthesizer.synthesize(request.synthesis, typeface, font, request.weight, request.style)
                            } else {
                                if (strategy != FontLoadStrategy.ASYNC) {
                                    val message = "Unknown font type $font"
                                    throw IllegalStateException(message)
                                }
                                // An uncached ASYNC font is queued in pending and skipped for now.
                                // A cached one whose result is null is skipped as well.
                                val cached = cache.getCached(font, fontLoader)
                                if (cached == null) {
                                    if (pending == null) {
                                        pending = mutableListOf<Any?>(font)
                                    } else {
                                        pending.add(font)
                                    }
                                    position++
                                    continue
                                }
                                val typeface = cached.result
                                if (typeface == null) {
                                    position++
                                    continue
                                }
                                pair = pending to FontSynthesizer.synthesize(request.synthesis, typeface, font, request.weight, request.style)
                            }
                        } else {
                            val cached = synchronized(cache.lock) {
                                val cacheKey = fontLoader.cacheKey()
                                val key = TypefaceCacheKey(font, cacheKey)
                                var entry = cache.lruCache.get(key) as CachedTypeface?
                                if (entry == null) {
                                    entry = cache.permanentCache.get(key) as CachedTypeface?
                                }
                                entry
                            }
                            val typeface: Any?
                            if (cached != null) {
                                typeface = cached.result
                            } else {
                                // In the blocking branch, a loader exception is replaced by the
                                // fallback resolver's typeface, and that substitute is what gets
                                // cached.
                                typeface = try {
                                    fontLoader.loadBlocking(font)
                                } catch (e: Exception) {
                                    fallbackResolver.invoke(request)
                                }
                                TypefaceCache.put(cache, font, fontLoader, typeface)
                            }
                            // Even a cached null is replaced by the fallback before synthesis, so
                            // this branch always produces a typeface value.
                            val loaded = if (typeface == null) fallbackResolver.invoke(request) else typeface
                            pair = pending to FontSynthesizer.synthesize(request.synthesis, loaded, font, request.weight, request.style)
                        }
                    } else {
                        // Reached once every matched font was skipped, including when matched is
                        // empty. Pending fonts queued along the way are kept.
                        pair = pending to fallbackResolver.invoke(request)
                    }
                    val pendingFonts = pair.component1()
                    val typeface = pair.component2()
                    // With no queued ASYNC fonts, the typeface is returned as ready at once.
                    if (pendingFonts == null) {
                        resolved = TypefaceOutcome.Ready(typeface)
                        break
                    }
                    val loaderCache = asyncResolver.cache
                    // The typeface found so far serves as the interim result while the queued
                    // fonts load. onAsyncCompletion is handed to the loader for when they finish.
                    val loader = AsyncTypefaceLoader(pendingFonts, typeface, request, loaderCache, onAsyncCompletion, fontLoader)
                    // UNDISPATCHED runs the coroutine on the calling thread until its first
                    // suspension, before PendingTypeface is returned.
                    asyncResolver.scope.launch(
                        start = CoroutineStart.UNDISPATCHED,
                        block = IndexedSuspendLambda(6, loader, null) as suspend CoroutineScope.() -> Unit
                    )
                    resolved = PendingTypeface(loader)
                    break
                }
            } else {
                resolved = null
            }
            // Inside the FontListFamily branch the walk always sets resolved, so this path runs
            // only for other families.
            if (resolved == null) {
                val typefaceResolver = requestState.platformResolver.typefaceResolver
                val platformFamily = request.fontFamily
                val style = request.style
                val weight = request.weight
                val ready: TypefaceOutcome.Ready?
                if (platformFamily != null && platformFamily !is DefaultFamily) {
                    if (platformFamily !is NamedFamily) {
                        ready = null
                    } else {
                        val typeface: Typeface = typefaceResolver.createNamed(platformFamily, weight, style)
                        ready = TypefaceOutcome.Ready(typeface)
                    }
                } else {
                    val typeface: Typeface = typefaceResolver.createDefault(weight, style)
                    ready = TypefaceOutcome.Ready(typeface)
                }
                if (ready == null) {
                    throw IllegalStateException("Could not load font")
                }
                resolved = ready
            }
            resolved
        }
        21 -> GameDao_Impl.runGameStatement(first as GameDao_Impl, second as Game, p1 as SQLiteConnection)
        22 -> `GameSearchDao_Internal_Impl$rawSearch$1`.runRawSearch(
            first as RawSearchHolder,
            second as GameSearchDao_Internal_Impl,
            p1 as SQLiteConnection
        )
        23 -> {
            // A regex replacement transform. start keeps the first match's start and is set only
            // while it is still -1, so the caller must initialise it to -1. end tracks the
            // exclusive end of the latest match. For example, \d+ over "a12b34" leaves start at 1
            // and end at 6.
            val start = first as Ref.IntRef
            val end = second as Ref.IntRef
            val match = p1 as MatchResult
            if (start.element == -1) {
                start.element = match.range.first
            }
            end.element = match.range.last + 1
            ""
        }
        24 -> {
            val path = first as SearchState3
            val model = second as VideoPlayerModel
            val scope = p1 as DrawScope
            scope.drawContent()
            // Throws NullPointerException if the model has no color animation. The path is then
            // filled with the animation's current color, over the content.
            val animation = model.colorAnimation!!
            val color = (animation.currentValue() as ColorBox).packedValue
            DrawScopeDefaults.drawPathDefault(scope, path, SolidBrush(color), 0.0f, null, 60)
            Unit
        }
        25 -> {
            val holder = first as AnimationHolder
            val key = second as AnimationKey
            val scope = p1 as DisposableEffectScope?
            holder.tracker.track(key)
            holder.isActive.value = true
            CapturedDisposable(6, holder, key)
        }
        26 -> {
            val callback = first as LayoutCallback
            val measurer = second as LayoutMeasurer
            val placement = p1 as PlacementScope
            // The callback places its content before the measurer, both in the same placement
            // scope, so the callback's placements come first.
            callback.invoke(placement)
            measurer.invoke(placement)
            Unit
        }
        27 -> {
            val scopeHolder = first as MeasureScopeHolder
            val policy: SpanLayoutProvider = second as MeasurePolicyHolder2
            // p1 is the line index. Each span's offset is the sum of the spans before it. For
            // example, spans [1, 2, 1] starting at item 10 give item 10 at offset 0 with span 1,
            // item 11 at offset 1 with span 2, and item 12 at offset 3 with span 1.
            val line = scopeHolder.lineConfiguration(p1 as Int)
            var itemIndex = line.firstItemIndex
            val spans = line.spans
            val result = ArrayList<Any?>(spans.size)
            val spanCount = spans.size
            // Pair each item index with the constraints for its span offset
            var offset = 0
            while (index < spanCount) {
                // The packed span value is truncated to its low 32 bits.
                val span = (spans[index] as ItemSpan).packedValue.toInt()
                result.add(itemIndex to ConstraintsBox.box(policy.childConstraints(offset, span)))
                itemIndex++
                offset += span
                index++
            }
            result
        }
        28 -> {
            val policy: SpanLayoutProvider = first as MeasurePolicyHolder2
            val provider = second as LazyMeasuredItemProvider
            val itemIndex = p1 as Int
            // Measures a single item at offset 0 with the span that the lookup gives for its
            // index, using the provider's item spacing.
            val span = policy.spanLookup.spanOf(itemIndex)
            provider.createItem(itemIndex, policy.childConstraints(0, span), 0, span, provider.itemSpacing)
        }
        else -> {
            // Every branch value not matched above, including negative ones, ends here. The block
            // is registered as it is, with no cast, and a disposable built from branch 7 of
            // CapturedDisposable with the same callback and block is returned.
            val callback = first as Callback5
            val block = second
            val scope = p1 as DisposableEffectScope?
            callback.registry.register(block)
            CapturedDisposable(7, callback, block)
        }
        }
    }
}
