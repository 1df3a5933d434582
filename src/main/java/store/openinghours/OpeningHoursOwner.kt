package store.openinghours

import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel

/**
 * What an [OpeningHoursLoadJob] loads for: the opening hours view model it fills.
 */
interface OpeningHoursOwner {
    val viewModel: OpeningHoursViewModel
}
