package com.belrovia.bhojpurimp3;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Lists the newest songs and plays them through the same player as SongsActivity.
 */
public class SongsActivityNewUpdate extends SongsActivity {

    @Override
    protected String songsUrl() {
        return SplashActivity.BaseUrl + "share/apiv1/newupdate";
    }

    @Override
    protected BaseAdapter makeAdapter(List<Songs> songs) {
        // This adapter must also be an OnCompletionListener, because playSong casts it.
        return new CustomAdapterNewUpdate(this, songs);
    }
}
