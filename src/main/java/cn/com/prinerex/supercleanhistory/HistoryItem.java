/*
 * Plain holder for one browser history entry. The constructor sets only the title and url;
 * isBookmark, the times and visitCount keep Java defaults (false, 0) until package code assigns
 * them.
 */
package cn.com.prinerex.supercleanhistory;

/**
 * A history entry with its title and URL.
 */

public class HistoryItem {
	String title;
	String url;
	boolean isBookmark;
	long createTime;
	long lastVisitTime;
	int visitCount;

	public HistoryItem(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String toString() {

		// Example: title "A" and url "u" with default fields give "history [title=A, url=u,
		// isbookmark=false, create=0, lastvisit=0, visittime=0]".
		return "history [title=" + title + ", url=" + url + ", isbookmark="
				+ isBookmark + ", create=" + createTime + ", lastvisit="
				+ lastVisitTime + ", visittime=" + visitCount + "]";
	}

}
