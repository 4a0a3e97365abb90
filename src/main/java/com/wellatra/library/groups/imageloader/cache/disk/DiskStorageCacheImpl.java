/*
 * Subclass of Fresco's DiskStorageCache that forwards every constructor argument unchanged to the
 * superclass. Eviction therefore follows the supplied EntryEvictionComparatorSupplier and Params.
 * FileCacheFactoryImpl is the shown code that constructs it.
 */
package com.wellatra.library.groups.imageloader.cache.disk;

import android.content.Context;

import com.facebook.cache.common.CacheErrorLogger;
import com.facebook.cache.common.CacheEventListener;
import com.facebook.cache.disk.DiskStorage;
import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.cache.disk.EntryEvictionComparatorSupplier;
import com.facebook.common.disk.DiskTrimmableRegistry;

import java.util.concurrent.Executor;

/**
 * des: 根据文件删除优先级策略删除磁盘缓存文件
 */
public class DiskStorageCacheImpl extends DiskStorageCache {
    private DiskStorage diskStorage;
    /**
     * isExternalCreated goes in as the superclass's last argument; FileCacheFactoryImpl fills it
     * from the config's index-populate-at-startup setting.
     */
    public DiskStorageCacheImpl(DiskStorage diskStorage, EntryEvictionComparatorSupplier entryEvictionComparatorSupplier, Params params, CacheEventListener cacheEventListener, CacheErrorLogger cacheErrorLogger, DiskTrimmableRegistry diskTrimmableRegistry, Context context, Executor executor, boolean isExternalCreated) {
        super(diskStorage, entryEvictionComparatorSupplier, params, cacheEventListener, cacheErrorLogger, diskTrimmableRegistry, context, executor,isExternalCreated);
        this.diskStorage = diskStorage;
    }
}
