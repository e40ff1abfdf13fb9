/*
 * Robolectric tests that drive each screen against an HTTP server at SplashActivity.BaseUrl.
 * awaitRows waits for a list's background fetch to fill it, icons reads each visible song row's
 * play or stop icon as a string, and tap clicks a row and returns those icons. openSongs registers
 * the song file's length with the shadow player before opening a song screen, so playback can
 * prepare and finish.
 */
package com.belrovia.bhojpurimp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's screens, against the server stand-in (stubs/server.py) on localhost:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Idles the main looper while the server answers, until the list holds count rows. */
    private static ListView awaitRows(Activity activity, int id, int count) throws InterruptedException {
        ListView list = activity.findViewById(id);
        // At most 250 rounds of 20 ms, about 5 seconds: the fetch runs on a background thread, and
        // its result reaches the list only when the main looper is idled.
        for (int i = 0; i < 250 && list.getCount() < count; i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        // Fails on too many rows as well as too few.
        assertEquals(count, list.getCount());
        return list;
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The icon each song row shows: s for ic_stop, p for ic_play. */
    private static String icons(ListView list) {
        String icons = "";
        // Only rows laid out as children are read, so "spp" means row 0 shows stop and rows 1 and
        // 2 show play.
        for (int i = 0; i < list.getChildCount(); i++)
            icons += shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.l_play_pause)).getDrawable())
                    .getCreatedFromResId() == R.drawable.ic_stop ? "s" : "p";
        return icons;
    }

    private static String tap(ListView list, int row) {
        list.getChildAt(row).findViewById(R.id.title).performClick();
        idleMainLooper();
        return icons(list);
    }

    private static ListView openSongs(Class<? extends SongsActivity> type, int album, int count) throws InterruptedException {
        // Marks the song file as 1000 ms long with no preparation delay; the server's song rows
        // are expected to use this address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SplashActivity.BaseUrl + "media/song.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return awaitRows(Robolectric.buildActivity(type, new Intent().putExtra("album_id", album)).setup().get(),
                R.id.song_list, count);
    }

    @Test
    public void startOpensHomeWhoseButtonsOpenTheirScreens() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent home = started(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.albums).performClick();
        assertEquals(AlbumActivityV.class.getName(), started(main).getComponent().getClassName());
        main.findViewById(R.id.new_update).performClick();
        assertEquals(SongsActivityNewUpdate.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void albumsLoadPageOneThenPageTwoAtLastRowAndKeepRowsOnBadJson() throws Exception {
        AlbumActivityV activity = Robolectric.setupActivity(AlbumActivityV.class);
        ListView list = (ListView) activity.findViewById(R.id.album_list);
        // The scroll listener has no public getter, so it is read from the ListView's field by
        // reflection and called directly.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitRows(activity, R.id.album_list, 20);
        assertEquals("Sawan", ((AlbumV) list.getItemAtPosition(0)).getName());
        assertEquals("Gaurai", ((AlbumV) list.getItemAtPosition(19)).getName());

        // An idle scroll away from the last row must not fetch; the sleep gives any wrongly
        // started request time to land.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Thread.sleep(300);
        idleMainLooper();
        assertEquals(20, list.getCount());
        // With row 19, the last, selected, the next idle scroll asks for page two, which holds one
        // album.
        list.setSelection(19);
        idleMainLooper();
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitRows(activity, R.id.album_list, 21);
        assertEquals("Barahmasa", ((AlbumV) list.getItemAtPosition(20)).getName());

        // Neither a non-JSON body nor an item with only album_id may add rows or throw.
        activity.parseJsonResponse("<html>busy</html>");
        activity.parseJsonResponse("{\"totalPage\": 2, \"data\": [{\"album_id\": 22}]}");
        assertEquals(21, list.getCount());
    }

    @Test
    public void tappingAnAlbumOpensItsSongs() throws Exception {
        AlbumActivityV activity = Robolectric.setupActivity(AlbumActivityV.class);
        awaitRows(activity, R.id.album_list, 20).getChildAt(1).performClick();
        Intent songs = started(activity);
        assertEquals(SongsActivity.class.getName(), songs.getComponent().getClassName());
        // Row 1 is the second album, whose id in the server's data is 2.
        assertEquals(2, songs.getIntExtra("album_id", 0));
    }

    @Test
    public void songsListTheAlbumTapsPlayPauseOrSwitchAndRingingPauses() throws Exception {
        ListView list = openSongs(SongsActivity.class, 1, 3);
        assertEquals("Jhula", ((Songs) list.getItemAtPosition(1)).name);
        // Tapping a stopped row plays it, tapping the playing row pauses it, and tapping another
        // moves the stop icon to that row.
        assertEquals("spp", tap(list, 0));
        assertTrue(SongsActivity.player.isPlaying());
        assertEquals("ppp", tap(list, 0));
        assertFalse(SongsActivity.player.isPlaying());
        assertEquals("pps", tap(list, 2));
        assertTrue(SongsActivity.player.isPlaying());

        // Setting the shadow's call state notifies the registered listener, which must pause the
        // shared player.
        shadowOf((TelephonyManager) list.getContext().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(SongsActivity.player.isPlaying());
    }

    @Test
    public void songEndingResetsItsRow() throws Exception {
        ListView list = openSongs(SongsActivity.class, 1, 3);
        assertEquals("psp", tap(list, 1));
        // Two seconds of looper time pass the 1000 ms song, so completion fires on the adapter,
        // the player's completion listener, which resets the row.
        shadowOf(list.getContext().getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(SongsActivity.player.isPlaying());
        assertEquals("ppp", icons(list));
    }

    @Test
    public void newUpdateListsNewestSongsAndPlaysOne() throws Exception {
        // Album 0 is passed but unused, since this screen's address carries no album id.
        ListView list = openSongs(SongsActivityNewUpdate.class, 0, 10);
        assertTrue(list.getAdapter() instanceof CustomAdapterNewUpdate);
        assertEquals("Poos", ((Songs) list.getItemAtPosition(0)).name);
        assertTrue(tap(list, 0).startsWith("sp"));
        assertTrue(SongsActivity.player.isPlaying());
    }
}
