/*
 * Reads the device call log, newest first, into CallRecord objects. It returns every row and also
 * files incoming, outgoing and missed calls into three lists that the caller supplies.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallLogReader {
	/**
	 * Queries five columns in a fixed order, sorted by date descending. loadCallLog reads them by
	 * index 0 to 4, so reordering this projection changes which value lands in each field.
	 */
	private Cursor queryCallLog(ContentResolver contentResolver) {
		return contentResolver.query(Calls.CONTENT_URI, new String[] {
				Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DURATION,
				Calls.DATE }, null, null, Calls.DATE + " DESC");

	}

	public List loadCallLog(ContentResolver contentResolver,
			ArrayList recCalls, ArrayList outCalls, ArrayList missedCalls) {
		Cursor cursorRecord = queryCallLog(contentResolver);
		List ret = new ArrayList();
		while (cursorRecord.moveToNext()) {
			CallRecord record = new CallRecord();
			String number = cursorRecord.getString(0);
			if (number != null) {
				record.number = number;
			}
			String name = cursorRecord.getString(1);
			if (name != null) {
				record.name = name;
			}

			// A number made only of blanks, for example "  ", is stored as "".
			if (record.number == null
					|| (record.number != null && record.number.trim().equals(""))) {
				record.number = "";
			}

			if (record.number == null) {
				record.number = "";
			}

			if (record.name == null) {
				record.name = "";
			}

			Integer type = cursorRecord.getInt(2);
			if (type == null) {
				record.remark = "";
			} else {
				// Types 1, 2 and 3 are the CallLog incoming, outgoing and missed constants, and
				// they get remark "0", "1" or "2". Any other type leaves remark as it was and the
				// record reaches only the returned list.
				switch (type) {
				case CallLog.Calls.INCOMING_TYPE:
					recCalls.add(record);
					record.remark = "0";
					break;
				case CallLog.Calls.OUTGOING_TYPE:
					outCalls.add(record);
					record.remark = "1";
					break;
				case CallLog.Calls.MISSED_TYPE:
					missedCalls.add(record);
					record.remark = "2";
					break;
				}
			}
			record.duration = cursorRecord.getLong(3);
			Long timeMills = cursorRecord.getLong(4);
			if (timeMills != null)
				record.date = new Date(timeMills);
			ret.add(record);
		}
		// The cursor is closed once every row has been copied into a record.
		cursorRecord.close();
		return ret;
	}

}
