/*
 * Caches the name and time text views of one call list row.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.TextView;

class MissedCallHolder
{
  TextView nameView;
  TextView timeView;
  final MainActivity host;

  MissedCallHolder(final MainActivity a) {
    host = a;
  }
}
