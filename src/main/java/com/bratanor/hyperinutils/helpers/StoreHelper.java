/*
 * Static helpers over store lists. Each filter returns a new ArrayList and leaves the input list
 * unchanged. Stores can be filtered by field of business, and by field of business and floor in
 * two chained passes. groupNamesByAlphabet orders stores by collator, and sortStores orders them
 * with the locale sorter.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.google.common.base.Predicate;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.interfaces.GenericFloor;
import com.bratanor.hyperinutils.models.FieldOfBusiness;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

public class StoreHelper {
    /**
     * Only the primary field of business id is tested. include true keeps matching stores and
     * false keeps all others.
     */
    public static List<Store> filterStoreByFieldOfBusiness(List<Store> storeList, final int fieldOfBusinessID, final boolean include) {
        return Lists.newArrayList(Iterables.filter(storeList, new Predicate<Store>() {
            public boolean apply(Store input) {
                return ((input.getFieldOfBusinessId() == fieldOfBusinessID) ? include : !include);
            }
        }));
    }

    public static List<Store> filterStoreByFieldOfBusinessAndFloor(List<Store> storeList, final FieldOfBusiness fieldOfBusiness, final GenericFloor floor, final ShoppingCenter shoppingCenter) {
        List<Store> result;

        // A missing field of business, or one with a null id, skips this pass and copies every
        // store.
        if(fieldOfBusiness == null ||
                fieldOfBusiness.getId() == null){
            result = Lists.newArrayList(storeList);
        }
        else {
            result = Lists.newArrayList(Iterables.filter(storeList, new Predicate<Store>() {
                        public boolean apply(Store input) {
                            boolean match = input.getFieldOfBusinessId() == fieldOfBusiness.getId();

                            if (!match) {
                                // A store also matches when any of its additional field of
                                // business ids equals the requested id.
                                for (Integer id : input.getAdditionalFieldOfBusinessIds()) {
                                    if (fieldOfBusiness.getId().intValue() == id.intValue()) {
                                        return true;
                                    }
                                }

                                return false;
                            }
                            else {
                                return true;
                            }
                        }
                    }
            ));
        }

        // A floor with order -1 disables floor filtering, like a null floor.
        if(floor == null || floor.getOrderInt() == -1){
            return result;
        }

        result = Lists.newArrayList(Iterables.filter(result, new Predicate<Store>() {
            @Override
            public boolean apply(Store input) {
                // shoppingCenter must be non-null whenever a floor filter applies. Floors are
                // compared by reference, so floor must be the same instance that the FloorHelper
                // returns.
                FloorHelper.FloorList floors = shoppingCenter.getFloorHelper().getGenericFloors(input);

                return(floors.getPrimaryFloor() == floor || floors.getSecondaryFloor() == floor);
            }
        }));

        return result;
    }

    public static List<Store> groupNamesByAlphabet(Context context, List<Store> stores) {
        ArrayListMultimap<Character, Store> results = ArrayListMultimap.create();

        for(Store store : stores){
            String storeName = store.getName();

            // Store names must be non-empty, because charAt(0) is read directly.
            char firstLetter = storeName.charAt(0);
            int codepoint = Character.codePointAt(storeName, 0);

            // A letter that is not ideographic is filed under its uppercase form, so "éclair" goes
            // under 'É'. Digits, symbols, ideographs and surrogate pairs go under '0'.
            if (Character.isLetter(firstLetter) && !Character.isIdeographic(codepoint)) {
                results.put(Character.toUpperCase(firstLetter), store);
            }
            else {
                results.put('0', store);
            }

        }

        List<Store> sortedStores = Lists.newArrayList();

        // Stores are collected group by group and then sorted with the collator of the locale in use.
        Collator collator = Collator.getInstance(BratanorLanguageHelper.getLocaleInUse(context));

        for(Character firstLetter : results.keySet()) {
            sortedStores.addAll(results.get(firstLetter));
        }

        Collections.sort(sortedStores, (first, second) -> collator.compare(first.getName(), second.getName()));

        return sortedStores;
    }

    /**
     * The sorter chosen by BratanorLanguageHelper for the context's language decides the order,
     * for example PinyinSorter.
     */
    public static List<Store> sortStores(List<Store> storeList, Context context) {
        return BratanorLanguageHelper.getSorter(context).sort(storeList);
    }
}
