/*
 * Saves a bitmap as a PNG on a background thread and reports back to either an editor fragment or
 * a shape-crop screen, with mode picking one of three flows in onPreExecute, doInBackground and
 * onPostExecute alike. Mode 0 writes the image to shared pictures storage (a plain file before
 * Android 10, a MediaStore row from Android 10 on), tries to stamp an EXIF Make tag, saves a
 * second copy through FilePathResolver, hands that copy to saveDesign and returns it for the share
 * step. Mode 1 saves two copies through FilePathResolver, registers the second with saveDesign and
 * then may finish the activity. Any other mode writes the crop result into a folder taken from
 * CropSettings or its default folder and returns the path or URI to the calling activity as a
 * result extra. AsyncTask runs onPreExecute on the main thread, then doInBackground off it,
 * including its saveDesign calls, then onPostExecute with the returned value.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.businesscardmaker.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.ui.BusinessCardApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One task serves three save flows, chosen by mode. Modes 0 and 1 cast target to
 * EditorFragment, and any other value casts it to ObCShapeMainActivity, so a mismatched
 * pair fails with ClassCastException. Params must be a Bitmap array with at least one element, and
 * only index 0 is used.
 */
public final class ImageSaveTask extends AsyncTask {

    /**
     * Selects the flow in all three callbacks: 0 and 1 are the editor flows, and every other value
     * takes the crop flow. It is final, so one instance always runs a single flow.
     */
    public final int mode;
    /**
     * Either the EditorFragment or the ObCShapeMainActivity the task reports back to; it is cast
     * afresh in each callback according to mode and is held for the whole life of the task.
     */
    public final Object target;


    /**
     * Stores both values without checking them, so a mode that does not match the target's type
     * fails at the first cast, which for mode 1 and the crop flow is already in onPreExecute and
     * for mode 0 is in doInBackground.
     */
    public ImageSaveTask(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Each case returns its own value: mode 0 returns the resolved second-copy path or an
        // empty string, mode 1 returns what its first saveBitmap call gave, and the crop flow
        // returns a file path, a content URI string or null.
        switch (mode) {
            case 0: {
                // The cast checks the runtime type of the array itself, so the caller has to pass
                // an actual Bitmap[]; an Object[] that merely holds a bitmap throws
                // ClassCastException here.
                Bitmap[] bitmaps = (Bitmap[]) params;
                Locale locale = Locale.getDefault();
                // The pattern yields a 15-character stamp: two-digit day and month, four-digit
                // year, an underscore and six digits of time. It has one-second resolution, so two
                // saves within the same second produce the same file name.
                String date = new SimpleDateFormat("ddMMyyyy_HHmmss", locale).format(new Date());
                Bitmap bitmap = bitmaps[0];
                // 文件名：前缀 + 当前时间
                String name = BusinessCardApplication.filePrefix;
                // fileName carries no extension yet; each branch below appends .png or hands the
                // format on separately.
                String fileName = StringJoiner.joinTwo(new StringBuilder(), name, date);
                EditorFragment fragment = (EditorFragment) this.target;
                Context context = fragment.activity;
                String folderName = BusinessCardApplication.appNameNoSpaces;
                // PNG is lossless, so the quality value of 100 passed to compress is ignored for
                // this format.
                Bitmap.CompressFormat presetFormatResult = Bitmap.CompressFormat.PNG;
                String baseDirectory = FilePathResolver.baseDirectory;
                // Assigned only after the first save succeeded, so a failed save reaches
                // onPostExecute as an empty string, never as null.
                String result = "";
                String savedPath = "";
                // Every "break saveImage" jumps past the whole save with savedPath still empty,
                // which skips the metadata and second-copy steps below.
                saveImage:
                if (AppUtils.isReady(context)) {
                    // Before Android 10 the image is written as a plain file under the base
                    // directory and announced to the media scanner; from Android 10 on it goes
                    // through a MediaStore insert instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        StringBuilder pathBuilder = new StringBuilder();
                        String folderPath = StringJoiner.joinThree(new StringBuilder(), baseDirectory, "/", folderName);//路径 + appName
                        File folder = new File(folderPath);
                        if (!folder.exists()) {
                            // The return value of mkdirs is not checked; if the folder cannot be
                            // made, opening the stream below throws and the catch leaves savedPath
                            // empty.
                            folder.mkdirs();
                        }
                        //路径 + appName + 文件名 + .png
                        String pngPath = StringJoiner.joinThree(pathBuilder.append(folder.getAbsolutePath()), File.separator, fileName, ".png");
                        File file = new File(pngPath);
                        // A file with this name exists only if another save produced the same
                        // second-resolution stamp; it is removed so the new image replaces it.
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            FileOutputStream outputStream = new FileOutputStream(file);
                            try {
                                bitmap.compress(presetFormatResult, 100, outputStream);
                                outputStream.flush();
                            } finally {
                                // Closing in finally releases the file handle even when compress
                                // or flush throws; that exception then reaches the outer catch.
                                outputStream.close();
                            }
                            String[] strings = new String[]{file.getAbsolutePath()};
                            // The scan runs asynchronously and reports to the listener; nothing
                            // waits for it, so savedPath is set straight after the request.
                            MediaScannerConnection.OnScanCompletedListener mListener = new ScanCompletionListener(0);
                            MediaScannerConnection.scanFile(context, strings, null, mListener);
                            // Set only after the stream was closed and the scan requested, so a
                            // non-empty savedPath here means the whole file was written.
                            savedPath = file.getAbsolutePath();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // Any failure leaves savedPath empty, so this call returns an empty
                            // string and saveDesign is not called.
                            savedPath = "";
                        }
                    } else if (AppUtils.isReady(context)) {
                        // These values describe the new row; IS_PENDING set to 1 keeps the item
                        // hidden from other apps until the later update clears it.
                        ContentValues cv = new ContentValues();
                        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".png");
                        String directory = Environment.DIRECTORY_PICTURES;
                        // The image lands in Pictures/<folderName> on the chosen volume, and
                        // MediaStore creates that folder itself.
                        cv.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + File.separator + folderName);
                        cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        cv.put(MediaStore.MediaColumns.SIZE, bitmap.getByteCount());
                        cv.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
                        cv.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
                        cv.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        final ContentResolver resolver = context.getContentResolver();
                        // If no external volume is reported, none of the following runs and
                        // savedPath stays empty.
                        Set<String> volumeNames = MediaStore.getExternalVolumeNames(context);
                        if (volumeNames != null && !volumeNames.isEmpty()) {
                            List<String> availableVolumeList = new ArrayList<>(volumeNames);
                            if (availableVolumeList.size() > 0) {
                                // The primary external volume is preferred; otherwise the first
                                // name of the copied set is used, and which name comes first
                                // depends on the set's iteration order.
                                String volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
                                if (!availableVolumeList.contains(volumeName)) {
                                    volumeName = availableVolumeList.get(0);
                                }
                                Uri uri;
                                if (volumeName != null && !volumeName.isEmpty()) {
                                    uri = MediaStore.Images.Media.getContentUri(volumeName);
                                } else {
                                    uri = null;
                                }
                                if (resolver != null && uri != null) {
                                    String authority = uri.getAuthority();
                                    // A missing authority or a non-content scheme means the
                                    // collection URI cannot serve the insert; each case is
                                    // reported to Crashlytics and the whole save is abandoned with
                                    // savedPath empty.
                                    if (authority == null || authority.isEmpty()) {
                                        String message = AppUtils.buildErrorMessage(uri, cv, "Uri hasn't Authenticate.");
                                        if (FirebaseCrashlytics.getInstance() != null) {
                                            FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                                        }
                                        break saveImage;
                                    }
                                    String scheme = uri.getScheme();
                                    if (!"content".equals(scheme)) {
                                        String message = AppUtils.buildErrorMessage(uri, cv, "Scheme is not valid : " + scheme);
                                        if (FirebaseCrashlytics.getInstance() != null) {
                                            FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                                        }
                                        break saveImage;
                                    }
                                    try {
                                        // insert may return null without throwing; then no stream
                                        // is opened, the pending-flag update is skipped and
                                        // savedPath stays empty.
                                        uri = resolver.insert(uri, cv);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        String message = AppUtils.buildErrorMessage(uri, cv, "contentResolver has insert operation getting crash.");
                                        if (FirebaseCrashlytics.getInstance() != null) {
                                            FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                                        }
                                        break saveImage;
                                    }
                                    if (uri != null) {
                                        try {
                                            // If openOutputStream returns null no bytes are
                                            // written, yet the row is still published below and
                                            // its URI still becomes savedPath.
                                            OutputStream outputStream = resolver.openOutputStream(uri);
                                            if (outputStream != null) {
                                                try {
                                                    bitmap.compress(presetFormatResult, 100, outputStream);
                                                    outputStream.flush();
                                                } finally {
                                                    outputStream.close();
                                                }
                                            }
                                        } catch (IOException ioException) {
                                            ioException.printStackTrace();
                                            // The inserted row would otherwise stay pending with
                                            // no content, so it is deleted before leaving the
                                            // save. Only IOException is caught here; any other
                                            // exception propagates out of doInBackground.
                                            resolver.delete(uri, null, null);
                                            break saveImage;
                                        }
                                    }
                                } else {
                                    // Reached when the resolver or the collection URI is missing;
                                    // a null uri makes both steps below skip, so savedPath stays
                                    // empty.
                                    uri = null;
                                }
                                // Clearing first makes the update change only IS_PENDING. This
                                // runs whenever insert returned a row and the write did not
                                // throw.
                                cv.clear();
                                cv.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                if (resolver != null && uri != null) {
                                    // Setting IS_PENDING back to 0 publishes the finished image to
                                    // other apps.
                                    resolver.update(uri, cv, null, null);
                                }
                                if (uri != null) {
                                    // On this path savedPath is a content URI string rather than a
                                    // file path, which the metadata step below turns back into a
                                    // path.
                                    savedPath = uri.toString();
                                }
                            }
                        }
                    }
                }
                // Runs only after a successful first save. Tagging and the second copy are
                // independent: a tagging failure is caught, and the second copy and saveDesign
                // still follow.
                if (savedPath != null && !savedPath.isEmpty()) {
                    // If the fragment is detached or its activity is not ready, tagging is skipped
                    // but the second copy and saveDesign still run.
                    if (AppUtils.isReady(fragment.activity) && fragment.isAdded() && !savedPath.isEmpty()) {
                        Context activityContext = fragment.activity;
                        try {
                            if (AppUtils.isReady(activityContext) && !savedPath.isEmpty()) {
                                Log.i("AppUtils", "setCustomImageMetaData: ");
                                // ExifInterface needs a file path, so a content URI is turned back
                                // into a path through the DATA column. If there is no row or
                                // resolver, savedPath becomes null and the EXIF step is skipped.
                                if (savedPath.startsWith("content://")) {
                                    ContentResolver resolver = activityContext.getContentResolver();
                                    if (resolver != null) {
                                        Uri uri = Uri.parse(savedPath);
                                        String[] projection = new String[]{MediaStore.MediaColumns.DATA};
                                        // The query projects only the DATA column and reads its
                                        // first row, which holds the file path MediaStore recorded
                                        // for the inserted item.
                                        Cursor cursor = resolver.query(uri, projection, null, null, null);
                                        if (cursor != null && cursor.moveToFirst()) {
                                            savedPath = cursor.getString(0);
                                        } else {
                                            savedPath = null;
                                        }
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    } else {
                                        savedPath = null;
                                    }
                                }
                                if (savedPath != null && !savedPath.isEmpty()) {
                                    Log.i("AppUtils", "onPostExecute:metaDataPath ".concat(savedPath));
                                    // ExifInterface opens the file at savedPath and saveAttributes
                                    // rewrites it with the app name as the Make tag; any failure,
                                    // including an unsupported file, is caught below and only
                                    // printed.
                                    ExifInterface exifWriter = new ExifInterface(savedPath);
                                    String appName = activityContext.getString(R.string.app_name);
                                    exifWriter.setAttribute("Make", appName);
                                    exifWriter.saveAttributes();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // The second copy is named with the epoch milliseconds as a decimal string
                    // instead of the prefix and date stamp used for the first.
                    long time = System.currentTimeMillis();
                    String timeval = Long.valueOf(time).toString();//当前时间
                    String appNameNoSpaces = BusinessCardApplication.appNameNoSpaces;
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                    // The path saveBitmap returns is passed through resolvePath, and that resolved
                    // value is both handed to saveDesign and returned from this method.
                    String filePath = FilePathResolver.saveBitmap(fragment.activity, bitmap, appNameNoSpaces, timeval, compressFormat);//保存图片
                    result = FilePathResolver.resolvePath(filePath);
                    // saveDesign is called here on the worker thread, before onPostExecute runs.
                    fragment.saveDesign(result);
                }
                // Empty when the first save failed, since result is assigned only inside the block
                // above.
                return result;
            }
            // Mode 1 skips the MediaStore work entirely and makes both copies through
            // FilePathResolver: one named with the prefix and date stamp, one with epoch
            // milliseconds.
            case 1: {
                EditorFragment fragment = (EditorFragment) this.target;
                Bitmap[] bitmaps = (Bitmap[]) params;
                Locale locale = Locale.getDefault();
                String date = new SimpleDateFormat("ddMMyyyy_HHmmss", locale).format(new Date());
                Bitmap bitmap = bitmaps[0];
                String name = BusinessCardApplication.filePrefix;
                String fileName = StringJoiner.joinTwo(new StringBuilder(), name, date);//前缀文件名 + 当前时间
                Activity activity = fragment.activity;
                String folderName = BusinessCardApplication.appNameNoSpaces;//appName
                Bitmap.CompressFormat presetFormatResult = Bitmap.CompressFormat.PNG;
                // Its return value only becomes this task's result, which onPostExecute for mode 1
                // does not read.
                String filePath = FilePathResolver.saveBitmap(activity, bitmap, folderName, fileName, presetFormatResult);//保存图片
                long time = System.currentTimeMillis();
                String timeval = Long.valueOf(time).toString();//当前时间
                String secondPath = FilePathResolver.saveBitmap(fragment.activity, bitmap, BusinessCardApplication.appNameNoSpaces, timeval, presetFormatResult);
                // Unlike mode 0, saveDesign is called whatever the first save returned, since
                // nothing here checks filePath.
                fragment.saveDesign(FilePathResolver.resolvePath(secondPath));
                return filePath;
            }
            // The crop flow writes into the folder named by CropSettings.imagePath when it is set,
            // otherwise into CropSettings.defaultFolder, and names the file with the date stamp
            // alone.
            default: {
                Bitmap[] bitmaps = (Bitmap[]) params;
                Locale locale = Locale.getDefault();
                String date = new SimpleDateFormat("ddMMyyyy_HHmmss", locale).format(new Date());

                CropSettings settings = CropSettings.getInstance();
                String name = settings.imagePath;
                ObCShapeMainActivity activity = (ObCShapeMainActivity) this.target;
                String fileUri;

                // name and CropSettings.getInstance().imagePath read the same field; null or an
                // empty string sends the flow to the default-folder branch.
                if (name != null && !CropSettings.getInstance().imagePath.isEmpty()) {
                    Bitmap bitmap = bitmaps[0];
                    String imagePath = CropSettings.getInstance().imagePath;
                    Bitmap.CompressFormat presetFormatResult = Bitmap.CompressFormat.PNG;
                    int version = Build.VERSION.SDK_INT;
                    String logTag = PathConfig.logTag;
                    // From Android 10 on, only the last folder name of imagePath is kept and the
                    // image is placed under Pictures through a MediaStore row.
                    if (version >= Build.VERSION_CODES.Q) {
                        // 只保留最后一级文件夹名
                        String separator = File.separator;
                        // Worked example: for a/b/Cards lastIndexOf gives 3, startIndex is 4 and
                        // imagePath becomes Cards. For a/b/ startIndex equals the length 4, the
                        // difference is 0 and imagePath stays a/b/.
                        if (imagePath.contains(separator)) {
                            int startIndex = imagePath.lastIndexOf(separator) + 1;
                            if (imagePath.length() - startIndex > 0) {
                                imagePath = imagePath.substring(startIndex);
                            }
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, date + ".png");
                        String relativeFolder = StringJoiner.joinThree(new StringBuilder(), Environment.DIRECTORY_PICTURES, separator, imagePath);
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeFolder);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        contentValues.put(MediaStore.MediaColumns.SIZE, bitmap.getByteCount());
                        contentValues.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
                        contentValues.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                        ContentResolver resolver = activity.getContentResolver();
                        // Only the primary external volume is used here, unlike mode 0, which
                        // falls back to another reported volume.
                        Uri collectionUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                        Uri imageFileUri;
                        if (resolver != null && collectionUri != null) {
                            // If insert returns null nothing is written and fileUri ends up null.
                            imageFileUri = resolver.insert(collectionUri, contentValues);
                            if (imageFileUri != null) {
                                try {
                                    OutputStream outStream = resolver.openOutputStream(imageFileUri);
                                    // A null stream is only logged; the row is still published
                                    // below and its URI returned, though no bytes were written.
                                    if (outStream != null) {
                                        try {
                                            bitmap.compress(presetFormatResult, 100, outStream);
                                            outStream.flush();
                                        } finally {
                                            outStream.close();
                                        }
                                    } else {
                                        Log.e(logTag, "Error: outputStream NULL ");
                                    }
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                    Log.e(logTag, "Error: " + ioException.getMessage());
                                    // The pending row is removed and null is returned at once,
                                    // skipping the final log line; onPostExecute then passes null
                                    // as the crop result.
                                    resolver.delete(imageFileUri, null, null);
                                    return null;
                                }
                                // After clearing, the only value sent is IS_PENDING 0, which makes
                                // the image visible to other apps.
                                contentValues.clear();
                                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                resolver.update(imageFileUri, contentValues, null, null);// 更新
                                Log.println(Log.INFO, logTag, "saveFileInSDCard: Saved: " + imageFileUri.toString());
                            }
                        } else {
                            imageFileUri = null;
                        }
                        fileUri = imageFileUri != null ? imageFileUri.toString() : null;
                    } else {
                        // Before Android 10, imagePath is used whole, joined under
                        // PathConfig.baseDirectory rather than the FilePathResolver directory used
                        // in mode 0.
                        StringBuilder strbuilder = new StringBuilder();
                        String joiner = StringJoiner.joinThree(new StringBuilder(), PathConfig.baseDirectory, "/", imagePath);
                        File file = new File(joiner);
                        if (!file.exists()) {
                            Log.println(Log.INFO, logTag, "Making Folder ->" + file.getName());
                            file.mkdirs();
                        }
                        joiner = StringJoiner.joinThree(strbuilder.append(file.getAbsolutePath()), File.separator, date, ".png");
                        File pngFile = new File(joiner);
                        if (pngFile.exists()) {
                            // delete() is evaluated while this log message is built, after
                            // exists() has yielded true, so the old file is removed only because
                            // this log call runs.
                            Log.println(Log.INFO, "fileUtils", "Exists?? " + pngFile.exists() + " && " + pngFile.delete());
                        }
                        try {
                            FileOutputStream outStream = new FileOutputStream(pngFile);
                            try {
                                bitmap.compress(presetFormatResult, 100, outStream);
                                outStream.flush();
                            } finally {
                                outStream.close();
                            }
                            Log.println(Log.INFO, logTag, "saveFileInSDCard: Saved: file path :- " + pngFile.getAbsolutePath());
                            // Requests a media scan with a completion listener; fileUri is set
                            // without waiting for it.
                            MediaScannerConnection.scanFile(activity, new String[]{pngFile.getAbsolutePath()}, null,
                                    new ScanCompletionListener(2));
                            fileUri = pngFile.getAbsolutePath();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            Log.e(logTag, "Error: " + e.getMessage());
                            // Any failure, including a folder that could not be made, yields null
                            // here rather than the empty string mode 0 uses.
                            fileUri = null;
                        }
                    }
                    Log.println(Log.INFO, "com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity", "End save Img");
                } else {
                    // Used when no folder is configured; this branch writes a plain file on every
                    // Android version and never touches MediaStore.
                    Bitmap bitmap = bitmaps[0];
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                    StringBuilder builder = new StringBuilder();
                    CropSettings.getInstance();
                    // The getInstance() result just above is discarded; the folder comes from the
                    // static defaultFolder field.
                    String defaultFolder = CropSettings.defaultFolder;
                    File file = new File(defaultFolder);
                    boolean exists = file.exists();
                    String logTag = PathConfig.logTag;
                    if (!exists) {
                        Log.println(Log.INFO, logTag, "Making Folder ->" + file.getName());
                        file.mkdirs();
                    }
                    String pngPath = StringJoiner.joinThree(builder.append(file.getAbsolutePath()), File.separator, date, ".png");
                    File pngFile = new File(pngPath);
                    if (pngFile.exists()) {
                        // As in the branch above, delete() runs while the first message is built,
                        // and the second line logs whether the file still exists afterwards.
                        Log.println(Log.INFO, "fileUtils", "Exists?? " + pngFile.exists() + " && " + pngFile.delete());
                        Log.println(Log.INFO, "fileUtils", "Exists?? " + pngFile.exists());
                    } else {
                        Log.println(Log.INFO, logTag, "saveFileInCShapeInternalStorage file : " + pngFile);
                    }
                    try {
                        FileOutputStream outputStream = new FileOutputStream(pngFile);
                        try {
                            bitmap.compress(compressFormat, 100, outputStream);
                            outputStream.flush();
                        } finally {
                            outputStream.close();
                        }
                        Log.println(Log.INFO, logTag, "Saved: " + pngFile.getAbsolutePath());
                        Uri imageUri = Uri.fromFile(pngFile);
                        // This branch announces the file with the scan-file broadcast action and a
                        // file URI instead of MediaScannerConnection.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(imageUri);
                        activity.sendBroadcast(intent);
                        fileUri = pngFile.getAbsolutePath();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(logTag, "Error: " + e.getMessage());
                        fileUri = null;
                    }
                    Log.println(Log.INFO, "com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity", "End save Img");
                }
                // Null when the write failed or, from Android 10 on, when no resolver, collection
                // URI or inserted row was available.
                return fileUri;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Every case casts result to String, so each flow must return a String or null from
        // doInBackground.
        switch (mode) {
            case 0: {
                String payloadUri = (String) result;
                super.onPostExecute(payloadUri);
                EditorFragment fragment = (EditorFragment) this.target;
                fragment.hideProgressBar_();
                // historyDirty and pendingText are set before the share screen is launched;
                // pendingText holds the saved path, or an empty string when the save failed, and
                // that same value goes to launchShareActivity.
                fragment.historyDirty = true;
                fragment.pendingText = payloadUri;
                EditorFragment.launchShareActivity(fragment, payloadUri);
                return;
            }
            case 1: {
                super.onPostExecute((String) result);
                EditorFragment fragment = (EditorFragment) this.target;
                fragment.hideProgressBar_();//隐藏进度条
                // The result string is not read in this mode; the preview flag and backAction are
                // reset before the activity may be finished.
                fragment.hasPreview = false;//将预览设置为false
                fragment.backAction = -1;
                // The activity is finished only while it is ready and the fragment is still
                // attached, so a task completing after detach resets the flags but closes nothing.
                if (AppUtils.isReady(fragment.activity) && fragment.isAdded()) {
                    fragment.activity.finish();
                }
                return;
            }
            default: {
                String cropResult = (String) result;
                super.onPostExecute(cropResult);
                ObCShapeMainActivity activity = (ObCShapeMainActivity) this.target;
                Bitmap croppedBitmap = activity.croppedBitmap;
                // Each bitmap is passed to TaggedHolder only if it exists and has not been
                // recycled.
                if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                    TaggedHolder.putBitmap(activity.croppedBitmap);
                }
                Bitmap backgroundBitmap = activity.backgroundBitmap;
                if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                    TaggedHolder.putBitmap(activity.backgroundBitmap);
                }

                // The pool's target is cast to ImageCacheTrimmer, so it must be of that type or
                // this throws ClassCastException; trimCache(0) then runs twice, each time on the
                // target fetched afresh from getPool().
                ImageCacheTrimmer trimmer = (ImageCacheTrimmer) TaggedHolder.getPool().target;
                if (Log.isLoggable("ow", Log.DEBUG)) {
                    Log.d("ow", "clearMemory");
                }
                trimmer.trimCache(0);

                ImageCacheTrimmer cacheTrimmer = (ImageCacheTrimmer) TaggedHolder.getPool().target;
                if (Log.isLoggable("ow", Log.DEBUG)) {
                    Log.d("ow", "trimMemory, level=80");
                }
                if (Log.isLoggable("ow", Log.DEBUG)) {
                    Log.d("ow", "clearMemory");
                }
                cacheTrimmer.trimCache(0);

                // Closes the dialog opened in onPreExecute before the result is set.
                activity.hideProgressBar();
                Log.println(Log.INFO, "com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity",
                        "Image saved imaged at:" + cropResult);

                Intent intent = new Intent();
                // crop_result is null when the save failed. RESULT_OK is sent either way.
                intent.putExtra("crop_result", cropResult);
                activity.setResult(Activity.RESULT_OK, intent);
                // Calling finish() after setResult returns the intent with crop_result to the
                // activity that started this screen.
                activity.finish();
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground; each mode shows its own progress UI,
        // which its onPostExecute case hides.
        switch (mode) {
            case 0: {
                // Mode 0 shows no progress here, though its onPostExecute still calls
                // hideProgressBar_.
                super.onPreExecute();
                return;
            }
            case 1: {
                super.onPreExecute();
                EditorFragment fragment = (EditorFragment) this.target;
                // The progress bar stays up until onPostExecute for mode 1 hides it.
                fragment.showDefaultProgressBarWithoutHide();
                return;
            }
            default: {
                super.onPreExecute();
                // The please-wait string resource id is handed to the dialog, which onPostExecute
                // closes through hideProgressBar.
                int wait = ResourceIds.ob_cs_please_wait;
                ObCShapeMainActivity activity = (ObCShapeMainActivity) this.target;
                activity.showProgressDialog2(wait);
                return;
            }
        }
    }
}
