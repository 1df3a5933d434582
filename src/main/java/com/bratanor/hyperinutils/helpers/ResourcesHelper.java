package com.bratanor.hyperinutils.helpers;

import android.content.Context;

public class ResourcesHelper {
    public Context context;

    /**
     * Builds URI strings pointing into this app's package or the file system.
     */
    public ResourcesHelper(Context context){
        this.context = context;
    }

    /**
     * Gets a path in format: "android.resource://[package]/[resource_id]"
     *
     * @param resourceId
     * @return path
     */
    public String getStringURIForResource(int resourceId) {
        return new StringBuilder()
                .append("android.resource://")
                .append(context.getPackageName())
                .append("/").append(resourceId)
                .toString();
    }

    /**
     * Gets a path in format: "file://[file_path]"
     *
     * @param filePath
     * @return path
     */
    public String getStringURIForFile(String filePath) {
        // The path is not encoded, so a relative path yields an unusual URI.
        return "file://" + filePath;
    }
}
