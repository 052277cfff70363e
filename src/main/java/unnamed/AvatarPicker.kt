package unnamed

import android.net.Uri
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Lets the user pick a profile picture by tapping [imageView]: the chosen image is shown there,
 * kept in [imageUri], and [onChange] runs. Must be built before the activity starts.
 */
class AvatarPicker(activity: ComponentActivity, val imageView: ImageView, val onChange: () -> Any?) {
    var imageUri: Uri? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            imageUri = uri
            imageView.setImageURI(uri)
            onChange()
        }
    }

    init {
        imageView.setOnClickListener { launcher.launch("image/*") }
    }
}
