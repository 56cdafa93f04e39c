/*
 * Maps integer module type codes to new instances of the matching calculator fragment. Each of the
 * sixteen codes from 0 to 15 selects exactly one fragment class. ModuleActivity reads the code
 * from its launching intent and hosts whatever getFragment returns.
 */
package com.briderio.converteranpro;

import android.support.v4.app.Fragment;

public class FragmentTypes {
    public static final int CALCDATE = 0;
    public static final int ANTENNA = 1;
    public static final int AREAVOL = 2;
    public static final int BMI = 3;
    public static final int CIRCLE = 4;
    public static final int BETWEENDATES = 5;
    public static final int COOR = 6;
    public static final int ELECTRIC = 7;
    /**
     * FTT selects FileTimeFragment, the file transfer time estimator.
     */
    public static final int FTT = 8;
    public static final int HUMIDEX = 9;
    public static final int NUMBASE = 10;
    public static final int PKGCOMPARE = 11;
    public static final int TIPCALC = 12;
    public static final int WINDCHILL = 13;
    public static final int CONVERTUNITS = 14;
    public static final int CUREXCHANGE = 15;

    /**
     * Builds a fresh fragment with no arguments on every call, and callers attach arguments
     * themselves. Any code outside 0 to 15, such as -1 or 16, returns null.
     */
    public static Fragment getFragment(int type) {
        Fragment fragment;
        switch (type) {
            case ANTENNA:
                fragment = new AntennaFragment();
                break;
            case AREAVOL:
                fragment = new AreaVolFragment();
                break;
            case CALCDATE:
                fragment = new CalcDateFragment();
                break;
            case CIRCLE:
                fragment = new CircleFragment();
                break;
            case BETWEENDATES:
                fragment = new BetweenDatesFragment();
                break;
            case COOR:
                fragment = new CoOrFragment();
                break;
            case ELECTRIC:
                fragment = new ElectricFragment();
                break;
            case FTT:
                fragment = new FileTimeFragment();
                break;
            case HUMIDEX:
                fragment = new HumidexFragment();
                break;
            case NUMBASE:
                fragment = new NumBaseFragment();
                break;
            case PKGCOMPARE:
                fragment = new PkgCompareFragment();
                break;
            case TIPCALC:
                fragment = new TipCalcFragment();
                break;
            case WINDCHILL:
                fragment = new WindchillFragment();
                break;
            case CONVERTUNITS:
                fragment = new ConversionFragment();
                break;
            case CUREXCHANGE:
                fragment = new ExchangeFragment();
                break;
            case BMI:
                fragment = new BmiFragment();
                break;
            default:
                fragment = null;
        }
        return fragment;
    }
}
