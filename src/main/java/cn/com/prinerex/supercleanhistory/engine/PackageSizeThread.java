/*
 * Issues the size request for one package: run invokes the provider's reflected getPackageSizeInfo
 * with a fresh PackageStatsObserver and prints any reflection failure.
 */
package cn.com.prinerex.supercleanhistory.engine;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;

class PackageSizeThread extends Thread
{
	final CacheInfoProvider provider;
	PackageInfo packageInfo;
	Context context;
		
	public PackageSizeThread(final CacheInfoProvider provider, final PackageInfo packageInfo, final Context context) {
		this.provider = provider;
		this.packageInfo = packageInfo;
		this.context = context;
	}
		
	@Override
	public void run() {
		// Reads sizeMethod and packageManager from the provider, so queryPackageSizes must set
		// both before any run. The label argument is empty; the observer loads the real one.
		try {
			// Sizes arrive only through the observer callback.
			this.provider.sizeMethod.invoke(this.provider.packageManager, this.packageInfo.packageName, new CacheInfoProvider.PackageStatsObserver(this.provider, "", this.packageInfo, this.packageInfo.applicationInfo.packageName, this.context));
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
