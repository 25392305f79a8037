/*
 * Lists the host's missedCalls records, each row showing the name and number joined by two spaces,
 * above the call's date and time.
 */
package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lishihenjispaigiwpq.xwd.R;

import java.text.SimpleDateFormat;

class CallRecordAdapter extends BaseAdapter
{
  final MainActivity host;

  CallRecordAdapter(MainActivity a) {
      host = a;
  }

  @Override
  public int getCount() {
      return host.missedCalls.size();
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
      CallRecordHolder holder;
      // A RelativeLayout handed back by the list is reused with its tagged holder; otherwise
      // list_item_call is inflated and its two text views are cached in a new holder.
      if (convertView != null && convertView instanceof RelativeLayout) {
          holder = (CallRecordHolder)convertView.getTag();
      } else {
          holder = new CallRecordHolder(host);
          convertView = View.inflate(host, R.layout.list_item_call, null);
          holder.nameView = (TextView)convertView.findViewById(R.id.tv_item_call_name);
          holder.timeView = (TextView)convertView.findViewById(R.id.tv_item_call_time);
          convertView.setTag(holder);
      }
      // With name A and number 5551234 the row reads "A  5551234"; CallRecord's empty defaults
      // leave only the two spaces. The date below is formatted with the device's default locale
      // and time zone, using a new formatter for every row.
      holder.nameView.setText(host.missedCalls.get(position).name + "  " + host.missedCalls.get(position).number); 
      // HH is the 24-hour clock, so 14:05 is shown as 14:05.
      holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(host.missedCalls.get(position).date).toString());
      return convertView;
  }
}
