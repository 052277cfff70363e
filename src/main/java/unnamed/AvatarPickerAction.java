/*
 * Runs one of five actions against the monitor's activity. The action is picked by variant, and
 * the result is always Unit.INSTANCE. Variant 0 captures a photo to a new private file, 1 opens a content
 * picker, and 2 sets the status to an empty string and then invokes the monitor's callback.
 * Variant 3 shows a loading dialog, and any other value dismisses it and shows a bad-image toast.
 * The results of 0 and 1 arrive later through the callbacks registered with their request codes,
 * 123 and 124.
 */
package unnamed;

import kotlin.Unit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AvatarPickerAction implements Action {
  public final byte variant;
  public final AudioRoutingMonitor monitor;

  public AvatarPickerAction(AudioRoutingMonitor monitor, byte variant) {
        this.variant = variant;
        this.monitor = monitor;
    }

  @Override
   public final Object invoke() {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        AudioRoutingMonitor monitor = this.monitor;
        switch (variant) {
            case 0:
                FlipboardActivity activity1 = (FlipboardActivity) monitor.activity;
                StringBuilder nameBuilder = new StringBuilder();
                long timestamp = System.currentTimeMillis();

                nameBuilder.append(timestamp);
                nameBuilder.append(".jpg");
                // The file name is the current millisecond time. Two calls in the same millisecond
                // make createNewFile return false, so the second launches nothing.
                String uniqueFileName = nameBuilder.toString();

                DisplayMetrics displayMetrics = ViewUtils.displayMetrics;

                File file = null;
                File filesDir = activity1.getFilesDir();
                File parentDir = null;

                if (filesDir != null) {

                    File avatarImagesDir = new File(filesDir, "avatar_images");
                    File uniqueImageFile = new File(avatarImagesDir, uniqueFileName);


                    if (!uniqueImageFile.getParentFile().exists()) {
                        parentDir = uniqueImageFile.getParentFile();
                        // The parent must exist before createNewFile, which otherwise throws
                        // IOException and leaves file null.
                        parentDir.mkdirs();
                    }

                    parentDir = uniqueImageFile.getParentFile();
                    CommonUtils.prepareDirectory(parentDir);

                    try {
                        if (uniqueImageFile.createNewFile()) {
                            file = uniqueImageFile;
                        }
                    } catch (IOException e) {
                        file = null;
                    }
                }
                // When filesDir is null, creation fails or an IOException occurs, no camera is
                // started and the action ends silently.
                if (file != null) {

                    String fpAuthorities;
                    fpAuthorities = activity1.getString(R.string.share_file_provider_authorities);
                    Uri fileUri = FileProvider.getUriForFile(activity1, fpAuthorities, file);

                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The capture intent is told to write into the provider URI rather than return
                    // the image inline.
                    cameraIntent.putExtra("output", fileUri);

                    Iterable activities = activity1.getPackageManager()
                            .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    // The list's capacity comes from the resolved activities, with 10 as the
                    // fallback.
                    Collection packageNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(activities, 10));
                    Iterator infoIterator = activities.iterator();

                    while (infoIterator.hasNext()) {
                        Object next = infoIterator.next();
                        ResolveInfo info = (ResolveInfo) next;
                        packageNames.add(info.activityInfo.packageName);
                    }

                    Iterator nameIterator = ((List) packageNames).iterator();

                    while (nameIterator.hasNext()) {
                        Object next = nameIterator.next();
                        String packageName = (String) next;
                        // Each app that can handle the intent is granted permission on the URI
                        // before launch, so whichever camera the user picks can write the file.
                        activity1.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    // The callback keeps the monitor and the URI so it can find the captured file
                    // when the result arrives.
                    activity1.startActivityWithCallback(cameraIntent, 123, new AvatarUriCallback(monitor, fileUri, (byte) 0), null);

                }
                break;

            case 1:
                Intent intent = new Intent();
                intent.setFlags(524288);
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                FlipboardActivity galleryActivity = (FlipboardActivity) monitor.activity;
                AvatarUriCallback galleryCallback = new AvatarUriCallback(monitor, null, (byte) 1);
                // Request code 124 separates this result from the camera's 123.
                galleryActivity.startActivityWithCallback(intent, 124, galleryCallback, null);
                break;
            case 2:
                monitor.setStatus("");
                ((kotlin.jvm.functions.Function0) monitor.callback).invoke();
                break;
            case 3:
                FlipboardActivity activity = (FlipboardActivity) monitor.activity;
                activity.getClass();

                String message = activity.getString(R.string.loading);
                Logger3.trace("FlipboardActivity:showProgressDialog");

                // An existing dialog fragment is reused. Its message is updated, and the live
                // dialog too if one is showing.
                ProgressDialogFragment dialogFragment = activity.progressDialog;
                if (dialogFragment != null) {
                    dialogFragment.message = message;
                    android.app.ProgressDialog dialog = (android.app.ProgressDialog) dialogFragment.getDialog();
                    if (dialog != null) {
                        dialog.setMessage(message);
                    }
                } else {
                    ProgressDialogFragment created = new ProgressDialogFragment();
                    // The new fragment is stored before setup, so a later call updates it instead
                    // of creating another.
                    activity.progressDialog = created;
                    created.message = message;
                    created.setCancelable(true);

                    activity.progressDialog.indeterminate = true;

                    LoadingDialogRunnable runnable = new LoadingDialogRunnable(activity, (byte) 1);
                    activity.pendingDialogRunnable = runnable;
                    // Showing is posted with zero delay instead of run inline. The runnable is
                    // kept on the activity, so it can be found later.
                    activity.flipboardApp.postDelayed(runnable, 0L);
                }
                break;

            default:
                // Reached for every variant above 3. It ends any loading dialog before the toast.
                FlipboardActivity activity4 = (FlipboardActivity) monitor.activity;
                activity4.dismissProgressDialog();
                ToastUtils.showToast(R.string.upload_bad_image, activity4);
                break;

        }
        return unit;
    }
}
