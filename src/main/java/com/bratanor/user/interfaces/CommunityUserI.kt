/*
 * Extends the shared user contract with community data and a toggle for content preferences. Each
 * changed key is removed if an equal preference is present and added otherwise. Because the toggle
 * is its own inverse, applying the same set again undoes it. Helper holds static list utilities
 * used on these fields.
 */
package com.bratanor.user.interfaces

import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.model.Child
import com.bratanor.user.model.CommunityPreference
import com.bratanor.user.model.User

interface CommunityUserI : CalveLinUserI {
    var referralCode: String?
    var communityPreferences: MutableList<CommunityPreference>
    var children: MutableList<Child>
    var registerPlate: String?
    var secondRegisterPlate: String?
    var registerPlateVerified: Boolean?
    var secondRegisterPlateVerified: Boolean?

    fun updateCommunityPreferences(preferencesChanged: Set<String>) {
        communityPreferences.let {
            // For example, with preferences {a} and changes {a, b}, a is found and removed and b
            // is missing and added, giving {b}.
            preferencesChanged.forEach { value ->
                if (Helper.doesPreferenceExist(
                        value,
                        it
                    )
                ) {
                    it.remove(CommunityPreference(null, null, value))
                } else {
                    it.add(CommunityPreference(null, null, value))
                }
            }
        }
    }

    /**
     * Reverting reuses the toggle, so passing the same set restores the earlier contents if the
     * list was not changed in between.
     */
    fun revertUpdateCommunityPreferences(preferencesChanged: Set<String>) =
        updateCommunityPreferences(preferencesChanged)

    object Helper {
        @JvmStatic
        fun doesPreferenceExist(
            key: String,
            preferences: List<CommunityPreference>
        ): Boolean {
            // The lookup goes through contains, so it depends on CommunityPreference equality
            // matching a fresh instance built with the same key.
            return preferences.contains(CommunityPreference(null, null, key))
        }

        @JvmStatic
        fun addChild(child: Child, children: MutableList<Child>) {
            children.add(child)
        }

        @JvmStatic
        fun addChildByYear(yearOfBirth: Int, children: MutableList<Child>) {
            addChild(Child(yearOfBirth), children)
        }

        @JvmStatic
        fun removeChild(child: Child, children: MutableList<Child>) {
            children.remove(child)
        }

        // Sorts both lists in place before comparing them element by element
        @JvmStatic
        fun childrenAreEqual(firstChildren: MutableList<Child>?, secondChildren: MutableList<Child>?): Boolean {
            // Identical references, including both null, count as equal before any size check.
            if (firstChildren === secondChildren) {
                return true
            }
            if (firstChildren == null || secondChildren == null) {
                return false
            }
            if (firstChildren.size != secondChildren.size) {
                return false
            }
            // Sorting mutates both callers' lists and needs Child to be comparable. After sorting,
            // lists holding the same children in different orders compare equal.
            firstChildren.sort()
            secondChildren.sort()

            for (i in firstChildren.indices) {
                if (firstChildren[i] != secondChildren[i]) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun createEmptyUser(): CommunityUserI = User().apply {
            stores.add(Store())
        }
    }

    fun userCopy(): CommunityUserI
}
