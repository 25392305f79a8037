/*
 * Fills the cache list with one row per app, showing its icon, label and cache size; the row count
 * is taken from host.appCacheSizes and each row's data from host.cacheInfoList at the same
 * position.
 */
package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.prinerex.supercleanhistory.model.CacheItem;

import com.lishihenjispaigiwpq.xwd.R;

class CacheListAdapter extends BaseAdapter
{
  final MainActivity host;

  CacheListAdapter(final MainActivity a) {
    host = a;
  }

  @Override
  public int getCount() {
    return host.appCacheSizes.size();
  }

  @Override
  public Object getItem(final int position) {
    return null;
  }

  @Override
  public long getItemId(final int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    CacheViewHolder holder;
    // Reuses a recycled RelativeLayout and its tagged holder; otherwise inflates list_item_cache
    // and caches its three views in a new holder.
    if (convertView != null && convertView instanceof RelativeLayout) {
      holder = (CacheViewHolder)convertView.getTag();
    } else {
      holder = new CacheViewHolder();
      convertView = View.inflate(host, R.layout.list_item_cache, null);
      holder.icon = (ImageView)convertView.findViewById(R.id.iv_item_cache_icon);
      holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_cache_name);
      holder.sizeView = (TextView)convertView.findViewById(R.id.tv_item_cache_mem);
      convertView.setTag(holder);
    }
    // Any exception while binding, such as a position beyond the end of cacheInfoList, is printed
    // and the row is returned showing whatever its views already held.
    try {
          CacheItem ci = host.cacheInfoList.get(position);
          holder.icon.setImageDrawable(ci.getIcon());
          holder.nameView.setText(ci.getLabel());
          // The size line is the cache_size_value string with the item's formatted size text
          // appended directly after it.
          holder.sizeView.setText(host.getString(R.string.cache_size_value) + ci.getSizeText()); 
    } catch (Exception e) {
      e.printStackTrace();
    }
    return convertView;
  }
}
