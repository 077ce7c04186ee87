/*
 * Gathers stateless helpers for the UI layer. Most are one-line pass-throughs to Android APIs for
 * notifications, locales, storage contexts, pointer icons, multi-window state and job parameters.
 * The rest work on text and data: JSON helpers that read values by dotted path, check their types
 * and apply transforms; a walker that turns renderer JSON into MetadataInfo entries; and regex
 * helpers. The JSON and metadata helpers report bad input by throwing ExtractionException, and the
 * regex helpers throw PatternMatchException, so callers must catch these rather than test for
 * null. getValueAs depends on getByPath, and extractRegexGroup on extractGroup.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.content.res.Configuration
import android.icu.text.DecimalFormatSymbols
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.os.UserManager
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import android.view.PointerIcon
import android.view.inputmethod.EditorInfo

import com.vibox.play.R

import java.util.Objects
import java.util.TimeZone
import java.util.stream.Collectors
import java.util.stream.IntStream

import java.net.MalformedURLException
import java.net.URL
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object AppUtils2 {
    fun registerDefaultNetwork(connectivityManager: ConnectivityManager, networkCallback: ConnectivityManager.NetworkCallback) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    fun setGeneratedRepliesAllowed(action: Notification.Action.Builder, allow: Boolean) {
        action.setAllowGeneratedReplies(allow)
    }

    /**
     * An Empty list clears the hints by setting null. Any other list is mapped entry by entry to
     * its .locale in the same order, so the first entry stays the preferred hint.
     */
    fun setHintLocales(editorInfo: EditorInfo, localeList: LocaleList2) {
        if (localeList == LocaleList2.Empty) {
            editorInfo.hintLocales = null
            return
        }
        val localeList2 = localeList.map { it.locale }
        editorInfo.hintLocales = LocaleList(*localeList2.toTypedArray())
    }

    fun clearRemoteInputHistory(builder: Notification.Builder) {
        builder.setRemoteInputHistory(null)
    }

    /**
     * Unlike setHintLocales, there is no Empty branch here: every entry is mapped to its .locale
     * in order and passed on as one platform LocaleList.
     */
    fun setTextLocales(textView: TextViewWrapper, localeList: LocaleList2) {
        val localeList2 = localeList.map { it.locale }
        textView.setTextLocales(LocaleList(*localeList2.toTypedArray()))
    }

    /**
     * A JsonException from the mapper is rewrapped as ExtractionException, so callers handle one
     * exception type. A top level that is not an EntryHost fails the cast with ClassCastException,
     * which is not wrapped.
     */
    fun parseJson(json: String): EntryHost {
        try {
            return JsonMapper.instance().parse(json) as EntryHost
        } catch (e: JsonException) {
            throw ExtractionException("Could not parse JSON", e)
        }
    }

    fun areNotificationsEnabled(manager: NotificationManager): Boolean {
        return manager.areNotificationsEnabled()
    }

    fun codePoints(charSequence: CharSequence): IntStream {
        return CharSequences.codePointStream(charSequence)
    }

    fun chars(charSequence: CharSequence): IntStream {
        return CharSequences.charStream(charSequence)
    }

    fun createDeviceProtectedContext(context: Context): Context {
        return context.createDeviceProtectedStorageContext()
    }

    fun createLocaleList(vararg locales: Locale): LocaleList {
        return LocaleList(*locales)
    }

    /**
     * htmlString is passed as the flags argument of Html.fromHtml, and source as the markup to
     * parse.
     */
    fun fromHtml(htmlString: Int, source: String): Spanned {
        return Html.fromHtml(source, htmlString)
    }

    fun formatDateLabel(context: Context, timeInMillis: Long, showToday: Boolean, isStart: Boolean, isEnd: Boolean): String {
        // Simple formatting function for date labels
        val calendar = DateFormats.now()
        // calendar holds the current time, while today is set to timeInMillis. The year test
        // therefore compares now against the given time.
        val today = DateFormats.calendarOf(null)
        today.timeInMillis = timeInMillis
        
        // For example, if timeInMillis falls in the year before the current one, isCurrentYear is
        // false and the skeleton containing y is used, so the year appears.
        val isCurrentYear = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
        
        val dateString = if (isCurrentYear) {
            val locale = Locale.getDefault()
            // On API N and later a skeleton pattern in the default locale is used. Older versions
            // use the FULL date style in UTC in both branches, and that style includes the year
            // even within the current year.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DateFormats.formatterFor("MMMMEEEEd", locale).format(Date(timeInMillis))
            } else {
                val format: DateFormat = DateFormat.getDateInstance(DateFormat.FULL, locale)
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.format(Date(timeInMillis))
            }
        } else {
            val locale = Locale.getDefault()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DateFormats.formatterFor("yMMMMEEEEd", locale).format(Date(timeInMillis))
            } else {
                val format: DateFormat = DateFormat.getDateInstance(DateFormat.FULL, locale)
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.format(Date(timeInMillis))
            }
        }
        
        var dateLabel = dateString
        // The today template wraps the date first. Then the start template, or else the end
        // template, wraps that result, so start wins when isStart and isEnd are both true. For
        // example, showToday with isStart gives start(today(date)).
        if (showToday) {
            dateLabel = String.format(context.getString(R.string.mtrl_picker_today_description), dateLabel)
        }
        if (isStart) {
            dateLabel = String.format(context.getString(R.string.mtrl_picker_start_date_description), dateLabel)
        } else if (isEnd) {
            dateLabel = String.format(context.getString(R.string.mtrl_picker_end_date_description), dateLabel)
        }
        
        return dateLabel
    }

    fun getDefaultLocales(): LocaleList {
        return LocaleList.getDefault()
    }

    fun getDecimalFormatSymbols(locale: Locale): DecimalFormatSymbols {
        return DecimalFormatSymbols.getInstance(locale)
    }

    /**
     * getByPath throws rather than returning null, so the isInstance check fails only on a real
     * type mismatch. For example, asking for String::class.java where the path holds a number
     * throws "Wrong data type".
     */
    fun getValueAs(json: EntryHost, path: String, clazz: Class<*>): Any? {
        val value = getByPath(json, path)
        if (!clazz.isInstance(value)) {
            throw ExtractionException("Wrong data type at path $path")
        }
        return clazz.cast(value)
    }

    /**
     * The steps run in a fixed order: parse the transforms, validate the raw json, run the engine
     * on the trimmed input, render against the original untrimmed json, then re-parse the output.
     * Exceptions from these calls propagate without wrapping.
     */
    fun applyJsonTransform(jsonTransforms: String, json: String): EntryHost {
        val transforms = PathParser.parsePath(jsonTransforms)
        InputChecks.validate(json)
        val result = TransformEngine.transform(StringInput(json.trim(), 0, false), transforms).render(json)
        return JsonMapper.instance().parse(result) as EntryHost
    }

    fun getConfigLocales(config: Configuration): LocaleList {
        return config.getLocales()
    }

    /**
     * Walks each row, but reads only rows with an itemSectionRenderer key. Each of their contents
     * items is checked for three renderer keys independently, so one item holding two of them
     * yields two entries. Entries are appended in encounter order, and any failed check below
     * aborts the whole call with ExtractionException instead of skipping that item.
     */
    fun extractMetadataInfo(infoRows: JsonArray): ArrayList<MetadataInfo> {
        val metaInfos = ArrayList<MetadataInfo>()
        
        for (infoRow in infoRows) {
            infoRow as EntryHost
            if (infoRow.containsKey("itemSectionRenderer")) {
                val infoItems = infoRow.getObject("itemSectionRenderer").getArray("contents")
                for (infoItem in infoItems) {
                    infoItem as EntryHost
                    if (infoItem.containsKey("infoPanelContentRenderer")) {
                        val infoPanelContentRenderer = infoItem.getObject("infoPanelContentRenderer")
                        val azMetadata = MetadataInfo()
                        
                        // The separator is added only between paragraphs, so three paragraphs give
                        // p1<br>p2<br>p3, with no leading or trailing break.
                        val textSb = StringBuilder()
                        for (paragraph in infoPanelContentRenderer.getArray("paragraphs")) {
                            if (textSb.isNotEmpty()) {
                                textSb.append("<br>")
                            }
                            textSb.append(extractText(paragraph as EntryHost, false))
                        }
                        azMetadata.content = FormattedText(textSb.toString(), 1)
                        
                        // The source link is optional. When the key is present, it must yield a
                        // parseable URL and non-blank link text, or extraction fails.
                        if (infoPanelContentRenderer.containsKey("sourceEndpoint")) {
                            val urlObject = infoPanelContentRenderer.getObject("sourceEndpoint")
                            val metaInfoUrl = extractUrl(urlObject)
                            
                            try {
                                val metaInfoUrlString = toUrlString(metaInfoUrl)
                                // requireNonNull turns a null resolved URL into
                                // NullPointerException. The catch below rewraps it as
                                // ExtractionException, the same as a malformed URL.
                                Objects.requireNonNull(metaInfoUrlString)
                                azMetadata.urls.add(URL(metaInfoUrlString))
                            } catch (e: NullPointerException) {
                                throw ExtractionException("Could not get metadata info URL", e)
                            } catch (e: MalformedURLException) {
                                throw ExtractionException("Could not get metadata info URL", e)
                            }
                            
                            // inlineSource is preferred for the link text, and disclaimer is the
                            // fallback.
                            val infoLinkText = if (infoPanelContentRenderer.containsKey("inlineSource")) {
                                extractText(infoPanelContentRenderer.getObject("inlineSource"), false)
                            } else {
                                extractText(infoPanelContentRenderer.getObject("disclaimer"), false)
                            }
                            
                            if (StringHelper.isBlank(infoLinkText)) {
                                throw ExtractionException("Could not get metadata info link text.")
                            } else {
                                azMetadata.linkTexts.add(infoLinkText)
                            }
                        }
                        metaInfos.add(azMetadata)
                    }
                    
                    if (infoItem.containsKey("clarificationRenderer")) {
                        val clarificationRenderer = infoItem.getObject("clarificationRenderer")
                        val azMetadata = MetadataInfo()
                        
                        val title = extractText(clarificationRenderer.getObject("contentTitle"), false)
                        val text = extractText(clarificationRenderer.getObject("text"), false)
                        
                        // Title and body are both required; a null from either aborts the call.
                        if (title == null || text == null) {
                            throw ExtractionException("Could not extract clarification renderer content")
                        }
                        
                        azMetadata.title = title
                        azMetadata.content = FormattedText(text, 3)
                        
                        if (clarificationRenderer.containsKey("actionButton")) {
                            val actionButton = clarificationRenderer.getObject("actionButton").getObject("buttonRenderer")
                            
                            try {
                                val buttonUrl = toUrlString(extractUrl(actionButton.getObject("command")))
                                Objects.requireNonNull(buttonUrl)
                                azMetadata.urls.add(URL(buttonUrl))
                            } catch (e: NullPointerException) {
                                throw ExtractionException("Could not get metadata info URL", e)
                            } catch (e: MalformedURLException) {
                                throw ExtractionException("Could not get metadata info URL", e)
                            }
                            
                            val buttonText = extractText(actionButton.getObject("text"), false)
                            
                            if (StringHelper.isBlank(buttonText)) {
                                throw ExtractionException("Could not get metadata info link text.")
                            } else {
                                azMetadata.linkTexts.add(buttonText)
                            }
                        }
                        
                        // The secondary link is considered only when both the endpoint key and its
                        // source-text key are present.
                        if (clarificationRenderer.containsKey("secondaryEndpoint") && 
                            clarificationRenderer.containsKey("secondarySource")) {
                            val clarificationUrl = extractUrl(clarificationRenderer.getObject("secondaryEndpoint"))
                            
                            // A URL that cannot be parsed here counts as not matching any known
                            // host, so the host check does not filter it out.
                            val clarificationHostIsKnown = clarificationUrl?.let { url ->
                                try {
                                    knownHosts.stream().anyMatch(UrlMatchPredicate(URL(toUrlString(url)), 2))
                                } catch (e: MalformedURLException) {
                                    false
                                }
                            } ?: false
                            
                            // Only URLs whose host is not recognized are kept. The link text falls
                            // back to the raw URL string when secondarySource yields null.
                            if (clarificationUrl != null && !clarificationHostIsKnown) {
                                try {
                                    azMetadata.urls.add(URL(clarificationUrl))
                                    val secondarySource = extractText(clarificationRenderer.getObject("secondarySource"), false)
                                    azMetadata.linkTexts.add(secondarySource ?: clarificationUrl)
                                } catch (e: MalformedURLException) {
                                    throw ExtractionException("Could not get metadata info secondary URL", e)
                                }
                            }
                        }
                        metaInfos.add(azMetadata)
                    }
                    
                    if (infoItem.containsKey("emergencyOneboxRenderer")) {
                        val emergencyOneboxRenderer = infoItem.getObject("emergencyOneboxRenderer")
                        // The renderer's values are filtered and mapped into notice renderers. An
                        // empty result is treated as an error, not as a renderer that adds no
                        // entries.
                        val noticeRenderers = emergencyOneboxRenderer.values.stream()
                            .filter(RendererFilter(18))
                            .map(RendererMapper(16))
                            .collect(Collectors.toList())
                        
                        if (noticeRenderers.isEmpty()) {
                            throw ExtractionException("Could not extract any meta info from emergency renderer")
                        }
                        
                        for (renderer in noticeRenderers) {
                            renderer as EntryHost
                            val azMetadata = MetadataInfo()
                            
                            azMetadata.title = extractTextOrFail(renderer.getObject("title"), "title")
                            
                            // When present, the action text always starts with a newline. It is
                            // either one action line or one line per contact: contacts A and B
                            // give "\nA\nB", and when neither key is present the result is "".
                            val actionText = if (renderer.containsKey("actionText")) {
                                "\n" + extractTextOrFail(renderer.getObject("actionText"), "action")
                            } else if (renderer.containsKey("contacts")) {
                                val contacts = renderer.getArray("contacts")
                                val contactSb = StringBuilder()
                                for (i in 0 until contacts.size()) {
                                    contactSb.append("\n")
                                    contactSb.append(extractTextOrFail(contacts.getObject(i).getObject("actionText"), "contacts.actionText"))
                                }
                                contactSb.toString()
                            } else {
                                ""
                            }
                            
                            val details = extractTextOrFail(renderer.getObject("detailsText"), "details")
                            val urlText = extractTextOrFail(renderer.getObject("navigationText"), "urlText")
                            
                            // The action lines are concatenated after the details text, so they
                            // follow it in the content.
                            azMetadata.content = FormattedText(StringFormatter.concat(details, actionText), 3)
                            azMetadata.linkTexts.add(urlText)
                            
                            // The navigation URL is mandatory and goes through
                            // StringHelper.toAbsoluteUrl before parsing. A null or unparseable
                            // value aborts the call.
                            val url = extractUrl(renderer.getObject("navigationEndpoint"))
                            if (url == null) {
                                throw ExtractionException("Could not extract emergency renderer url")
                            }
                            
                            try {
                                azMetadata.urls.add(URL(StringHelper.toAbsoluteUrl(url)))
                            } catch (e: MalformedURLException) {
                                throw ExtractionException("Could not parse emergency renderer url", e)
                            }
                            
                            metaInfos.add(azMetadata)
                        }
                    }
                }
            }
        }
        
        return metaInfos
    }

    /**
     * Keeps the array's elements that pass RendererFilter, maps them with RendererMapper and
     * collects them into a new list in the same order.
     */
    fun filterRenderers(json: JsonArray): List<*> {
        return json.stream()
            .filter(RendererFilter(11))
            .map(RendererMapper(0))
            .collect(Collectors.toList())
    }

    fun getSystemPointerIcon(context: Context): PointerIcon {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
    }

    fun getTriggeredAuthorities(parameters: JobParameters): Array<String>? {
        return parameters.triggeredContentAuthorities
    }

    fun getTriggeredUris(parameters: JobParameters): Array<Uri>? {
        return parameters.triggeredContentUris
    }

    /**
     * Splits path on literal dots, walks every key but the last with getObject, then reads the
     * last key. For example, "a.b.c" reads c from a.b, and a single key "a" is read directly from
     * object. A missing final value throws ExtractionException.
     */
    fun getByPath(`object`: EntryHost, path: String): Any? {
        val keys = Pattern.compile("\\.").split(path).asList()
        var parent: EntryHost? = `object`
        
        for (key in keys.subList(0, keys.size - 1)) {
            parent = parent!!.getObject(key)
        }
        
        if (parent == null) {
            throw ExtractionException("Unable to get $path")
        }
        
        return parent.get(keys[keys.size - 1]) ?: throw ExtractionException("Unable to get $path")
    }

    /**
     * On API N and later a year-month skeleton in the default locale is used. Older versions use
     * DateUtils flags that show the year, hide the day and format in UTC.
     */
    fun formatYearMonth(timeInMillis: Long): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DateFormats.formatterFor("yMMMM", Locale.getDefault()).format(Date(timeInMillis))
        } else {
            val flags = DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_UTC
            DateUtils.formatDateTime(null, timeInMillis, flags)
        }
    }

    fun isDeviceProtected(context: Context): Boolean {
        return context.isDeviceProtectedStorage
    }

    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }

    fun containsPattern(input: String, pattern: Pattern): Boolean {
        return pattern.matcher(input).find()
    }

    fun isUserUnlocked2(context: Context): Boolean {
        // Because of !!, a null UserManager throws NullPointerException instead of returning
        // false.
        return (context.getSystemService(UserManager::class.java))!!.isUserUnlocked
    }

    /**
     * The regex is compiled on every call before delegating to extractGroup, so a pattern used
     * repeatedly is recompiled each time. An invalid regex throws PatternSyntaxException.
     */
    fun extractRegexGroup(group: Int, regex: String, input: String): String? {
        val p = Pattern.compile(regex)
        return extractGroup(p, input, group)
    }

    /**
     * Returns the given group of the first match of the supplied pattern.
     *
     * @param pattern The pattern to search with
     * @param input   The input to search in
     * @param group   The group to return
     * @return The match group
     * @throws PatternMatchException If the pattern is not found in the input
     */
    fun extractGroup(pattern: Pattern, input: String, group: Int): String? {
        // find looks for the first match anywhere in the input, not a match of the whole input.
        // group returns null when that group took no part in the match, hence the String? result.
        val m = pattern.matcher(input)
        if (!m.find()) {
            var exceptionMsg = "Failed to find pattern \"" + pattern.pattern() + "\""
            // The input is quoted in the message only when it is at most 1024 characters long. For
            // example, a 2000-character input gives a message with just the pattern text.
            if (input.length <= 1024) {
                exceptionMsg += " inside of \"$input\""
            }
            throw PatternMatchException(exceptionMsg)
        }
        return m.group(group)
    }

    /**
     * Finds the first matching pattern in the given input.
     *
     * @param patterns The patterns to search with
     * @param input    The input to search in
     * @return The matching [Matcher]
     * @throws PatternMatchException If none of the patterns does match the input
     */
    fun findFirstMatch(patterns: Array<Pattern>, input: String): Matcher {
        // Patterns are tried in array order, and the first one that finds a match wins. Its
        // Matcher is returned already positioned on that match.
        var e: PatternMatchException? = null
        for (pattern in patterns) {
            val m = pattern.matcher(input)
            if (m.find()) {
                return m
            }
            // Only the first failing pattern's message is kept, and later failures are ignored.
            // The input is quoted only when it is at most 1000 characters long.
            if (e == null) {
                var exceptionMsg = "Failed to find pattern \"${pattern.pattern()}\""
                if (input.length <= 1000) {
                    exceptionMsg += "inside of \"$input\""
                }
                e = PatternMatchException(exceptionMsg)
            }
        }
        // With an empty array no pattern is tried, so e stays null and the fallback exception is
        // thrown.
        throw e ?: PatternMatchException("Empty patterns array passed to matchMultiplePatterns")
    }
}
