/*
 * Declares the CommonWizard contract bound to CommunityUserI: advancing from the current fragment
 * id (optionally with user data), signing up with or without a success closure, and confirming a
 * number.
 */
package com.bratanor.citycon.community.helpers;

import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.login.interfaces.CommonWizard;
import com.bratanor.user.interfaces.CommunityUserI;

public interface CommunityWizard extends CommonWizard<CommunityUserI> {
    String COMMUNITY_USER_KEY = "community user";

    void nextPage(int currentFragmentId);

    void nextPage(int currentFragmentId, CommunityUserI userData);

    void signUp(CommunityUserI userData, Closure<Void> signupSuccessHandler);

    void signUp();

    void confirmNumber();

    void onNumberConfirmation();
}
