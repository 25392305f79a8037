/*
 * Dialog button listener with an empty onClick; pressing its button runs no code of its own.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
  final MainActivity host;
  
  CancelClickListener(final MainActivity a) {
    host = a;
  }
  
  @Override
  public void onClick(final DialogInterface dialogInterface, final int button) {
  }
}
