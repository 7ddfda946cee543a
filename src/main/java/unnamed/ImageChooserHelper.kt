package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.braroto.moves.R
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File

object ImageChooserHelper {

    /**
     * Get all camera intents for capturing image using device camera apps.
     */
    fun getCameraIntents(ctx: Context, packageManager: PackageManager): List<Intent> {
        val allIntents = ArrayList<Intent>()
        // Every camera app receives the same output URI.
        val captureImageUri = this.getCameraImageUri(ctx)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val listCam = packageManager.queryIntentActivities(captureIntent, 0)
        for (res in listCam) {
            val intent = Intent(captureIntent)
            val packageName = res.activityInfo.packageName
            // Each camera package gets read and write grants so it can write into this app's
            // FileProvider URI.
            ctx.grantUriPermission(packageName, captureImageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setComponent(ComponentName(packageName, res.activityInfo.name))
            intent.setPackage(packageName)
            if (captureImageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageUri)
            }
            allIntents.add(intent)
        }
        return allIntents
    }

    /**
     * Get URI to image received from capture by camera.
     */
    fun getCameraImageUri(ctx: Context): Uri {
        // Throws if external storage is unavailable. The fixed file name means each capture
        // overwrites the previous one.
        val currentDirectory = ctx.getExternalFilesDir(null)!!.absolutePath
        val imageFile = File(currentDirectory, "pickImageResult.jpeg")
        // The authority string must match the FileProvider declared for this app.
        return FileProvider.getUriForFile(ctx, ctx.getString(R.string.file_provider_authority), imageFile)
    }

    /**
     * Create a chooser intent to select the source to get image from.<br></br>
     * The source can be camera's (ACTION_IMAGE_CAPTURE) or gallery's (ACTION_GET_CONTENT or ACTION_PICK).<br></br>
     * All possible sources are added to the intent chooser.<br></br>
     */
    fun createChooserIntent(ctx: Context, title: CharSequence): Intent {
        var chooserIntent: Intent
        val intentList = ArrayList<Parcelable>()
        val packageManager = ctx.packageManager

        // Camera options are added only when CropImage reports that no explicit camera permission
        // is needed.
        if (!CropImage.isExplicitCameraPermissionRequired(ctx)) {
            intentList.addAll(this.getCameraIntents(ctx, packageManager))
        }

        // collect all gallery intents
        var galleryIntents = CropImage.getGalleryIntents(packageManager, Intent.ACTION_GET_CONTENT, false)
        // ACTION_PICK handlers are used only when no app handles ACTION_GET_CONTENT.
        if (galleryIntents.size == 0) {
            galleryIntents = CropImage.getGalleryIntents(packageManager, Intent.ACTION_PICK, false)
        }
        intentList.addAll(galleryIntents)

        if (!intentList.isEmpty()) {
            // the last intent becomes the chooser's target, the rest are initial intents
            chooserIntent = intentList[intentList.size - 1] as Intent
            intentList.removeAt(intentList.size - 1)
        } else {
            // With no sources at all, the chooser wraps an empty intent and has no initial
            // intents.
            chooserIntent = Intent()
        }
        chooserIntent = Intent.createChooser(chooserIntent, title)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())

        return chooserIntent
    }

    /**
     * Get the URI of the selected image from [createChooserIntent].<br></br>
     * Will return the correct URI for camera and gallery image.
     *
     * @param data the returned data of the activity result
     */
    fun getPickedImageUri(ctx: Context, data: Intent?): Uri? {
        // Treated as a camera result when data is null, has no URI, or carries the capture action.
        // A gallery result with a content URI returns that URI.
        val isCamera = data == null || data.data == null || data.action != null && data.action == MediaStore.ACTION_IMAGE_CAPTURE
        return if (isCamera) this.getCameraImageUri(ctx) else data!!.data ?: this.getCameraImageUri(ctx)
    }

    fun startImagePicker(activity: Activity) {
        // Request code 200 must match the code checked in the activity's result handling.
        activity.startActivityForResult(createChooserIntent(activity, activity.getString(R.string.pick_image_intent_chooser_title)), 200)
    }
}
