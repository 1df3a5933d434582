package com.bratanor.hyperinutils.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.data.LunchWebService
import com.bratanor.hyperinutils.models.Store

/**
 * Today's lunch menus of the centre's restaurants: for each, the store name, lunch time, general
 * information and today's menu (the menu of every day when it is the same each day). With the
 * extra "store" (from a store's lunch button) only that store's menu is shown.
 */
class LunchView : DefaultBratanorActivity() {

    override fun initSetContentView() {
        setContentView(R.layout.lunch_view)
    }

    override fun showLifts() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.lunch_menu), true)
        val list = findViewById<LinearLayout>(R.id.lunch_menus)
        val progress = findViewById<ProgressBar>(R.id.lunch_progress_bar)
        val store = intent.getParcelableExtra<Store>("store")
        LunchWebService(this).getLunchData({ response ->
            progress.visibility = View.GONE
            response.lunchMenus.filter { store == null || it.store.id == store.id }.forEach { menu ->
                val daily = if (menu.sameMenuEachDay) menu.dailyLunchMenus.firstOrNull() else menu.getCurrentMenu()
                val entry = layoutInflater.inflate(R.layout.lunch_menu_row, list, false)
                entry.findViewById<TextView>(R.id.lunch_store_name).text = menu.store.name
                entry.findViewById<TextView>(R.id.lunch_time).text = menu.lunchTime
                entry.findViewById<TextView>(R.id.lunch_menu_text).text =
                    listOfNotNull(menu.generalInformation, daily?.lunchMenu).joinToString("\n\n")
                list.addView(entry)
            }
        }, { error ->
            progress.visibility = View.GONE
            Log.e("LunchView", "Failed to fetch lunch menus", error)
        })
    }
}
