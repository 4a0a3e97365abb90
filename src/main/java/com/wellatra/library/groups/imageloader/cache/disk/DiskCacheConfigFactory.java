/*
 * Builds Fresco DiskCacheConfig objects for two cache subdirectories, "images" and "thumb", under
 * one base directory. Both builders take the size cap and debug flag from the caller and resolve
 * the base path again on each call. They wire in the single shared disk trimmable registry and the
 * listener that CacheEventListenerProvider returns for the debug flag. The factory is one instance
 * held by an enum holder, so callers reach it through getInstance.
 */
package com.wellatra.library.groups.imageloader.cache.disk;

import android.content.Context;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;

import java.io.File;

/**
 * des: 磁盘缓存配置的创建工厂类
 */
public class DiskCacheConfigFactory {

    /**
     * Private, so only the enum holder below creates the instance.
     */
    private DiskCacheConfigFactory(){}

    public DiskCacheConfig buildImagesConfig(Context context, int max,boolean debug){
        // max goes to setMaxCacheSize as a byte count, so as an int it stays below about 2 GB.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryName("images")
                .setBaseDirectoryPath(resolveCacheDirectory(context))
                .setMaxCacheSize(max)
                .setDiskTrimmableRegistry(DiskTrimmableRegistryImpl.getInstance())
                .setCacheEventListener(CacheEventListenerProvider.getInstance().getCacheEventListener(debug))
                .build();
        return diskCacheConfig;
    }

    /**
     * Matches buildImagesConfig except for the subdirectory name, so both caches share one base
     * path but keep separate files.
     */
    public DiskCacheConfig buildThumbConfig(Context context, int max,boolean debug){
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryName("thumb")
                .setBaseDirectoryPath(resolveCacheDirectory(context))
                .setMaxCacheSize(max)
                .setDiskTrimmableRegistry(DiskTrimmableRegistryImpl.getInstance())
                .setCacheEventListener(CacheEventListenerProvider.getInstance().getCacheEventListener(debug))
                .build();

        return diskCacheConfig;
    }



    /**
     * Picks an app-specific path on external storage when it is mounted, otherwise the app's
     * internal data path, and creates the directory if missing; the mkdirs result is not checked,
     * so the File is returned even if creation fails.
     */
    private File resolveCacheDirectory(Context context){
        File file = null;
        String packageName = context.getPackageName();
        String path;
        // Example: for package p with storage mounted, the path becomes <external
        // root>/Android/data/p/image_loader_cache.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                   +"/Android/data/"+ packageName+"/image_loader_cache";
        }else {
            path =  "/data/data/" + packageName+"/";
        }
        file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static DiskCacheConfigFactory getInstance(){
        return ConfigHolder.INSTANCE.getInstance();
    }

    /**
     * The JVM initializes INSTANCE once, on first access from getInstance, which gives lazy,
     * thread-safe single creation.
     */
    private static enum ConfigHolder{
        INSTANCE;
        private DiskCacheConfigFactory instance;
        ConfigHolder(){
            instance = new DiskCacheConfigFactory();
        }
        public DiskCacheConfigFactory getInstance(){
            return instance;
        }
    }
}
