package com.telmevia.coloringbook.http;

import android.content.Context;

import app.glide.registry.AbstractRegistrar;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

public class GlideApp extends AbstractRegistrar {

    @Override
    public final void registerComponents(Context context, Registry registry) {
        // One component replaces the URL loader (the Volley one is not in this build: Glide's own).
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
    }
}
