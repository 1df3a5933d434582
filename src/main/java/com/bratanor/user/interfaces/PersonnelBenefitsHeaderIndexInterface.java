/*
 * Contract for objects that report an integer header index.
 */
package com.bratanor.user.interfaces;

public interface PersonnelBenefitsHeaderIndexInterface {

    int getHeaderIndex();
}
