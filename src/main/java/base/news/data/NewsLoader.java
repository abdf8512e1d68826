package base.news.data;

import android.app.Activity;

import com.garsanex.kline.ConnectionManager;
import com.lorsaren.fragment.impl.InfoPagerListener;
import com.lorsaren.fragment.impl.InfoPagerView;

/**
 * Sends the news requests of the news pages: lists (reply 4001 on refresh, 4002 for more) and
 * the detail of a chosen item (reply 4003).
 */
public class NewsLoader implements InfoPagerListener {

	private final Activity activity;
	private final int pageSize;

	public NewsLoader(Activity activity, int pageSize) {
		this.activity = activity;
		this.pageSize = pageSize;
	}

	@Override
	public void requestNews(int type, int start, int mode) {
		ConnectionManager.getInstance().requestNews(type, start, pageSize, mode == 0 ? 4001 : 4002);
	}

	@Override
	public void onItemSelected(InfoPagerView view, NewsItem item) {
		item.read = true;
		// An article whose content came before is shown again, otherwise its detail is asked for.
		if (item.content.length() > 0) {
			view.showDetail(item);
			return;
		}
		ConnectionManager.getInstance().requestNews(item.type, item.id, 1, 4003);
	}
}
