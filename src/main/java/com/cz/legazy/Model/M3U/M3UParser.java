/*
 * parseFile reads the stream line by line. An #EXTINF line opens a pending entry, and the
 * following URL line completes it and passes it to add. add either appends the entry to the result
 * or files it under a season item keyed by category, show and season. Items keep the order in
 * which they, or the first episode of their season, appeared.
 */
package com.cz.legazy.Model.M3U;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an extended M3U playlist. Each #EXTINF line gives the logo (tvg-logo), the category
 * (group-title) and, after its last comma, the name; the next line not starting with # is the
 * URL. The URL's path decides the stream type: /movie/ and /series/, else live. Series episodes
 * named "Show S01E02" are gathered into one item for each show and season.
 */
public class M3UParser {
    private static final String NO_CATEGORY = "Uncategorized";
    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");
    private static final Pattern GROUP = Pattern.compile("group-title=\"([^\"]*)\"");
    /**
     * Group 1 takes the text before any separator characters, and group 2 takes the 1–2 season
     * digits. For example "Lost S01E02" gives "Lost" and "01", and "Lost.s1e5" gives "Lost" and
     * "1".
     */
    private static final Pattern EPISODE = Pattern.compile("^(.*?)[\\s._-]*S(\\d{1,2})\\s*E\\d{1,3}", Pattern.CASE_INSENSITIVE);

    public M3UPlaylist parseFile(InputStream inputStream) throws IOException {
        List<M3UItem> items = new ArrayList<>();
        Map<String, M3UItem> seasons = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            M3UItem entry = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    entry = new M3UItem();
                    // If the line has no comma, lastIndexOf returns -1, so the whole line becomes
                    // the name. For ...tvg-logo="x",News 24 the name is "News 24".
                    entry.itemName = line.substring(line.lastIndexOf(',') + 1).trim();
                    entry.itemIcon = attribute(line, LOGO);
                    String group = attribute(line, GROUP);
                    // A missing or empty group-title puts the entry under "Uncategorized".
                    entry.category = group == null || group.isEmpty() ? NO_CATEGORY : group;
                } else if (entry != null && !line.isEmpty() && !line.startsWith("#")) {
                    entry.itemUrl = line;
                    entry.streamType = streamType(line);
                    add(items, seasons, entry);
                    // Clearing the entry stops a later stray URL line from completing the same
                    // entry a second time.
                    entry = null;
                }
            }
        }
        return new M3UPlaylist(items);
    }

    private static void add(List<M3UItem> items, Map<String, M3UItem> seasons, M3UItem entry) {
        Matcher episode = EPISODE.matcher(entry.itemName);
        // Movies, live streams and series names without the SxxEyy pattern stay as standalone
        // items.
        if (!entry.streamType.equals("series") || !episode.find()) {
            items.add(entry);
            return;
        }
        String show = episode.group(1).trim();
        // parseInt drops leading zeros, so "01" and "1" both give "Season 1" and fall into the
        // same season.
        String seasonName = "Season " + Integer.parseInt(episode.group(2));
        // readLine strips line breaks, so none of the three parts can contain "\n". That keeps
        // keys for different category, show and season combinations apart.
        String key = entry.category + "\n" + show + "\n" + seasonName;
        M3UItem season = seasons.get(key);
        if (season == null) {
            season = new M3UItem();
            season.category = entry.category;
            season.streamType = entry.streamType;
            season.itemName = show;
            season.itemIcon = entry.itemIcon;
            // A season takes its icon and URL from its first episode. Later episodes only join its
            // list.
            season.itemUrl = entry.itemUrl;
            season.seasonName = seasonName;
            seasons.put(key, season);
            // The season is added to items when its first episode appears, so it sits at that
            // position in the playlist order.
            items.add(season);
        }
        season.episodes.add(entry);
    }

    private static String attribute(String line, Pattern attribute) {
        Matcher matcher = attribute.matcher(line);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String streamType(String url) {
        int query = url.indexOf('?');
        // The query is cut off first, so a "/movie/" inside the query string does not change the
        // type.
        String path = query < 0 ? url : url.substring(0, query);
        if (path.contains("/movie/")) {
            return "movie";
        }
        return path.contains("/series/") ? "series" : "live";
    }
}
