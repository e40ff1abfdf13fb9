/*
 * Turns a list of AlbumV into list rows. Each row shows the album's thumbnail, which Glide loads
 * from its address, along with its name and its song count. A tap on a row starts SongsActivity
 * with the album's id as the album_id extra, and SongsActivity reads that extra to build its
 * request.
 */
package com.belrovia.bhojpurimp3;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Album rows; tapping one opens its songs.
 */
public class AlbumsAdapterV extends ArrayAdapter<AlbumV> {
    private int resource;

    public AlbumsAdapterV(Context context, int resource, List<AlbumV> albums) {
        super(context, resource, albums);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlbumV album = getItem(position);

        // Recycled rows are reused as they are, so every view and the click listener are set again
        // below; otherwise a reused row would keep an older album's data.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);

        Glide.with(getContext()).load(album.getThumbnail()).into((ImageView) convertView.findViewById(R.id.thumbnail));
        ((TextView) convertView.findViewById(R.id.title)).setText(album.getName());
        ((TextView) convertView.findViewById(R.id.count)).setText(album.getNumOfSongs());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), SongsActivity.class).putExtra("album_id", album.getId()));
            }
        });
        return convertView;
    }
}
