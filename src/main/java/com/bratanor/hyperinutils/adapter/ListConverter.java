package com.bratanor.hyperinutils.adapter;

import java.util.List;

/**
 * Turns a list of items into the rows a list adapter shows.
 */
public interface ListConverter<T> {

    List<ListItem<T>> convertToListItems(List<T> items);
}
