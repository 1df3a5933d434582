package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;

import app.main.DynamicLinkFailureListener;
import app.main.DynamicLinkSuccessListener;

/**
 * Entry point of Firebase Dynamic Links: resolves the link it was opened with and hands it to the
 * splash screen.
 */
public class DynamicLinkHandler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommunicatorInterface communicator = (CommunicatorInterface) getApplication();
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DynamicLinkSuccessListener(this, communicator))
                .addOnFailureListener(this, new DynamicLinkFailureListener(this));
    }
}
