/*
 * Lists the host's outgoingCalls records in list_item_call rows, each showing the name and number
 * joined by two spaces, plus the formatted call time.
 */
package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lishihenjispaigiwpq.xwd.R;

import java.text.SimpleDateFormat;

class MissedCallAdapter extends BaseAdapter
{
  final MainActivity host;

  MissedCallAdapter(MainActivity a) {
      host = a;
  }

  @Override
  public int getCount() {
      return host.outgoingCalls.size();
  }

  @Override
  public Object getItem(int position) {
      return null;
  }

  @Override
  public long getItemId(int position) {
      return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      MissedCallHolder holder;
      // A RelativeLayout handed back by the list is reused with the holder from its tag; otherwise
      // a new row is inflated and its two text views are cached.
      if (convertView != null && convertView instanceof RelativeLayout) {
          holder = (MissedCallHolder)convertView.getTag();
      } else {
          holder = new MissedCallHolder(host);
          convertView = View.inflate(host, R.layout.list_item_call, null);
          holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_call_name);
          holder.timeView = (TextView)convertView.findViewById(R.id.tv_item_call_time);
          convertView.setTag(holder);
      }
      // A record with name B and number 5550000 reads "B  5550000"; the time below uses the
      // device's default locale and time zone.
      holder.nameView.setText(host.outgoingCalls.get(position).name + "  " + host.outgoingCalls.get(position).number);
      // HH is the 24-hour clock, so morning and afternoon times differ.
      holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(host.outgoingCalls.get(position).date).toString());
      return convertView;
  }
}
