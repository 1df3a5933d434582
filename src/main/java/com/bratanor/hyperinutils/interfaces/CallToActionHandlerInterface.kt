package com.bratanor.hyperinutils.interfaces

/**
 * Interface for handling action clicks.
 */
interface CallToActionHandlerInterface {
    /**
     * Called when the action button is clicked.
     */
    fun onClickAction()
}
