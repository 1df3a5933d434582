/*
 * Reacts to a floor pick in three steps: it stores the floor on the header, passes it to the
 * stores fragment, and then toggles the header's floor filter.
 */
package app.filter

import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.fragment.ByFloorFragment
import com.bratanor.hyperinutils.interfaces.GenericFloor
import com.bratanor.hyperinutils.models.Store

class FilteringHeaderFloorListener(val header: FilteringHeader) :
    ByFloorFragment.FloorSelectListener {
    override fun onFloorSelected(genericFloor: GenericFloor, stores: List<Store>) {
        header.selectedFloor = genericFloor
        header.storesFragment.floorSelected(genericFloor)
        header.toggleFloorFilter()
    }
}
