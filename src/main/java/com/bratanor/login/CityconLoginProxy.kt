/*
 * Keeps one process-wide CityconLoginProxy and attaches a shopping center proxy to it. The context
 * passed on the first call creates the instance and is kept; later calls reuse it. getInstance
 * takes the proxy from the application context, which must implement CommunicatorInterface, and
 * only when none is set yet; getInstancefromShoppingCenterProxy replaces it on every call.
 */
package com.bratanor.login

import android.content.Context

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.login.activity.CityconLoginView

class CityconLoginProxy(val context: Context) {
    val loginActivity: Class<out DefaultBratanorActivity>
        get() = CityconLoginView::class.java

    private var shoppingCenterProxy: ShoppingCenterProxyInterface? = null

    companion object {

        private var instance: CityconLoginProxy? = null

        fun getInstance(context: Context): CityconLoginProxy {
            if (instance == null)
                instance = CityconLoginProxy(context)
            if (instance!!.shoppingCenterProxy == null)
                // Throws ClassCastException if the application object does not implement
                // CommunicatorInterface.
                instance!!.shoppingCenterProxy = (context.applicationContext as CommunicatorInterface).shoppingCenterProxy
            return instance!!
        }

        fun getInstancefromShoppingCenterProxy(context: Context, shoppingCenterProxy: ShoppingCenterProxyInterface): CityconLoginProxy {
            if (instance == null)
                instance = CityconLoginProxy(context)
            instance!!.shoppingCenterProxy = shoppingCenterProxy
            return instance!!
        }
    }
}
