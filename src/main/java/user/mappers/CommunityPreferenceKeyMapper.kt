/*
 * Maps a community preference to its key, turning a null key into an empty string; one shared
 * instance lives in the companion.
 */
package user.mappers

import com.bratanor.user.model.CommunityPreference

class CommunityPreferenceKeyMapper : (CommunityPreference) -> String
{
    override fun invoke(preference: CommunityPreference): String
    {
        return preference.key ?: ""
    }

    companion object
    {
        val instance = CommunityPreferenceKeyMapper()
    }
}
