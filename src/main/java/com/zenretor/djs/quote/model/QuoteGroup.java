/*
 * A group of QuoteOption entries that loadState builds and checkTimeouts sends back as a category.
 */
package com.zenretor.djs.quote.model;

import java.util.ArrayList;
import java.util.List;

public final class QuoteGroup {
	public String code;
	public String name;
	public List options = new ArrayList();
}
