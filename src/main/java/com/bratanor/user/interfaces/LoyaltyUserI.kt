/*
 * Adds an age-limit acceptance flag to the user contract shared by community and loyalty users.
 */
package com.bratanor.user.interfaces

interface LoyaltyUserI : CalveLinUserI {
    var ageLimitAccepted: Boolean
}
