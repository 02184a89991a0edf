package com.bumptech.glide;

import android.view.View;

/**
 * Stand-in for Glide: starts a request for an image into a view.
 */
public class Glide {

    /**
     * Ignores the view, unlike Glide, which ties the request to its lifecycle.
     */
    public static RequestBuilder with(View view) {
        return new RequestBuilder();
    }
}
