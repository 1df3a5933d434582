/*
 * Shows the profile-update dialog and wires its close and go-to-link buttons to ClickHandler
 * indices 0 and 1. Those finish this activity, or go home and open the profile-center URL.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import com.bratanor.citycon.community.R

class UpdateProfileDialogActivity : BratanorActivity() {

    override fun initSetContentView() = setContentView(R.layout.update_profile_dialog_activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val closeButton = findViewById<ImageButton>(R.id.close_btn)
        closeButton.setOnClickListener(ClickHandler(0, this))
        val goToLinkButton = findViewById<Button>(R.id.go_to_link_btn)
        goToLinkButton.setOnClickListener(ClickHandler(1, this))
    }

    override fun showLifts() = false
}
