package com.bratanor.hyperinutils.models;

import com.bratanor.hyperinutils.R;

/**
 * Feedback categories, each tied to a string resource used for its display label.
 */
public enum FeedbackCategory {
    THANKS(R.string.feedback_category_thanks),
    SUGGESTION(R.string.feedback_category_suggestion),
    COMPLAINT(R.string.feedback_category_complaint),
    OTHER(R.string.feedback_category_other);

    public int localizationRes;

    FeedbackCategory(int localizationRes) {
        this.localizationRes = localizationRes;
    }

    /**
     * Get FeedbackCategory by its ordinal
     *
     * @param ordinal Category ordinal
     * @return FeedbackCategory with this ordinal
     * @throws IndexOutOfBoundsException if there is no FeedbackCategory with this ordinal
     */
    public static FeedbackCategory getOrdinal(int ordinal) {

        for (FeedbackCategory category : FeedbackCategory.values()) {
            if (ordinal == category.ordinal()) {
                return category;
            }
        }

        throw new IndexOutOfBoundsException("FeedbackCategory ordinal " + ordinal + " is out of bounds");
    }

    public int getLocalizationRes() {
        return localizationRes;
    }
}
