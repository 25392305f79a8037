/*
 * Handles long presses on the history list with the same position mapping as the tap listener:
 * rows 0 to 5 open their dialog or a no-record message, and rows 7 to 12 launch an app or report
 * it missing. Because it returns true for every position, the long press is always consumed, even
 * on row 6 where nothing else happens.
 */
package cn.com.prinerex.supercleanhistory;

import android.view.View;
import android.widget.AdapterView;

import com.lishihenjispaigiwpq.xwd.R;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final ScanTask host;
	
	HistoryItemLongClickListener(final ScanTask host) {
		this.host = host;
	}
	
	@Override
	public boolean onItemLongClick(final AdapterView parent, final View view, final int position, final long id) {
		// Rows 0 to 5 open the dialog whose id equals the row, but only when the source checked
		// for that row is non-empty; an empty source gives the no-record message instead.
		if (position == 0) {
			if (this.host.activity.bookmarks.size() == 0) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(0);
			}
		}
		if (position == 1) {
			// Whitespace-only clipboard text counts as empty because of the trim.
			if (this.host.activity.clipboardText.trim().length() == 0) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_norecord));
			}
			else {
				this.host.activity.showDialog(1);
			}
		}
		if (position == 2) {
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
		// Row 12 is a plain branch here, so the method always reaches the final return.
		if (position == 12) {
			if (!this.host.activity.openDownloads()) {
				this.host.activity.showMessage(this.host.activity.getString(R.string.his_not_install) + " " + this.host.activity.getString(R.string.his_download_module));
			}
		}
		// Returning true marks the long press as handled, so Android does not also deliver a
		// normal item click for it.
		return true;
	}
}
