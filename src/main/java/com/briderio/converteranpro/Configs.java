/*
 * Wraps the app's default SharedPreferences with typed getters and setters for display options,
 * the last chosen category, unit and currency selections, tip order and a full-version flag.
 * Building an instance migrates values once from an older private preference file. While "Version"
 * reads 0, it copies each known key into the default store and writes Version 101, so later
 * constructions skip the copy. Each setter opens its own editor. All but setDemoStatus write with
 * commit(), which blocks until the disk write finishes; apply() returns before it lands.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Configs
{
    /**
     * Store that every accessor reads and writes; assigned in the constructor before any other
     * method can run.
     */
    private SharedPreferences configs = null;

    public Configs(Context context)
    {
        configs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing "Version" key reads as 0, so this branch runs only until the import below has
        // committed.
        if (configs.getInt("Version", 0) == 0)
        {
            //we're running first time with new preference format, so import existing configurations
            SharedPreferences oldPref = context.getSharedPreferences("ConverterANProConfigs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = configs.edit();

            editor.putBoolean("DigitGrp", oldPref.getBoolean("DigitGrp", false));
            // The new format keeps the decimal count as a string, and getDecimalPlaces parses it
            // back; an old int 3 becomes "3".
            editor.putString("DeciSize", Integer.toString(oldPref.getInt("DeciSize", 0)));
            editor.putBoolean("FullCheck", oldPref.getBoolean("FullCheck", false));
            editor.putInt("LastCategory", oldPref.getInt("LastCategory", ConstData.DEFCATE));
            editor.putString("FromCur", oldPref.getString("FromCur", "USD"));
            editor.putString("ToCur1", oldPref.getString("ToCur1", "CAD"));
            editor.putString("ToCur2", oldPref.getString("ToCur2", "HKD"));
            editor.putString("ToCur3", oldPref.getString("ToCur3", "EUR"));
            editor.putString("ToCur4", oldPref.getString("ToCur4", "CNY"));
            editor.putBoolean("TipBeforeTax", oldPref.getBoolean("TipBeforeTax", false));
            // Written in the same commit as the copied values, so the next construction finds 101
            // and skips the import.
            editor.putInt("Version", 101);
            editor.commit();
        }
    }

    public boolean isFullVersion()
    {
        return configs.getBoolean("FullCheck", false);
    }

    public void setFullVersion(boolean value)
    {
        SharedPreferences.Editor editor = configs.edit();
        editor.putBoolean("FullCheck", value);
        editor.commit();
    }

    /**
     * Once the key is gone, isFullVersion falls back to its default of false.
     */
    public void removeFullCheck() {
        SharedPreferences.Editor editor = configs.edit();
        editor.remove("FullCheck");
        editor.commit();
    }

    public boolean getDemoStatus()
    {
        // Defaults to true until a status has been stored.
        return configs.getBoolean("DemoStatus", true);
    }

    public void setDemoStatus(boolean status)
    {
        SharedPreferences.Editor editor = configs.edit();
        editor.putBoolean("DemoStatus", status);
        editor.apply();
    }

    /**
     * After removal, getDemoStatus reports true again.
     */
    public void removeDemoStatus() {
        SharedPreferences.Editor editor = configs.edit();
        editor.remove("DemoStatus");
        editor.commit();
    }

    public boolean isDigitGrouping()
    {
        return configs.getBoolean("DigitGrp", false);
    }

    public int getDecimalPlaces()
    {
        // Stored as text, so a non-numeric value throws NumberFormatException here; when absent,
        // "0" parses to 0.
        return Integer.parseInt(configs.getString("DeciSize", "0"));
    }

    public int getLastCategory()
    {
        return configs.getInt("LastCategory", ConstData.DEFCATE);
    }

    public void setLastCategory(int value)
    {
        SharedPreferences.Editor editor = configs.edit();
        editor.putInt("LastCategory", value);
        editor.commit();
    }

    /**
     * The caller supplies the key, so one pair of methods serves every category's unit slots;
     * defValue is returned when the key is absent.
     */
    public int getUnitSelection(String key, int defValue)
    {
        return configs.getInt(key, defValue);
    }

    public void setUnitSelection(String key, int value) {
        SharedPreferences.Editor editor = configs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public String getFromCurrency()
    {
        return configs.getString("FromCur", "USD");
    }

    public void setFromCurrency(String value)
    {
        SharedPreferences.Editor editor = configs.edit();
        editor.putString("FromCur", value);
        editor.commit();
    }

    /**
     * Same pattern as the unit selection, with the caller choosing the "ToCur" slot key and its
     * fallback code.
     */
    public String getToCurrency(String key, String defValue)
    {
        return configs.getString(key, defValue);
    }

    public void setToCurrency(String key, String value)
    {
        SharedPreferences.Editor editor = configs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public boolean isTipBeforeTax()
    {
        return configs.getBoolean("TipBeforeTax", false);
    }

    public void setTipBeforeTax(boolean value)
    {
        SharedPreferences.Editor editor = configs.edit();
        editor.putBoolean("TipBeforeTax", value);
        editor.commit();
    }

    public boolean isAutoCurrencyUpdate()
    {
        // No setter here; reads false until something else stores the key.
        return configs.getBoolean("AutoExchangeUpdate", false);
    }

    public String getDefaultSection() {
        // Falls back to "Convert" when no startup section has been stored.
        return configs.getString("DefStartup", "Convert");
    }
}
