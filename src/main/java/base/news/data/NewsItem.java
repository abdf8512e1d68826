package base.news.data;

/**
 * One news article or notice: list fields, and the content once the detail arrived.
 */
public class NewsItem {

	public int id;
	public int type;
	public String title = "";
	public String media = "";
	public String date = "";
	public String content = "";
	/** Set once the user opened it. */
	public boolean read;

	/** The detail to show: this item with its content. */
	public NewsItem getDetail() {
		return this;
	}
}
