/*
 * Supplies MemoryCacheParams for a bitmap memory cache sized by maxCacheSize, building a new
 * params object on each get.
 */
package com.wellatra.library.groups.imageloader.cache.memory;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * des: 内存缓存配置参数提供者
 */
public class BitmapCacheParamsSupplier implements Supplier{

    /**
     * Stays 0 with the no-arg constructor, which gives a cache and eviction queue of zero bytes.
     */
    private int maxCacheSize;

    @Override
    public Object get() {
        return createParams();
    }

    public BitmapCacheParamsSupplier(){}

    public BitmapCacheParamsSupplier(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public MemoryCacheParams createParams(){
        // Arguments in order: total bytes, at most 128 entries, eviction queue bytes equal to the
        // total, and no limit on queue entries or on single-entry size.
        MemoryCacheParams memoryCacheParams = new MemoryCacheParams(maxCacheSize,
                128,
                maxCacheSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
        return memoryCacheParams;
    }
}
