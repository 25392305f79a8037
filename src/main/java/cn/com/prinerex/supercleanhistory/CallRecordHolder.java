/*
 * Caches the name and time text views of one call list row.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.TextView;

class CallRecordHolder
{
  TextView nameView;
  TextView timeView;
  final MainActivity host;

  CallRecordHolder(final MainActivity a) {
    host = a;
  }
}
