/*
 * Process-wide registry that records DiskTrimmable objects in a list. DiskCacheConfigFactory hands
 * this single instance to every config it builds, so caches built from those configs share it.
 * Register and unregister both ignore null.
 */
package com.wellatra.library.groups.imageloader.cache.disk;

import com.facebook.common.disk.DiskTrimmable;
import com.facebook.common.disk.DiskTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

public class DiskTrimmableRegistryImpl  implements DiskTrimmableRegistry {

    /**
     * Plain ArrayList with no synchronization; duplicate registrations are kept, and remove drops
     * only the first matching entry.
     */
    private List<DiskTrimmable> trimmables;

    private DiskTrimmableRegistryImpl(){
        trimmables = new ArrayList<>();
    }

    @Override
    public void registerDiskTrimmable(DiskTrimmable diskTrimmable) {
        if(diskTrimmable!=null){
            trimmables.add(diskTrimmable);
        }
    }

    @Override
    public void unregisterDiskTrimmable(DiskTrimmable diskTrimmable) {
        if(diskTrimmable!=null){
            trimmables.remove(diskTrimmable);
        }
    }

    public static DiskTrimmableRegistryImpl getInstance(){
        return DiskRegistryHolder.INSTANCE.getInstance();
    }
    /**
     * Enum holder that creates the single instance once, on first use.
     */
    private static enum DiskRegistryHolder{
        INSTANCE;
        private DiskTrimmableRegistryImpl instance;
        DiskRegistryHolder(){
            instance = new DiskTrimmableRegistryImpl();
        }
        public DiskTrimmableRegistryImpl getInstance(){
            return instance;
        }
    }
}
