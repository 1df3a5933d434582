/*
 * Builds on CommonUserHelper with two constructors, a process-wide holder for a single
 * CalveLinUserI, and a lookup that picks the birth-field label from a shopping center's
 * date-of-birth formatter setting. The first constructor fetches the shared DefaultCalveLinProxy
 * through the application context and reads its calveLinUserProxy. The second hands the given
 * proxy straight to the superclass.
 */
package com.bratanor.calveLin.helper

import android.content.Context

import com.bratanor.calveLin.CalveLinProxy
import com.bratanor.calveLin.DefaultCalveLinProxy
import com.bratanor.calveLin.R
import com.bratanor.hyperinutils.helpers.DateFormatter
import com.bratanor.hyperinutils.models.Options
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.helper.CommonUserHelper
import com.bratanor.user.interfaces.CalveLinUserI

open class CalveLinHelper : CommonUserHelper{

    constructor(context: Context) : super(context) {
        // looks up the shared proxy and its user proxy
        val defaultProxy: DefaultCalveLinProxy = DefaultCalveLinProxy.getInstance(context.applicationContext)
        defaultProxy.calveLinUserProxy
    }

    constructor(context: Context, calveLinProxy: CalveLinProxy<*>) : super(context, calveLinProxy) {}

    /**
     * TempUser is a singleton object, so its user is shared by every helper instance and stays set
     * until clearUser is called.
     */
    object TempUser {
        var user: CalveLinUserI? = null

        fun clearUser() {
            user = null
        }
    }


    companion object {

        /**
         * A formatter value that matches none of the three known values falls back to the
         * full-date label, the same label FullDateFormat gets.
         */
        fun getBirthFieldName(context: Context, shoppingCenter: ShoppingCenter): String {
            val options: Options = shoppingCenter.options
            return when (options.dateOfBirthFormatter) {
                DateFormatter.FullDateFormat.value ->{
                    context.getString(R.string.common_community_birth_date)
                }
                DateFormatter.YearFormat.value ->{
                    context.getString(R.string.common_community_birth_year)
                }
                DateFormatter.YearMonthFormat.value ->{
                    context.getString(R.string.common_community_birth_year_and_month)
                }
                else ->
                    context.getString(R.string.common_community_birth_date)

            }
        }
    }
}
