/*
 * Copies a subclass's own declared fields to and from an org.json JSONObject by reflection, keyed
 * by field name. Each field is handled in its own try block, so one bad field is logged and the
 * rest are still processed. fromJsonObject ignores primitive fields such as int, because it
 * matches only boxed types, lists and direct JsonBean subclasses.
 */
package com.zenretor.djs.packet.base;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过反射在自身声明的成员变量与JSONObject之间相互转换的基类，
 * 成员变量为bean或列表时递归处理，列表字段按ArrayList处理。
 */
public class JsonBean {

	/**
	 * 将自身声明的成员变量转换为JSONObject
	 * 
	 * @return 已构造好的JSONObject
	 */
	public final JSONObject toJsonObject() {
		Field[] fields = this.getClass().getDeclaredFields();
		JSONObject json = new JSONObject();
		for (Field f : fields) {
			String name = f.getName();
			Class clazz = f.getType();
			try {
				if (clazz == String.class) {
					String value = (String) f.get(this);
					json.put(name, value);
				} else if (clazz == Integer.class) {
					Integer value = (Integer) f.get(this);
					json.put(name, value);
				} else if (clazz == Long.class) {
					Long value = (Long) f.get(this);
					json.put(name, value);
				} else if (clazz == Double.class) {
					Double value = (Double) f.get(this);
					json.put(name, value);
				} else if (clazz == ArrayList.class || clazz == List.class) { // 支持ArrayList
					// A null list throws and is printed, leaving the key out. Every element must
					// be a JsonBean; otherwise the whole field is left out of the output.
					ArrayList arr = (ArrayList) f.get(this);
					JSONArray array = new JSONArray();
					for (int i = 0; i < arr.size(); i++) {
						array.put(((JsonBean) arr.get(i)).toJsonObject());
					}
					json.put(name, array);
				} else if (f.getDeclaringClass().getSuperclass() == JsonBean.class) {
					JsonBean value = (JsonBean) f.get(this);
					json.put(name, value.toJsonObject());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * 利用反射和递归，从json中赋值给自身的成员变量
	 */
	public void fromJsonObject(JSONObject json) {
		Class clazz = this.getClass();
		Field[] fields = clazz.getDeclaredFields();
		for (Field f : fields) {
			String name = f.getName();
			Class clz = f.getType();
			try {
				if (clz == String.class) {
					// A missing key makes json.get throw, so the field keeps its initial value. A
					// value of another JSON type fails the cast the same way; for example, the
					// number 5 for a String field.
					String value = (String) json.get(name);
					f.set(this, value);
				} else if (clz == Integer.class) {
					Integer value = (Integer) json.get(name);
					f.set(this, value);
				} else if (clz == Long.class) {
					// Long and Double fields accept any JSON number: 12 becomes 12L, and 3 for a
					// Double field becomes 3.0.
					long value = ((Number) json.get(name)).longValue();
					f.set(this, value);
				} else if (clz == Double.class) {
					double value = ((Number) json.get(name)).doubleValue();
					f.set(this, value);
				} else if (clz == ArrayList.class || clz == List.class) {
					JSONArray array = (JSONArray) json.get(name);
					ArrayList list = new ArrayList();
					// The element class comes from the field's generic type argument and must have
					// a no-argument constructor. A raw list keeps the JSON elements as they are.
					Type type = f.getGenericType();
					Class elementClass = type instanceof ParameterizedType ? (Class) ((ParameterizedType) type).getActualTypeArguments()[0] : null;
					for (int i = 0; i < array.length(); i++) {
						if (elementClass == null) {
							list.add(array.get(i));
							continue;
						}
						JSONObject obj = (JSONObject) array.get(i);
						JsonBean bean = (JsonBean) elementClass.newInstance();
						bean.fromJsonObject(obj);
						list.add(bean);
					}
					// The list is assigned only after every element converts, so one failing
					// element leaves the field's earlier list in place.
					f.set(this, list);
				} else if (clz.getSuperclass() == JsonBean.class) {
					JsonBean b = (JsonBean) clz.newInstance();
					b.fromJsonObject((JSONObject) json.get(name));
					f.set(this, b);
				}
			} catch (Exception e) {
				System.err.println(getClass().getName() + ".fromJsonString: " + e.getMessage());
			}
		}
	}
}
