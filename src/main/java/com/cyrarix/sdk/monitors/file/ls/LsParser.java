package com.cyrarix.sdk.monitors.file.ls;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads "ls -la" output to find symbolic-link entries and their permission strings in one
 * directory.
 */
public class LsParser {

    @NonNull
    public Map<String, LinkTarget> listLinks(@NonNull File parent) {
        Map<String, LinkTarget> result;
        try {
            // Any failure to start or read the process falls through to the catch and yields an
            // empty map.
            Process process = Runtime.getRuntime().exec(new String[]{"ls", "-la", parent.getAbsolutePath()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            result = parseLinks(reader);
            // The whole output is read before waiting, so the process never blocks on a full
            // output pipe.
            process.waitFor();
            reader.close();
        } catch (Exception e) {
            CyrarixLogger.e(e);
            result = Collections.emptyMap();
        }
        return result;
    }

    @NonNull
    public final Map<String, LinkTarget> parseLinks(BufferedReader reader) throws IOException {
        Map<String, LinkTarget> result = new HashMap<>();
        String line;
        while ((line = reader.readLine()) != null) {
            String[] fields = line.split("\\s+");
            if (fields.length <= 2) {
                continue;
            }

            // For "name -> target" lines the entry name sits before the arrow
            String key;
            if (fields[fields.length - 2].equals("->")) {
                // For "lrwx... link -> /target" the key is "link"; names containing spaces are
                // split and only their last word is kept.
                key = fields[fields.length - 3];
            } else {
                key = fields[fields.length - 1];
            }
            LinkTarget target = new LinkTarget(key, fields[0]);
            // A later line with the same name replaces the earlier one.
            result.put(key, target);
        }
        return result;
    }

    public static class LinkTarget {
        public final String target;

        /**
         * The name argument is not stored; only the permission string is kept in target.
         */
        public LinkTarget(String name, String target) {
            this.target = target;
        }

    }

}
