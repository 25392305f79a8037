/*
 * Caches the title and icon views of one popup menu row, so MenuAdapter can refill a recycled row
 * without looking the views up again.
 */
package cn.com.prinerex.supercleanhistory;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder {
	TextView title;

	ImageView icon;
	final MenuAdapter adapter;

	MenuItemViewHolder(final MenuAdapter adapter) {
		this.adapter = adapter;
	};
}
