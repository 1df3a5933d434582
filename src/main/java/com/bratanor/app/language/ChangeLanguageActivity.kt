/*
 * Lets the user pick a language from a list sorted by display name, applies and stores it, then
 * reloads shopping-center data and finishes with RESULT_OK once that data's response arrives. The
 * changingLanguage flag is set before the reload starts and cleared in the response listener.
 * While it is set, further button taps do nothing and the back key only shows a toast. Otherwise,
 * back must be pressed twice within 2000 ms to call finishAffinity.
 */
package com.bratanor.app.language

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.app.R
import com.bratanor.app.activity.BratanorActivity
import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.models.ShoppingCenter

class ChangeLanguageActivity : BratanorActivity() {
    private var changingLanguage = false
    /**
     * -1 stands for no earlier press, so the first back press always lands in the toast branch.
     */
    private var lastBackPressTime: Long = -1

    override fun showLifts() = false

    override fun initSetContentView() {
        setContentView(R.layout.change_language_activity)
    }

    override fun onBackPressed() {
        if (!changingLanguage) {
            // For example, presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one
            // exits; a press at 12500 ms would instead restart the window.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                finishAffinity()
            } else {
                lastBackPressTime = System.currentTimeMillis()
                Toast.makeText(this, resources.getString(R.string.double_back_to_exit), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.changing_the_language), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.select_language).typeface = mLightTypeface
        findViewById<Button>(R.id.select_language_btn).typeface = mLightTypeface

        findViewById<Button>(R.id.select_language_btn).setOnClickListener {
            if (!changingLanguage) {
                val activity = this
                // Takes the first component of the adapter's current selection and compares it
                // below with the stored language.
                val selectedLanguage = findViewById<RecyclerView>(R.id.language_selector).adapter
                        .let { it as ChangeLanguageAdapter }
                        .selectedLanguage()
                        .component1()
                // Picking the language already stored does nothing: there is no reload and the
                // screen stays open.
                if (selectedLanguage != BratanorLanguageHelper.getStoredLanguage(activity)) {
                    changingLanguage = true
                    // The label is kept so the listener can restore it; clearing it leaves the
                    // spinner alone on the button.
                    val buttonText = findViewById<Button>(R.id.select_language_btn).text
                    findViewById<Button>(R.id.select_language_btn).text = ""
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    BratanorLanguageHelper.setAndSaveLocale(activity, selectedLanguage)
                    // The listener is added before loadShoppingCenterData starts, so it is already
                    // registered when the response comes back.
                    mShoppingCenterListeners.add(object : ShoppingCenterListener() {
                        override fun onResponse(mShoppingCenter: ShoppingCenter?) {
                            findViewById<Button>(R.id.select_language_btn).text = buttonText
                            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                            changingLanguage = false
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    })
                    loadShoppingCenterData()
                }
            }
        }

        // Each possible language is paired with its display name for the list.
        val languages: MutableList<ChangeLanguageAdapter.Language> = mutableListOf()
        BratanorLanguageHelper.getPossibleLanguages(this).forEach {
            languages += ChangeLanguageAdapter.Language(it, BratanorLanguageHelper.getDisplayName(this, it))
        }
        if (languages.size > 1) {
            languages.sortBy { it.displayLanguage }
        }

        findViewById<RecyclerView>(R.id.language_selector).setHasFixedSize(true)
        findViewById<ViewGroup>(R.id.language_selector).clipToOutline = true
        findViewById<RecyclerView>(R.id.language_selector).layoutManager = LinearLayoutManager(this)
        // The initial selection is the index of the language in use; indexOfFirst gives -1 when no
        // entry matches.
        findViewById<RecyclerView>(R.id.language_selector).adapter = ChangeLanguageAdapter(languages, mLightTypeface,
                languages.indexOfFirst { it.locale == BratanorLanguageHelper.getLanguageInUse(this) })
    }
}
