/*
 * Relays each lifecycle callback, activity result, saved state, configuration change, new intent
 * and key press of the game activity to the matching static method of PlatManager. Every relay
 * except onDestroy and onKeyDown runs after the superclass method, so PlatManager sees the
 * activity once Android has already updated it.
 */
package com.selsalio.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The game's launcher activity: forwards its lifecycle, keys and results to PlatManager. The game's
 * script calls PlatManager.Init with this activity.
 */
public class GameActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        PlatManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatManager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatManager.onStop();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so PlatManager handles the destroy while the activity has
        // not yet been torn down.
        PlatManager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PlatManager.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatManager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatManager.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true from PlatManager consumes the key and skips Activity's default handling;
        // otherwise the key goes to Activity as usual.
        return PlatManager.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
