/*
 * Callbacks invoked by QuoteTaxisAdapter's click listeners; the hot-block callback receives the
 * tapped tile's StockRow, which may be null.
 */
package com.zenretor.djs.app.adapter;

import com.zenretor.djs.app.view.StockRow;

public interface TaxisActionListener {

	void  onRightButtonClick(final QuoteTaxisAdapter adapter);

	void  onHotBlockClick(final StockRow mrv1, int unType);
	
	void  onRiseFallClick(final QuoteTaxisAdapter adapter);
	
}
