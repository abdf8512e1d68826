/*
 * A lazily created singleton whose synchronized methods keep the last requested StockQuote and the
 * selected row index for other screens to read.
 */
package lib.service.quote;

import com.garsanex.kline.model.StockQuote;

/**
 * 当前商品的行情：记下最近一次请求的行情（含其代码头）与列表中选中的行。
 */
public final class QuoteService {
    private static QuoteService instance;
    private StockQuote lastQuote;
    /**
     * -1 means no row is selected until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public static synchronized QuoteService getInstance() {
        if (instance == null)
            instance = new QuoteService();
        return instance;
    }

    public synchronized void requestQuote(StockQuote request, String tag) {
        this.lastQuote = request;
    }

    public synchronized StockQuote getLastQuote() {
        return lastQuote;
    }

    public synchronized void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public synchronized int getSelectedIndex() {
        return selectedIndex;
    }
}
