package base.news.data;

import java.util.ArrayList;
import java.util.List;

/**
 * News reply: its sub-type, its items, and (for the type list) the child sub-type names.
 */
public class NewsPacket extends NewsResponse {

	private List children = new ArrayList();

	public NewsPacket(int type, List items, List children) {
		super(type, items);
		if (children != null) {
			this.children = children;
		}
	}

	public List getChildren() {
		return children;
	}
}
