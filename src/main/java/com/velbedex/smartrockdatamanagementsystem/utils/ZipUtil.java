/*
 * Packs folder trees into zip archives through the recursive addEntry, which names each entry by
 * its path under the zipped folder. Unpacks archives with Unzip, which recreates folders and files
 * under outDir. Both directions stream through the one 8 KB copy loop. Zipping passes exceptions
 * to the caller, while unzipping only logs them.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips folders with the folder's own name as the top entry (zipping ".../temp/7_ZK01" gives
 * "7_ZK01/..."), so that unzipping under BASEPATH puts the files back at their stored paths.
 */
public class ZipUtil {

    public static void zipFolder(String srcDir, String zipPath) throws Exception {
        File src = new File(srcDir);
        if (!src.exists()) {
            // The check comes before the FileOutputStream opens, so a missing source leaves no
            // archive file behind.
            throw new FileNotFoundException(srcDir);
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            addEntry(out, src, src.getName());
        }
    }

    /**
     * Zips several folders into one archive; folders that don't exist are left out.
     */
    public static void zipFolders(List<String> srcDirs, String zipPath) throws Exception {
        // The archive is created before the folders are checked, so if no listed folder exists the
        // result is an empty zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String srcDir : srcDirs) {
                File src = new File(srcDir);
                if (src.exists()) {
                    addEntry(out, src, src.getName());
                }
            }
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // A folder with no children gets an entry ending in "/", the only way a zip keeps an
            // empty folder. listFiles gives null when the folder can't be listed, and that is
            // treated the same way.
            if (children == null || children.length == 0) {
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
                return;
            }
            for (File child : children) {
                // Names are joined with "/" whatever File.separator is, because zip entry names
                // use "/".
                addEntry(out, child, name + "/" + child.getName());
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                // The try closes only the file stream; the entry stays open until closeEntry, and
                // the ZipOutputStream stays open for the next one.
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /**
     * Unpacks the archive into outDir; a failure is only logged.
     */
    public static void Unzip(String zipPath, String outDir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // The trailing separator means a sibling such as outDir + "X" does not pass the
                // prefix test.
                String base = new File(outDir).getCanonicalPath() + File.separator;
                if (!target.getCanonicalPath().startsWith(base)) {
                    // Entries whose canonical path falls outside outDir, such as "../x", are
                    // skipped and not written.
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // Reading from the ZipInputStream stops at the end of the current entry,
                        // so copy writes just this entry's bytes.
                        copy(in, out);
                    }
                }
                in.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            // read returns -1 at end of stream, which ends the loop; it stays open across calls,
            // and each caller closes its own streams.
            out.write(buffer, 0, n);
        }
    }
}
