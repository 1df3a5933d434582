/*
 * An AsyncTask downloads one image URL and decodes it as RGB_565. It makes up to three decode
 * attempts before giving up with null. The result goes to a weakly referenced ImageView on the UI
 * thread, and an optional listener learns whether a bitmap was obtained.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;
import com.google.common.primitives.Bytes;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageTask extends AsyncTask<String, Void, Bitmap> {
  public interface ImageListener {
    void imageLoaded(boolean couldLoadImage);
  }

  public ImageListener listener;
  /**
   * Weak so that a pending download does not keep a destroyed view alive; if the view has been
   * collected, the result is simply not shown.
   */
  public WeakReference<ImageView> imageViewRef;
  public Resources resources;

  public static ImageTask create(ImageView imageView, Resources resources) {
    WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);
    return new ImageTask(imageViewRef, resources);
  }

  public static ImageTask create(ImageListener listener, ImageView imageView, Resources resources) {
    WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);
    return new ImageTask(listener, imageViewRef, resources);
  }

  public ImageTask(ImageListener listener, WeakReference<ImageView> imageViewRef, Resources resources) {
    this.listener = listener;
    this.imageViewRef = imageViewRef;
    this.resources = resources;
  }

  public ImageTask(WeakReference<ImageView> imageViewRef, Resources resources) {
    this.imageViewRef = imageViewRef;
    this.resources = resources;
  }

  @Override
  public Bitmap doInBackground(String... strings) {
    // Only the first argument is used.
    String url = strings[0];
    InputStream inputStream;
    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
    // RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB rather
    // than 4 MB, with no alpha channel.
    bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    try {
      inputStream = FirebasePerfUrlConnection.openStream(new URL(url));
      Bitmap bitmap;
      try {
        bitmap = BitmapFactory.decodeStream(inputStream, null, bmOptions);
      } finally {
        Closeables.closeQuietly(inputStream);
      }
      if (bitmap != null) {
        Log.d("App", "No modifications");
        return bitmap;
      }
      byte[] bitmapdata;
      // The second and third attempts download the whole response again into memory, rather than
      // reusing the first stream.
      inputStream = FirebasePerfUrlConnection.openStream(new URL(url));
      try {
        bitmapdata = ByteStreams.toByteArray(inputStream);
      } finally {
        Closeables.closeQuietly(inputStream);
      }


      bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new ByteArrayInputStream(bitmapdata)), null, bmOptions);
      if (bitmap != null) {
        Log.d("App", "Buffered");
        return bitmap;
      }

      // Last attempt: two fixed bytes are appended to the downloaded data before decoding once
      // more.
      bitmapdata = Bytes.concat(bitmapdata, new byte[]{(byte) 0xFF});
      bitmapdata = Bytes.concat(bitmapdata, new byte[]{(byte) 0xD9});

      bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new ByteArrayInputStream(bitmapdata)), null, bmOptions);

      if (bitmap != null) {
        Log.d("App", "Added byte");
        return bitmap;
      }


    } catch (MalformedURLException e) {
      // URL and network failures are only logged and end in a null result.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    Log.d("App", "Return null");
    return null;
  }

  @Override
  public void onPostExecute(Bitmap bitmap) {
    super.onPostExecute(bitmap);
    ImageView imageView = imageViewRef.get();
    if (imageView != null) {
      // A null bitmap still yields a BitmapDrawable, so the view's previous image is replaced
      // either way.
      imageView.setImageDrawable(new BitmapDrawable(resources, bitmap));
    }
    if (listener != null) {
      // The listener is told whether a bitmap was obtained.
      listener.imageLoaded(bitmap != null);
    }
  }
}
