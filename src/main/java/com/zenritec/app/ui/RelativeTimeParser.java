/*
 * Which methods work depends on the constructor used, because config and anchor are cast on every
 * call. parseRelative, shiftTime and matchesKeyword need the ParserConfig constructor, and anchor
 * is then the reference time. registerKiosk, resolveKiosk and resolveDefaultKiosk need the
 * KioskService constructor, and anchor is then the default kiosk id. applyCryptoPattern needs the
 * CryptoInfo constructor. Calling a method of another mode fails with a ClassCastException.
 * Parsing first tries configured keywords and then falls back to a number followed by a unit word.
 */
package com.zenritec.app.ui;

import android.media.MediaCodec;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Objects;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Parses relative time texts; depending on the constructor used it also serves as
 * a kiosk registry or as a holder for a crypto pattern.
 */
public final class RelativeTimeParser {
    public Object anchor = null; // LocalDateTime, default kiosk type or CryptoInfo.Pattern
    public final Object config; // ParserConfig or Map<String, KioskEntry> or CryptoInfo

    public RelativeTimeParser(ParserConfig config, LocalDateTime now) {
        this.config = config;
        this.anchor = now;
    }

    public static boolean matchesAny(RelativeTimeParser ctx, String text, Map.Entry entry) {
        // True when any value in the entry's collection satisfies the PredicateLambda check for
        // this text.
        return ((Collection) entry.getValue()).stream().anyMatch(new PredicateLambda(ctx, text, 1));
    }

    public RelativeTimeParser(MediaCodec.CryptoInfo crypto) {
        this.config = crypto;
        this.anchor = CryptoPatterns.newPattern();
    }

    /**
     * The pattern object is updated first and then attached, so the CryptoInfo always receives the
     * new encrypt and skip block counts.
     */
    public static void applyCryptoPattern(RelativeTimeParser ctx, int encrypted, int skipped) {
        ((MediaCodec.CryptoInfo.Pattern) ctx.anchor).set(encrypted, skipped);
        ((MediaCodec.CryptoInfo) ctx.config).setPattern((MediaCodec.CryptoInfo.Pattern) ctx.anchor);
    }

    public RelativeTimeParser(KioskService service) {
        // The service argument is not stored; the registry starts empty and has no default id.
        this.config = new HashMap<String, KioskEntry>();
        this.anchor = null;
    }

    public void registerKiosk(KioskFactory factory, KioskOptions options, String id) throws Exception {
        HashMap<String, KioskEntry> kiosks = (HashMap<String, KioskEntry>) this.config;
        // A duplicate id is rejected and the existing entry is kept.
        if (kiosks.get(id) != null) {
            throw new Exception(CommonUtils.concatThree("Kiosk with type ", id, " already exists."));
        }
        kiosks.put(id, new KioskEntry(factory, options));
    }

    public KioskExtractor resolveDefaultKiosk() throws ExtractionException {
        // A null or empty default id falls back to any registered key; HashMap order is
        // unspecified, so with several kiosks the choice is arbitrary, and with none the result is
        // null.
        if (!StringHelper.isNullOrEmpty((String) this.anchor)) {
            return resolveKiosk((String) this.anchor);
        }
        String firstKey = (String) (((HashMap<String, KioskEntry>) this.config).keySet()).stream()
            .findAny()
            .orElse(null);
        if (firstKey != null) {
            return resolveKiosk(firstKey);
        }
        return null;
    }

    public KioskExtractor resolveKiosk(String id) throws ExtractionException {
        HashMap<String, KioskEntry> kiosks = (HashMap<String, KioskEntry>) this.config;
        KioskEntry entry = kiosks.get(id);
        if (entry == null) {
            throw new ExtractionException(CommonUtils.concatTwo("No kiosk found with the type: ", id));
        }
        KioskFactory factory = entry.factory;
        KioskOptions options = entry.options;
        // The null check runs after the map lookup, so a null id reaches it only when an entry is
        // registered under the null key.
        Objects.requireNonNull(id, "ID cannot be null");
        String url = options.getUrl(id);
        Collections.unmodifiableList(Collections.EMPTY_LIST);
        return factory.create(url, id);
    }

    public TimeResult shiftTime(int val, ChronoUnit unit) {
        LocalDateTime ref = (LocalDateTime) this.anchor;
        // YEARS subtracts one extra day, so 2 years from the anchor lands two years and one day
        // earlier.
        LocalDateTime shifted = unit == ChronoUnit.YEARS
            ? ref.minusYears(val).minusDays(1)
            : ref.minus(val, unit);
        boolean dateBased = unit.isDateBased();
        // Date-based units (days and larger) are cut to the start of the day, while seconds,
        // minutes and hours keep the exact time; the flag records which case applied.
        return new TimeResult(dateBased ? shifted.truncatedTo(ChronoUnit.DAYS) : shifted, dateBased);
    }

    public TimeResult parseRelative(String text) {
        ParserConfig c = (ParserConfig) this.config;

        // 1. KEYWORD MATCHING
        for (Map.Entry unitEntry : (Set<Map.Entry>) c.specialCases.entrySet()) {
            ChronoUnit unit = (ChronoUnit) unitEntry.getKey();
            for (Map.Entry wordEntry : (Set<Map.Entry>) ((Map) unitEntry.getValue()).entrySet()) {
                String word = (String) wordEntry.getKey();
                int val = (Integer) wordEntry.getValue();
                // The first keyword found wins, in the iteration order of specialCases, and each
                // keyword carries its own fixed amount.
                if (matchesKeyword(text, word)) {
                    return shiftTime(val, unit);
                }
            }
        }

        // 2. FALLBACK: Numeric + Suffix
        int val = 1; 
        try {
            // All non-digits are stripped, so "3 hours ago" gives 3, but "1 h 30 min" gives 130.
            // Text without digits, or with too many for an int, keeps the default of 1.
            val = Integer.parseInt(text.replaceAll("\\D+", ""));
        } catch (NumberFormatException ignored) {}

        // EnumMap iterates in ChronoUnit order from SECONDS to YEARS, so when several unit words
        // match, the smallest unit is taken. When none matches, the exception from
        // UploadDateParser is thrown.
        EnumMap<ChronoUnit, List<String>> suffixMap = new EnumMap<>(ChronoUnit.class);
        suffixMap.put(ChronoUnit.SECONDS, c.seconds);
        suffixMap.put(ChronoUnit.MINUTES, c.minutes);
        suffixMap.put(ChronoUnit.HOURS, c.hours);
        suffixMap.put(ChronoUnit.DAYS, c.days);
        suffixMap.put(ChronoUnit.WEEKS, c.weeks);
        suffixMap.put(ChronoUnit.MONTHS, c.months);
        suffixMap.put(ChronoUnit.YEARS, c.years);

        ChronoUnit unit = (ChronoUnit) (suffixMap.entrySet()).stream().filter(new PredicateLambda(this, text, 0))
            .map(new MappingFunction(28)).findFirst().orElseThrow(
                new UploadDateParser(text, 4)
            );

        return shiftTime(val, unit);
    }

    /**
     * Returns true if the given text contains the given keyword preceded and followed by valid word separators.
     *
     * @param text the text where the keyword is searched
     * @param word the keyword to search for
     * @return true if the text contains the keyword
     */
    public boolean matchesKeyword(String text, String word) {
        ParserConfig c = (ParserConfig) this.config;
        String separator = c.wordSeparator;
        // An exact, case-sensitive match succeeds before any separator logic runs.
        if (text.equals(word)) {
            return true;
        }
        // With no separator, a case-insensitive substring test decides.
        if (separator.isEmpty()) {
            return text.toLowerCase().contains(word.toLowerCase());
        }
        String quotedWord = Pattern.quote(word.toLowerCase());
        String quotedWordSeparator;
        if (separator.equals(" ")) {
            // A space separator widens to a class of whitespace characters plus digits, so "3days"
            // still matches the keyword "days".
            quotedWordSeparator = "[ \\t\\xA0\\u1680\\u180e\\u2000-\\u200a\\u202f\\u205f\\u3000\\d]";
        } else {
            quotedWordSeparator = Pattern.quote(separator);
        }
        // Builds (^|sep)word($|sep), so the keyword must sit at an edge of the text or next to a
        // separator.
        String regexPattern = HashUtils.endConcat(
                HashUtils.startConcat("(^|", quotedWordSeparator, ")", quotedWord, "($|"), quotedWordSeparator, ")");
        return AppUtils2.containsPattern(text.toLowerCase(), Pattern.compile(regexPattern));
    }
}
