/*
 * Orders Store objects by name using the supplied Collator, so sorting follows that collator's
 * locale rules rather than raw character codes.
 */
package app.deeplink.actions;

import com.bratanor.hyperinutils.models.Store;

import java.text.Collator;
import java.util.Comparator;

public final class StoreNameComparator implements Comparator {
    public final Collator collator;

    @Override // java.util.Comparator
    public int compare(Object obj, Object other) {
        Store store = (Store) obj;
        Store store2 = (Store) other;
        String name = store.getName();
        // Both names go to the collator unchanged, and the sign of the result gives the order.
        return this.collator.compare(name, store2.getName());
    }

    public StoreNameComparator(Collator collator) {
        this.collator = collator;
    }
}
