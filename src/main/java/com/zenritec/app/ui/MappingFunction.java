/*
 * Single Function class whose kind, fixed at construction, picks one of many unrelated conversions
 * in apply. These include parsing strings to ints, booleans or regex patterns; reading attributes,
 * text or children from parsed HTML nodes; splitting and URL-decoding key=value pairs; building
 * video or audio stream objects from playback items; and creating empty containers. Each branch
 * casts its input to the type it expects, so a mismatched input fails with ClassCastException.
 */
package com.zenritec.app.ui;

import java.net.URLDecoder;
import java.time.temporal.ChronoUnit;
import java.util.Collections;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.regex.Pattern;

public final class MappingFunction implements Function {
    /**
     * Branch selector for apply. Values 0 to 28 have their own case, and any other value compiles
     * the input as a regex in the default branch.
     */
    public final int kind;

    public MappingFunction(int i) {
        this.kind = i;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kinds 0 and 1 parse a string. Kind 0 throws NumberFormatException on non-numeric
                // input, while kind 1 gives true only for "true" in any case and false for
                // everything else, including null.
                return Integer.valueOf(Integer.parseInt((String) obj));
            case 1:
                return Boolean.valueOf(Boolean.parseBoolean((String) obj));
            case 2:
                return ElementParser.fromString((HtmlElement) obj);
            case 3:
                return ((HtmlElement) obj).attr("src");
            case 4:
                String normalizeUrl = StringHelper.normalizeUrl((String) obj);
                return new Thumbnail(normalizeUrl, -1, -1, 4);
            case 5:
                return ((HtmlElement) obj).attr("src");
            case 6:
                return ItemParser.parse((HtmlElement) obj);
            case 7:
                return new ElementWrapper((HtmlElement) obj);
            case 8:
                Node node = (Node) obj;
                // Text nodes give their whole text, a br tag gives a newline, and any other node
                // gives an empty string. For example, mapping [text "a", br, text "b"] yields "a",
                // "\n", "b".
                String wholeText = node instanceof TextNode ? ((TextNode) node).getWholeText() : node.isTag("br") ? "\n" : "";
                return wholeText;
            case 9:
                // Wraps the list in a read-only view; writes through the result throw
                // UnsupportedOperationException.
                return Collections.unmodifiableList((List) obj);
            case 10:
                return ((HtmlElement) obj).text();
            case 11:
                // Kinds 11 and 16 are checked casts that throw ClassCastException for any non-null
                // input that is not an EntryHost.
                return (EntryHost) EntryHost.class.cast(obj);
            case 12:
                Locale locale = (Locale) obj;
                return new Localization(locale.getLanguage(), locale.getCountry());
            case 13:
                return ((EntryHost) obj).getArray("urls");
            case 14:
                PlaybackItem playbackItem = (PlaybackItem) obj;
                JsonArray videoSize = playbackItem.details.getArray("videoSize");
                VideoTrackBuilder videoTrackBuilder = new VideoTrackBuilder();
                videoTrackBuilder.type = 1;
                EntryHost entry = playbackItem.entry;
                // A missing tech defaults to a single space and a missing url to null. The stream
                // is always marked selected and without DRM.
                videoTrackBuilder.tech = entry.getString("tech", " ");
                videoTrackBuilder.url = entry.getString("url", null);
                videoTrackBuilder.selected = true;
                videoTrackBuilder.hasDrm = Boolean.FALSE;
                Object obj2 = videoSize.get(0);
                // A size entry that is not a Number counts as 0. So [1280, 720] gives the
                // resolution "1280x720", and [null, 720] gives "0x720".
                int width = obj2 instanceof Number ? ((Number) obj2).intValue() : 0;
                Object obj3 = videoSize.get(1);
                videoTrackBuilder.resolution = width + "x" + (obj3 instanceof Number ? ((Number) obj3).intValue() : 0);
                String str2 = playbackItem.type;
                Stream stream;
                // HLS items switch the type to 3 and leave the format unset; every other type name
                // is looked up with MediaFormat.fromName.
                if ("hls".equals(str2)) {
                    videoTrackBuilder.type = 3;
                    stream = videoTrackBuilder.build();
                } else {
                    videoTrackBuilder.format = MediaFormat.fromName(str2);
                    stream = videoTrackBuilder.build();
                }
                return stream;
            case 15:
                PlaybackItem playbackItem2 = (PlaybackItem) obj;
                RawAudioStreamBuilder rawAudioStreamBuilder = new RawAudioStreamBuilder();
                rawAudioStreamBuilder.tech = playbackItem2.entry.getString("tech", " ");
                rawAudioStreamBuilder.url = playbackItem2.entry.getString("url", null);
                rawAudioStreamBuilder.selected = true;
                rawAudioStreamBuilder.channels = -1;
                String str3 = playbackItem2.type;
                RawAudioStream audioStream;
                // Audio follows the same HLS-or-format split as video, with -1 as the channel
                // count.
                if ("hls".equals(str3)) {
                    rawAudioStreamBuilder.type = 3;
                    audioStream = rawAudioStreamBuilder.build();
                } else {
                    rawAudioStreamBuilder.format = MediaFormat.fromName(str3);
                    audioStream = rawAudioStreamBuilder.build();
                }
                return audioStream;
            case 16:
                return (EntryHost) EntryHost.class.cast(obj);
            case 17:
                return ItemParser.parseEntry((EntryHost) obj);
            case 18:
                return ((Node) obj).getChildNodes();
            case 19:
                // Kinds 19 to 21 handle key=value text: 19 splits on '=', 20 takes the first part,
                // and 21 URL-decodes the second part as UTF-8. For example, "q=a%20b" gives ["q",
                // "a%20b"], then "q" and "a b". Input like "q=" splits to a single element, so
                // kind 21 throws ArrayIndexOutOfBoundsException.
                return ((String) obj).split("=");
            case 20:
                return ((String[]) obj)[0];
            case 21:
                String str4 = ((String[]) obj)[1];
                Pattern pattern = StringHelper.pattern;
                return URLDecoder.decode(str4, StandardCharsets.UTF_8);
            case 22:
                ChronoUnit chronoUnit = (ChronoUnit) obj;
                // Kinds 22, 24, 26 and 27 ignore their input and return a fresh object on each
                // call.
                return new LinkedHashMap();
            case 23:
                EntryHost entry2 = (EntryHost) obj;
                // A missing id becomes the string "-1" and a missing playlistUrl becomes an empty
                // string before the stream is built.
                String valueOf = String.valueOf(entry2.getInt("id", -1));
                String string = entry2.getString("playlistUrl", "");
                if (valueOf != null) {
                    if (string != null) {
                        return new Stream(valueOf, string, true, MediaFormat.MPEG_4, 3, "", false, null);
                    }
                    throw new IllegalStateException("The content of the video stream has been not set or is null. Please specify a non-null one with setContent.");
                } else {
                    throw new IllegalStateException("The identifier of the video stream has been not set or is null. If you are not able to get an identifier, use the static constant ID_UNKNOWN of the Stream class.");
                }
            case 24:
                Integer num = (Integer) obj;
                return new ArchiveEntry();
            case 25:
                StringHolder stringHolder = (StringHolder) obj;
                String normalize = StringUtils.normalize(stringHolder.builder);
                // The holder's builder is read once and then set to null, so the holder no longer
                // carries the text afterward.
                stringHolder.builder = null;
                return normalize;
            case 26:
                Node node2 = (Node) obj;
                return new WeakHashMap();
            case 27:
                String str5 = (String) obj;
                HashMap hashMap = new HashMap();
                return hashMap;
            case 28:
                // Returns the map entry's key cast to ChronoUnit.
                return (ChronoUnit) ((Map.Entry) obj).getKey();
            default:
                return Pattern.compile((String) obj);
        }
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
