/*
 * Uploads an image to the server's upload endpoint along with the stored access token and
 * broadcasts the result. The Bitmap overload first writes the image as a JPEG into the temp
 * directory from SDcardHelper, then uploads that file; the String overload uploads a file that
 * already exists. When the response has error_code 0, its data object is posted to the default
 * EventBus as a JSON string, so subscribers for String events receive it; any other outcome is
 * only logged or ignored.
 */
package com.soltario.club_19.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.helper.SDcardHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class UpImgUtils {
    /**
     * Resolved once when the class loads, so later changes to the temp directory are not picked
     * up.
     */
    private static String path = SDcardHelper.getTempDir().getPath() + "/";
    private static String filePath = "";

    public static void uploadPrint(Bitmap bitmap) {
        // Without mounted external storage the method returns without writing or uploading, and no
        // callback or event follows.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(path);
            file.mkdirs();
            // Every call writes to the same head.jpg, replacing the previous image.
            String fileName = path + "head.jpg";
            filePath = fileName;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileName);
                if (null != fos) {
                    // Quality 100 is the highest JPEG setting, so the file is as large as the
                    // format allows for this bitmap.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", MySharePreferenceHelper.getAccessToken());
            HttpTools.UPLOAD_IMG(com.soltario.club_19.network.HttpService.ROOT_API + "upload", params, filePath, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    Log.d("msg", responseInfo.result.toString());

                    try {
                        JSONObject jb = new JSONObject(responseInfo.result.toString());
                        // getInt throws when error_code is missing, and the empty catch below then
                        // drops the response silently.
                        int status = jb.getInt("error_code");
                        if (status == 0) {
                            JSONObject jbb = jb.getJSONObject("data");
                            EventBus.getDefault().post(jbb.toString());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Log.d("msg", s);
                }
            });
        }
    }

    public static void uploadPrint(String filePath) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", MySharePreferenceHelper.getAccessToken());
        HttpTools.UPLOAD_IMG(com.soltario.club_19.network.HttpService.ROOT_API + "upload", params, filePath, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                Log.d("msg", responseInfo.result.toString());

                try {
                    JSONObject jb = new JSONObject(responseInfo.result.toString());
                    int status = jb.getInt("error_code");
                    if (status == 0) {
                        JSONObject jbb = jb.getJSONObject("data");
                        EventBus.getDefault().post(jbb.toString());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.d("msg", s);
            }
        });
    }
}
