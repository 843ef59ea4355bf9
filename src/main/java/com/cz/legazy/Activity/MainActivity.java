/*
 * Builds the home layout and creates one AndroidUpdateManager, which both buttons and the
 * lifecycle callbacks share. One button opens ChangeServerActivity and the other starts a manual
 * update check. onCreate also starts a background check, and each onResume asks the manager to go
 * on with an install that is waiting.
 */
package com.cz.legazy.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cz.laxyplayer.R;
import com.cz.legazy.Updater.AndroidUpdateManager;

/**
 * The home screen reached after start-up: opens the playlist screen and runs the updater.
 */
public class MainActivity extends AppCompatActivity {
    private AndroidUpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The manager is created before the click listeners and onResume use it, so it must stay
        // first.
        updateManager = new AndroidUpdateManager(this);
        findViewById(R.id.btnPlaylists).setOnClickListener(v ->
                startActivity(new Intent(this, ChangeServerActivity.class)));
        findViewById(R.id.btnCheckUpdates).setOnClickListener(v -> updateManager.checkManually());
        updateManager.checkInBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateManager.continuePendingInstallIfReady();
    }
}
