/*
 * Builds request URLs for community data, geofences and the geofence log by appending a path and
 * query parameters to the base URL from CalveLinBratanorURL. One shared instance comes from
 * getInstance.
 */
package com.bratanor.citycon.community.data

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.calveLin.data.CalveLinBratanorURL

class CityconCommunityBratanorURL private constructor(context: Context): CalveLinBratanorURL(context) {

    fun communityData(communityId:String?):String{
        var url = legacyBaseURL() + "communitydata" + queryParams(false)
        // communityId must not be null, or this throws NullPointerException.
        url += addParam("communityId",communityId!!)
        return url
    }

    fun geofences():String{
        val url = legacyBaseURL() + "geofences" + queryParams()
        return url
    }

    fun geofenceLog():String{
        val url = legacyBaseURL() + "geofencelog" + queryParams()
        return url
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: CityconCommunityBratanorURL? = null

        /**
         * The context from the first call is kept, and later calls return that instance and ignore
         * their context.
         */
        fun getInstance(context: Context): CityconCommunityBratanorURL {
            if (instance == null) {
                instance = CityconCommunityBratanorURL(context)
            }
            return instance!!
        }
    }

}
