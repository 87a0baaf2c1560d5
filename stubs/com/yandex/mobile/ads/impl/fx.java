// Stand-in for the ad network's image loader: reads a file, asset or network URL and calls back.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.image.LoadedImage;
import app.load.ImageCallback;

import com.google.common.io.ByteStreams;

import images.ImageLoader;
import images.LoadReference;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class fx implements ImageLoader {
    private static final String ASSETS = "file:///android_asset/";
    private final Context context;

    public fx(Context context) {
        this.context = context;
    }

    /** Hands over the decoded bitmap with its bytes. */
    @Override
    public LoadReference loadImage(String url, ImageCallback callback) {
        byte[] bytes = read(url);
        if (bytes != null) {
            callback.onResourceReady(new LoadedImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), bytes));
        }
        return new LoadReference();
    }

    /** Hands over the bytes alone. */
    @Override
    public LoadReference loadImageBytes(String url, ImageCallback callback) {
        byte[] bytes = read(url);
        if (bytes != null) {
            callback.onResourceReady(new LoadedImage(null, bytes));
        }
        return new LoadReference();
    }

    private byte[] read(String url) {
        try (InputStream in = url.startsWith(ASSETS)
                ? context.getAssets().open(url.substring(ASSETS.length())) : new URL(url).openStream()) {
            return ByteStreams.toByteArray(in);
        } catch (IOException e) {
            return null;
        }
    }
}
