/*
 * Stand-in for the maker's picture chooser (com.youyi.yychosesdk), which no registry serves.
 * The album answers the pictures of the device's Pictures folder, up to max, by name; the camera
 * is a device, so it answers the picture a run gave it with setCameraPicture, else onCancel.
 */
package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class YYChoseSDK {
    private static String sCameraPicture;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK();
    }

    public static void setCameraPicture(String path) {
        sCameraPicture = path;
    }

    public void chosePic(boolean isOriginal, int max, OnSelectListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        ArrayList<Photo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (photos.size() < max && file.getName().matches("(?i).+\\.(png|jpe?g|webp|gif|bmp)")) {
                    photos.add(new Photo(file.getAbsolutePath()));
                }
            }
        }
        answer(photos, listener);
    }

    public void camera(OnSelectListener listener) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (sCameraPicture != null) photos.add(new Photo(sCameraPicture));
        answer(photos, listener);
    }

    private void answer(ArrayList<Photo> photos, OnSelectListener listener) {
        if (photos.isEmpty()) listener.onCancel();
        else listener.onResult(photos, false);
    }
}
