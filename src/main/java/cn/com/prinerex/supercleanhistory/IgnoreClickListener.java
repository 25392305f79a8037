/*
 * Dialog button listener whose onClick body is empty, so choosing this button triggers no cleaning
 * or other action.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener
{
  final MainActivity host;

  IgnoreClickListener(final MainActivity a) {
    host = a;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int button) {
  }
}
