/*
 * Price and volume pair with a one-line string form tagged [NVolumePrice].
 */
package com.zenretor.djs.app.view;

/**
 * 量价数据
 */
public final class VolumePrice {
	/** 成交价 */
	public float price;
	/** 成交量 */
	public long volume;

	@Override
	public String toString() {
		return new StringBuilder().append("[NVolumePrice] price=")
				.append(price).append(", volume=").append(volume).toString();
	}
}
