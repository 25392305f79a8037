/*
 * Popup drop-down menu. The constructor loads five icons, inflates the list layout, attaches a
 * MenuAdapter reading this object's titles and icons, and wraps the list in a PopupWindow. Callers
 * add titles with addTitles, set a listener, then call showAt. A row click forwards its position
 * to the listener and closes the popup.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lishihenjispaigiwpq.xwd.R;

import java.util.ArrayList;

public class PopMenu implements AdapterView.OnItemClickListener {

	private PopupWindow popupWindow;
	private ListView listView;
	ArrayList titles; // 菜单的标题文本
	ArrayList icons;
	LayoutInflater inflater; // 创建View的器具
	private MenuItemClickListener listener;
	private Context context;

	public PopMenu(Context context) {
		this.context = context;
		// Both lists start with room for 6 entries; icons gets exactly five. Titles beyond five
		// have no matching icon for MenuAdapter.
		titles = new ArrayList(6);
		icons = new ArrayList(6);



		SharedPreferences prefs = context.getSharedPreferences(
				"menuIsShowNotification", Context.MODE_PRIVATE);
		int isCheckCurrent = prefs.getInt("isShowNotification", -1);

		// Icons go in at positions 0 to 4 in order, so the icon at index n belongs to the title at
		// index n.
		icons.add(0, context.getResources().getDrawable(
				R.drawable.menu_list_notify));
		icons.add(1, context.getResources().getDrawable(
				R.drawable.menu_list_star));
		icons.add(2, context.getResources().getDrawable(
				R.drawable.menu_list_moreleoapp));
		icons.add(3, context.getResources().getDrawable(
				R.drawable.menu_list_share));
		icons.add(4, context.getResources().getDrawable(
				R.drawable.menu_list_exit));

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.popmenu, null); // 获得菜单布局的View

		listView = (ListView) layout.findViewById(R.id.listView);

		listView.setAdapter(new MenuAdapter(this)); // 设置菜单Adapter
		listView.setOnItemClickListener(this); // 设置菜单项点击监听
		// The width comes from the popmenu_width dimension and the height wraps the list's
		// content.
		popupWindow = new PopupWindow(layout, context.getResources()
				.getDimensionPixelSize(R.dimen.popmenu_width),

				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 要为popWindow设置一个背景才有效
	}

	// 使menu消失
	public void dismissMenu() {
		popupWindow.dismiss();
	}

	// 显示菜单,在哪个View下面显示
	public void showAt(View anchor) {
		// Shows the popup below the anchor, shifted 10 pixels right and by the popmenu_yoff
		// dimension down. Focus and outside touch are set after showing, so update() is needed to
		// apply them to the window already on screen.
		popupWindow.showAsDropDown(anchor,
				10,
				context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	public void setListener(MenuItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Appends in array order after any existing titles; calling this twice with the same array
	 * lists every title twice.
	 */
	public void addTitles(String[] titles) {
		for (String title : titles) {
			this.titles.add(title);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The toast and the forwarding happen only when a listener is set, but the menu closes on
		// every click.
		if (listener != null) {
			Log.d("asdasd", "asdasd11");
			Toast.makeText(view.getContext(), "item clicked " + position + "!", Toast.LENGTH_SHORT).show();
			listener.onMenuItemClick(position);
		}
		Log.d("asdasd", "asdasd11");
		dismissMenu();
	}

}
