package com.belrovia.bhojpurimp3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home screen: opens the albums or the newest songs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each button starts its screen without finishing this one, so Back returns here.
        findViewById(R.id.albums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AlbumActivityV.class));
            }
        });
        findViewById(R.id.new_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SongsActivityNewUpdate.class));
            }
        });
    }

    /**
     * Loads an interstitial ad for context and shows it once loaded. Callers use a MainActivity that
     * was never started, so only context is used.
     */
    public void showInterstitial(Context context) {
        // A new ad object per call, so each call loads and shows at most one ad.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        // Set before loadAd so the result of this load reaches the listener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown as soon as it loads, over whatever screen is in front at that moment.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
