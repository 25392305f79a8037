/*
 * Dialog button listener whose onClick is empty, so a press runs none of its own code.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
  final MainActivity host;
  
  DismissClickListener(final MainActivity a) {
    host = a;
  }
  
  @Override
  public void onClick(final DialogInterface dialogInterface, final int button) {
  }
}
