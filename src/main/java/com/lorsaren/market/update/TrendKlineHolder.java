/*
 * Fills a quote header with the latest price, its change and percent change, and three titled
 * value slots whose content depends on kindtype: order ratio, order difference and volume ratio;
 * best ask, best bid and previous close; previous close, volume and amount; or best ask and bid
 * price and volume plus open interest. bindQuote reads a StockQuote, formats most values through
 * AccountCodec and passes each through fillText from BaseQuoteHolder before setting it. bindStock
 * fills the same views from a QuoteSnapshot, using two-decimal BigDecimal rounding and different
 * view assignments. Both tint orderHeadLayout red, green or grey by the sign of the change,
 * bindQuote only in its default branch.
 */
package com.lorsaren.market.update;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garsanex.kline.model.StockQuote;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.QuoteSnapshot;
import com.zenretor.djs.quote.model.StockInfo;
import com.lorsaren.dianzheng.R;

import java.math.BigDecimal;

import common.util.AccountCodec;
import common.util.ActivityTracker;

public final class TrendKlineHolder extends BaseQuoteHolder
{

	private boolean dirty = false;

	/** 最新价 */
	private TextView newestPrice = null;

	/** 涨跌幅，涨跌值 */
	private TextView changeAmount = null;

	/** 卖价 */
	private TextView sellPrice = null;

	/** 买价 */
	private TextView buyPrice = null;

	/** 买量或委差 */
	private TextView buyAmount = null;

	/** 卖量或委比 */
	private TextView sellAmount = null;

	/** 持仓 */
	private TextView holdAmount = null;

	/** 持仓变化量 */
	private TextView holdChange = null;

	/** 标题一 */
	private TextView titleLeft = null;

	/** 标题二 */
	private TextView titleMid = null;

	/** 标题三 */
	private TextView titleRight = null;

	/** 右侧按钮 */
	private View rightImageLayout = null;
	/**
	 * Background tinted by the sign of the price change: red when up, green when down, grey when
	 * unchanged.
	 */
	private View orderHeadLayout = null;

	/**
	 * Every view is looked up once here, so the header layout must contain each id, or
	 * findViewById returns null and the later setText calls fail.
	 */
	public TrendKlineHolder(View headView, Activity activity)
	{
		super(headView, activity);

		this.orderHeadLayout = headView.findViewById(R.id.trend_kline_order_head_layout);
		this.newestPrice = (TextView)headView.findViewById(R.id.trend_kline_newest_price);// 最新价
		this.changeAmount = (TextView)headView.findViewById(R.id.trend_kline_change_amount2);// 涨跌幅，涨跌额
		this.sellPrice = (TextView)headView.findViewById(R.id.trend_kline_sell_price);// 卖价
		this.sellAmount = (TextView)headView.findViewById(R.id.trend_kline_sell_amount);// 卖量或委托量
		this.buyPrice = (TextView)headView.findViewById(R.id.trend_kline_buy_price);// 买价
		this.buyAmount = (TextView)headView.findViewById(R.id.trend_kline_buy_amount);// 买量或委托差
		this.holdAmount = (TextView)headView.findViewById(R.id.trend_kline_hold_amount);// 持仓
		this.holdChange = (TextView)headView.findViewById(R.id.trend_kline_hold_amount5);// 持仓变化
		this.titleLeft = (TextView)headView.findViewById(R.id.trend_kline_head_title1);// 标题一
		this.titleMid = (TextView)headView.findViewById(R.id.trend_kline_head_title2);// 标题二
		this.titleRight = (TextView)headView.findViewById(R.id.trend_kline_head_title4);// 标题三
		this.rightImageLayout = headView.findViewById(R.id.trend_kline_right_image_layout);// 右侧按钮
	}

	/**
	 * kindtype 0, 2 and 3 choose their own slot contents, and every other value falls to the
	 * default branch. After the switch, only 1 and 4 keep sellPrice, buyPrice and holdAmount
	 * visible, so for example kindtype 5 fills those views in the default branch and then clears
	 * and hides them.
	 */
	@Override
	public final void bindQuote(StockQuote quote, short mincnt, int kindtype)
	{
		switch(kindtype) // 切换不同的数据显示方式
		{
			case 0: // 委比、委差、量比
			{
				byte decimalCnt = quote.priceFormat.decimals;

				float prevClose = quote.preClose; // 昨收
				String currentPrice = AccountCodec.format(quote.lastPrice, prevClose, decimalCnt);
				newestPrice.setText(fillText(newestPrice, currentPrice));

				// 计算涨幅值
				float ii = quote.lastPrice - prevClose;
				String change = AccountCodec.format(ii, 0.0F, decimalCnt);
				if(ii == 0)
				{
					change = " 0.00";
				}
				if(prevClose == 0 || quote.lastPrice == 0)
				{
					change = " -";
				}

				change = fillText(changeAmount, change);
				if(change.equals("-"))
				{
					if(decimalCnt == 0)
					{
						change = "0";
					}
					else if(decimalCnt == 1)
					{
						change = "0.0";
					}
					else
					{
						change = "0.00";
					}
				}
				// The number is parsed with decimalCnt, and only a positive value gets a leading
				// "+".
				if(AccountCodec.toNumber(change, decimalCnt) > 0)
				{
					change = "+" + change; // 显示正号
				}
				// This intermediate text is replaced by the combined "change[percent]" text set
				// further down.
				changeAmount.setText(change);

				// 计算幅度
				float ff = (quote.lastPrice - prevClose);
				// The percent change is computed from the absolute difference, and the sign is
				// added afterwards. For example, last 10.5 and close 10 give 0.5 / 10 * 100 = 5
				// before formatting, then "+". When prevClose is 0, float division yields Infinity
				// or NaN instead of throwing, and the text is then replaced by " -". Case 0
				// formats with decimalCnt, while the other cases use 2.
				String percent = AccountCodec.format(Math.abs(ff) / prevClose * 100, decimalCnt);
				if(ff > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				else if(ff < 0)
				{
					percent = "-" + percent; // 显示负号
				}
				else
				{
					percent = " 0.00";
				}
				if(quote.lastPrice == 0 || prevClose == 0)
				{
					percent = " -";
				}

				// 先判断是否有这个数字,再决定是否加正号
				percent = fillText(changeAmount, percent);
				if(percent.equals("-")) // 额外的判断
				{
					percent = "0.00";
				}
				if(AccountCodec.toNumber(percent, decimalCnt) > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				// "%" is appended unless the text is the placeholder " -".
				percent = !percent.equals(" -") ? percent + "%" : percent;

				changeAmount.setText(change + "[" + percent + "]");

				// 买盘、卖盘挂单量
				float innerQty = 0;
				if(quote.buyLevelCount == 0)
				{
					innerQty = 0;
				}
				else
				{
					for(int i = 0; i < quote.buyLevelCount; i++)
					{
						innerQty += quote.buyLevels[i].volume;// 买盘挂单量之和
					}
					innerQty = innerQty / mincnt; // 转化为手
				}
				float outerQty = 0;
				if(quote.sellLevelCount == 0)
				{
					outerQty = 0;
				}
				else
				{
					for(int i = 0; i < quote.sellLevelCount; i++)
					{
						outerQty += quote.sellLevels[i].volume; // 卖盘挂单量之和
					}
					outerQty = outerQty / mincnt; // 转化为手
				}

				// 计算委比=（买盘量-卖盘量）/（买盘量+卖盘量）*100％
				String percentOfBuySelf = " -";
				// The order ratio is |buy - sell| / (buy + sell) * 100 at 2 decimals. For example,
				// 300 and 100 lots give 200 / 400 * 100 = 50, and the sign is added below. The
				// inner check keeps the division away from a zero total.
				if(!currentPrice.equals(" -") || (innerQty != 0 || outerQty != 0))
				{
					if(innerQty + outerQty != 0)
					{
						percentOfBuySelf = AccountCodec.format(Math.abs(innerQty - outerQty) / (innerQty + outerQty) * 100, 2);
					}
				}

				String ratio = "";
				if(currentPrice.equals(" -") && (innerQty == 0 && outerQty == 0))
				{
					ratio = " -";
				}
				else
				{
					// The sign comes from the difference truncated to int. So buy 0.5 and sell 0
					// lots give diff 0 and show " 0.00", even though the ratio itself is 100.
					int diff = (int)(innerQty - outerQty);
					ratio = diff > 0 ? "+" + percentOfBuySelf : diff < 0 ? "-" +
							percentOfBuySelf : " 0.00";
				}
				ratio = fillText(sellAmount, ratio); // 委比

				ratio = !ratio.equals(" -") ? ratio + "%" : ratio;

				sellAmount.setText(ratio);

				// 功能按钮名称及数据
				titleLeft.setText("委比");

				// 计算委差=买盘量之和-卖盘量之和
				long buyCount = 0;
				long sellCount = 0;
				if(quote.buyLevelCount == 0)
				{
					buyCount = 0;
				}
				else
				{
					for(int i = 0; i < quote.buyLevelCount; i++)
					{
						buyCount += quote.buyLevels[i].volume; // 买盘挂单量之和
					}
					buyCount = buyCount / mincnt; // 转化为手
				}
				if(quote.sellLevelCount == 0)
				{
					sellCount = 0;
				}
				else
				{
					for(int i = 0; i < quote.sellLevelCount; i++)
					{
						sellCount += quote.sellLevels[i].volume; // 卖盘挂单量之和
					}
					sellCount = sellCount / mincnt; // 转化为手
				}
				String orderDiff = "";
				String diffText = "";
				int diffValue = 0;
				// " -" is shown only when the raw price text is the placeholder and both sides are
				// empty. Otherwise the absolute difference gets an explicit "+", "-" or " 0".
				if(currentPrice.equals(" -") && (buyCount == 0 && sellCount == 0))
				{
					diffText = " -";
				}
				else
				{

					diffValue = (int)(buyCount - sellCount);
					diffText = Integer.toString(Math.abs(diffValue));
				}

				if(currentPrice.equals(" -") && (buyCount == 0 && sellCount == 0))
				{
					orderDiff = " -";
				}
				else
				{
					orderDiff = diffValue > 0 ? "+" + diffText : diffValue < 0 ? "-" +
							diffText : " 0";
				}
				orderDiff = fillText(buyAmount, orderDiff); // 买盘总和-卖盘总和
				buyAmount.setText(orderDiff);
				titleMid.setText("委差");

				// 量比
				String volumeRatio = "";
				// The sign compares the ratio with 1, not with 0. A ratio of 0.8 is shown as "-"
				// followed by the formatted 0.8, exactly 1 gets a space, and only the text "-0.00"
				// becomes " -".
				float ratioValue = quote.volumeRatio;
				String sign = ratioValue > 1 ? "+" : (ratioValue == 1 ? " " : "-");
				volumeRatio = sign + AccountCodec.format(ratioValue, 2);
				if(volumeRatio.equals("-0.00"))
				{
					volumeRatio = " -";
				}
				volumeRatio = fillText(holdChange, volumeRatio);
				holdChange.setText(volumeRatio);
				titleRight.setText("量比");
			}
			break;

			case 2: // 买一卖一价、昨收
			{
				byte decimalCnt = quote.priceFormat.decimals;

				float prevClose = quote.preClose; // 昨收
				String currentPrice = AccountCodec.format(quote.lastPrice, prevClose, decimalCnt); // 最新价
				currentPrice = fillText(newestPrice, currentPrice);
				newestPrice.setText(currentPrice);

				// 涨跌值
				float ii = quote.lastPrice - prevClose;
				String change = AccountCodec.format(ii, 0.0F, decimalCnt);
				if(ii == 0)
				{
					change = " 0.00";
				}
				if(prevClose == 0 || quote.lastPrice == 0)
				{
					change = " -";
				}

				change = fillText(changeAmount, change);
				if(change.equals("-"))
				{
					if(decimalCnt == 0)
					{
						change = "0";
					}
					else if(decimalCnt == 1)
					{
						change = "0.0";
					}
					else
					{
						change = "0.00";
					}
				}
				if(AccountCodec.toNumber(change, decimalCnt) > 0)
				{
					change = "+" + change; // 显示正号
				}
				changeAmount.setText(change);

				// 涨跌幅度
				float ff = (quote.lastPrice - prevClose);
				String percent = AccountCodec.format(Math.abs(ff) / prevClose * 100, 2);
				if(ff > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				else if(ff < 0)
				{
					percent = "-" + percent; // 显示负号
				}
				else
				{
					percent = " 0.00";
				}
				if(quote.lastPrice == 0 || prevClose == 0)
				{
					percent = " -";
				}

				// 先判断是否有这个数字,再决定是否加正号
				percent = fillText(changeAmount, percent);
				if(percent.equals("-")) // 额外的判断
				{
					percent = "0.00";
				}
				if(AccountCodec.toNumber(percent, decimalCnt) > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				percent = !percent.equals(" -") ? percent + "%" : percent;

				changeAmount.setText(change + "[" + percent + "]");

				// 卖一价
				String sell1Price = " -";
				// Only the first level is read, guarded by both the level count and a null check
				// on the entry. Its price is formatted against the previous close.
				if(quote.sellLevelCount != 0)
				{
					if(quote.sellLevels[0] != null)
					{
						sell1Price = AccountCodec.format(quote.sellLevels[0].price, prevClose, decimalCnt);
					}
				}

				sell1Price = fillText(sellAmount, sell1Price); // 卖一
				sellAmount.setText(sell1Price);

				// 第一栏
				titleLeft.setText("卖价");

				// 买一价
				String buy1Price = " -";
				if(quote.buyLevelCount != 0)
				{
					if(quote.buyLevels[0] != null)
					{
						buy1Price = AccountCodec.format(quote.buyLevels[0].price, prevClose, decimalCnt);
					}
				}
				buy1Price = fillText(buyAmount, buy1Price); // 买一
				buyAmount.setText(buy1Price);

				// 第二栏
				titleMid.setText("买价");

				// 昨收
				String prevCloseStr = AccountCodec.format(prevClose, prevClose, decimalCnt);
				prevCloseStr = fillText(holdChange, prevCloseStr);
				holdChange.setText(prevCloseStr);

				// 第三栏
				titleRight.setText("昨收");

			}
			break;

			case 3: // 金额总手数
			{
				byte decimalCnt = quote.priceFormat.decimals;

				float currentClose = quote.preClose; // 昨收

				String currentPrice = AccountCodec.format(quote.lastPrice, currentClose, decimalCnt); // 最新价
				currentPrice = fillText(newestPrice, currentPrice);
				newestPrice.setText(currentPrice);

				// 涨跌值
				float ii = quote.lastPrice - currentClose;
				String change = AccountCodec.format(ii, 0.0F, decimalCnt);
				if(ii == 0)
				{
					change = " 0.00";
				}
				if(currentClose == 0 || quote.lastPrice == 0)
				{
					change = " -";
				}

				change = fillText(changeAmount, change);
				if(change.equals("-"))
				{
					if(decimalCnt == 0)
					{
						change = "0";
					}
					else if(decimalCnt == 1)
					{
						change = "0.0";
					}
					else
					{
						change = "0.00";
					}
				}
				if(AccountCodec.toNumber(change, decimalCnt) > 0)
				{
					change = "+" + change; // 显示正号
				}
				changeAmount.setText(change);

				// 涨跌幅度
				float ff = (quote.lastPrice - currentClose);
				String percent = AccountCodec.format(Math.abs(ff) / currentClose * 100, 2);
				if(ff > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				else if(ff < 0)
				{
					percent = "-" + percent; // 显示负号
				}
				else
				{
					percent = " 0.00";
				}
				if(quote.lastPrice == 0 || currentClose == 0)
				{
					percent = " -";
				}

				// 先判断是否有这个数字,再决定是否加正号
				percent = fillText(changeAmount, percent);
				if("-".equals(percent)) // 额外的判断
				{
					percent = "0.00";
				}
				if(AccountCodec.toNumber(percent, decimalCnt) > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				percent = !percent.equals(" -") ? percent + "%" : percent;

				changeAmount.setText(change + "[" + percent + "]");

				// 昨日收盘
				String prevClose = AccountCodec.format(currentClose, currentClose, decimalCnt);
				prevClose = fillText(sellAmount, prevClose);
				sellAmount.setText(prevClose);

				// 第一栏
				titleLeft.setText("昨收");

				// 成交量
				int market = marketType(quote);
				// By default the raw total volume is shown after a leading space. Only when
				// marketType(quote) returns 0 is it formatted with mincnt. Because the raw text
				// starts with a space, the "0" check below can match only the formatted form.
				String volumeText = " " + quote.totalVolume;
				if(market == 0)
				{
					volumeText = AccountCodec.format(quote.totalVolume, 0, true, mincnt);
				}
				if(volumeText.equals("0"))
				{
					volumeText = " -";
				}
				// The value returned by fillText is not assigned here, so buyAmount receives
				// volumeText exactly as built above.
				fillText(buyAmount, volumeText);
				buyAmount.setText(volumeText);

				// 第二栏
				titleMid.setText("成交量");

				// 总金额
				String amountText = " " + (long) quote.totalAmount;
				if(market == 0)
				{
					amountText = AccountCodec.format(quote.totalAmount, decimalCnt, false, mincnt);
				}
				holdChange.setTextColor(0xFF02E2F4);
				holdChange.setText(amountText);

				// 第三栏
				titleRight.setText("金额");
			}
			break;

			default: // 买一卖一价量、持仓
			{
				byte decimalCnt = quote.priceFormat.decimals;

				// The change is measured against the settlement price, falling back to the
				// previous close when the settlement price is 0. For example, settle 0 and close
				// 20 make 20 the reference.
				float currentClose = quote.settlePrice;
				if(currentClose == 0)
				{
					currentClose = quote.preClose;
				}

				String currentPrice = AccountCodec.format(quote.lastPrice, currentClose, decimalCnt); // 最新价
				currentPrice = fillText(newestPrice, currentPrice);
				newestPrice.setText(currentPrice);

				// 涨跌值
				float ii = quote.lastPrice - currentClose; // 用现价减结算价
				String change = AccountCodec.format(ii, 0.0F, decimalCnt);
				if(ii == 0)
				{
					change = " 0.00";
				}
				if(currentClose == 0 || quote.lastPrice == 0)
				{
					change = " -";
				}

				change = fillText(changeAmount, change);
				if(change.equals("-"))
				{
					if(decimalCnt == 0)
					{
						change = "0";
					}
					else if(decimalCnt == 1)
					{
						change = "0.0";
					}
					else
					{
						change = "0.00";
					}
				}
				if(AccountCodec.toNumber(change, decimalCnt) > 0)
				{
					change = "+" + change; // 显示正号
				}
				changeAmount.setText(change);

				// 涨跌幅度
				float ff = (quote.lastPrice - currentClose);
				String percent = AccountCodec.format(Math.abs(ff) / currentClose * 100, 2);
				if(ff > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				else if(ff < 0)
				{
					percent = "-" + percent; // 显示负号
				}
				else
				{
					percent = " 0.00";
				}
				if(quote.lastPrice == 0 || currentClose == 0)
				{
					percent = " -";
				}

				// 先判断是否有这个数字,再决定是否加正号
				percent = fillText(changeAmount, percent);
				if(percent.equals("-")) // 额外的判断
				{
					percent = "0.00";
				}
				if(AccountCodec.toNumber(percent, decimalCnt) > 0)
				{
					percent = "+" + percent; // 显示正号
				}
				percent = !percent.equals(" -") ? percent + "%" : percent;

				changeAmount.setText(change + "[" + percent + "]");

				// 卖一价
				String sell1Price = " -";
				if(quote.sellLevelCount != 0)
				{
					if(quote.sellLevels[0] != null)
					{
						sell1Price = AccountCodec.format(quote.sellLevels[0].price, currentClose, decimalCnt);
					}
				}
				sell1Price = fillText(sellPrice, sell1Price);
				sellPrice.setText(sell1Price);

				// 第一栏
				titleLeft.setText("卖价");

				// 卖一量
				String sell1Qty = " ";
				if(quote.sellLevelCount != 0) // 卖盘档数
				{
					if(quote.sellLevels[0] != null) // 卖盘记录
					{
						if(quote.sellLevels[0].volume == 0)
						{
							sell1Qty = " ";
						}
						else
						{
							sell1Qty += quote.sellLevels[0].volume;
						}
					}
				}
				if(sell1Qty.equals(" "))
				{
					sell1Qty = " -";
				}

				sell1Qty = fillText(sellAmount, sell1Qty);
				sellAmount.setTextColor(0xFFFFFFF9);
				sellAmount.setText(sell1Qty);

				// 买一价
				String buy1Price = " -";
				if(quote.buyLevelCount != 0) // 买盘档数
				{
					if(quote.buyLevels[0] != null) // 买盘记录
					{
						buy1Price = AccountCodec.format(quote.buyLevels[0].price, currentClose, decimalCnt);
					}
				}
				buy1Price = fillText(buyPrice, buy1Price);
				buyPrice.setText(buy1Price);

				// 第二栏
				titleMid.setText("买价");

				// 买一量
				String buy1Qty = " ";
				if(quote.buyLevelCount != 0) // 买盘档数
				{
					if(quote.buyLevels[0] != null) // 买盘记录
					{
						if(quote.buyLevels[0].volume == 0)
						{
							buy1Qty = " ";
						}
						else
						{
							buy1Qty += quote.buyLevels[0].volume;
						}
					}
				}
				if(buy1Qty.equals(" "))
				{
					buy1Qty = " -";
				}
				buy1Qty = fillText(buyAmount, buy1Qty);
				buyAmount.setTextColor(0xFFFFFFF9);
				buyAmount.setText(buy1Qty);

				// 持仓
				String holdQty = " " + quote.openInterest;
				if(quote.openInterest == 0)
				{
					holdQty = " -";
				}

				// 判断串中第一个数字的位置的值来设置颜色：+号为红色，-号为绿色
				char ch = holdQty.charAt(0);
				holdAmount.setTextColor(ch == '-' ?
						0xFF00B049 :
						(ch == '+' ? 0xFFFC3C2C : 0xFFFFFFF9));

				holdQty = fillText(holdAmount, holdQty);
				holdAmount.setTextColor(0xFFFFFFF9);
				holdAmount.setText(holdQty);

				// 第三栏
				titleRight.setText("持仓");

				// 持仓变化量
				long difference = quote.openInterest - quote.preOpenInterest;
				String holdChgStr = "";
				holdChgStr += difference;
				if(quote.openInterest == 0 && difference == 0)
				{
					holdChgStr = " -";
				}
				fillText(holdChange, holdChgStr);
				holdChange.setTextColor(0xFFFFFFF9);
				holdChange.setText(holdChgStr);

				// 涨跌颜色
				if(ii > 0)
				{
					this.orderHeadLayout.setBackgroundColor(0xFFFC3C2C);
				}
				else if(ii < 0)
				{
					this.orderHeadLayout.setBackgroundColor(0xFF00B049);
				}
				else
				{
					this.orderHeadLayout.setBackgroundColor(0XFF808080);
				}
			}
			break;
		}

		// Only kindtype 1 and 4 show these three views. For every other kindtype their text is
		// cleared before they are hidden.
		if(kindtype == 1 || kindtype == 4)
		{
			sellPrice.setVisibility(View.VISIBLE);
			buyPrice.setVisibility(View.VISIBLE);
			holdAmount.setVisibility(View.VISIBLE);
		}
		else
		{
			sellPrice.setText("");
			buyPrice.setText("");
			holdAmount.setText("");
			sellPrice.setVisibility(View.GONE);
			buyPrice.setVisibility(View.GONE);
			holdAmount.setVisibility(View.GONE);
		}
	}

	/**
	 * This holder always rejects depth holders, so callers must not chain one onto it.
	 */
	@Override
	public final boolean addDepth(BaseQuoteHolder head)
	{
		throw new UnsupportedOperationException("不支持添加盘口信息");
	}

	/**
	 * quote.marketCode must be in MarketData.recordsByCode, otherwise stock is null and reading its
	 * market throws. Market class 1 measures the change against the settlement price instead of
	 * the previous close.
	 */
	public final void bindStock(QuoteSnapshot quote)
	{

		StockInfo stock = (StockInfo)MarketData.recordsByCode.get(quote.marketCode);
		int marketType = ActivityTracker.classify(stock.market);

		// The value is built from the float's decimal string, so 10.129f becomes 10.129 and is
		// truncated to 10.12. The change at 829 instead uses the float's exact binary value and
		// rounds half up.
		double newestPriceD = new BigDecimal(Float.toString(quote.newPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

		float priceValue = quote.newPrice - quote.lastClose;
		if(marketType == 1)
		{
			priceValue = quote.newPrice - quote.lastAvg; // 减结算价
		}
		double priceD = new BigDecimal(priceValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		String percent = "-";
		// A percent is computed only when its divisor is nonzero, but lastClose must be nonzero
		// even for market class 1. For example, 0.5 / 10 * 100 rounds to 5.00, whose doubleValue
		// prints as "5.0%".
		if(quote.lastClose != 0 && (marketType != 1 || quote.lastAvg != 0))
		{
			float value = priceValue / quote.lastClose;
			if(marketType == 1)
			{
				value = priceValue / quote.lastAvg;
			}
			percent = new BigDecimal(value * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%";
		}

		// 结果未使用
		new BigDecimal(quote.volume).setScale(0, BigDecimal.ROUND_DOWN).intValue();

		new BigDecimal(quote.amount).setScale(0, BigDecimal.ROUND_DOWN).intValue();

		String newestPriceString = " " + newestPriceD;
		// A positive change reads like "+0.5 [+5.0%]", and zero or negative reads like "-0.5
		// [-5.0%]". A NaN change fails both comparisons and yields an empty string.
		String changeString = priceValue > 0 ? "+" + priceD + " [+" + percent + "]" : (priceValue <= 0
				? priceD + " [" + percent + "]"
				: "");

		this.newestPrice.setText(newestPriceString);
		this.changeAmount.setText(changeString);

		double highD = new BigDecimal(Float.toString(quote.highPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		// Here the title views receive values: high goes to titleMid, low to buyAmount, open to
		// titleRight and the previous close to holdChange. This overwrites any labels set by
		// bindQuote.
		this.titleMid.setText(highD + "");

		double lowD = new BigDecimal(Float.toString(quote.lowPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		this.buyAmount.setText(lowD + "");

		double openD = new BigDecimal(Float.toString(quote.openPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		this.titleRight.setText(openD + "");

		double preCloseD = new BigDecimal(Float.toString(quote.lastClose)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		this.holdChange.setText(preCloseD + "");

		// The tint uses the same reference as the change, so class 1 compares against lastAvg.
		if(priceValue > 0)
		{
			this.orderHeadLayout.setBackgroundColor(0xFFFC3C2C);
		}
		else if(priceValue < 0)
		{
			this.orderHeadLayout.setBackgroundColor(0xFF00B049);
		}
		else
		{
			this.orderHeadLayout.setBackgroundColor(0XFF808080);
		}
	}

}
