/*
 * Holds one app's cache entry for display: label, icon, package name and byte size, with the size
 * text formatted once at construction.
 */
package cn.com.prinerex.supercleanhistory.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;

public class CacheItem {
	String label;
	Drawable icon;
	long size;
	String sizeText;
	ApplicationInfo applicationInfo;
	String packageName;

	public CacheItem(final Context context, final String label, final long size, final Drawable drawable, final String packageName, final ApplicationInfo applicationInfo) {
		this.label = label;
		this.size = size;
		// Formatted in the given context's locale at construction; the text is never recomputed,
		// and size has no setter.
		this.sizeText = Formatter.formatFileSize(context, size);
		this.icon = drawable;
		this.applicationInfo = applicationInfo;
		this.packageName = packageName;
	}

	public String getLabel() {
		return this.label;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public long getSize() {
		return this.size;
	}

	public String getSizeText() {
		return this.sizeText;
	}

	public Drawable getIcon() {
		return this.icon;
	}
}
