/*
 * Starts the personnel login screen on click, taking the intent from the shopping center proxy for
 * the fragment's current activity and launching it from that fragment.
 */
package com.bratanor.lannorio.fragment

import android.view.View
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

class PersonnelLoginClickListener( private val shoppingCenterProxy: ShoppingCenterProxyInterface, private val fragment: CityconInfoFragment)
: View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(shoppingCenterProxy.getPersonnelIntent(fragment.activity))
    }

}
