/*
 * Flattens a Feedback into a string-to-string map with one key per property, turning the
 * categories into a comma list and the recipient into its id.
 */
package com.bratanor.hyperinutils.mappers;

import com.google.common.base.Joiner;
import com.google.common.collect.Maps;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.Store;

import java.util.Map;

public class FeedbackMapper implements PropertyMapper<Feedback> {


    @Override
    public Map<String, String> mapBean(Feedback feedback) {
        Map<String, String> result = Maps.newHashMap();
        result.put("feedback", feedback.getFeedback());
        result.put("name", feedback.getName());
        result.put("emailAddress", feedback.getEmailAddress());
        // Enum names are joined by commas, so [THANKS, OTHER] gives "THANKS,OTHER" and an empty
        // list gives an empty string.
        result.put("types", Joiner.on(",").join(feedback.getCategories()));
        result.put("requiresResponse", Boolean.toString(feedback.isRequestResponse()));

        Store store = feedback.getRecipient();
        // With no recipient, the storeId key is left out rather than mapped to null.
        if (null != store) {
            result.put("storeId", String.valueOf(store.getId()));
        }
        return result;
    }
}
