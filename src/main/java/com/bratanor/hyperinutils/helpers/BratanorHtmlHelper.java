package com.bratanor.hyperinutils.helpers;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.lang3.StringUtils;

/**
 * String rewrites done on HTML before it is displayed; Tag.Custom names match the tags that
 * BratanorHtmlTagHandler handles.
 */
public class BratanorHtmlHelper {
    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public class Tag {
        public static final String LIST_ITEM = "li";
        public static final String ORDERED_LIST = "ol";
        public static final String UNORDERED_LIST = "ul";
        public static final String UNDERLINE = "u";

        public class Custom {
            public static final String LIST_ITEM = "custom_li";
            public static final String ORDERED_LIST = "custom_ol";
            public static final String UNORDERED_LIST = "custom_ul";
        }
    }

    public static String changeTagToCustomTag(String htmlString, String oldTag, String newTag) {
        // replaceAll takes a regular expression, so tag names are read as patterns. The opening
        // match must be followed by whitespace, "/" or ">", so "li" leaves tags such as "<link".
        return htmlString.replaceAll("<" + oldTag + "(?=[\\s/>])", "<" + newTag)
                .replaceAll("</" + oldTag + ">", "</" + newTag + ">");
    }

    public static String changeStyleTextAlignLeftForStart(String htmlString) {
        return htmlString.replaceAll("text-align: left", "text-align: start");
    }

    public static String changeStyleTextAlignRightForEnd(String htmlString) {
        return htmlString.replaceAll("text-align: right", "text-align: end");
    }


    /**
     * This method is used to change every occurrence of a style element to the specified tag
     * <p>
     * ex:
     * changeStyleElementToTag("<p><span style="background-color: blue;">hello world</span></p>",
     * "background-color: blue;",
     * "u")
     * should become
     * <p><u>hello world</u></p>
     * <p>
     * INFO: This method only changes tags until the first space after the tag name
     *
     * @param htmlString htmlString to process
     * @param styleToChange style to change
     * @param newTag new tag name
     * @return new htmlString, or the unchanged htmlString if it could not be processed
     */
    public static String changeStyleElementToTag(String htmlString, String styleToChange, String newTag) {
        // Any parsing failure, such as a style outside a tag with a space after its name, is
        // recorded and the input is returned unchanged.
        try {
            //get number of occurrence of the style
            int occurrences = StringUtils.countMatches(htmlString, styleToChange);
            String result = htmlString;
            // Each pass removes one occurrence of the style, so indexOf always finds the next
            // unhandled one and the count from before the loop limits the passes.
            for (int i = 0; i < occurrences; i++) {
                int styleIndex = result.indexOf(styleToChange);
                //get beginning of the tag
                int openingTagIndex = result.lastIndexOf("<", styleIndex);
                //get tag name by getting the substring between the openingTagIndex and the first space
                String tagToFind = result.substring(openingTagIndex + 1, result.indexOf(" ", openingTagIndex));
                //get end of the tag
                int closingTagIndex = findClosingTag(result, tagToFind, openingTagIndex, 1);
                //add the new tag at the end of the tag
                result = result.substring(0, closingTagIndex) + "</" + newTag + ">" + result.substring(closingTagIndex);
                //add the new tag at the beginning of the tag
                int positionToInsert = result.indexOf(">", openingTagIndex) + 1;
                // Both tags are inserted after styleIndex, so the style text is still at
                // styleIndex when it is deleted below.
                result = result.substring(0, positionToInsert) + "<" + newTag + ">" + result.substring(positionToInsert);
                //delete the style
                result = result.substring(0, styleIndex) + result.substring(styleIndex + styleToChange.length());
            }
            return result;
        } catch (Exception e) {
            crashlytics.recordException(e);
            Log.e("Error", "Failed to change style " + styleToChange + " to tag " + newTag + " in intranet news. Wrong html syntax");
            return htmlString;
        }
    }


    /**
     * This method is used to find the closing tag of a specific tag
     * ex:
     * findClosingTag(htmlString, "li", 0, 1);
     *
     * @param htmlString String to look into
     * @param tagToFind Tag to find
     * @param startingIndex beginning index to search from
     * @param numberOfSeekedTags numberOfSeekedTags to search for, initially 1
     * @return index of the first closing tag of the tag tagToFind
     */
    public static int findClosingTag(String htmlString, String tagToFind, int startingIndex, int numberOfSeekedTags) {
        // Walks forward one tag at a time, adding one for each nested opening tag and subtracting
        // one for each closing tag, and returns the closing tag where the count reaches zero. For
        // example, "<li><li></li></li>" from index 0 goes 2, then 1, then 0 at the last "</li>".
        int openingTag;
        String closingTag = "</" + tagToFind + ">";
        int closingTagIndex = htmlString.indexOf(closingTag, startingIndex + 1);
        int openingTagIndex = htmlString.indexOf("<" + tagToFind, startingIndex + 1);
        //the nearer of the next closing or opening tag lowers or raises the nesting count
        if (closingTagIndex < openingTagIndex || openingTagIndex == -1) {
            openingTag = closingTagIndex;
            numberOfSeekedTags--;
        } else {
            openingTag = openingTagIndex;
            numberOfSeekedTags++;
        }
        if (numberOfSeekedTags == 0) {
            return openingTag;
        } else {
            return findClosingTag(htmlString, tagToFind, openingTag, numberOfSeekedTags);
        }
    }

}
