/*
 * Binds Songs to list rows with a thumbnail, title and play/stop icon, and routes taps on a row to
 * playSong or playPauseSong on the hosting SongsActivityNewUpdate. That host's posL holds the
 * index of the row shown as playing, or -1 for none. getView reads posL to pick ic_stop or
 * ic_play, and each tap or completed song updates it and has the host's adapter redraw. The
 * constructor's context must be a SongsActivityNewUpdate, because every access to posL and the
 * adapter casts it.
 */
package com.belrovia.bhojpurimp3;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterNewUpdate extends BaseAdapter implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {
    private List<Songs> songs = new ArrayList<Songs>();
    private LayoutInflater inflater;
    private Context mContext;
    private ImageView play_pause;

    /*Constructor*/
    public CustomAdapterNewUpdate(Context context, List<Songs> songs) {
        this.mContext = context;
        // Keeps the caller's list itself, so setSongs adds to the list the caller passed in.
        this.songs = songs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Songs song = (Songs) getItem(position);

        // A recycled row keeps its old views, so the image, text, icon and listeners are all set
        // again for this position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.activity_listview, null);

        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);

        Glide.with(mContext).load(song.thumbnail).into(thumbnail);

        // title
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(song.name);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MainActivity().showInterstitial(mContext);
                // Example: with posL 2, a tap on row 2 calls playPauseSong and sets posL to -1; a
                // tap on row 4 instead calls playSong and sets posL to 4, and after the redraw
                // only row 4 shows ic_stop.
                if ((((SongsActivityNewUpdate) mContext).posL == position)) {
                    ((SongsActivityNewUpdate) mContext).playPauseSong(song.url, position);
                    ((SongsActivityNewUpdate) mContext).posL = -1;
                } else {
                    ((SongsActivityNewUpdate) mContext).playSong(song.url, position);
                    ((SongsActivityNewUpdate) mContext).posL = position;
                }
                ((SongsActivityNewUpdate) mContext).adapter.notifyDataSetChanged();
            }
        });

        play_pause = (ImageView) convertView.findViewById(R.id.l_play_pause);
        play_pause.setImageResource(R.drawable.ic_play);
        // Only the row whose index equals posL gets ic_stop; with posL -1, no row does.
        if ((((SongsActivityNewUpdate) mContext).posL == position))
            play_pause.setImageResource(R.drawable.ic_stop);
        else
            play_pause.setImageResource(R.drawable.ic_play);

        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MainActivity().showInterstitial(mContext);
                if ((((SongsActivityNewUpdate) mContext).posL == position)) {
                    ((SongsActivityNewUpdate) mContext).playPauseSong(song.url, position);
                    ((SongsActivityNewUpdate) mContext).posL = -1;
                } else {
                    ((SongsActivityNewUpdate) mContext).playSong(song.url, position);
                    ((SongsActivityNewUpdate) mContext).posL = position;
                }
                ((SongsActivityNewUpdate) mContext).adapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids; they stay with the same song because setSongs only adds at the
        // end.
        return position;

    }

    @Override
    public int getCount() {
        return songs.size();
    }

    public void setSongs(List<Songs> songs) {
        // New songs go after the existing ones, and the list is redrawn.
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // playPauseBtn compares posL with itself, so the marked row is always cleared to -1 when
        // playback completes.
        playPauseBtn(null, ((SongsActivityNewUpdate) mContext).posL);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Changes only the highlighted row, not playback, and gives the same toggle as a tap on a row;
     * called when the playing song ends, so that its row shows ic_play again.
     */
    public void playPauseBtn(String s, int position) {
        if (((SongsActivityNewUpdate) mContext).posL == position) {
            ((SongsActivityNewUpdate) mContext).posL = -1;
        } else {
            ((SongsActivityNewUpdate) mContext).posL = position;
        }
        ((SongsActivityNewUpdate) mContext).adapter.notifyDataSetChanged();
    }
}
