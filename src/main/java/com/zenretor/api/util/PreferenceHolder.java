package com.zenretor.api.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>传统的Android的SharedPreferences读写方法的封装，简化读取和保存属性到SharedPreferences的过程</p>
 * 
 * <p>使用案例：</p>
 * 
 * <pre>
 * <code>class Example extends PreferenceHolder
 * {
 *     String	upuser;
 *     int	button;
 * 
 *     public Example(Context context, Class self)
 *     {
 *         super(context, self);
 * 
 *         // 定义持久属性和默认值
 *         upuser = &quot;&quot;;
 *         button = -1;
 *     }
 *     
 *     @Override
 *     public void onLoad(SharedPreferences prefs)
 *     {
 *         upuser = prefs.getString("upuser", upuser);
 *         button = prefs.getInt("button", button);
 *     }
 *     
 *     @Override
 *     public void onSave(SharedPreferences prefs)
 *     {
 *         prefs
 *                 .edit()
 *                 .putString("upuser", upuser)
 *                 .putInt("button", button)
 *                 .commit();
 *     }
 * }
 * 
 * public class UIHelper extends Activity
 * {
 *     Example	example = new Example(this, UIHelper.class);
 * 
 *     public void onStart()
 *     {
 *         super.onStart();
 *         example.load();
 *     }
 * 
 *     public void onPause()
 *     {
 *         super.onPause();
 *         example.save();
 *     }
 * }</code>
 * </pre>
 */
public abstract class PreferenceHolder {
	/**
	 * 以类名作为名称构造
	 */
	public PreferenceHolder(Context context, Class clazz){
		// The fully qualified class name is the preferences file name, so renaming or moving the
		// class switches to a different, empty file.
		this(context,clazz.getName());
	}
	
	/**
	 * 根据名称构造
	 * @param context
	 * @param name
	 */
	public PreferenceHolder(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.name = name;
		this.context = context;
	}
	
	/**
	 * 加载属性值
	 */
	public final void load() {
		onLoad(prefs);
	}
	
	/**
	 * 执行加载的过程
	 * @param prefs
	 */
	protected abstract void onLoad(SharedPreferences prefs);
	
	/**
	 * 保存所有属性到SharedPreferences
	 */
	public final void save() {
		// Nothing is written unless onSave edits and commits; this class never calls edit or
		// commit itself.
		onSave(prefs);
	}
	
	/**
	 * 执行保存的过程
	 * @param prefs
	 */
	protected abstract void onSave(SharedPreferences prefs);
	
	/**
	 * These null initializers run before any constructor body, so the values assigned in the
	 * constructor are kept.
	 */
	protected SharedPreferences prefs = null;
	private String name = null;
	private Context context = null;
}
