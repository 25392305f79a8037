package cn.com.prinerex.supercleanhistory;

/**
 * Receives the index of the menu row the user tapped.
 */
public interface MenuItemClickListener {
	/**
	 * 菜单项点击时被调用
	 * 
	 * @param menuItemIndex
	 *            从0开始的菜单项索引
	 */
	void onMenuItemClick(int menuItemIndex);
}
