/*
 * Supplies a value chosen by kind. Kind 5 gives the parsed upload date; every other kind gives an
 * exception object whose message includes text. The first constructor always selects kind 5, while
 * the second takes the kind directly. Exceptions are returned rather than thrown, so the caller
 * decides whether to throw them.
 */
package com.zenritec.app.ui;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Optional;

import java.util.Locale;
import java.util.function.Supplier;

public final class UploadDateParser implements Supplier {
    public final int kind;
    public final String text;

    public UploadDateParser(UploadDateMarker marker, String text) {
        // This constructor fixes kind 5, so get parses text as a date.
        this.kind = 5;
        this.text = text;
    }

    public UploadDateParser(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object get() {
        Object result;
        switch (this.kind) {
            case 0:
                return new IllegalArgumentException(HashUtils.concat("Not a localization code: ", this.text));
            case 1:
                return new ExtractionException(HashUtils.concat("Cannot convert this language to a locale: ", this.text));
            case 2:
                return new ParseFailure(this.text);
            case 3:
                return new ExtractionException(HashUtils.concat("not a valid locale language code: ", this.text));
            case 4:
                return new ExtractionException(HashUtils.concat("Unable to parse the date: ", this.text));
            case 5:
                String str = this.text;
                try {
                    // Expects a two-digit day, an English short month name and a year, separated
                    // by spaces; any other text yields an empty Optional instead of an exception.
                    result = Optional.of(LocalDate.parse(str, DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                } catch (DateTimeParseException e) {
                    result = Optional.empty();
                }
                return result;
            default:
                // Any kind above 5 or below 0 falls here and quotes the text in the message.
                return new ExtractionException(HashUtils.concat("Could not parse upload date \"", this.text, "\""));
        }
    }
}
