/*
 * Caches the name and time text views of one call list row.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.TextView;

class OutgoingCallHolder
{
  TextView nameView;
  TextView timeView;
  final MainActivity host;

  OutgoingCallHolder(final MainActivity a) {
    host = a;
  }
}
