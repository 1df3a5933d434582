package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Plain feedback form data. All fields are public and the setters store references as given,
 * without copying.
 */
public class Feedback {

    /**
     * Starts as an empty list so the mapper can join it without a null check, unless a constructor
     * or setter replaces it with null.
     */
    public List<FeedbackCategory> categories = Lists.newArrayList();

    public String emailAddress;

    public String feedback;

    public String name;

    public Store recipient;

    public boolean requestResponse;

    public Feedback() {

    }

    /**
     * Keeps the caller's category list itself, so later changes to that list show up here and in
     * the mapped output.
     */
    public Feedback(final String name, final String emailAddress, final String feedback, final boolean requestResponse,
            final Store recipient, final List<FeedbackCategory> categories) {
        this.name = name;
        this.emailAddress = emailAddress;
        this.feedback = feedback;
        this.requestResponse = requestResponse;
        this.recipient = recipient;
        this.categories = categories;
    }

    /**
     * @return the categories
     */
    public List<FeedbackCategory> getCategories() {
        return categories;
    }

    /**
     * @return the emailAddress
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * @return the feedback
     */
    public String getFeedback() {
        return feedback;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the recipient
     */
    public Store getRecipient() {
        return recipient;
    }

    /**
     * @return the requestResponse
     */
    public boolean isRequestResponse() {
        return requestResponse;
    }

    /**
     * @param categories the categories to set
     */
    public void setCategories(List<FeedbackCategory> categories) {
        this.categories = categories;
    }

    /**
     * @param emailAddress the emailAddress to set
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * @param feedback the feedback to set
     */
    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param recipient the recipient to set
     */
    public void setRecipient(Store recipient) {
        this.recipient = recipient;
    }

    /**
     * @param requestResponse the requestResponse to set
     */
    public void setRequestResponse(boolean requestResponse) {
        this.requestResponse = requestResponse;
    }
}
