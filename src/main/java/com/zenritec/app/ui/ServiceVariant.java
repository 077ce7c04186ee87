/*
 * Maps between URLs and ids for a fixed set of list sources on Bandcamp, media.ccc.de, PeerTube,
 * SoundCloud and YouTube. One class serves all of these sources, and each overridden method
 * branches on the immutable variantId. acceptsUrl decides whether a URL belongs to a variant, and
 * two of its branches do this by calling getId and treating a failure as a rejection. getId
 * extracts the id. buildUrl and buildUrlWithBase turn an id plus an optional tab or filter list
 * back into a URL. The PeerTube channel branches delegate to the shared PEERTUBE_ACCOUNTS
 * instance, and the Bandcamp branch of getId downloads the page through the shared downloader.
 */
package com.zenritec.app.ui;

import java.net.URLEncoder;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ServiceVariant extends KioskOptions {
   /**
    * Each shared instance differs only in variantId, which picks the branch in every switch below.
    * Ids outside 0–11 fall to the default branches, which behave as TRENDING_PODCASTS.
    */
   public static final ServiceVariant BANDCAMP = new ServiceVariant(0);
   public static final ServiceVariant MEDIA_CCC = new ServiceVariant(1);
   public static final ServiceVariant PEERTUBE_ACCOUNTS = new ServiceVariant(2);
   public static final ServiceVariant PEERTUBE_CHANNELS = new ServiceVariant(3);
   public static final ServiceVariant SOUNDCLOUD = new ServiceVariant(4);
   public static final ServiceVariant YOUTUBE_LIVE = new ServiceVariant(5);
   public static final ServiceVariant YOUTUBE_PLAYLIST = new ServiceVariant(6);
   public static final ServiceVariant EMPTY = new ServiceVariant(7);
   public static final ServiceVariant GAMING_TRENDING = new ServiceVariant(8);
   public static final ServiceVariant TRENDING = new ServiceVariant(9);
   public static final ServiceVariant TRENDING_MOVIES = new ServiceVariant(10);
   public static final ServiceVariant TRENDING_MUSIC = new ServiceVariant(11);
   public static final ServiceVariant TRENDING_PODCASTS = new ServiceVariant(12);
   public final int variantId;

   public ServiceVariant(int variantId) {
      this.variantId = variantId;
   }

   /** Expands the short "a/" and "c/" path prefixes to "accounts" and "video-channels". */
   public static String expandShortPath(String path) {
      // Example: "/a/foo" loses its leading slash and becomes "a/foo". substring(1) then keeps
      // "/foo" with its slash, and "accounts" is joined in front to give "accounts/foo". A path
      // such as "accounts/foo" starts with neither prefix and is returned unchanged.
      if (path.startsWith("/")) {
         path = path.substring(1);
      }

      String rest;
      String prefix;
      if (path.startsWith("a/")) {
         rest = path.substring(1);
         prefix = "accounts";
      } else {
         if (!path.startsWith("c/")) {
            return path;
         }
         rest = path.substring(1);
         prefix = "video-channels";
      }
      return CommonUtils.concatTwo(prefix, rest);
   }

   @Override
   public final String getId(String url) throws ExtractionException {
      // Branches 5 and 7 through the default return fixed strings without reading the URL.
      switch (this.variantId) {
         case 0:
            // Downloads the normalized page and reads the numeric id under "data-band", where a
            // missing id reads as 0. Download, request, index and JSON failures all become a
            // single ExtractionException.
            try {
               return String.valueOf(AppUtils2.applyJsonTransform(
                     (String) InitializerState.downloader.get(StringHelper.normalizeUrl(url)).body, "data-band")
                     .getLong("id", 0L));
            } catch (IOException | RequestException | ArrayIndexOutOfBoundsException | JsonFormatException e) {
               throw new ExtractionException("Download failed", e);
            }
         case 1:
            // Matches either the API conference path or the short /b/ or /c/ paths. Group 1
            // captures the segment up to the next slash, query or fragment.
            return AppUtils2.extractRegexGroup(1, "(?:(?:(?:api\\.)?media\\.ccc\\.de/public/conferences/)|(?:media\\.ccc\\.de/[bc]/))([^/?&#]*)", url);
         case 2:
            return expandShortPath(AppUtils2.extractRegexGroup(0, "/((accounts|a)|(video-channels|c))/([^/?&#]*)", url));
         case 3:
            // Channels reuse the accounts branch, so both variants produce identical ids for a
            // URL.
            return PEERTUBE_ACCOUNTS.getId(url);
         case 4:
            // The profile pattern check runs before resolution. Any exception from resolving is
            // rewrapped, keeping its message.
            StringHelper.checkMatches(url, Pattern.compile("^https?://(www\\.|m\\.)?soundcloud.com/[0-9a-z_-]+(/((tracks|albums|sets|reposts|followers|following)/?)?)?([#?].*)?$"));

            try {
               return SoundcloudHelper.resolveId(url);
            } catch (Exception e) {
               throw new ExtractionException(e.getMessage(), e);
            }
         case 5:
            return "live";
         case 6:
            // The catch below rewraps every exception, including the ones thrown here, so callers
            // see messages such as "Error could not parse URL: the URL given does not include a
            // playlist".
            try {
               URL parsed = StringHelper.parseUrl(url);
               if (!StringHelper.isHttp(parsed) || !YtMusicSearchFilter.isYoutubeUrl(parsed) && !YtMusicSearchFilter.isMirrorUrl(parsed)) {
                  throw new ExtractionException("the url given is not a YouTube-URL");
               }

               String path = parsed.getPath();
               if (!path.equals("/watch") && !path.equals("/playlist")) {
                  throw new ExtractionException("the url given is neither a video nor a playlist URL");
               }

               String listId = StringHelper.queryParameter(parsed, "list");
               if (listId == null) {
                  throw new ExtractionException("the URL given does not include a playlist");
               }
               // matches requires the whole id to fit: at least ten letters, digits, '_' or '-'. A
               // short id such as "PL123" is rejected.
               if (!listId.matches("[a-zA-Z0-9_-]{10,}")) {
                  throw new ExtractionException("the list-ID given in the URL does not match the list pattern");
               }
               return listId;
            } catch (Exception e) {
               throw new ExtractionException(CommonUtils.concatTwo("Error could not parse URL: ", e.getMessage()), e);
            }
         case 7:
            return "";
         case 8:
            return "trending_gaming";
         case 9:
            return "Trending";
         case 10:
            return "trending_movies_and_shows";
         case 11:
            return "trending_music";
         // Serves TRENDING_PODCASTS and every id not listed above.
         default:
            return "trending_podcasts_episodes";
      }
   }

   @Override
   public final boolean acceptsUrl(String url) throws ExtractionException {
      switch (this.variantId) {
         case 0: {
            String lowerUrl = url.toLowerCase();
            String[] parts = lowerUrl.split("/");
            if (!((parts.length == 3 || parts.length == 4)
                  && (
                     parts.length != 4
                        || parts[3].equals("releases")
                        || parts[3].equals("music")
                        || parts[3].equals("album")
                        || parts[3].equals("track")
                  )
                  && !parts[2].equals("daily.bandcamp.com"))) {
               return false;
            }

            return BandcampParser.isArtistUrl(lowerUrl);
         }
         case 1: {
            boolean accepted = false;

            // The URL is accepted only when getId returns a non-null id without throwing.
            try {
               if (this.getId(url) != null) {
                  accepted = true;
               }
            } catch (ExtractionException ignored) {
            }

            return accepted;
         }
         case 2:
            // new URL only checks syntax, so any well-formed URL containing one of the four path
            // markers passes, whatever its host is.
            try {
               new URL(url);
               return url.contains("/accounts/")
                  || url.contains("/a/")
                  || url.contains("/video-channels/")
                  || url.contains("/c/");
            } catch (MalformedURLException e) {
               return false;
            }
         // Uses the same test as the accounts branch, so any URL that either branch accepts is
         // accepted by both.
         case 3:
            try {
               new URL(url);
               return url.contains("/accounts/")
                  || url.contains("/a/")
                  || url.contains("/video-channels/")
                  || url.contains("/c/");
            } catch (MalformedURLException e) {
               return false;
            }
         case 4:
            // The URL is lowercased before matching, so mixed-case hosts or paths still fit the
            // lowercase pattern.
            return AppUtils2.containsPattern(
               url.toLowerCase(),
               Pattern.compile("^https?://(www\\.|m\\.)?soundcloud.com/[0-9a-z_-]+(/((tracks|albums|sets|reposts|followers|following)/?)?)?([#?].*)?$")
            );
         case 5: {
            URL parsed;
            try {
               parsed = StringHelper.parseUrl(url);
            } catch (MalformedURLException e) {
               return false;
            }

            // Requires a host accepted by the YouTube or mirror check, plus the exact live-tab
            // path and the exact query string. Any extra query parameter makes the equals check
            // fail.
            return StringHelper.isHttp(parsed)
               && (YtMusicSearchFilter.isYoutubeUrl(parsed) || YtMusicSearchFilter.isMirrorUrl(parsed))
               && "/channel/UC4R8DWoMoI7CAwX8_LjQHig/livetab".equals(parsed.getPath())
               && "ss=CKEK".equals(parsed.getQuery());
         }
         case 6: {
            boolean accepted = false;

            // The URL is accepted whenever getId does not throw, which means a watch or playlist
            // URL carrying a valid list parameter.
            try {
               this.getId(url);
               accepted = true;
            } catch (ExtractionException ignored) {
            }

            return accepted;
         }
         case 7:
            // The empty-id variant never claims any URL.
            return false;
         // Branches 8, 9 and the default share one shape: parse the URL, require a YouTube or
         // mirror host, then compare the whole path exactly while ignoring the query.
         case 8: {
            URL parsed;
            try {
               parsed = StringHelper.parseUrl(url);
            } catch (MalformedURLException e) {
               return false;
            }

            return StringHelper.isHttp(parsed)
               && (YtMusicSearchFilter.isYoutubeUrl(parsed) || YtMusicSearchFilter.isMirrorUrl(parsed))
               && "/gaming/trending".equals(parsed.getPath());
         }
         case 9: {
            URL parsed;
            try {
               parsed = StringHelper.parseUrl(url);
            } catch (MalformedURLException e) {
               return false;
            }

            String path = parsed.getPath();
            return StringHelper.isHttp(parsed)
               && (YtMusicSearchFilter.isYoutubeUrl(parsed) || YtMusicSearchFilter.isMirrorUrl(parsed))
               && path.equals("/feed/trending");
         }
         case 10: {
            URL parsed;
            try {
               parsed = StringHelper.parseUrl(url);
            } catch (MalformedURLException e) {
               return false;
            }

            // The chart branches compare the host case-insensitively by lowercasing with
            // Locale.ROOT, but compare the path case-sensitively.
            return StringHelper.isHttp(parsed)
               && "charts.youtube.com".equals(parsed.getHost().toLowerCase(Locale.ROOT))
               && "/charts/TrendingTrailers".equals(parsed.getPath());
         }
         case 11: {
            URL parsed;
            try {
               parsed = StringHelper.parseUrl(url);
            } catch (MalformedURLException e) {
               return false;
            }

            // A prefix match admits any sub-chart, including the "/charts/TrendingVideos/RightNow"
            // URL that buildUrl produces.
            return StringHelper.isHttp(parsed)
               && "charts.youtube.com".equals(parsed.getHost().toLowerCase(Locale.ROOT))
               && parsed.getPath().startsWith("/charts/TrendingVideos");
         }
         default: {
            URL parsed;
            try {
               parsed = StringHelper.parseUrl(url);
            } catch (MalformedURLException e) {
               return false;
            }

            return StringHelper.isHttp(parsed)
               && (YtMusicSearchFilter.isYoutubeUrl(parsed) || YtMusicSearchFilter.isMirrorUrl(parsed))
               && "/podcasts/popularepisodes".equals(parsed.getPath());
         }
      }
   }

   @Override
   public ListLinkValue resolveLink(String url) throws ExtractionException {
      if (this.variantId == 6) {
         try {
            URL parsed = StringHelper.parseUrl(url);
            String listId = StringHelper.queryParameter(parsed, "list");
            // Mix playlists ("RD" prefix) are opened through one of their videos
            if (listId != null && listId.startsWith("RD")) {
               String videoId = StringHelper.queryParameter(parsed, "v");
               String watchUrl = "https://www.youtube.com/watch?v="
                  + (videoId == null ? YtMusicSearchFilter.videoIdFromMixId(listId) : videoId)
                  + "&list=" + listId;
               return new ListLinkValue(new SerializableValue(url, watchUrl, listId));
            }
         } catch (MalformedURLException e) {
            throw new ExtractionException(CommonUtils.concatTwo("Error could not parse URL: ", e.getMessage()), e);
         }
         // Other playlist URLs, including those with no list parameter, use the inherited
         // resolution.
         return super.resolveLink(url);
      }

      return super.resolveLink(url);
   }

   @Override
   public final String buildUrl(String id, List list) throws ExtractionException {
      // Branches 5 and 8 through the default return fixed URLs and ignore both id and list.
      switch (this.variantId) {
         case 0: {
            // An artist looked up by id whose data carries an "error" key is refused. Otherwise
            // its bandcamp_url is normalized.
            EntryHost artist = BandcampParser.fetchArtist(id);
            if (artist.has("error")) {
               throw new ExtractionException("JSON does not contain a channel URL (invalid id?) or is otherwise invalid");
            }

            return StringHelper.normalizeUrl(artist.getString("bandcamp_url", null));
         }
         case 1:
            return CommonUtils.concatTwo("https://media.ccc.de/c/", id);
         case 2:
            return this.buildUrlWithBase(id, list, "https://framatube.org");
         case 3: {
            // Builds the channel base through the accounts variant with an empty list, which uses
            // the framatube.org base. The list must then hold a tab name as its first item, or
            // get(0) throws.
            String channelUrl = PEERTUBE_ACCOUNTS.buildUrl(id, new ArrayList<>(0));
            String tab = (String) list.get(0);
            String suffix;
            switch (tab) {
               case "playlists":
                  suffix = "/video-playlists";
                  break;
               case "videos":
                  suffix = "/videos";
                  break;
               case "channels":
                  suffix = "/video-channels";
                  break;
               default:
                  throw new UnknownTabException(tab);
            }

            return StringFormatter.concat(channelUrl, suffix);
         }
         case 4:
            try {
               // Any failure while resolving the API user URL is rewrapped with its message kept.
               return SoundcloudHelper.resolveUrl("https://api.soundcloud.com/users/" + id);
            } catch (Exception e) {
               throw new ExtractionException(e.getMessage(), e);
            }
         case 5:
            return "https://www.youtube.com/channel/UC4R8DWoMoI7CAwX8_LjQHig/livetab?ss=CKEK";
         case 6:
            return CommonUtils.concatTwo("https://www.youtube.com/playlist?list=", id);
         case 7: {
            String filter;
            // The first list item selects the search filter, and an empty list falls to the
            // default parameter.
            if (!list.isEmpty()) {
               filter = (String) list.get(0);
            } else {
               filter = "";
            }

            String searchParams;
            switch (filter) {
               case "playlists":
                  searchParams = "&sp=EgIQA_ABAQ%253D%253D";
                  break;
               case "videos":
                  searchParams = "&sp=EgIQAfABAQ%253D%253D";
                  break;
               case "channels":
                  searchParams = "&sp=EgIQAvABAQ%253D%253D";
                  break;
               case "music_playlists":
               case "music_artists":
               case "music_albums":
               case "music_songs":
               case "music_videos":
                  // All five music filters share one music search URL and add no filter parameter.
                  return CommonUtils.concatTwo("https://music.youtube.com/search?q=",
                        URLEncoder.encode(id, StandardCharsets.UTF_8));
               default:
                  searchParams = "&sp=8AEB";
                  break;
            }

            // The id is form-encoded as UTF-8, so "lo fi" becomes "lo+fi" before the filter
            // parameter is appended.
            return CommonUtils.concatThree("https://www.youtube.com/results?search_query=",
                  URLEncoder.encode(id, StandardCharsets.UTF_8), searchParams);
         }
         case 8:
            return "https://www.youtube.com/gaming/trending";
         case 9:
            return "https://www.youtube.com/feed/trending";
         case 10:
            return "https://charts.youtube.com/charts/TrendingTrailers";
         case 11:
            return "https://charts.youtube.com/charts/TrendingVideos/RightNow";
         default:
            return "https://www.youtube.com/podcasts/popularepisodes";
      }
   }

   @Override
   public String buildUrlWithBase(String id, List list, String baseUrl) throws ExtractionException {
      // Only the PeerTube variants use the caller's base URL; every other variant defers to the
      // inherited builder.
      switch (this.variantId) {
         case 2:
            // matches requires the whole id to fit, so "a/foo" becomes base plus "/accounts/foo".
            // A bare "foo", or "a/foo/bar", is treated as an account name and joined under
            // "/accounts/".
            return id.matches("((accounts|a)|(video-channels|c))/([^/?&#]*)")
               ? HashUtils.joinThree(baseUrl, "/", expandShortPath(id))
               : HashUtils.joinThree(baseUrl, "/accounts/", id);
         case 3: {
            String channelUrl = id.matches("((accounts|a)|(video-channels|c))/([^/?&#]*)")
               ? HashUtils.joinThree(baseUrl, "/", expandShortPath(id))
               : HashUtils.joinThree(baseUrl, "/accounts/", id);

            // Applies the same tab rules as buildUrl's channel branch, but to the caller's base
            // instead of the fixed one.
            String tab = (String) list.get(0);
            String suffix;
            switch (tab) {
               case "playlists":
                  suffix = "/video-playlists";
                  break;
               case "videos":
                  suffix = "/videos";
                  break;
               case "channels":
                  suffix = "/video-channels";
                  break;
               default:
                  throw new UnknownTabException(tab);
            }

            return StringFormatter.concat(channelUrl, suffix);
         }
         default:
            return super.buildUrlWithBase(id, list, baseUrl);
      }
   }

   @Override
   public SerializableValue getLinkHandler(String url) throws ExtractionException {
      // The playlist variant goes through resolveLink so that mix playlist URLs get their
      // watch-URL form.
      if (this.variantId == 6) {
         return this.resolveLink(url);
      }

      return super.getLinkHandler(url);
   }
}
