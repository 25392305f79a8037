package cn.com.prinerex.supercleanhistory.engine;

import android.content.pm.IPackageDataObserver;

/**
 * Completion callback for freeStorageAndNotify. The result is ignored.
 */
class CacheInfoProvider$dataListener extends IPackageDataObserver.Stub
{
	final CacheInfoProvider provider;
	
	CacheInfoProvider$dataListener(final CacheInfoProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public void onRemoveCompleted(final String s, final boolean b) {
	}
}
