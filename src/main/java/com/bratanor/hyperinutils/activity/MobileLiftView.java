package com.bratanor.hyperinutils.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.MobileSpecificContent;

import app.main.CloseClickListener;
import app.main.LiftWebClickListener;

/**
 * The pop-up of a lift (a notice from the centre): its title and text, a link button when the
 * lift has a link, and a close button. The lift comes in the "lift" extra.
 */
public class MobileLiftView extends DefaultBratanorActivity {

    public static MobileSpecificContent lift;

    @Override
    public void initSetContentView() {
        setContentView(R.layout.mobile_lift_view);
    }

    @Override
    public boolean showLifts() {
        return false;
    }

    @Override
    public void initToolbar() {
        // The pop-up has no toolbar
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lift = (MobileSpecificContent) getIntent().getSerializableExtra("lift");
        ((TextView) findViewById(R.id.lift_title)).setText(lift.getTitle());
        ((TextView) findViewById(R.id.lift_description)).setText(lift.getDescription());
        Button link = findViewById(R.id.lift_link);
        if (lift.getLinkUrl() != null && !lift.getLinkUrl().isEmpty()) {
            link.setText(lift.getLinkText());
            link.setOnClickListener(new LiftWebClickListener(this));
        } else {
            link.setVisibility(View.GONE);
        }
        findViewById(R.id.lift_close).setOnClickListener(new CloseClickListener(this));
    }
}
