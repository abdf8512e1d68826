/*
 * Base list page for the market pager: it holds its title and the shared QuoteListPresenter, and
 * gives default no-op or fixed results for initialisation, item clicks, cancel, swipe permission
 * and page type, which subclasses override.
 */
package com.zenretor.djs.app.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zenretor.djs.core.quote.QuoteListPresenter;

public class QuoteFrontPageView extends AbstractInnerPage implements AdapterView.OnItemClickListener, ActionListener {

    protected String title;
    public QuoteListPresenter pageManager;

    /**
     * <p>构造函数</p>
     *
     * @param context
     * @param title
     * @param pageManager
     */
    public QuoteFrontPageView(Context context, String title, QuoteListPresenter pageManager) {
        super(context);
        this.title = title;
        this.pageManager = pageManager;

        // init runs from this constructor, so a subclass override runs before that subclass's own
        // field initialisers and constructor body.
        init(context);
    }


    /**
     * <p>初始化</p>
     *
     * @param context 上下文
     */
    public void init(Context context) {

    }
    

    /**
     * <p>刷新所有页面</p>
     */
    public static void refreshAll() {

    }

    /**
     * <p>页类型</p>
     */
    public int getPageType() {
        // Type 0 is what NewTaxisFragment.getPageType reports for pages that do not override this.
        return 0;
    }

    /**
     * <p>列表项点击</p>
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     
    }

    /**
     * <p>是否允许右滑</p>
     */
     public boolean allowSwipeRight() {
         return true;
     }

    @Override
    public void onCancel() {

    }


    /**
     * <p>
     * 得到标题
     * </p>
     *
     * @return
     */
    public final String getTitle() {
        return title;
    }
}
