package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.models.ShoppingCenter;

/**
 * Callback that receives a shopping center.
 */
public abstract class ShoppingCenterListener {

    /**
     * Called with the requested shopping center.
     */
    abstract public void onResponse(ShoppingCenter shoppingCenter);

}
