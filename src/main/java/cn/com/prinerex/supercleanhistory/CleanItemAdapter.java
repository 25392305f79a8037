/*
 * Drives the main clean list from host.cleanItems, whose maps hold itemIcon, itemTitle and
 * itemCount, laying rows out by position: rows 0 to 5 show checkbox, arrow and count, row 6 only a
 * checkbox, and rows 7 to 12 only a hand icon. Checkbox changes reach the host's stored checked
 * state through CleanItemCheckListener, and cleanSelectedItems reads that same state.
 */
package cn.com.prinerex.supercleanhistory;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lishihenjispaigiwpq.xwd.R;

class CleanItemAdapter extends BaseAdapter
{
  final MainActivity host;

  CleanItemAdapter(final MainActivity a) {
    host = a;
  }

  @Override
  public int getCount() {
    return host.cleanItems.size();
  }

  @Override
  public Object getItem(final int position) {
    return host.cleanItems.get(position).get("itemTitle");
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    CleanItemViewHolder holder;
    if (convertView != null && convertView instanceof RelativeLayout) {
      holder = (CleanItemViewHolder)convertView.getTag();
    } else {
      holder = new CleanItemViewHolder(host);
      convertView = View.inflate(host, R.layout.list_item_clean_item, null);
      holder.icon = (ImageView)convertView.findViewById(R.id.iv_clean_item_icon);
      holder.title = (TextView)convertView.findViewById(R.id.tv_clean_item_name);
      holder.memory = (TextView)convertView.findViewById(R.id.tv_clean_item_mem);
      holder.arrow = (ImageView)convertView.findViewById(R.id.iv_clean_txt);
      holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_clean_item_status);
      holder.handIcon = (ImageView)convertView.findViewById(R.id.iv_clean_hand);
      convertView.setTag(holder);
    }

    // Set before setChecked below so that, when a recycled box flips to this row's stored value,
    // the listener writes that value under this row's position rather than the one the view last
    // showed.
    holder.checkBox.setOnCheckedChangeListener(new CleanItemCheckListener(this, position));
    try {
          holder.icon.setImageDrawable((Drawable)host.cleanItems.get(position).get("itemIcon"));
          holder.title.setText((String)host.cleanItems.get(position).get("itemTitle"));
          // The position blocks are separate ifs, each setting all four optional views, so a view
          // recycled from another group is fully reset; a position above 12 matches none and keeps
          // its old visibility.
          if (position >= 0 && position <= 5) {  // for 0-5 items that has arrow and memory display
              holder.checkBox.setVisibility(View.VISIBLE);
              holder.arrow.setVisibility(View.VISIBLE);
              holder.memory.setVisibility(View.VISIBLE);
              holder.memory.setText("" + host.cleanItems.get(position).get("itemCount"));
              holder.handIcon.setVisibility(View.GONE);
          }
          if (position == 6) { // checkbox only
              holder.checkBox.setVisibility(View.VISIBLE);
              holder.arrow.setVisibility(View.GONE);
              holder.memory.setVisibility(View.GONE);
              holder.handIcon.setVisibility(View.GONE);
          }
          if (position >= 7 && position <= 12) { // hand icon only
              holder.checkBox.setVisibility(View.GONE);
              holder.arrow.setVisibility(View.GONE);
              holder.memory.setVisibility(View.GONE);
              holder.handIcon.setVisibility(View.VISIBLE);
          }
          // Only rows 0 to 6 own a checkbox, and each bind sets it from the host's stored state.
          if (position >= 0 && position <= 6) { // for checkbox checked/unchecked
              holder.checkBox.setChecked(host.isItemChecked(position));
          }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return convertView;
  }

  /**
   * One-key clean: cleans every checked row 0 to 6, then reports, rescans in history mode and
   * shows the empty title icon, as the dialogs' clear buttons do.
   */
  void cleanSelectedItems() {
    // Rows map to cleaners: 0 runs ClearBrowserTask and 6 runs ClearSearchSuggestionsTask via
    // execute, while 1 to 5 call host cleaners directly. Rows 7 to 12 have no checkbox and are
    // never cleaned here.
    if (host.isItemChecked(0)) {
      new ClearBrowserTask(host).execute();
    }
    if (host.isItemChecked(1)) {
      host.cleanClipboard();
    }
    if (host.isItemChecked(2)) {
      host.cleanAppCache();
    }
    if (host.isItemChecked(3)) {
      host.cleanIncomingCalls();
    }
    if (host.isItemChecked(4)) {
      host.cleanOutgoingCalls();
    }
    if (host.isItemChecked(5)) {
      host.cleanMissedCalls();
    }
    if (host.isItemChecked(6)) {
      new ClearSearchSuggestionsTask(host).execute();
    }
    // The report, list refresh and empty title icon follow however many rows were checked, even
    // none.
    host.showCleanResult();
    host.refreshCleanList(true);
    host.titleIcon.setImageDrawable(host.getResources().getDrawable(R.drawable.mm_title_lefticon_empty));
  }
}
