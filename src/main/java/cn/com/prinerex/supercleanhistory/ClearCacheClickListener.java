/*
 * Dialog confirm handler for the app cache: it cleans the cache, shows the clean result, refreshes
 * the clean list with true and resets the title icon to its empty drawable.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.DialogInterface;

import com.lishihenjispaigiwpq.xwd.R;

class ClearCacheClickListener implements DialogInterface.OnClickListener
{
  final MainActivity host;

  ClearCacheClickListener(final MainActivity a) {
    host = a;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int button) {
    host.cleanAppCache();
    host.showCleanResult();
    host.refreshCleanList(true);
    host.titleIcon.setImageDrawable(host.getResources().getDrawable(R.drawable.mm_title_lefticon_empty));
  }
}
