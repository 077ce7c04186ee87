/*
 * Adapts one JSON stream item, stored in one of several source-specific layouts, to the
 * StreamItemExtractor getters. The constructor stores the object and a layout number, and every
 * getter switches on that number. Layouts 0, 1 and 2 read their own field names, and any other
 * value falls to the default branch. No state changes after construction, so getters may run in
 * any order.
 */
package com.zenritec.app.ui;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import java.util.Collections;
import java.util.List;

public class VideoInfo implements StreamItemExtractor {
    public final EntryHost json;
    /**
     * Layout selector taken from serviceId; 0, 1 and 2 have their own branches, and any other
     * value uses the default branch.
     */
    public final int type;

    public VideoInfo(final EntryHost jsonObject, final int serviceId) {
        this.type = serviceId;
        this.json = jsonObject;
    }

    @Override
    public final int getStreamType() {
        // Layout 1 reports 3; every other layout, unknown values included, reports 2.
        switch (type) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public final int getContentType() {
        // Every branch returns 1, so the layout never changes the content type.
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 1;
            case 2:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final String getName() {
        // Layouts 0 to 2 read a flat title field; the default layout extracts text from the
        // headline object instead.
        switch (type) {
            case 0:
                return json.getString("title", null);
            case 1:
                return json.getString("title", null);
            case 2:
                return json.getString("title", null);
            default:
                return JsonTextUtils.getText(json.getObject("headline"), false);
        }
    }

    @Override
    public final List getThumbnails() throws ExtractionException {
        // Layout 0 builds thumbnails from its two image URL keys, layout 1 uses its own helper,
        // and the rest share JsonTextUtils.
        switch (type) {
            case 0:
                return ImageHelper.fromKeys(json,
                        "thumb_url", "poster_url");
            case 1:
                return SoundcloudClient.getThumbnails(json);
            case 2:
                return JsonTextUtils.getThumbnails(json);
            default:
                return JsonTextUtils.getThumbnails(json);
        }
    }

    @Override
    public final List getUploaderAvatars() {
        // Only layout 1 has avatars, read from user.avatar_url; the lists from
        // Collections.emptyList are immutable, so callers must not add to them.
        switch (type) {
            case 0:
                return Collections.emptyList();
            case 1:
                return SoundcloudClient.getAvatars(
                    json.getObject("user").getString("avatar_url", null));
            case 2:
                return Collections.emptyList();
            default:
                return Collections.emptyList();
        }
    }

    @Override
    public final String getUrl() throws ExtractionException {
        // Layout 0 appends guid to a fixed base URL. Only the default branch wraps failures in
        // ExtractionException; layout 2 lets handler exceptions propagate unchanged.
        switch (type) {
            case 0:
                return CommonUtils.concat("https://media.ccc.de/public/events/",
                        json.getString("guid", null));
            case 1:
                return StringHelper.normalizeUrl(json.getString("permalink_url", null));
            case 2:
                return StreamLinkFactory.HANDLER.getUrl(json.getString("id", null));
            default:
                try {
                    final String id = json.getString("videoId", null);
                    return StreamLinkFactory.HANDLER.getUrl(id);
                } catch (final Exception e) {
                    throw new ExtractionException("Could not get URL", e);
                }
        }
    }

    @Override
    public String getUploaderUrl() throws ExtractionException {
        // Layout 2 needs a non-empty externalChannelId and passes a relative path to the handler,
        // so id abc becomes channel/abc. The default layout returns null.
        switch (type) {
            case 0:
                return json.getString("conference_url", null);
            case 1:
                return StringHelper.normalizeUrl(
                    json.getObject("user").getString("permalink_url", null));
            case 2:
                final String id = json.getString("externalChannelId", null);

                if (StringHelper.isNullOrEmpty(id)) {
                    throw new ExtractionException("Could not get channel ID");
                }

                return ChannelLinkFactory.HANDLER.getUrl("channel/" + id);
            default:
                return null;
        }
    }

    @Override
    public String getUploaderName() {
        // Layout 1 reads the name from the nested user object; the default layout has no uploader
        // name.
        switch (type) {
            case 0:
                return json.getString("conference_title", null);
            case 1:
                return json.getObject("user").getString("username", null);
            case 2:
                return json.getString("channelName", null);
            default:
                return null;
        }
    }

    @Override
    public final String getUploadDateText() {
        // Only layouts 0 and 1 keep a date string, and getPublishedDate parses exactly these.
        switch (type) {
            case 0:
                return json.getString("release_date", null);
            case 1:
                return json.getString("created_at", null);
            case 2:
                return null;
            default:
                return null;
        }
    }

    @Override
    public boolean isVerified() {
        // Only layout 1 carries a verified flag, on its user object.
        switch (type) {
            case 0:
                return false;
            case 1:
                return json.getObject("user").getBoolean("verified");
            case 2:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final long getDuration() {
        // Layout 1 divides with truncation, so 215,900 becomes 215. Layout 0 falls back to 0,
        // layout 2 falls back to -1, and the default layout always returns -1.
        switch (type) {
            case 0:
                return json.getInt("length", 0);
            case 1:
                return json.getLong("duration", 0L) / 1000L;
            case 2:
                return json.getInt("videoDuration", -1);
            default:
                return -1L;
        }
    }

    @Override
    public final long getViewCount() throws ExtractionException {
        // Layout 2 always gives -1; the default layout parses display text and throws if that text
        // is missing or empty.
        switch (type) {
            case 0:
                return json.getInt("view_count", 0);
            case 1:
                return json.getLong("playback_count", 0L);
            case 2:
                return -1L;
            default:
                final String viewCountText = JsonTextUtils.getText(json.getObject("viewCountText"), false);

                if (StringHelper.isNullOrEmpty(viewCountText)) {
                    throw new ExtractionException("Could not get short view count");
                }

                // Matching ignores case, so No views gives 0; any other text goes to
                // StringHelper.parseCount.
                return viewCountText.toLowerCase()
                        .contains("no views")
                        ? 0
                        : StringHelper.parseCount(viewCountText);
        }
    }

    @Override
    public final boolean isLiveStream() {
        switch (type) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean isUnlisted() {
        // Only the default layout reports the item as unlisted.
        switch (type) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final String getExtraText() {
        switch (type) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final TimeResult getPublishedDate() throws ExtractionException {
        // Layouts 0 and 1 parse getUploadDateText with different parsers, layout 2 assembles the
        // date from parts, and the default layout returns null.
        switch (type) {
            case 0:
                return TimeResult.parse(getUploadDateText());
            case 1:
                return SoundcloudClient.parseDate(getUploadDateText());
            case 2:
                final EntryHost releaseDate = json.getObject("releaseDate");
                // Builds midnight UTC of the release day. A missing month or day falls back to 0,
                // which LocalDate.of rejects with a DateTimeException, so releaseDate must hold
                // all three parts.
                final Instant instant = LocalDate.of(releaseDate.getInt("year", 0),
                                releaseDate.getInt("month", 0), releaseDate.getInt("day", 0))
                        .atStartOfDay(ZoneOffset.UTC).toInstant();
                return new TimeResult(instant, true);
            default:
                return null;
        }
    }
}
