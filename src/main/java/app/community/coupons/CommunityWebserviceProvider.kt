/*
 * Builds a CalveLinWebservice on demand from the user repository's application context.
 */
package app.community.coupons

import com.bratanor.calveLin.data.CalveLinWebservice
import com.bratanor.calveLin.repositories.CalveLinUserRepository

/**
 * Provides CalveLinWebservice for the community user repository.
 */
class CommunityWebserviceProvider(
    private val userRepository: CalveLinUserRepository
) : Function0<CalveLinWebservice> {

    override fun invoke(): CalveLinWebservice {
        // Every invoke call constructs a new CalveLinWebservice, and no instance is kept between
        // calls.
        return CalveLinWebservice(userRepository.applicationContext)
    }
}
