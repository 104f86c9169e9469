/*
 * Gives each app installation one stable random ID. On the first call, if no file exists in the
 * app's private files directory, a random UUID is written there, and then the file is read. The
 * value is kept in a static field so later calls skip the disk. The method is synchronized, so
 * concurrent first calls cannot both create the file.
 */
package com.alralio.serverlib.api;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {

    private static String cachedInstallationId = null;

    public synchronized static String getInstallationId(Context context) {
        if (cachedInstallationId == null) {
            // check if file already exists
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeInstallationId(installation);
                }
                cachedInstallationId = readInstallationId(installation);
            } catch (Exception e) {
                // Any read or write failure surfaces as an unchecked RuntimeException and leaves
                // the cache null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedInstallationId;
    }

    private static String readInstallationId(File installationFile) throws IOException {
        RandomAccessFile raFile = new RandomAccessFile(installationFile, "r");
        byte[] bytes = new byte[(int) raFile.length()];
        raFile.readFully(bytes);
        raFile.close();
        return new String(bytes);
    }

    private static void writeInstallationId(File installationFile) throws IOException {
        FileOutputStream out = new FileOutputStream(installationFile);
        String id = UUID.randomUUID().toString(); // 32 hex values
        try {
            out.write(id.getBytes());
            out.close();
        } catch (IOException e) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            // Removing the partly written file keeps a later call from reading a truncated ID as
            // valid.
            installationFile.delete();
            throw e;
        }
    }
}
