package com.google.stick;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrefUtil {

	public static final String key_value_no_ads_start_time = "key_value_no_ads_start_time";
	public static final String key_value_no_ads_duration = "key_value_no_ads_duration";
	public static final String key_value_pay_request_id = "key_value_pay_request_id";
	public static final String key_value_pay_type = "key_value_pay_type";

	/**
	 * All values share the "stickutil_save" file. Types other than these five, including null, are
	 * silently not stored.
	 */
	public static void saveValue(Context context, String key, Object value) {
		SharedPreferences sp = context.getSharedPreferences("stickutil_save", Context.MODE_PRIVATE);
		if (value instanceof Boolean) {
			sp.edit().putBoolean(key, (Boolean) value).apply();
		} else if (value instanceof Integer) {
			sp.edit().putInt(key, (Integer) value).apply();
		} else if (value instanceof Long) {
			sp.edit().putLong(key, (Long) value).apply();
		} else if (value instanceof Float) {
			sp.edit().putFloat(key, (Float) value).apply();
		} else if (value instanceof String) {
			sp.edit().putString(key, (String) value).apply();
		}
	}

	/**
	 * The stored type is chosen from the default's class. A null default, or a stored value of
	 * another type (the ClassCastException is swallowed), returns null instead of the default.
	 */
	public static <T> T getValue(Context context, String key, T t /* default value */ ) {
		try {
			SharedPreferences sp = context.getSharedPreferences("stickutil_save", Context.MODE_PRIVATE);
			if (t instanceof Boolean) {
				return (T) (Boolean) sp.getBoolean(key, (Boolean) t);
			} else if (t instanceof Integer) {
				return (T) (Integer) sp.getInt(key, (Integer) t);
			} else if (t instanceof Long) {
				return (T) (Long) sp.getLong(key, (Long) t);
			} else if (t instanceof Float) {
				return (T) (Float) sp.getFloat(key, (Float) t);
			} else if (t instanceof String) {
				return (T) sp.getString(key, (String) t);
			}
		} catch (Throwable ignored) {

		}
		return null;
	}

	/**
	 * Prefixing with "yyyy_MM_dd" in the default time zone makes a new key each day. Entries from
	 * earlier days stay in the file.
	 */
	public static String keyOfToday(String key) {
		java.util.Date date = new java.util.Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd");
		String strDate = dateFormat.format(date);
		return strDate + key;
	}

	public static String keyOfThisMonth(String key) {
		java.util.Date date = new java.util.Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM");
		String strDate = dateFormat.format(date);
		return strDate + key;
	}

	public enum Type {
		Once, Daily, Monthly,
	}

	Context mContext;
	String mKey;
	Type mType;

	/**
	 * false means Once, so the key is used without a date prefix.
	 */
	public PrefUtil(Context context, String key, boolean daily) {
		mContext = context;
		mKey = key;
		if (daily) {
			mType = Type.Daily;
		} else {
			mType = Type.Once;
		}
	}

	public PrefUtil(Context context, String key, Type type) {
		mContext = context;
		mKey = key;
		mType = type;
	}

	/**
	 * The key is recomputed on every call, so a save and a read on either side of midnight or a
	 * month change use different keys.
	 */
	private String selfKey() {
		switch (mType) {
		case Monthly:
			return keyOfThisMonth(mKey);
		case Daily:
			return keyOfToday(mKey);
		default:
			return mKey;
		}
	}

	public void lSaveValue(Object object) {
		saveValue(mContext, selfKey(), object);
	}

	public <T> T lGetValue(T no) {
		return getValue(mContext, selfKey(), no);
	}

}
