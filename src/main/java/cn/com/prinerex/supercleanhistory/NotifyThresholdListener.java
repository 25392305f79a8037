/*
 * Applies the choice from the notification threshold dialog. Indexes 0 to 6 save 1, 5, 10, 20, 30,
 * 40 or 60 through saveNotifySetting, start NotifyingService again and show a status message.
 * Index 7 saves -1, cancels the service's notification and stops the service. The dialog is
 * dismissed on every path.
 */
package cn.com.prinerex.supercleanhistory;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.prinerex.supercleanhistory.util.StatusReporter;

import com.lishihenjispaigiwpq.xwd.R;

class NotifyThresholdListener implements DialogInterface.OnClickListener{
	
	final MainActivity activity;
	
	NotifyThresholdListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Starts the service and closes its stop signal before the switch, so the service is
		// already running when the option is applied and a running worker keeps waiting instead of
		// stopping.
		activity.startService(new Intent(activity, NotifyingService.class));
		if (NotifyingService.stopSignal != null) {
			NotifyingService.stopSignal.close();
		}
		// Example: which 3 saves 20 and shows ">20MB " followed by the status string. A which
		// outside 0 to 7 matches no case, leaving only the start above and the dismissal.
		switch (which) {
		case 0:
			activity.saveNotifySetting(1);
			// Starting the service after the new value is saved gives it another start request
			// once the threshold has changed.
			activity.startService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">=0MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		case 1:
			activity.saveNotifySetting(5);
			activity.startService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">5MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		case 2:
			activity.saveNotifySetting(10);
			activity.startService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">10MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		case 3:
			activity.saveNotifySetting(20);
			activity.startService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">20MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		case 4:
			activity.saveNotifySetting(30);
			activity.startService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">30MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		case 5:
			activity.saveNotifySetting(40);
			activity.startService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">40MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		case 6:
			activity.saveNotifySetting(60);
			activity.startService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">60MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		case 7:

			// -1 marks notifications as off. The manager is fetched and stored on the activity
			// before the cancel, so the cancel never depends on the field's earlier value.
			activity.saveNotifySetting(-1);
			activity.notificationManager = (NotificationManager) activity
					.getSystemService(Context.NOTIFICATION_SERVICE); 

			activity.notificationManager.cancel(NotifyingService.notificationId);

			// This stop comes after the unconditional start at the top of the method, so choosing
			// off still ends with the service stopped.
			activity.stopService(new Intent(activity, NotifyingService.class));
			StatusReporter
			.getInstance()
			.show(activity,
					">999999MB "
							+ activity.getString(R.string.dialog_statusnotify));
			break;
		}
		// Reached after every case, including an unmatched index, so the dialog always closes.
		dialog.dismiss();
	}
}
