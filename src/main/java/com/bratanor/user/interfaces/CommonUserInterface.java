/*
 * Shared constants: the two user kinds and a fixed text label.
 */
package com.bratanor.user.interfaces;

public interface CommonUserInterface {

    enum UserType {
        INTRANET, COMMUNITY
    }

    String FOR_PERSONNEL = "for personnel";
}
