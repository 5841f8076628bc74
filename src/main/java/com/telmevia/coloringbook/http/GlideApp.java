/*
 * Makes Glide fetch GlideUrl models through Volley by replacing its default URL-to-InputStream
 * loader when components are registered.
 */
package com.telmevia.coloringbook.http;

import android.content.Context;

import app.glide.registry.AbstractRegistrar;

import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

public class GlideApp extends AbstractRegistrar {

    @Override
    public final void registerComponents(Context context, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(context));
    }
}
