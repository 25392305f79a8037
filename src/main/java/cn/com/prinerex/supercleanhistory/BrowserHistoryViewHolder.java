/*
 * Caches the name and url text views of one browser history row.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.TextView;

class BrowserHistoryViewHolder
{
  TextView nameView;
  TextView urlView;
  final MainActivity host;

  BrowserHistoryViewHolder(final MainActivity a) {
    host = a;
  }
}
