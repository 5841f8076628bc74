package com.telmevia.coloringbook.http;

import android.content.Context;

import app.glide.registry.RegistryModule;

import com.bumptech.glide.k_2;

public class GlideApp extends RegistryModule {

    @Override
    public final void configure(Context context, k_2 registry) {
        // The registry receives a single component, built from the context passed in.
        registry.i(new com.bumptech.glide.integration.volley.a_2.a_3(context));
    }
}
