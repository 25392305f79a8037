/*
 * Dialog confirm handler that runs host.cleanClipboard, then shows the clean result, refreshes the
 * clean list with true and switches the title icon to its empty drawable.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

import com.lishihenjispaigiwpq.xwd.R;

class ClearHistoryClickListener implements DialogInterface.OnClickListener
{
  final MainActivity host;

  ClearHistoryClickListener(final MainActivity a) {
    host = a;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int button) {
    host.cleanClipboard();
    host.showCleanResult();
    host.refreshCleanList(true);
    host.titleIcon.setImageDrawable(host.getResources().getDrawable(R.drawable.mm_title_lefticon_empty));
  }
}
