/*
 * Makes a map-pin image blink by switching its tint between two colours. Animate starts a
 * background task on the thread pool that every 100 ms posts a message to a main-thread Handler,
 * alternating between tintColor and primaryColor. StopAnimate clears the running flag and the task
 * reference, which ends the loop; the task then posts a final reset, and onPostExecute also
 * restores primaryColor. animationRunning and animationTask are volatile because the UI thread
 * writes them while the worker reads them.
 */
package com.bratanor.app.old;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bratanor.app.R;

public class AnimatedImageView extends AppCompatImageView {

    public Drawable pinDrawable;

    /**
     * Holds one entry, so frameIndex stays 0; drawing never reads it.
     */
    public int[] frames = new int[]{
            R.drawable._pin_store
    };

    public boolean isPlaying;
    public volatile boolean animationRunning;
    public int frameIndex = 0;

    public int primaryColor;
    public int tintColor;

    /**
     * The loop keeps running only while this field still points to its own task, so a task
     * replaced after StopAnimate and Animate exits on its next check.
     */
    public volatile StartAnimation animationTask;


    //Constructor Method
    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each constructor loads the same drawable and two colours.
        super(context, attrs, defStyleAttr);
        //Get Resource Display Icon Drawable Object
        pinDrawable = context.getResources().getDrawable(R.drawable.pin_store);
        tintColor = context.getResources().getColor(R.color.tint_color);
        primaryColor = context.getResources().getColor(R.color.primaryColor);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinDrawable = context.getResources().getDrawable(R.drawable.pin_store);
        tintColor = context.getResources().getColor(R.color.tint_color);
        primaryColor = context.getResources().getColor(R.color.primaryColor);
    }

    public AnimatedImageView(Context context) {
        super(context);
        pinDrawable = context.getResources().getDrawable(R.drawable.pin_store);
        tintColor = context.getResources().getColor(R.color.tint_color);
        primaryColor = context.getResources().getColor(R.color.primaryColor);
    }


    /**
     * Starts a task only when none is set; calling it again while one runs only sets the flags.
     */
    public void Animate() {
        isPlaying = true;
        animationRunning = true;
        if(animationTask == null) {
            animationTask = new StartAnimation();
            // The thread pool keeps this long-running loop from blocking tasks on the serial
            // executor; the empty string argument is unused.
            animationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    public void StopAnimate() {
        animationRunning = false;
        animationTask = null;
    }

    public class StartAnimation extends AsyncTask<Object, Void, Void> {


        @Override
        public Void doInBackground(Object... params) {

            boolean tinted = false;
            while ((animationRunning && animationTask == this)) {

                try {
                    if(animationRunning)
                        Thread.sleep(100);

                    // Alternates 1 (tintColor) and -1 (primaryColor) every 100 ms, giving a full
                    // blink cycle of about 200 ms.
                    tinted = !tinted;
                    handler.sendEmptyMessage(tinted ? 1 : -1);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (frameIndex == frames.length - 1)
                    frameIndex = 0;
                else
                    frameIndex++;
            }

            // Ensures the pin ends in primaryColor after the loop.
            handler.sendEmptyMessage(-1);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            pinDrawable.setTint(primaryColor);
            setImageDrawable(pinDrawable);
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so
     * handleMessage updates it there; any code other than 1 means primaryColor.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if(msg.what == 1) {
                pinDrawable.setTint(tintColor);
                setImageDrawable(pinDrawable);
            }
            else {
                pinDrawable.setTint(primaryColor);
                setImageDrawable(pinDrawable);
            }
        }
    };
}
