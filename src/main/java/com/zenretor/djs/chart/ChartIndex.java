/*
 * Fills an indicator's name and its curves from JSON text. Each entry of Lines becomes a
 * ChartLine, and each element of that entry's Data becomes one ChartValue. New curves are added to
 * lines without clearing it first, so repeated calls to parse add up.
 */
package com.zenretor.djs.chart;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenretor.djs.packet.base.JsonBean;

/**
 * K线图数据指标
 */
public final class ChartIndex extends JsonBean {
	public String indexName;
	public ArrayList lines;

	public ChartIndex() {
		lines = new ArrayList();
	}

	/**
	 * Any failure is printed and swallowed, such as a missing key or a non-string LName, which
	 * fails the String cast. Curves finished before the failure stay in lines. The failing curve
	 * is dropped, because it is added only after all its points are read.
	 */
	public final void parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			indexName = json.getString("IndexName");
			JSONArray lineArray = json.getJSONArray("Lines");
            for(int i=0;i<lineArray.length();i++){
                JSONObject obj = (JSONObject) lineArray.get(i);
                ChartLine line = new ChartLine();
                line.name = (String) obj.get("LName");
                line.type = (String) obj.get("LType");
                line.dashStyle = (String) obj.get("DStyle");
                line.color = (String) obj.get("LColor");
                line.thickness = (String) obj.get("LThick");

				JSONArray data = obj.getJSONArray("Data");
				for (int j = 0; j < data.length(); j++) {
					JSONObject dv = (JSONObject) data.get(j);
					ChartValue cv = new ChartValue();
					cv.value = dv.getString("Value1");
					line.points.add(cv);
				}
                lines.add(line);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
