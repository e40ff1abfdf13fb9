/*
 * Shows a list of albums that grows page by page from the albums API. onCreate binds an empty list
 * to the adapter and requests page 1, and a scroll listener requests the next page once scrolling
 * stops at the bottom. parseJsonResponse turns a reply into AlbumV items, appends them to the list
 * the adapter shares, and updates totalPage and pageCount. The loading flag and the
 * pageCount/totalPage pair decide when another request may start.
 */
package com.belrovia.bhojpurimp3;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivityV extends AppCompatActivity {

    private static final String url_page1 = SplashActivity.BaseUrl + "share/apiv1/albums/1";
    private static final String url_page2 = SplashActivity.BaseUrl + "share/apiv1/albums/2";
    private static final String TAG = AlbumActivityV.class.getSimpleName();
    private ListView listView;
    private AlbumsAdapterV adapter;
    private ArrayList<AlbumV> albums;
    private ProgressDialog dialog;
    /**
     * pageCount counts the pages parsed so far, and the next page asked for is pageCount + 1; each
     * reply replaces totalPage, so with a reported total of 3, requests stop once pageCount
     * reaches 3.
     */
    private int pageCount = 0, totalPage = 1;
    /** True from a page request until its reply, so a page is asked for once at a time. */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_v);

        listView = (ListView) findViewById(R.id.album_list);

        // The adapter must hold the albums list before any reply comes in, because
        // parseJsonResponse appends to that same list.
        setListViewAdapter();
        getDataFromUrl(url_page1);
        listView.setOnScrollListener(onScrollListener());

        new MainActivity().showInterstitial(this);
    }

    private void setListViewAdapter() {
        albums = new ArrayList<AlbumV>();
        adapter = new AlbumsAdapterV(this, R.layout.album_listitem_v, albums);
        listView.setAdapter(adapter);
    }

    private void getDataFromUrl(String url) {
        // Set before the task starts, so scroll events during the request fail the !loading check
        // and do not start a second request.
        loading = true;
        new LoadAlbumsFromUrlTask(this, url).execute();
    }

    //Scroll Listener to Load more data from api.
    private AbsListView.OnScrollListener onScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int threshold = 1;
                int count = listView.getCount();
                int currPage;

                if (scrollState == SCROLL_STATE_IDLE) {
                    // With threshold 1 and 20 rows, this passes when row 19, the last, is visible;
                    // with pageCount 1 and a reported totalPage of 3, it asks for page 2.
                    if (listView.getLastVisiblePosition() >= count - threshold && pageCount < totalPage && !loading) {
                        // Request the next page
                        Log.i(TAG, "loading more album");
                        currPage = pageCount + 1;
                        getDataFromUrl(SplashActivity.BaseUrl + "share/apiv1/albums/" + currPage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        };
    }

    public void parseJsonResponse(String result) {

        Log.i(TAG, result);
        try {
            JSONObject json = new JSONObject(result);
            totalPage = json.getInt("totalPage");
            // Android's getString returns the text of any value, so "data" is re-parsed whether
            // the reply sends it as an array or as a string holding one.
            JSONArray jArray = new JSONArray(json.getString("data"));
            ArrayList<AlbumV> page = new ArrayList<AlbumV>();

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                AlbumV album = new AlbumV();

                album.setId(jObject.getInt("album_id"));
                album.setName(jObject.getString("title"));
                album.setThumbnail(jObject.getString("artwork"));
                // Each of these keys is required: getInt and getString throw JSONException if an
                // entry lacks one.
                album.setNumOfSongs(jObject.getString("total_songs"));
                page.add(album);
            }
            // Only a page that parses whole is added and counted; one that fails is asked for again.
            albums.addAll(page);
            pageCount++;
            adapter.notifyDataSetChanged();
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }
}
