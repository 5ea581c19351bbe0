/*
 * Holds an app context and replaceable progress and completion callbacks. Its static helpers copy
 * a file and build the on-disk path for a DFile inside the app's private files directory.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import serialization.DefaultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.diagnostic.callback.Callback;

/**
 * Класс, отвечающий за управление файлами программы.
 */
public final class FileManager {
    public FileDownloadTask downloadTask;
    public final Context context;
    public Callback onProgress;
    public Callback onFinished;
    
    public FileManager(Context context) {
        this.context = context;
        onProgress = new DefaultCallback(3);
        onFinished = new DefaultCallback(4);
    }
    
    /**
     * Copies in 1 KB chunks and overwrites dst. Try-with-resources closes both streams even when a
     * read or write throws.
     */
    public static void copyFile(File file, File dst) throws IOException {
        Intrinsics.checkNotNullParameter(dst, "dst");
        try (FileInputStream in = new FileInputStream(file); FileOutputStream out = new FileOutputStream(dst);) {
            byte[] buf = new byte[1024];
            int len;
            // The loop stops as soon as read returns 0 or less.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
    
    /**
     * A pathSuffix of "maps" gives <filesDir>/files/maps/serviceMode.zip, because the file name
     * always comes from the DFile. The directory is created if it is missing; the file itself is
     * not created.
     */
    public static File resolveServiceFile(Context context, DFile dfile, String pathSuffix) {
        File dir = new File(context.getFilesDir(), "files/".concat(pathSuffix));
        if (!dir.exists()) dir.mkdirs();
        return new File(dir + File.separator + dfile.name);
    }
}
