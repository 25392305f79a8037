/*
 * Feeds a list view with one row per entry of the host's bookmarks list, showing that entry's
 * title and url; each row's text views are cached in a BrowserHistoryViewHolder kept in the view's
 * tag.
 */
package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lishihenjispaigiwpq.xwd.R;

class BrowserHistoryAdapter extends BaseAdapter
{
  final MainActivity host;

  BrowserHistoryAdapter(final MainActivity a) {
    host = a;
  }

  @Override
  public int getCount() {
    return host.bookmarks.size();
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
  public View getView(final int position,
    View convertView, final ViewGroup parent) {
      
    BrowserHistoryViewHolder holder;
    // A RelativeLayout handed back by the list is reused together with the holder in its tag; a
    // null or other view gets a freshly inflated list_item_systembrowser row whose two text views
    // are looked up once and stored in the tag.
    if (convertView != null && convertView instanceof RelativeLayout) {
      holder = (BrowserHistoryViewHolder)convertView.getTag();
    } else {
      holder = new BrowserHistoryViewHolder(host);
      convertView = View.inflate(host, R.layout.list_item_systembrowser, null);
      holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_systembrowser_history_name);
      holder.urlView = (TextView)convertView.findViewById(R.id.tv_item_systembrowser_history_url);
      convertView.setTag(holder);
    }
    holder.nameView.setText(host.bookmarks.get(position).title);
    holder.urlView.setText(host.bookmarks.get(position).url);
    return convertView;
  }
}
