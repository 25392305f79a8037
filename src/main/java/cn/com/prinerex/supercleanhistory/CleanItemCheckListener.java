/*
 * Stores one clean row's checkbox state in the host under the position captured when the row was
 * bound, then asks the host to refresh the list so the change shows.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.CompoundButton;

class CleanItemCheckListener implements CompoundButton.OnCheckedChangeListener
{
  final CleanItemAdapter owner;
  private final int position;

  CleanItemCheckListener(CleanItemAdapter adapter, int position) {
    owner = adapter;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(final CompoundButton button, final boolean checked) {
    if (checked) {
      owner.host.saveCheckedState(position, true);
    } else {
      owner.host.saveCheckedState(position, false);
    }
    owner.host.refreshListView();
  }
}
