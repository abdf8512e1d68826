/*
 * One table row, a name, a value and the value's colour, which can be passed between components as
 * a Parcelable.
 */
package com.zenretor.djs.app.uistruct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表格一行: 名称、值及值的颜色.
 */
public final class NameValuePairColor implements Parcelable {

	public String name;
	public String value;
	public int color;

	public static final Parcelable.Creator<NameValuePairColor> CREATOR = new Parcelable.Creator<NameValuePairColor>() {
		@Override
		public NameValuePairColor createFromParcel(Parcel in) {
			NameValuePairColor row = new NameValuePairColor();
			// Fields must be read in the order writeToParcel writes them: name, value, then color.
			row.name = in.readString();
			row.value = in.readString();
			row.color = in.readInt();
			return row;
		}

		@Override
		public NameValuePairColor[] newArray(int size) {
			return new NameValuePairColor[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(value);
		out.writeInt(color);
	}
}
