package cn.com.prinerex.supercleanhistory.engine;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;

import cn.com.prinerex.supercleanhistory.model.CacheItem;

/**
 * Receives one package's stats, adds its cache to the provider, and releases one latch count.
 */
class CacheInfoProvider$PackageStatsObserver extends IPackageStatsObserver.Stub
{
	final CacheInfoProvider provider;
	String label;
	Drawable icon;
	PackageInfo packageInfo;
	String packageName;
	Context context;
		
	public CacheInfoProvider$PackageStatsObserver(final CacheInfoProvider provider, final String label, final PackageInfo packageInfo, final String packageName, final Context context) {
		this.provider = provider;
		this.label = label;
		this.packageInfo = packageInfo;
		this.packageName = packageName;
		this.context = context;
	}
		
	@Override
	public void onGetStatsCompleted(final PackageStats packageStats, final boolean b) {
		long n = 0L;
		// The app's own package is skipped but still counts down, so the latch can finish.
		if (!this.context.getPackageName().equals(this.packageName)) {
			final long cacheSize = packageStats.cacheSize;
			if (cacheSize > 0L) {
				n = cacheSize;
				// small caches on API 17+ are not counted
				if (Build.VERSION.SDK_INT >= 17 && cacheSize <= 25600L) {
					n = 0L;
				}
				final CacheInfoProvider provider = this.provider;
				// Locked on the provider because callbacks may arrive on binder threads.
				synchronized (provider) {
					provider.totalSize += n;
				}
				this.icon = this.packageInfo.applicationInfo.loadIcon(this.provider.packageManager);
				this.label = this.packageInfo.applicationInfo.loadLabel(this.provider.packageManager).toString();
				if (n != 0L) {
					// Locked on the list because callbacks may arrive on binder threads.
					synchronized (this.provider.cacheItems) {
						this.provider.cacheItems.add(new CacheItem(this.context, this.label, n, this.icon, this.packageName, this.packageInfo.applicationInfo));
					}
				}
			}
		}
		synchronized (this.provider) {
			this.provider.setTotalSize(this.provider.totalSize);
		}
		// Must run on every path. Otherwise queryPackageSizes waits forever.
		this.provider.sizeLatch.countDown();
	}
}
