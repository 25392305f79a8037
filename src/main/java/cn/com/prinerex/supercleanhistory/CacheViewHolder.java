/*
 * Caches the icon, name and size views of one cache list row.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.ImageView;
import android.widget.TextView;

class CacheViewHolder
{
  ImageView icon;
  TextView nameView;
  TextView sizeView;
}
