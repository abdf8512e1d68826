package base.news.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of news items of one sub-type.
 */
public class NewsResponse {

	protected int type;
	protected List items = new ArrayList();

	public NewsResponse(int type, List items) {
		this.type = type;
		if (items != null) {
			this.items = items;
		}
	}

	public int getType() {
		return type;
	}

	public List getItems() {
		return items;
	}
}
