/*
 * Shows a read-more web page in a ReadMoreFragment, using a title and URL read from string
 * resources in initResources and passed to the fragment built in onCreate.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.MenuItem
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.fragment.ReadMoreFragment
import com.bratanor.hyperinutils.fragment.WebFragment

class CityconReadMoreActivity : BratanorActivity() {

    private var pageTitle: String? = null
    private var pageUrl: String? = null

    override fun initResources() {
        super.initResources()
        pageTitle = resources.getString(R.string.community_read_more_page_title)
        pageUrl = resources.getString(R.string.read_more_url)
    }

    override fun initSetContentView() {
        setContentView(R.layout.generic_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // pageTitle and pageUrl are still null unless initResources has run before this line.
        val fragment = WebFragment.Builder().title(pageTitle).url(pageUrl).build(ReadMoreFragment())
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        initToolbar()
    }

    /**
     * Every menu item, including the toolbar's up button, closes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return true
    }
}
