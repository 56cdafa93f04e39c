package com.briderio.converteranpro;

public class FuelConv extends UnitCategory {
    public FuelConv() {
        FromKey = "FuelFrom";
        ToKey = "FuelTo";
        Units = ConstData.FuelUnits;
    }

    @Override
    public double Convert(double num, int FromUnit, int ToUnit) {
        double ret = 0;
        this.FromUnit = FromUnit;
        this.ToUnit = ToUnit;
        double na = 0;
        if (num == 0)
            return 0;
        switch (FromUnit) {
            case 0:
                na = num; //from L/100 km
                break;
            case 1:
                na = ConstData.Fuels[5] / num;  //from mpgUS
                break;
            case 2:
                na = ConstData.Fuels[1] / num;  //from mpgUK
                break;
            case 3:
                na = ConstData.Fuels[4] / num;  //from km/l
                break;
            case 4:
                na = num * ConstData.Fuels[10]; //from g/100 miles (US)
                break;
            case 5:
                na = num * ConstData.Fuels[7];  //from g/100 miles (UK)
                break;
        }
        switch (ToUnit) {
            case 0:
                ret = na / ConstData.Fuels[0];    //to L/100 km
                break;
            case 1:
                ret = ConstData.Fuels[5] / na;  //to mpgUS
                break;
            case 2:
                ret = ConstData.Fuels[1] / na;  //to mpgUK
                break;
            case 3:
                ret = ConstData.Fuels[4] / na;  //to km/l
                break;
            case 4:
                ret = na / ConstData.Fuels[10]; //to g/100 miles (US)
                break;
            case 5:
                ret = na / ConstData.Fuels[7];  //to g/100 miles (UK)
                break;
        }
        return ret;
    }
}
