/*
 * Persists a single VideoDraft as a Java-serialized file named videodraft in the app's internal
 * files directory. saveDraft overwrites any earlier draft, loadDraft reads it back or returns
 * null, and deleteDraft removes it, so at most one draft is stored at a time.
 */
package com.jaltabex.struct;

import android.content.Context;

import com.jaltabex.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class VideoDraftStore {
    /**
     * The boolean result of delete and any exception are both ignored, so callers cannot tell
     * whether removal happened.
     */
    public static void deleteDraft(Context context) {
        try {
            File file = new File(context.getFilesDir(), "videodraft");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Exceptions while creating or writing the file are caught and dropped, so the caller gets no
     * signal whether the draft was stored.
     */
    public static void saveDraft(Context context, VideoDraft data) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            File file = new File(context.getFilesDir(), "videodraft");
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file.toString());
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
        } catch (Exception e) {

        } finally {
            try {
                // The object stream is closed before the file stream it wraps, so its buffered
                // bytes are flushed first.
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the file is missing or when reading or casting fails; a failure is also
     * logged through LogUtils.
     */
    public static VideoDraft loadDraft(Context context) {
        FileInputStream in = null;
        ObjectInputStream reader = null;
        VideoDraft object = null;
        File file = new File(context.getFilesDir(), "videodraft");
        if (file.exists()) {
            try {
                in = new FileInputStream(file.toString());
                reader = new ObjectInputStream(in);
                object = (VideoDraft) reader.readObject();
                return object;
            } catch (Exception e) {
                LogUtils.errorTaggedWithThrowable("Test","e",e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }
}
