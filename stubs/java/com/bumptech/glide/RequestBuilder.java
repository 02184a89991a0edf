package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Glide's request: fetches and decodes the image off the main thread, transforms it
 * and sets it on the view. A failed load leaves the view as it is.
 */
public class RequestBuilder {

    private String url;
    private Transformation<Bitmap> transformation;

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder transform(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    public void into(ImageView view) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new thread per call with no cache, and an earlier request into the same view is not
        // cancelled, unlike Glide.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                Bitmap shown = transformation == null ? bitmap : transformation.transform(bitmap);
                mainHandler.post(() -> view.setImageBitmap(shown));
            } catch (IOException e) {
                Log.w("Glide", "load failed: " + url, e);
            }
        }).start();
    }
}
