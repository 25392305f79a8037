/*
 * Caches the six views of one clean list row; which of them are visible depends on the row's
 * position.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CleanItemViewHolder
{
  ImageView icon;
  TextView title;
  TextView memory;
  ImageView arrow;
  CheckBox checkBox;
  ImageView handIcon;
  final MainActivity host;

  CleanItemViewHolder(final MainActivity a) {
    host = a;
  }
}
