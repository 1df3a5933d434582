package com.bratanor.hyperinutils.data.response

// invalid userId
class LoyaltyInvalidUserIdOrTokenError(responseMessage: String) :
    UserSessionExpiredError(responseMessage = responseMessage)
