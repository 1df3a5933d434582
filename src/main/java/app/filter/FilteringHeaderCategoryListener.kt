/*
 * Reacts to a category pick in three steps: it stores the category on the header, passes it to the
 * header's stores fragment, and then toggles the header's category filter.
 */
package app.filter

import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.fragment.ByCategoryFragment
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.Store

class FilteringHeaderCategoryListener(val header: FilteringHeader) :
    ByCategoryFragment.CategorySelectListener {
    override fun onCategorySelected(fieldOfBusiness: FieldOfBusiness, stores: List<Store>) {
        header.selectedCategory = fieldOfBusiness
        header.storesFragment.categorySelected(fieldOfBusiness)
        header.toggleCategoryFilter()
    }
}
