/*
 * List adapter for the popup menu. It reads rows straight from PopMenu's titles and icons lists,
 * matched by position, and recycles row views through a MenuItemViewHolder stored in each view's
 * tag.
 */
package cn.com.prinerex.supercleanhistory;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lishihenjispaigiwpq.xwd.R;

final class MenuAdapter extends BaseAdapter {

	final PopMenu menu;

	MenuAdapter(final PopMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public int getCount() {
		// The count follows titles only. The icons list needs at least as many entries, or
		// getView's icons.get fails for the extra rows; PopMenu supplies five icons.
		return menu.titles.size();
	}

	@Override
	public Object getItem(int position) {
		return menu.titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuItemViewHolder holder;
		// A fresh row is inflated once and its two child views are looked up once. Reused rows
		// take the cached holder from the tag and skip findViewById.
		if (convertView == null) {
			convertView = menu.inflater.inflate(R.layout.pomenu_item, null);
			holder = new MenuItemViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.textView);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemViewHolder) convertView.getTag();
		}
		holder.title.setText((CharSequence) menu.titles.get(position));
		holder.icon.setImageDrawable((Drawable) menu.icons.get(position));

		return convertView;
	}

}
