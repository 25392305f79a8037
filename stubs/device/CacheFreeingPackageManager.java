package device;

import android.app.ApplicationPackageManager;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device freeing app caches: Robolectric's package manager ignores
 * freeStorageAndNotify, so this shadow empties the cache size of every package it keeps stats for,
 * then reports success to the observer. Registered in robolectric.properties.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class CacheFreeingPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
        Map<String, PackageStats> stats =
                ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
        // This ignores freeStorageSize and empties every cache, whereas Android frees only until
        // that much space is free.
        for (PackageStats packageStats : stats.values()) {
            packageStats.cacheSize = 0;
            packageStats.externalCacheSize = 0;
        }
        if (observer != null) {
            try {
                observer.onRemoveCompleted(null, true);
            } catch (RemoteException e) {
                throw e.rethrowFromSystemServer();
            }
        }
    }
}
