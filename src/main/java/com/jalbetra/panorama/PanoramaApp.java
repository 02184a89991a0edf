/*
 * Sets up process-wide state at start-up, in the order the later steps need it.
 */
package com.jalbetra.panorama;

import android.app.Application;

import com.jalbetra.net.CacheUtils;
import com.jalbetra.net.HttpUtils;
import com.jalbetra.net.util.SharePreferenceUtils;
import com.szxgke.tyswdt.R;

/** Starts the preferences and loads the server's config. */
public class PanoramaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharePreferenceUtils.init(this);
        // baseUrl is set before the config thread starts, so that thread's request has an address.
        HttpUtils.baseUrl = getString(R.string.server_url);
        // Runs on a worker thread because Android does not allow network calls on the main thread.
        new Thread(CacheUtils::loadConfig).start();
    }
}
