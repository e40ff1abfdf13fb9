package com.belrovia.bhojpurimp3;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches one page of albums off the main thread and hands its body to the activity.
 */
public class LoadAlbumsFromUrlTask extends AsyncTask<Void, Void, String> {
    private AlbumActivityV activity;
    private String url;

    public LoadAlbumsFromUrlTask(AlbumActivityV activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        return read(url);
    }

    @Override
    protected void onPostExecute(String body) {
        // Nothing is parsed when the request failed; the page may be asked for again either way.
        activity.loading = false;
        if (body != null)
            activity.parseJsonResponse(body);
    }

    /**
     * Returns the body of a GET of url, or null when the request fails.
     */
    static String read(String url) {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // \\A matches only at the start of input, so the whole stream is one token. An empty
            // body has no token and gives "" rather than null.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            // A malformed URL is an IOException too, so it also gives null.
            e.printStackTrace();
            return null;
        }
    }
}
