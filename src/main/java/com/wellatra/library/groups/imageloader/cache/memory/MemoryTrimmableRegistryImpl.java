/*
 * Process-wide registry that records MemoryTrimmable objects in a list; register and unregister
 * ignore null. One instance, created lazily by the enum holder, is returned by getInstance.
 */
package com.wellatra.library.groups.imageloader.cache.memory;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

public class MemoryTrimmableRegistryImpl implements MemoryTrimmableRegistry {
    /**
     * Plain ArrayList with no synchronization; duplicates are kept, and remove takes out only the
     * first match.
     */
    private List<MemoryTrimmable> trimmables;

    private MemoryTrimmableRegistryImpl(){
        trimmables = new ArrayList<>();
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        if(trimmable!=null){
            trimmables.add(trimmable);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        if(trimmable!=null){
            trimmables.remove(trimmable);
        }
    }

    public static MemoryTrimmableRegistryImpl getInstance(){
        return MemoryRegistryHolder.INSTANCE.getInstance();
    }
    /**
     * Enum holder that creates the single instance once, on first use.
     */
    private static enum MemoryRegistryHolder{
        INSTANCE;
        private MemoryTrimmableRegistryImpl instance;
        MemoryRegistryHolder(){
            instance = new MemoryTrimmableRegistryImpl();
        }
        public MemoryTrimmableRegistryImpl getInstance(){
            return instance;
        }
    }
}
