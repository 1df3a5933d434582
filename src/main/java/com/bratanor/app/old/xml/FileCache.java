package com.bratanor.app.old.xml;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {
    
    public File cacheDir;
    
    public FileCache(Context context){
        //Find the dir to save cached images
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(),"LazyList");
        else
            cacheDir = context.getCacheDir();
        
        if(!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
    }

    public File getFile(String url){
        //images are identified by the hash code of their URL
        String filename=String.valueOf(url.hashCode());
        return new File(cacheDir, filename);
    }

    public void clear(){
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable.
        if(files==null) {
            return;
        }
        for(File f:files) {
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
    }
}
