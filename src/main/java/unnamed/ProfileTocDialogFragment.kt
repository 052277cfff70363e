/*
 * Shows the signed-in user's profile in a dialog on the tablet TOC.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ProfileTocDialogFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ProfileView(requireActivity(), ValueFactory(28.toByte()))
        view.onPageEntered("toc", null)
        return view
    }
}
