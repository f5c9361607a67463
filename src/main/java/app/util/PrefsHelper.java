/*
 * Wraps the app's default SharedPreferences and also stores the signed-in user. Each put and
 * remove commits its own edit synchronously. saveUserInfo and clearUserInfo handle the same six
 * keys, and isLoggedIn treats a non-empty stored phone as signed in.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsHelper {

	private SharedPreferences prefs;

	public PrefsHelper(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public int getInt(String key, int def) {

		return prefs.getInt(key, def);
	}

	public String getString(String key, String def) {

		return prefs.getString(key, def);
	}

	public void remove(String key){
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(key);
		edit.commit();
	}
	
	/**
	 * Each key is committed on its own, so the six values are not written as one unit.
	 */
	public void saveUserInfo(String phone,int userId, int userType, int spID, int returnValue,String imei){
		//保存用户电话号码到本地
		putString("user_phone",phone);
		putInt("user_id", userId);
		putInt("user_type", userType);
		putInt("SPID", spID);
		putInt("return_value", returnValue);
		putString("imei", imei);
	}
	
	public boolean isLoggedIn(){
		String phone = getString("user_phone", null);
		// A missing or empty phone means logged out. The other user keys are not checked.
		if (phone == null || TextUtils.isEmpty(phone)) {
			return false;
		}
		return true;
	}

	public boolean getBoolean(String key, boolean defValue) {

		return prefs.getBoolean(key, defValue);
	}

	public void clearUserInfo(){
		remove("user_id");
		remove("user_type");
		remove("SPID");
		remove("return_value");
		remove("user_phone");
		remove("imei");
	}
	
	public void putBoolean(String key, boolean val) {
		prefs.edit().putBoolean(key, val).commit();
	}
	
	public void putInt(String key, int val) {
		prefs.edit().putInt(key, val).commit();
	}

	public void putString(String key, String val) {
		prefs.edit().putString(key, val).commit();
	}
}
