/*
 * Measures per-app cache sizes through hidden PackageManager methods reached by reflection.
 * queryPackageSizes resets the list and total, sizes a CountDownLatch to the installed package
 * count, then runs one PackageSizeThread per package. Each PackageStatsObserver callback adds a
 * nonzero cache to cacheItems and totalSize and counts the latch down, and the query waits on the
 * latch before returning the total. scanCache wraps the query and returns the shared list, while
 * freeStorage asks the system to free up to the data partition's full size.
 */
package cn.com.prinerex.supercleanhistory.engine;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import cn.com.prinerex.supercleanhistory.model.CacheItem;

public class CacheInfoProvider
{
	/**
	 * Filled from observer callbacks under its own lock; scanCache hands back this list itself, so
	 * the next query clears what a caller holds.
	 */
	ArrayList<CacheItem> cacheItems;
	PackageManager packageManager;
	/**
	 * Replaced by each query and sized to that query's package count.
	 */
	CountDownLatch sizeLatch;
	Method sizeMethod;
	/**
	 * Total cache in bytes; the stats observers add to it under the provider's lock.
	 */
	long totalSize;
	HashMap cacheMap;
	
	public CacheInfoProvider() {
		this.cacheItems = new ArrayList<CacheItem>();
		this.cacheMap = new HashMap();
	}
	
	public long getTotalSize() {
		return this.totalSize;
	}
	
	public List scanCache(final Context context) {
		try {
			this.queryPackageSizes(context);
		}
		catch (SecurityException e) {
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return this.cacheItems;
	}
	
	public void setTotalSize(final long totalSize) {
		this.totalSize = totalSize;
	}
	
	public long queryPackageSizes(final Context context) throws NoSuchMethodException {
		this.cacheItems.clear();
		this.totalSize = 0;
		this.packageManager = context.getPackageManager();
		final List<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(0);
		this.sizeLatch = new CountDownLatch(installedPackages.size());
		// Throws NoSuchMethodException when the platform has no such method; scanCache then prints
		// it and returns the list already cleared above.
		this.sizeMethod = this.packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
		this.sizeMethod.setAccessible(true);
		for (final PackageInfo packageInfo : installedPackages) {
			// run is called directly, so each size request is issued in turn on this thread; the
			// results still arrive through observer callbacks.
			new PackageSizeThread(this, packageInfo, context).run();
		}
		try {
			// Returns only after one countDown per installed package, so totalSize is complete
			// when it is read below.
			this.sizeLatch.await();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		return this.totalSize;
	}
	
	public synchronized void freeStorage(final Context context) {
		try {
			final Method method = PackageManager.class.getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
			long freeStorageSize = 0L;
			final File dataDirectory = Environment.getDataDirectory();
			if (dataDirectory != null) {
				final StatFs statFs = new StatFs(dataDirectory.getPath());
				// Casting before multiplying keeps the product in long range: 2,000,000 blocks of
				// 4096 bytes is 8,192,000,000, beyond int.
				freeStorageSize = Math.max(0L, (long) statFs.getBlockCount() * statFs.getBlockSize());
			}
			// DataListener's callback is empty, so this call neither waits for nor reads the
			// result.
			method.invoke(context.getPackageManager(), freeStorageSize, new DataListener(this));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static class PackageStatsObserver extends IPackageStatsObserver.Stub
	{
		final CacheInfoProvider provider;
		String label;
		Drawable icon;
		PackageInfo packageInfo;
		String packageName;
		Context context;
		
		public PackageStatsObserver(final CacheInfoProvider provider, final String label, final PackageInfo packageInfo, final String packageName, final Context context) {
			this.provider = provider;
			this.label = label;
			this.packageInfo = packageInfo;
			this.packageName = packageName;
			this.context = context;
		}
		
		@Override
		public void onGetStatsCompleted(final PackageStats packageStats, final boolean succeeded) {
			long counted = 0L;
			// The app's own package is never counted, but it still counts down the latch below.
			if (!this.context.getPackageName().equals(this.packageName)) {
				final long cacheSize = packageStats.cacheSize;
				if (cacheSize > 0L) {
					counted = cacheSize;
					// small caches on API 17+ are not counted
					if (Build.VERSION.SDK_INT >= 17 && cacheSize <= 25600L) {
						counted = 0L;
					}
					// Locked on the provider because callbacks may arrive on binder threads.
					synchronized (this.provider) {
						this.provider.totalSize += counted;
					}
					// Icon and label load whenever the raw cache is positive, even when the
					// threshold above has set the counted size to zero.
					this.icon = this.packageInfo.applicationInfo.loadIcon(this.provider.packageManager);
					this.label = this.packageInfo.applicationInfo.loadLabel(this.provider.packageManager).toString();
					if (counted != 0L) {
						synchronized (this.provider.cacheItems) {
							this.provider.cacheItems.add(new CacheItem(this.context, this.label, counted, this.icon, this.packageName, this.packageInfo.applicationInfo));
						}
					}
				}
			}
			synchronized (this.provider) {
				this.provider.setTotalSize(this.provider.totalSize);
			}
			// Reached for the own package and for empty caches too, which keeps the latch in step
			// with the package count.
			this.provider.sizeLatch.countDown();
		}
	}
	
	static class DataListener extends IPackageDataObserver.Stub
	{
		final CacheInfoProvider provider;
	
		DataListener(final CacheInfoProvider provider) {
			this.provider = provider;
		}
	
		@Override
		public void onRemoveCompleted(final String packageName, final boolean succeeded) {
		}
	}
}
