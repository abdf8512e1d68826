package com.zenretor.api.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public final class TextUtil
{

	/**
	 * 按段比较两个版本号的前length段
	 * @param parts 第一个版本号的各段
	 * @param newParts 第二个版本号的各段
	 * @param length 比较的段数
	 * @return 1则newParts大于parts，-1则newParts小于parts或length不大于0，0则相等
	 */
	private static int compareVersionParts(String[] parts, String[] newParts, int length) {
		for(int i=0; i<length; ++i) {
			int pi = Integer.parseInt(parts[i]);
			int ni = Integer.parseInt(newParts[i]);
			if(ni>pi) return 1;
			if(ni!=pi) return -1;
		}
		return length > 0 ? 0 : -1;
	}
	
	/**
	 * 将浮点数转换成带符号的标准格式字符，number为0时返回" -"
	 * @param number  需要转换的浮点数
	 * @param comparedNumber 比较数
	 * @param bits  需要保留的小数位
	 * @return
	 */
	public static String formatSignedNumber(float number, float comparedNumber, int bits) {
		String sign;
		if (number == 0)
			sign = " -";
		else {
			if (number > comparedNumber)
				sign = "+";
			else {
				if (number == comparedNumber)
					sign = " ";
				else
					sign = "-";
			}
			switch (bits)
			{
				case 0:
					DecimalFormat formater = new DecimalFormat("#");
					sign = sign + formater.format(number);
					break;
				case 1:
					formater = new DecimalFormat("#0.0");
					sign = sign + formater.format(number);
					break;
				case 2:
					formater = new DecimalFormat("#0.00");
					sign = sign + formater.format(number);
					break;
				case 3:
					formater = new DecimalFormat("#0.000");
					sign = sign + formater.format(number);
					break;
				case 4:
					formater = new DecimalFormat("#0.0000");
					sign = sign + formater.format(number);
					break;
				case 5:
					formater = new DecimalFormat("#0.00000");
					sign = sign + formater.format(number);
					break;
				case 6:
					formater = new DecimalFormat("#0.000000");
					sign = sign + formater.format(number);
					break;
			}
		}
		return sign;
	}
	
	/**
	 * 数字转化，保证数字最小长度不小于2：9->09
	 * @param value
	 * @return
	 */
	public static String padTwoDigits(int value)
	{
		String number = String.valueOf(value);
		if (number.length() < 2) {
			String zero = new String();

			for (int i = 0; i < 2 - number.length(); i++) {
				zero = zero + "0";
			}
			return zero + number;
		}

		return number;
	}
	
	/**
	 * 将byte[]类型的UCS-2数组转化成Java的字符串
	 * @param buffer
	 * @return
	 */
	public static String decodeUtf16(byte[] buffer){
		if(buffer == null){
			return "";
		}
		int length = buffer.length;
		if (length % 2 != 0)
			throw new IllegalArgumentException();
		
		ByteArrayInputStream byteArrayInputStream = null;
		DataInputStream dataInputStream = null;
		
		try {
			byteArrayInputStream = new ByteArrayInputStream(buffer);
			dataInputStream = new DataInputStream(byteArrayInputStream);

			char[] unicodes = new char[length / 2];
			int pos;

			for (pos = 0; pos < unicodes.length; pos++){
				char c = dataInputStream.readChar();
				if (c == '\u0000')
					break;
				unicodes[pos] = (char)((char)(c >>> 8) | (char)(c << 8));
			}
			return new String(unicodes, 0, pos);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			try {
				if (byteArrayInputStream != null) {
					byteArrayInputStream.close();
				}
				if (dataInputStream != null) {
					dataInputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 字符串是否为null或只含空白字符
	 * @param value
	 * @return
	 */
	public static boolean isBlank(String value){
		return (value == null || "".equals(value.trim()));
	}
	
	/**
	 * true if version2 > version1<br>
	 * such as version1 = 1.1.9 version2 = 1.2.0 then return true;<br>
	 * version1 = 1.1.0 version2 = 1.1 return false; version1 = 1.1 version2 =
	 * 1.1.2 return true;
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static boolean isVersionGreater(final String version1, final String version2){
		try{
			String[] parts = version1.split("\\.");
			String[] newParts = version2.split("\\.");
			int length1 = parts.length;
			int length2 = newParts.length;
			int comparison;
			if (length1 > length2) {
				comparison = compareVersionParts(parts,newParts,length2);
				return comparison==1;
			}
			comparison = compareVersionParts(parts,newParts,length1);
			if(comparison==0){
				for (int i=length1; i<length2; ++i) {
					if (Integer.parseInt(newParts[i]) > 0) {
						return true;
					}
				}
				return false;
			}
			return comparison==1;
		}
		catch(Exception e){
			return false;
		}
	}
	
	/**
	 * 显示宽度计算，中文按2个字符计算
	 * @param value
	 * @return
	 */
    public static int displayWidth(String value) 
    { 
		int width = 0;
		if(value != null){
			char[] dataArray = value.toCharArray();
			for (int i =0;i <dataArray.length;i++) {
				if (dataArray[i] >= 0x4e00&&dataArray[i] <=0x9fbb){
					width += 2;
				}else{
					width += 1;
				}
			}
		}
		return width;
	} 
    
    /**
     * 将byte[]转化成String
     * @param bytes
     * @return
     */
    public static String bytesToString(byte[] bytes)
    {
		if (bytes == null) {
			return "";
		}
		try {
			boolean zero = false;
			int length = bytes.length;
			for (int i = 0; i < length; i++) {
				if (bytes[i] == 0) {
					zero = true;
				}
				if (zero) {
					// 当遇到第一个0字符后，后面所有的字符都清零
					bytes[i] = 0;
				}
			}
			return new String(bytes, "UTF-8").trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}
    
    /**
     * 解析字符串为long，解析异常返回0
     * @param number
     * @return
     */
    public static final long parseLongOrZero(String number){
		long v = 0;
		try{
			v = Long.parseLong(number);
		}
		catch (Exception e) {
			Log.e("JUtil", "解析[" + number + "]成long类型失败，原因是：" + e.toString());
		}
		return v;
	}
    
    /**
     * 解析字符串为int，解析异常返回0
     * @param number
     * @return
     */
    public static final int parseIntOrZero(String number){
		int v = 0;
		try{
			v = Integer.parseInt(number);
		}
		catch (Exception e){}
		return v;
	}

}
