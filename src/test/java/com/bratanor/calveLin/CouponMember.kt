package com.bratanor.calveLin

import android.app.Application
import com.bratanor.user.MembersBackend
import com.bratanor.user.db.UserDatabase
import com.bratanor.user.model.User
import kotlinx.coroutines.runBlocking

/**
 * The coupon screens' member (Erik, seeded for these tests alone, so his coupon counts are theirs):
 * logged in once per run, since the stand-in sends an address at most five codes in ten minutes,
 * and stored again as the logged-in user for each test.
 */
object CouponMember {
    private var user: User? = null

    fun logIn(app: Application): User {
        val member = user ?: MembersBackend.logIn(app, "+46701114455").also { user = it }
        runBlocking { UserDatabase.getInstance(app).userDao().save(member) }
        return member
    }
}
