/*
 * Temperature category that converts with offset formulas instead of the ratio table used by
 * UnitCategory.Convert. Indices refer to ConstData.TempUnits, and each call also stores them as
 * the current from/to selection.
 */
package com.briderio.converteranpro;

public class TempConv extends UnitCategory {
    public TempConv()
    {
        FromKey = "TempFrom";
        ToKey = "TempTo";
        Units = ConstData.TempUnits;
    }

    @Override
    public double Convert(double input, int FromIndex, int ToIndex)
    {
        double output = 0.0;
    
        FromUnit = FromIndex;
        ToUnit = ToIndex;
    
        // Indices 0 and 1 are linked by the Celsius–Fahrenheit formula, so 100 becomes 212. Index
        // 2 is offset from index 0 by ConstData.AbsZero. Any pair outside these six, such as one
        // with index 3, leaves output at 0.0.
        if (FromUnit != ToUnit)
        {
            if (FromUnit == 0 && ToUnit == 1)
                output = (input * 9 / 5) + 32;
            else if (FromUnit == 1 && ToUnit == 0)
                output = (input - 32) * 5 / 9;
            else if (FromUnit == 0 && ToUnit == 2)
                output = input - ConstData.AbsZero;
            else if (FromUnit == 2 && ToUnit == 0)
                output = input + ConstData.AbsZero;
            else if (FromUnit == 1 && ToUnit == 2)
                output = ((input - 32) * 5 / 9) - ConstData.AbsZero;
            else if (FromUnit == 2 && ToUnit == 1)
                output = ((input + ConstData.AbsZero) * 9 / 5) + 32;
        }
        else
            output = input;
        
        return output;
    }
}
