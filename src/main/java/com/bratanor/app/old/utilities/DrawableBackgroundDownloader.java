/*
 * Loads remote images into ImageViews, backed by a memory cache and a small worker pool.
 * loadDrawable records the URL each view last asked for, shows a cached drawable at once if its
 * soft reference still holds, and otherwise shows the default and submits an ImageLoadTask paired
 * with an ImageLoadHandler. cacheDrawable stores each result as a soft reference keyed by URL and
 * as a strong reference in a bounded recent list. Reset swaps in a fresh pool and empties all
 * three collections.
 */
package com.bratanor.app.old.utilities;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.image.loader.ImageLoadHandler;
import app.image.loader.ImageLoadTask;

public class DrawableBackgroundDownloader {

	public static int MAX_CACHE_SIZE = 25;

	public final Map<String, SoftReference<Drawable>> softCache = new HashMap<>();

	// keeps strong references to the most recently loaded drawables
	public final LinkedList<Drawable> recentDrawables = new LinkedList<>();

	/**
	 * Weak keys let views that are otherwise unreachable drop out; a later request for the same
	 * view overwrites its URL.
	 */
	public final Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public int THREAD_POOL_SIZE = 2;

	/**
	 * Sized from THREAD_POOL_SIZE at construction; changing that field later affects only pools
	 * built by Reset.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

	public void Reset() {
		ExecutorService oldThreadPool = executor;

		executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
		// shutdownNow interrupts running loads and discards queued ones.
		oldThreadPool.shutdownNow();

		if (recentDrawables != null) {
			recentDrawables.clear();
		}

		if (softCache != null) {
			softCache.clear();
		}

		if (viewUrls != null) {
			viewUrls.clear();
		}
	}

    public final InputStream openStream(String urlString) throws IOException{

        URL externalURL = new URL(urlString);
        URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(externalURL.openConnection());
        urlConnection.setUseCaches(false);
        urlConnection.connect();

        return urlConnection.getInputStream();
    }

	public final synchronized void cacheDrawable(String url, Drawable drawable) {

		// Once the list exceeds MAX_CACHE_SIZE the oldest half goes: at 26 entries the first 12
		// are cleared, leaving 14, then 15 after the add. Soft entries stay.
		if (recentDrawables.size() > MAX_CACHE_SIZE) {
			recentDrawables.subList(0, MAX_CACHE_SIZE / 2).clear();
		}

		recentDrawables.addLast(drawable);
		softCache.put(url, new SoftReference<>(drawable));
	}

	public void loadDrawable(final String url, final ImageView view, Drawable defaultDrawable) {

		// Recorded even on a cache hit, replacing any URL the view held before.
		viewUrls.put(view, url);

		Drawable cachedDrawable = null;
		if (softCache.containsKey(url)) {
			// The referent may already be collected, giving null and falling through to a
			// download.
			cachedDrawable = softCache.get(url).get();
		}

		if (cachedDrawable != null) {
			view.setImageDrawable(cachedDrawable);
		} else {

			view.setImageDrawable(defaultDrawable);
			ImageLoadHandler h = new ImageLoadHandler(this, view, url, defaultDrawable);
			executor.submit(new ImageLoadTask(this, url, view, h));
		}
	}
}
