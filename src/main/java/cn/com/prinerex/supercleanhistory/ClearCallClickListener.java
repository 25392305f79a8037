/*
 * Dialog confirm handler that clears the call log through host.cleanCallLog, then shows the
 * result, refreshes the clean list with true and sets the empty title icon.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

import com.lishihenjispaigiwpq.xwd.R;

class ClearCallClickListener implements DialogInterface.OnClickListener
{
  final MainActivity host;

  ClearCallClickListener(final MainActivity a) {
    host = a;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int button) {
	host.cleanCallLog();
    host.showCleanResult();
    host.refreshCleanList(true);
    host.titleIcon.setImageDrawable(host.getResources().getDrawable(R.drawable.mm_title_lefticon_empty));
  }
}
