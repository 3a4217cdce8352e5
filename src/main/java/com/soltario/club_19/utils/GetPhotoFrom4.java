/*
 * Serves the photo screens through one shared instance. getPath maps a picked image's Uri to a
 * file path: document Uris by their provider authority, plain content Uris through the media _data
 * column in getDataColumn, and file Uris directly. saveImageView writes a bitmap to a temporary
 * PNG and sends it as a multipart POST with the stored access token on the instance's single
 * OkHttpClient. It reports the outcome asynchronously: the server's data object is posted on the
 * EventBus, and failures become toasts.
 */
package com.soltario.club_19.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

import java.io.File;
import java.io.IOException;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Photo helpers for the pick-crop-upload screens: turns a picked image's Uri into a file path
 * (KitKat document Uris included), and uploads a cropped bitmap.
 */
public class GetPhotoFrom4 {

    private static final Logger LOG = LogFactory.getLogger(GetPhotoFrom4.class);
    /**
     * Content type of the uploaded part; saveImageView writes only PNG files.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private static GetPhotoFrom4 instance;
    /**
     * One client for all uploads, so every call shares its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private GetPhotoFrom4() {
    }

    /**
     * Synchronized so that two threads asking at once cannot each create an instance.
     */
    public static synchronized GetPhotoFrom4 getInstance() {
        if (instance == null) {
            instance = new GetPhotoFrom4();
        }
        return instance;
    }

    /**
     * The file path behind a content, document or file Uri, or null when it has none.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document Uris exist only from KitKat on; on older systems, and for other Uris, the
        // scheme checks below decide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            // Only the primary volume is mapped, onto the external storage root; a docId for any
            // other volume falls through to null.
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/x.jpg"
                String[] split = docId.split(":");
                // split.length is checked because a docId without a colon splits into a single
                // element.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" docId carries the path itself after its four-character prefix, e.g.
                // "raw:/sdcard/a.jpg" gives "/sdcard/a.jpg".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Otherwise the docId must be a number: the row id appended to the public
                    // downloads Uri. A non-numeric id gives null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42"
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The prefix picks the media collection, and the part after the colon is bound as
                // the _id argument; "image:42" queries the images collection with _id=42.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            // Document Uris from any other provider, or with an unmatched prefix, have no path
            // here.
            return null;
        }
        // A plain content Uri is queried as it is, with no selection.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // Asks only for the _data column; the first row's value is the path, and no row gives
            // null.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            // Any provider error, including a missing _data column, is logged and becomes null
            // instead of being thrown to the caller.
            LOG.warn("no file path for {}: {}", uri, e.getMessage());
        } finally {
            // Closed on every path, including the early return that carries a result.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Saves the bitmap as a PNG in the temp directory and uploads it (field "file", with
     * access_token) to the server's upload endpoint. On success an HttpResult whose data is the
     * reply's "data" object as JSON text ({"img":…,"img_url":…}) is posted on the default
     * EventBus; a failure is logged and shown as a toast, and posts nothing.
     */
    public void saveImageView(Context context, Bitmap bitmap) {
        // The millisecond timestamp keeps the names of successive uploads apart; a null path means
        // the bitmap could not be written.
        String path = SaveImageToLocation.saveBitmap("upload_" + System.currentTimeMillis() + ".png", bitmap);
        if (path == null) {
            ToastUtils.showBottomToastAtShortTime("图片保存失败");
            return;
        }
        final File file = new File(path);
        // A missing token is sent as an empty string, in both the form field and the query string.
        String token = MySharePreferenceHelper.getAccessToken();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file))
                .addFormDataPart("access_token", token == null ? "" : token)
                .build();
        Request request = new Request.Builder()
                .url(HttpService.ROOT_API + "upload?access_token=" + (token == null ? "" : token))
                .post(body)
                .build();
        // enqueue returns at once; the callbacks run later on an OkHttp thread, not on the
        // caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The temporary PNG is deleted on failure and on every reply, so no upload leaves
                // its file behind.
                file.delete();
                LOG.warn("upload failed: {}", e.getMessage());
                ToastUtils.showBottomToastAtShortTime("图片上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                file.delete();
                // string() reads the whole body and closes it.
                String text = response.body().string();
                try {
                    JSONObject envelope = new JSONObject(text);
                    // Only the status field decides success; a missing status or data object
                    // throws JSONException and ends in the catch below.
                    if (envelope.getInt(HttpResult.JC_STATUS_CODE) == HttpResult.IS_SUCCESS) {
                        HttpResult result = new HttpResult();
                        result.setStatusCode(HttpResult.IS_SUCCESS);
                        result.setErrorMessage(envelope.optString(HttpResult.JC_ERROR));
                        // Subscribers receive the data object as JSON text through getData and
                        // must parse it themselves.
                        result.setData(envelope.getJSONObject(HttpResult.JC_DATA).toString());
                        // Posted from the OkHttp thread; under EventBus's default posting mode,
                        // subscribers run on that same thread.
                        EventBus.getDefault().post(result);
                        return;
                    }
                    LOG.warn("upload refused: {}", text);
                    // A refused upload shows the server's error text, or the generic message when
                    // the reply has none.
                    ToastUtils.showBottomToastAtShortTime(envelope.optString(HttpResult.JC_ERROR, "图片上传失败"));
                } catch (JSONException e) {
                    LOG.warn("upload reply is not the expected JSON: {}", text);
                    ToastUtils.showBottomToastAtShortTime("图片上传失败");
                }
            }
        });
    }
}
