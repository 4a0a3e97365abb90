/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. */
package com.cgfay.filterlibrary.utils;

import java.io.File;

public class FileUtils {
    /** Deletes the file at path; a null path or a missing file is ignored. */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
