/*
 * Keeps a context and a shopping center proxy in one process-wide instance, and fills a shared map
 * from localized menu labels to toolbar icon drawables. Both companion factories create the
 * instance on first use and refill the icon map on every call. getInstance keeps an existing proxy
 * and otherwise takes it from the application context, which must implement CommunicatorInterface.
 * getInstancefromShoppingCenterProxy always replaces the proxy. setupToolbar installs a Toolbar as
 * the activity's action bar and sets its title and tinted back icon.
 */
package com.bratanor.lannorio

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.common.base.Strings
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.helpers.ToolbarHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

/**
 * Singleton holding the shopping center proxy and the menu icon map,
 * and setting up the toolbar of an activity.
 */
class CityconProxy {

    val context: Context

    var shoppingCenterProxy: ShoppingCenterProxyInterface? = null

    constructor(pContext: Context) {
        context = pContext

    }

    /**
     * Does nothing when the toolbar is null. The built-in title is hidden and the text goes into
     * the custom toolbar_title TextView instead.
     */
    fun setupToolbar(pDefaultBratanorActivity: DefaultBratanorActivity, pTitle: String?, pUpNavigation: Boolean, pCenterLogo: Boolean, pMToolbar: Toolbar?, pMToolBarIcon: Drawable?, pBackIcon: Drawable?) {

        if(pMToolbar != null) {

            pDefaultBratanorActivity.setSupportActionBar(pMToolbar)

            val supportActionBar = pDefaultBratanorActivity.supportActionBar

            supportActionBar!!.setDisplayHomeAsUpEnabled(pUpNavigation)
            supportActionBar.setDisplayShowHomeEnabled(pUpNavigation)
            supportActionBar.setDisplayShowTitleEnabled(false)

            val toolbarTitleTextView = pMToolbar.findViewById<View>(R.id.toolbar_title) as TextView

            // A null or empty title leaves whatever text the layout already holds.
            if(!Strings.isNullOrEmpty(pTitle)) {

                toolbarTitleTextView.text = pTitle

            }

            val backIcon = pBackIcon

            // The tint colour comes from the stored context's resources, not from the activity
            // passed in.
            val color = context.resources.getColor(R.color.back_icon_secondary_color)

            // Tints the given drawable in place; a null icon is passed on to ToolbarHelper
            // untinted.
            backIcon?.setTint(color)

            ToolbarHelper.addNavigationIcon(backIcon, pUpNavigation, pCenterLogo, pMToolbar, null, context)

        }

    }

    /**
     * Keys are label strings resolved in the current locale. Putting the same six keys again
     * overwrites their entries, so repeated calls add nothing new unless the resolved strings
     * change.
     */
    fun setIconsMap() {

        iconsMap[context.getString(R.string.citycon_menu_eat_text)] = R.drawable.ic_restaurant_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_info_text)] = R.drawable.ic_info_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_stores_text)] = R.drawable.ic_stores_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_offers_text)] = R.drawable.ic_offers_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_latest_text)] = R.drawable.ic_latest_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_my_membership_text)] = R.drawable.ic_mymembership_toolbar_icon

    }

    companion object {

        /**
         * Held in the companion, so every instance and caller shares one map.
         */
        val iconsMap: MutableMap<String, Int> = mutableMapOf()

        private var instance: CityconProxy? = null

        /**
         * The context is used for construction only on the first call; later calls only use it to
         * look up the proxy when none is set.
         */
        fun getInstance(pContext: Context): CityconProxy {

            if (instance == null) {

                instance = CityconProxy(pContext)

            }

            val cityconHelper = instance

            if (cityconHelper!!.shoppingCenterProxy == null) {

                // The cast throws ClassCastException if the application object does not implement
                // CommunicatorInterface.
                cityconHelper.shoppingCenterProxy = (pContext.applicationContext as CommunicatorInterface).shoppingCenterProxy

            }

            cityconHelper.setIconsMap()

            return cityconHelper

        }

        fun getInstancefromShoppingCenterProxy(pContext: Context, pShoppingCenterProxy: ShoppingCenterProxyInterface): CityconProxy {

            if (instance == null) {

                instance = CityconProxy(pContext)

            }

            val cityconHelper = instance

            // Unlike getInstance, this overwrites any proxy already stored.
            cityconHelper!!.shoppingCenterProxy = pShoppingCenterProxy

            cityconHelper.setIconsMap()

            return cityconHelper

        }

    }

}
