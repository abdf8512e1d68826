/*
 * Holds the quote table's column labels and several maps from display position to label index,
 * each of which names the columns a table layout shows and their order. Entry i of a map gives the
 * columnLabels index for position i; e.g. indexMapMain()[5] is 11, the label at index 11. Each map
 * method builds a new array on every call, so a caller can change its copy without affecting later
 * calls.
 */
package com.garsanex.kline;

/**
 * 报价字段映射表。定义行情表格的完整中文列标签及各列索引映射。
 */
public final class QuoteColumns {
	public static boolean flagOption = false;
	public static boolean flagFutures = false;
	public static boolean flagTail = false;

	// 中文列标签数组
	public static final String[] columnLabels = {
			"\u540d\u79f0", // 0 名称
			"\u6700\u65b0", // 1 最新
			"\u6da8\u8dcc", // 2 涨跌
			"\u4e70\u4ef7", // 3 买价
			"\u5356\u4ef7", // 4 卖价
			"\u4e70\u91cf", // 5 买量
			"\u5356\u91cf", // 6 卖量
			"\u6210\u4ea4\u91cf", // 7 成交量
			"\u6301\u4ed3", // 8 持仓
			"\u7ed3\u7b97", // 9 结算
			"\u5f00\u76d8", // 10 开盘
			"\u6700\u9ad8", // 11 最高
			"\u6700\u4f4e", // 12 最低
			"\u6628\u7ed3", // 13 昨结
			"\u73b0\u624b", // 14 现手
			"\u6da8\u5e45%", // 15 涨幅
			"\u4ee3\u7801", // 16 代码
			"\u65f6\u95f4", // 17 时间
			"\u632f\u5e45%", // 18 振幅
			"\u91d1\u989d", // 19 金额
			"\u4ed3\u5dee", // 20 仓差
			"\u5f00\u4ed3", // 21 开仓
			"\u5e73\u4ed3", // 22 平仓
			"\u5355\u5f00", // 23 单开
			"\u5355\u5e73", // 24 单平
			"\u5355\u589e", // 25 单增
			"\u91cf\u6bd4", // 26 量比
			"\u5185\u76d8", // 27 内盘
			"\u5916\u76d8", // 28 外盘
			"\u59d4\u6bd4%", // 29 委比
			"\u59d4\u5dee", // 30 委差
			"\u6628\u6536", // 31 昨收
			"\u884c\u6743\u4ef7", // 32 行权价
			"\u8d2d/\u6cbd", // 33 购/沽
			"\u65f6\u95f4\u4ef7\u503c", // 34 时间价值
			"\u5185\u5728\u4ef7\u503c", // 35 内在价值
			"\u6760\u6746\u6bd4\u7387", // 36 杠杆比率
			"\u6ea2\u4ef7\u7387", // 37 溢价率
			"\u671f\u6743\u5230\u671f\u65e5", // 38 期权到期日
			"\u884c\u6743\u8d77\u59cb\u65e5", // 39 行权起始日
			"\u884c\u6743\u7ec8\u6b62\u65e5", // 40 行权终止日
			"\u671f\u6743\u7c7b\u578b", // 41 期权类型
			"\u884c\u6743\u6bd4\u4f8b", // 42 行权比例
			"\u4e70\u91cf/\u5356\u91cf", // 43 买量/卖量
			"\u4e70\u4ef7/\u5356\u4ef7", // 44 买价/卖价
			"\u6da8\u505c", // 45 涨停
			"\u8dcc\u505c", // 46 跌停
			"\u76d8\u4e2d\u5747\u4ef7", // 47 盘中均价
			"\u6628\u6301\u4ed3", // 48 昨持仓
			"\u6210\u4ea4\u91d1\u989d" // 49 成交金额
	};

	// 以下映射表的元素均为 columnLabels 中的列索引
	public static byte[] indexMapMain() {
		// Slot 0 keeps the byte default 0 and so selects label 0; indexMapExtended,
		// indexMapCompact, indexMapOption and indexMapFuture leave slot 0 the same way.
		byte[] m = new byte[16];
		m[1] = 1;
		m[2] = 3;
		m[3] = 4;
		m[4] = 2;
		m[5] = 11;
		m[6] = 12;
		m[7] = 15;
		m[8] = 7;
		m[9] = 8;
		m[10] = 20;
		m[11] = 14;
		m[12] = 5;
		m[13] = 6;
		m[14] = 45;
		m[15] = 46;
		return m;
	}

	public static byte[] indexMapExtended() {
		byte[] m = new byte[20];
		m[1] = 15;
		m[2] = 1;
		m[3] = 2;
		m[4] = 3;
		m[5] = 4;
		m[6] = 7;
		m[7] = 14;
		m[8] = 10;
		m[9] = 31;
		m[10] = 11;
		m[11] = 12;
		m[12] = 19;
		m[13] = 18;
		m[14] = 26;
		m[15] = 9;
		m[16] = 29;
		m[17] = 27;
		m[18] = 28;
		m[19] = 16;
		return m;
	}

	public static byte[] indexMapCompact() {
		byte[] m = new byte[15];
		m[1] = 15;
		m[2] = 1;
		m[3] = 2;
		m[4] = 3;
		m[5] = 4;
		m[6] = 7;
		m[7] = 19;
		m[8] = 10;
		m[9] = 31;
		m[10] = 11;
		m[11] = 12;
		m[12] = 18;
		m[13] = 9;
		m[14] = 16;
		return m;
	}

	public static byte[] indexMapOption() {
		byte[] m = new byte[10];
		m[1] = 1;
		m[2] = 3;
		m[3] = 4;
		m[4] = 2;
		m[5] = 10;
		m[6] = 31;
		m[7] = 11;
		m[8] = 12;
		m[9] = 15;
		return m;
	}

	public static byte[] indexMapFuture() {
		byte[] m = new byte[14];
		m[1] = 1;
		m[2] = 15;
		m[3] = 2;
		m[4] = 7;
		m[5] = 8;
		m[6] = 20;
		m[7] = 3;
		m[8] = 4;
		m[9] = 14;
		m[10] = 5;
		m[11] = 6;
		m[12] = 45;
		m[13] = 46;
		return m;
	}

	public static byte[] indexMapTail() {
		// Unlike the other maps, this one sets every slot explicitly, and its positions 0 and 1
		// hold labels 32 and 33.
		return new byte[] { 32, 33, 1, 2, 7, 8, 20, 34, 35, 36, 37 };
	}

	public static int columnCount = 241;
}
