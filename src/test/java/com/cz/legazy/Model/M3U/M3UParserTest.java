/*
 * Tests M3UParser by feeding it playlist text as UTF-8 and checking the M3UItem list it returns.
 * The tests cover each entry's attributes, name and URL, the stream type taken from the URL path,
 * the grouping of series episodes into seasons, and the default category. Each input is built
 * inline, so every expected value can be traced to a line of it.
 */
package com.cz.legazy.Model.M3U;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

public class M3UParserTest {

    /**
     * Encodes the text as UTF-8 and keeps only the item list from the parse result.
     */
    private List<M3UItem> parse(String m3u) throws Exception {
        return new M3UParser().parseFile(new ByteArrayInputStream(m3u.getBytes(StandardCharsets.UTF_8))).getPlaylistItems();
    }

    @Test
    public void readsTheAttributesNameAndUrlOfEachEntry() throws Exception {
        // The name is expected to be the text after the last comma, so "BBC, One HD" gives "One
        // HD", while the quoted group-title keeps its comma. With one item and that URL, the
        // #EXTVLCOPT line and the blank line must be passed over.
        List<M3UItem> items = parse("#EXTM3U\n#EXTINF:-1 tvg-id=\"x\" tvg-logo=\"http://h/l.png\" group-title=\"News, World\",BBC, One HD\n"
                + "#EXTVLCOPT:http-user-agent=A\n\nhttp://h/live/u/p/1.ts\n");
        assertEquals(1, items.size());
        M3UItem item = items.get(0);
        assertEquals("http://h/l.png", item.getItemIcon());
        assertEquals("News, World", item.getCategory());
        assertEquals("One HD", item.getItemName());
        assertEquals("http://h/live/u/p/1.ts", item.getItemUrl());
    }

    @Test
    public void theUrlPathGivesTheStreamType() throws Exception {
        // Only the path decides the type: C has "/movie/" in its query, not its path, so it is
        // live, and D, whose path has neither marker, is also live.
        List<M3UItem> items = parse("#EXTINF:-1,A\nhttp://h/movie/u/p/1.mp4\n#EXTINF:-1,B\nhttp://h/series/u/p/2.mp4\n"
                + "#EXTINF:-1,C\nhttp://h/live/1.ts?next=/movie/\n#EXTINF:-1,D\nhttp://h/1.m3u8\n");
        assertEquals(List.of("movie", "series", "live", "live"),
                items.stream().map(M3UItem::getStreamType).collect(Collectors.toList()));
    }

    @Test
    public void seriesEpisodesAreGroupedByShowAndSeason() throws Exception {
        List<M3UItem> items = parse("#EXTINF:-1 tvg-logo=\"a.png\" group-title=\"TV\",Alpha S01E01\nhttp://h/series/1.mp4\n"
                + "#EXTINF:-1 group-title=\"TV\",Beta S01E01\nhttp://h/series/2.mp4\n"
                + "#EXTINF:-1 group-title=\"TV\",Alpha S01E02\nhttp://h/series/3.mp4\n"
                + "#EXTINF:-1 group-title=\"TV\",Alpha s02e01\nhttp://h/series/4.mp4\n"
                + "#EXTINF:-1 group-title=\"TV\",Alpha Special\nhttp://h/series/5.mp4\n");
        // Five entries become four items, ordered by first appearance. Alpha S01E01 and S01E02
        // merge into one season with 2 episodes. The lowercase s02e01 still opens Alpha's Season
        // 2. A name without a season-episode code stays whole, with a null season and 0 episodes.
        assertEquals("Alpha|Season 1|2, Beta|Season 1|1, Alpha|Season 2|1, Alpha Special|null|0", items.stream()
                .map(i -> i.getItemName() + "|" + i.getSeasonName() + "|" + i.getSeriesEpisodeCount())
                .collect(Collectors.joining(", ")));
        // The season item takes its icon and URL from its first episode.
        M3UItem season = items.get(0);
        assertEquals("a.png", season.getItemIcon());
        assertEquals("http://h/series/1.mp4", season.getItemUrl());
        assertEquals(List.of("Alpha S01E01", "Alpha S01E02"),
                season.getSeriesEpisodesList().stream().map(M3UItem::getItemName).collect(Collectors.toList()));
    }

    @Test
    public void anEntryWithoutGroupTitleGoesToUncategorized() throws Exception {
        M3UItem item = parse("#EXTINF:-1 tvg-name=\"n\",Plain\nhttp://h/1.ts\n").get(0);
        // A missing group-title gives "Uncategorized", and a missing tvg-logo gives a null icon.
        assertEquals("Uncategorized", item.getCategory());
        assertNull(item.getItemIcon());
    }
}
