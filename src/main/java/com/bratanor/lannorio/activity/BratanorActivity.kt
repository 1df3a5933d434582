/*
 * Gives each subclass one shopping-center proxy, read lazily from the application context, which
 * must implement CommunicatorInterface or the first access throws.
 */
package com.bratanor.lannorio.activity

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

abstract class BratanorActivity : DefaultBratanorActivity() {

    val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy {
        (applicationContext as CommunicatorInterface).shoppingCenterProxy
    }
}
