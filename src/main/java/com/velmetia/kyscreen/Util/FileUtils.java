package com.velmetia.kyscreen.Util;

import com.velmetia.kyscreen.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * Writes the text to a file of that name in the app's files dir; false when it can't.
     */
    public static boolean saveFile(String name, String text) {
        try (FileOutputStream out = new FileOutputStream(new File(MyApp.getContext().getFilesDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
