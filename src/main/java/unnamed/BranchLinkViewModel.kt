/*
 * View model of the referral screens: gives them the link provider that reads the referral link's
 * parameters.
 */
package unnamed

import androidx.lifecycle.ViewModel

class BranchLinkViewModel(val branchLoader: BranchProvider) : ViewModel()
