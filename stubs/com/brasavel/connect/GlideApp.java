// Stands in for the GlideApp that Glide's annotation processor generates for the app's
// AppGlideModule (no processor runs in this build): the entry point GlideModuleKt.kt uses.
package com.brasavel.connect;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
