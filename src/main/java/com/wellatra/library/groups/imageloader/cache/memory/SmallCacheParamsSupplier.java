/*
 * Supplies MemoryCacheParams whose total bytes and eviction-queue bytes both equal maxCacheSize.
 * Entry counts are unlimited, and a single entry may use at most an eighth of the total.
 */
package com.wellatra.library.groups.imageloader.cache.memory;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * des: 内存缓存配置参数提供者，单个条目最大为 maxCacheSize 的 1/8
 */
public class SmallCacheParamsSupplier implements Supplier{

    /**
     * Stays 0 with the no-arg constructor, so every limit in bytes becomes 0.
     */
    private int maxCacheSize;

    public SmallCacheParamsSupplier(){}

    public SmallCacheParamsSupplier(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public Object get() {
        return createParams();
    }

    public MemoryCacheParams createParams(){
        // Example: maxCacheSize 8,388,608 gives a single-entry cap of 1,048,576; the division is
        // integer, so any size below 8 gives 0.
        MemoryCacheParams memoryCacheParams = new MemoryCacheParams(maxCacheSize,
                Integer.MAX_VALUE,
                maxCacheSize,
                Integer.MAX_VALUE,
                maxCacheSize / 8);
        return memoryCacheParams;
    }
}
