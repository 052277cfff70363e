package unnamed

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet that holds a board's topic customizer. */
class CustomizeSheetDialog(context: Context) : BottomSheetDialog(context)
