/*
 * Holds a quote client header: a ClientPubHead plus version, data length and original length.
 * toString requires head to be set, since it calls head.toString().
 */
package com.zenretor.djs.app.view;

public final class QuoteClientHead {
	public ClientPubHead head;
	private byte version;
	public int dataLength;
	public int orgLength;
	public QuoteClientHead(){}
	
	@Override
	public final String toString(){
		StringBuilder sb = new StringBuilder("{[JQuoteClientHead] ");
		sb.append(this.head.toString());
		sb.append(", version=").append(this.version);
		sb.append(", data_length=").append(this.dataLength);
		sb.append(", org_length=").append(this.orgLength).append("}");
		return sb.toString();
	}
}
