/*
 * Shows a short thank-you screen with a title and optional text, then closes itself after three
 * seconds. If a NEXT_VIEW class is given, that activity is started first. When text is present the
 * image is hidden, and when it is empty the text view is hidden instead. onDestroy removes the
 * pending task so it cannot run after the screen has been destroyed.
 */
package com.bratanor.hyperinutils.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;

public class ThankYouView extends Activity {

    public TextView titleView;
    public TextView textView;
    public ImageView imageView;

    /**
     * The Handler is bound to the looper of the thread that creates the activity, which is the
     * main thread, so the task runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private Runnable finishTask;

    public static final String TITLE = "title";
    public static final String TEXT = "text";
    public static final String NEXT_VIEW = "next_view";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thank_you_view);
        titleView = (TextView) findViewById(R.id.thank_you_title);
        textView = (TextView) findViewById(R.id.thank_you_text);
        imageView = (ImageView) findViewById(R.id.image);

        String title = getIntent().getStringExtra(TITLE);
        String text = getIntent().getStringExtra(TEXT);
        // The extra must be a Class, because it is cast directly; a missing extra gives null.
        Class nextInActivityStack = (Class)getIntent().getSerializableExtra(NEXT_VIEW);

        Typeface fontLight = Fonts.fonts(this).getLight();

        titleView.setTypeface(fontLight);
        textView.setTypeface(fontLight);

        if (Strings.isNullOrEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        titleView.setText(title);
        textView.setText(text);
        // The 3000 ms delay keeps running while the screen is in the background; without
        // NEXT_VIEW the screen just closes.
        finishTask = () -> {
            if (nextInActivityStack != null) {
                startActivity(new Intent(this, nextInActivityStack));
            }
            finish();
        };
        handler.postDelayed(finishTask, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the delayed task from starting the next screen or calling
        // finish on a destroyed activity.
        handler.removeCallbacks(finishTask);
        super.onDestroy();
    }
}
