/*
 * Turns a DiskCacheConfig into a FileCache. get asks a DynamicDefaultDiskStorageFactory for the
 * storage, then builds a DiskStorageCacheImpl. That cache takes its size limits, eviction order,
 * listener, error logger, trimmable registry and context from the same config. One shared factory
 * is reached through getInstance.
 */
package com.wellatra.library.groups.imageloader.cache.disk;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.DiskStorage;
import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.core.DiskStorageFactory;
import com.facebook.imagepipeline.core.DynamicDefaultDiskStorageFactory;
import com.facebook.imagepipeline.core.FileCacheFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileCacheFactoryImpl implements FileCacheFactory {

    private DiskStorageFactory storageFactory;

    private FileCacheFactoryImpl(){
        storageFactory = new DynamicDefaultDiskStorageFactory();
    }

    /**
     * Makes a new single-thread executor on each call, so every cache returned by get runs its
     * background work on its own thread.
     */
    private DiskStorageCache createCache(DiskCacheConfig cacheConfig,DiskStorage diskStorage) {
        return createCache(cacheConfig, diskStorage, Executors.newSingleThreadExecutor());
    }

    private DiskStorageCache createCache(DiskCacheConfig cacheConfig,DiskStorage diskStorage, Executor executor) {
        // Order is minimum size limit, low-disk-space limit, then default limit, all taken
        // straight from the config.
        DiskStorageCache.Params cacheParams = new DiskStorageCache.Params(cacheConfig.getMinimumSizeLimit(),
                cacheConfig.getLowDiskSpaceSizeLimit(),
                cacheConfig.getDefaultSizeLimit());
        // The last argument is the config's index-populate-at-startup flag.
        return new DiskStorageCacheImpl(diskStorage,
                cacheConfig.getEntryEvictionComparatorSupplier(),
                cacheParams,
                cacheConfig.getCacheEventListener(),
                cacheConfig.getCacheErrorLogger(),
                cacheConfig.getDiskTrimmableRegistry(),
                cacheConfig.getContext(),
                executor,
                cacheConfig.getIndexPopulateAtStartupEnabled());
    }

    @Override
    public FileCache get(DiskCacheConfig cacheConfig) {
        // Nothing is reused: each call creates new storage and a new cache, even for the same
        // config.
        return createCache(cacheConfig,storageFactory.get(cacheConfig));
    }

    public static FileCacheFactoryImpl getInstance(){
        return FileCacheFactoryHolder.INSTANCE.getInstance();
    }

    /**
     * Enum holder that creates the single factory once, on first access.
     */
    private enum FileCacheFactoryHolder{
        INSTANCE;
        private FileCacheFactoryImpl instance;
        FileCacheFactoryHolder(){
            instance = new FileCacheFactoryImpl();
        }

        public FileCacheFactoryImpl getInstance() {
            return instance;
        }
    }
}
