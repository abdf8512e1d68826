package com.zenretor.djs.app.fragment;

/**
 * Only the watchlist toggle acts. It removes or adds according to popup.added, then re-reads the
 * store to relabel the button.
 */
final
class QuickTradeActionHandler
        implements QuickTradeActionListener {

    final QuickTradePopup popup;

    QuickTradeActionHandler(QuickTradePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onAction(final int buttonId) {

        switch (buttonId) {
            case ADD_OR_DELETE_STOCK_FROM_WATCHLIST:


                if (popup.added) {
                    popup.removeFromWatchlist();

                } else {
                    popup.addToWatchlist();
                }
                popup.addDelButton.setText(popup.getButtonText());

                break;

            case QUICK_BUY:

                break;

            case QUICK_SELL:

                break;
            case ATTENTION_INFO:
                break;

            case CONDITION_ORDER:
                break;

            default:
                break;

        }
    }
}
