/*
 * Routes taps on the history list by row position. Rows 0 to 5 each check one record source on the
 * host's activity before opening the dialog with the same id. Rows 7 to 12 each call an open
 * method on that activity and show a not-installed message naming the target when it returns
 * false. Row 6 and any position above 12 match no branch and do nothing.
 */
package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.widget.AdapterView;

import com.lishihenjispaigiwpq.xwd.R;

class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * Every value read and every action taken goes through this task's activity field.
	 */
	final ScanTask host;
	
	HistoryItemClickListener(final ScanTask host) {
		this.host = host;
	}
	
	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// Rows 0 to 5 show the dialog of the same number only when the matching record source is
		// non-empty; otherwise a "no record" message is shown.
		if (position == 0) {
			if (this.host.activity.bookmarks.size() == 0) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(0);
			}
		}
		if (position == 1) {
			// Trimmed first, so clipboard text made only of spaces or newlines counts as empty.
			if (this.host.activity.clipboardText.trim().length() == 0) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(1);
			}
		}
		if (position == 2) {
			// A count rather than a collection: any nonzero total opens dialog 2.
			if (this.host.activity.recordTotal == 0L) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(2);
			}
		}
		if (position == 3) {
			if (this.host.activity.incomingCalls.size() == 0) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(3);
			}
		}
		if (position == 4) {
			if (this.host.activity.outgoingCalls.size() == 0) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(4);
			}
		}
		if (position == 5) {
			if (this.host.activity.missedCalls.size() == 0) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(5);
			}
		}
		// For rows 7 to 12, the open method's boolean result alone decides whether the
		// not-installed message appears; no dialog is involved.
		if (position == 7) {
			if (!this.host.activity.openGmail()) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_not_install) + " " + this.host.activity.getString(R.string.his_gmail));
			}
		}
		if (position == 8) {
			if (!this.host.activity.openMaps()) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_not_install) + " " + this.host.activity.getString(R.string.his_gmap));
			}
		}
		if (position == 9) {
			if (!this.host.activity.openSearch()) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_not_install) + " " + this.host.activity.getString(R.string.his_gsearch));
			}
		}
		if (position == 10) {
			if (!this.host.activity.openYouTube()) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_not_install) + " " + "YouTube");
			}
		}
		if (position == 11) {
			if (!this.host.activity.openChrome()) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_not_install) + " " + "Chrome");
			}
		}
		// Every position except 12 leaves here, so a branch for a new row must come before this
		// return or it will never run.
		if (position != 12) {
			return;
		}
		if (!this.host.activity.openDownloads()) {
			this.host.activity.showMessage(this.host.activity.getString(R.string.his_not_install) + " " + this.host.activity.getString(R.string.his_download_module));
		}
	}
}
