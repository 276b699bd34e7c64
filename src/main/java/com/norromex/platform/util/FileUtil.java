/*
 * Loads the bundled city JSON from assets as a single string, and saves a bitmap as a JPEG in a
 * directory that depends on the API level. After saving, the image is added to the media store and
 * a media scan broadcast is sent. Failures are printed and swallowed, so callers see only a null
 * string or a missing file.
 */
package com.norromex.platform.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FileUtil {
    /**
     * 获取assets目录中的文件
     */
    public static String getAssetJsonData(Context context) {
        String jsonString = null;
        try {
            // If the asset can't be opened, the exception is printed and null is returned.
            InputStream is = context.getAssets().open("weather_city.json");
            jsonString = convertStreamToString(is);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * InputStream转换成字符串convertStreamToString
     */
    private static String convertStreamToString(InputStream is) {
        String s = null;
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty stream makes hasNext false, and null is returned.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) {
                s = scanner.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 保存图片到本地
     */
    public static void saveImage(Context context, Bitmap bmp) {
        String spareSParameterName = "chinalunar_scene_";
        // The millisecond timestamp keeps the names of saves made at different times from
        // colliding.
        String mParamName = spareSParameterName + System.currentTimeMillis() + ".jpg";

        String extBaseStr;
        // From Android Q on, the file goes in the app's own external files directory. On older
        // versions it goes in the shared DCIM/Camera folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            extBaseStr = context.getExternalFilesDir("")+File.separator+"Media"+File.separator;
        } else {
            extBaseStr = Environment.getExternalStorageDirectory()+File.separator+"DCIM"+File.separator+"Camera"+File.separator;
        }

        File appDir = new File(extBaseStr);
        boolean isCreated = true;
        // isCreated stays true for an existing directory, and becomes false only if mkdirs fails,
        // in which case nothing is written.
        if (!appDir.exists()) {
            // 不存在则创建目录
            isCreated=appDir.mkdirs();
        }
        if (isCreated) {
            File file = new File(appDir, mParamName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                // Also adds a media store image entry titled with the file name.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), mParamName, null);
            } catch (Exception e) {
                e.printStackTrace();
                // On any write or insert failure, the method returns before the scan broadcast.
                return;
            }

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + file.getPath());
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
    }
}
