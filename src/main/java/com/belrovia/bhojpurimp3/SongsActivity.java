/*
 * Shows the songs of one album and plays them through a MediaPlayer held in a static field, so
 * every SongsActivity, SongsActivityNewUpdate included, shares it. On create it builds the adapter
 * through makeAdapter, listens for call state and fetches songsUrl on a background task. Each item
 * of the reply's data array becomes a Songs, and then the adapter is told to redraw. Subclasses
 * change only the address and the adapter.
 */
package com.belrovia.bhojpurimp3;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists an album's songs and streams the tapped one; the one player of the app is paused when the
 * phone rings.
 */
public class SongsActivity extends AppCompatActivity {

    static MediaPlayer player;
    public BaseAdapter adapter;
    public int posL = -1;
    private List<Songs> songs = new ArrayList<Songs>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs);
        // Created once and then reused by later screens, so a song playing in one screen is the
        // same player another screen controls.
        if (player == null)
            player = new MediaPlayer();

        adapter = makeAdapter(songs);
        ((ListView) findViewById(R.id.song_list)).setAdapter(adapter);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(new MyPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);

        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... url) {
                return LoadAlbumsFromUrlTask.read(url[0]);
            }

            @Override
            protected void onPostExecute(String body) {
                if (body == null)
                    return;
                try {
                    // A missing artwork, title or url key throws JSONException, which ends the
                    // loop and skips notifyDataSetChanged.
                    JSONArray jArray = new JSONObject(body).getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        songs.add(new Songs(jObject.getString("artwork"), jObject.getString("title"), jObject.getString("url")));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute(songsUrl());
    }

    protected String songsUrl() {
        // With no album_id extra the id defaults to 0; album 2 gives BaseUrl plus
        // share/apiv1/songs/2.
        return SplashActivity.BaseUrl + "share/apiv1/songs/" + getIntent().getIntExtra("album_id", 0);
    }

    protected BaseAdapter makeAdapter(List<Songs> songs) {
        return new CustomAdapter(this, songs);
    }

    public void playSong(String url, int position) {
        try {
            player.reset();
            player.setDataSource(url);
            player.prepare();
            // The cast requires the adapter from makeAdapter to implement OnCompletionListener,
            // else ClassCastException is thrown.
            player.setOnCompletionListener((MediaPlayer.OnCompletionListener) adapter);
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playPauseSong(String url, int position) {
        player.pause();
    }

    /**
     * Static so it can be called without an activity, but it needs player to have been created by
     * an earlier onCreate.
     */
    public static void pauseStream() {
        if (player.isPlaying())
            player.pause();
    }
}
