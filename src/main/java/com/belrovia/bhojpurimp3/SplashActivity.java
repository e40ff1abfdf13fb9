package com.belrovia.bhojpurimp3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher; holds the API server's address and opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    public static final String BaseUrl = "http://localhost:8080/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that Back from the home screen leaves the app instead of returning here.
        finish();
    }
}
