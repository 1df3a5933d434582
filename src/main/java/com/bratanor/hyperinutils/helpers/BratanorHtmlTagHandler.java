/*
 * Turns the custom list tags into text markers while Html builds the Editable. Each closed item
 * gets a bullet or number inserted before its last line, plus an indent span. handleTag keeps a
 * stack of open list tags, one counter per list, and a count of items still awaiting a marker.
 * Each addListMarker call uses up one pending item.
 */
package com.bratanor.hyperinutils.helpers;

import android.text.Editable;
import android.text.Html;
import android.text.style.LeadingMarginSpan;

import com.google.common.base.Strings;

import java.util.Vector;

import org.xml.sax.XMLReader;

public class BratanorHtmlTagHandler implements Html.TagHandler {
    public Vector<Integer> listCounters = new Vector<>();
    public Vector<String> listTags = new Vector<>();
    public int listDepth = 0;

    /*
        this method will add the following list item (that will be added to 'output') to the list substring
     */
    public final void addListMarker(Editable output) {
        if (listDepth > 0) {
            listDepth--;
            String listMarker = "";
            if (listTags.lastElement().equals(BratanorHtmlHelper.Tag.Custom.UNORDERED_LIST)) {
                listMarker = "●";
            } else if (listTags.lastElement().equals(BratanorHtmlHelper.Tag.Custom.ORDERED_LIST)) {
                // The top counter is replaced by its successor, so the second item of an ordered
                // list reads "2.".
                int counter = listCounters.lastElement() + 1;
                listCounters.remove(listCounters.size() - 1);
                listCounters.add(counter);
                listMarker = counter + ".";
            }

            if (!Strings.isNullOrEmpty(listMarker)) {
                // Remove every trailing line break
                while (output.length() > 0 && output.charAt(output.length() - 1) == '\n') output.delete(output.length() - 1, output.length());

                //append the '\n' then split to get the number of lines
                output.append("\n");
                // split drops trailing empty strings, so the last element is the final text line.
                // Output that is now only "\n" gives an empty array.
                String[] lines = output.toString().split("\n");

                int lastLine = lines.length - 1;

                // For example, "Intro\nApple\n" has length 12 and a last line of length 5. 12 - 5
                // - 1 = 6, which is where "Apple" starts. The insert then yields "Intro\n\n●
                // Apple\n". At one nesting level the span indents the first line by 25 and the
                // following lines by 75.
                int currentLineIndex = lines.length == 0 ? 0 : output.length() - lines[lastLine].length() - 1;

                //add the line break and the marker between
                output.insert(currentLineIndex, "\n" + listMarker + " ");

                if (currentLineIndex < output.length()) {
                    //add margins to the substring
                    output.setSpan(
                            new LeadingMarginSpan.Standard(listTags.size() * 25, listTags.size() * 25 + 50),
                            currentLineIndex, output.length(), 0);
                }
            }
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        switch (tag) {
            case BratanorHtmlHelper.Tag.Custom.ORDERED_LIST:
            case BratanorHtmlHelper.Tag.Custom.UNORDERED_LIST:
                if (opening) {
                    // Writing the pending marker before pushing the new list gives the text ahead
                    // of a nested list its parent's marker and indent.
                    addListMarker(output);

                    listTags.add(tag);
                    listCounters.add(0);
                } else {
                    addListMarker(output);

                    listTags.remove(listTags.size() - 1);
                    listCounters.removeElementAt(listCounters.size() - 1);
                }
                break;
            case BratanorHtmlHelper.Tag.Custom.LIST_ITEM:
                if (opening) {
                    // Only counts the item. Its marker is written when the item closes, once its
                    // text is in output.
                    listDepth++;
                } else {
                    addListMarker(output);
                }
                break;
        }
    }
}
