/*
 * Holds the converter's fixed data as static constants, with no methods. Most unit categories get
 * a double array of factors paired with a String array of labels in the same order. There are also
 * a few scalar constants, a list of care-label images, and String tables for cooking measures and
 * clothing sizes. In most factor arrays, the entry equal to 1.0 marks the unit the other values
 * are measured in. Read that way, an amount converts as amount × factor[from] ÷ factor[to] when
 * both indexes come from the same category.
 */
package com.briderio.converteranpro;

/**
 * The final modifier stops subclassing. No constructor is declared, so Java supplies a public one
 * and instances can still be created, though every member is static and reached through the class
 * name.
 */
public final class ConstData {
    /**
     * Any lookup keyed by this string sees only its text. Editing the text separates it from
     * anything already saved under the old one.
     */
    public static final String PREFNAME = "ConverterANProConfigs";
    public static final int DEFCATE = 12;
    /**
     * This double is the closest one to π, the same value as Math.PI.
     */
    public static final double pi = 3.141592653589793d;
    /**
     * The text keeps more digits than a double can carry (about 17 significant digits), so it can
     * be displayed beyond what the pi field holds.
     */
    public static final String piStr = "3.1415926535897932384626433832795";
    /**
     * This is 0 K written in °C. Temperature has no factor array because °C, F and K differ by an
     * offset as well as a scale, so a single multiplier cannot convert between them.
     */
    public static final double AbsZero = -273.15d;
    /**
     * Unlike the other arrays, this field is not final, so the reference itself can be replaced at
     * run time. In every array here, final fixes only the reference; the elements can still be
     * overwritten by any caller.
     */
    public static String[] TempUnits = {"°C", "F", "K"};
    /**
     * Factors are in kilograms: "kg" is 1.0 and "g" is 0.001. Example: 2 lb = 2 × 0.453592376254 ≈
     * 0.9072 kg, and dividing by the g factor gives ≈ 907.18 g. The "N" entry, 0.101971621, equals
     * 1 ÷ 9.80665, the mass whose weight under standard gravity is one newton.
     */
    public static final double[] Weights = {1.0d, 0.001d, 1.0E-6d, 0.453592376254d, 0.0283495179292d, 1000.0d, 2.0E-4d, 1016.0469088d, 907.18474d, 6.4799E-5d, 0.001771845d, 50.80234544d, 45.359237d, 1.0E-9d, 0.101971621d, 5.0E-5d, 5.0E-4d, 0.005d, 0.05d, 0.5d, 50.0d, 0.0374d};
    /**
     * The array has 22 labels, one per Weights entry at the same index. Inserting or reordering in
     * only one of the two arrays shifts every later pairing.
     */
    public static final String[] WeightUnits = {"kg", "g", "mg", "lb", "oz", "t", "carats (Short)", "tons (UK)", "tons (US)", "grain", "dram", "hundredweight (UK-long)", "hundredweight (US-short)", "microgram", "N", "厘 (li, China)", "分 (fen, China)", "钱 (qian, China)", "两 (liang, China)", "斤 (jin, China)", "担 (dan, China)", "两 (tael, gold)"};
    /**
     * Factors are in metres, with "m" at index 2 rather than 0. "mi" and "mi (statute)" hold the
     * same 1609.344, so they give identical results. The Chinese units are truncated decimals: 3 尺
     * × 0.3333333 gives 0.9999999 m, not exactly 1.
     */
    public static final double[] Lengths = {0.001d, 0.01d, 1.0d, 1000.0d, 1609.344d, 0.9144d, 0.3048d, 0.0254d, 1852.0d, 1853.184d, 1609.344d, 3.2d, 2.99792458E8d, 1.0E-9d, 1.00013E7d, 4828.0417d, 5556.0d, 1.0E-6d, 2.54E-8d, 1.7639E-5d, 500.0d, 3.333333d, 0.3333333d, 0.0333333d, 0.0033333d, 3.33333E-4d};
    public static final String[] LengthUnits = {"mm", "cm", "m", "km", "mi", "yd", "ft", "in", "mi (nautical, US)", "mi (nautical, UK)", "mi (statute)", "bamboo", "light second", "nm", "quadrant", "league", "league (nautical)", "\u03bcm", "\u00b5in", "twip", "里 (China)", "丈 (China)", "尺 (China)", "寸 (China)", "分 (China)", "厘 (China)"};
    /**
     * Factors are in litres: "l" is 1.0, "cm³" is 0.001 and "m³" is 1000. Example: 2 gal (US) = 2
     * × 3.785412 = 7.570824 l.
     */
    public static final double[] Volumes = {1.0d, 0.001d, 1000.0d, 0.001d, 1000.0d, 3.785412d, 4.40488377d, 0.946352899996d, 1.10122094d, 0.016387064d, 0.0295735295625d, 0.2365882365d, 0.01478676478125d, 0.00492892159375d, 4.54609d, 1.1365225d, 0.56826125d, 0.0284130625d, 35.23907016688d, 36.36872d, 158.987294928d, 2.359737226d, 453.069552d};
    public static final String[] VolumeUnits = {"l", "ml", "ml³", "cm³", "m³", "gal (US)", "gal (Dry US)", "qt (US)", "qt (Dry US)", "cu in", "fl oz (US)", "cup (US)", "tablespoon (US)", "teaspoon (US)", "gal (UK)", "qt (UK)", "pt (UK)", "fl oz (UK)", "bushels (US)", "bushels (UK)", "barrels (oil)", "board foot", "cord foot (timber)"};
    /**
     * Factors are in metres per second. The km/h entry 0.277777777778 is 1000 ÷ 3600 rounded, so
     * 36 km/h gives 10.000000000008 m/s rather than exactly 10. "mps" holds 1609.344, a mile per
     * second by its value.
     */
    public static final double[] Speeds = {1.0d, 0.01d, 1000.0d, 0.277777777778d, 0.3048d, 1609.344d, 0.44704d, 340.29d, 0.5144444d, 2.99792458E8d, 1.99861638E8d, 2.99702547E8d, 2.25407863E8d, 2.28849204E8d, 5000.0d, 1500.0d, 8.4667E-5d, 0.055880111d, 201.1684d, 7.056E-6d, 0.0254d};
    public static final String[] SpeedUnits = {"m/s", "cm/s", "km/s", "km/h", "ft/s", "mps", "mph", "mach", "knot", "speed of light (vacuum)", "speed of light (glass)", "speed of light (air)", "speed of light (water)", "speed of light (ice)", "speed of sound (metal)", "speed of sound (water)", "ft/h", "furlong/h (survey)", "furlong/s (survey)", "in/h", "in/s"};
    /**
     * Factors are in watts, with the 1.0 base at index 1 ("W") and again at index 18 ("joule/s").
     * "kW" at index 0 is 1000. Two labels share 735.49875, so they convert identically.
     */
    public static final double[] Powers = {1000.0d, 1.0d, 1000000.0d, 1.0E9d, 745.6998715822702d, 0.29307107d, 2.7777777778E-4d, 735.49875d, 3.76616E-4d, 0.022596965d, 1.3558179d, 0.0027241d, 0.1634442d, 9.80665d, 735.49875d, 746.0d, 746.043d, 0.016666667d, 1.0d, 0.001163d, 0.06978d, 4.1868d, 17.5842642d, 1055.055852d, 3516.85284d, 0.04214011d};
    public static final String[] PowerUnits = {"kW", "W", "MW", "GW", "horsepower (hp)", "BTU/h (IT)", "joules/h", "horsepower (PS-metric)", "ft lb-f/h", "ft lb-f/m", "ft lb-f/s", "km-f m/h", "km-f m/m", "km-f m/s", "pferdestarke", "horsepower (electric)", "horsepower (water)", "joule/m", "joule/s", "calorie/h (IT)", "calorie/m (IT)", "calorie/s (IT)", "BTU/m (IT)", "BTU/s (IT)", "ton of regrigeration", "lb ft²/s³"};
    /**
     * Factors are in newton-metres. "kg-m" is 9.80665 because one kilogram-force acting over one
     * metre equals that many N·m under standard gravity.
     */
    public static final double[] Torques = {1.0d, 9.80665d, 9.80665E-5d, 1.355817948d, 0.112984829d, 0.0980665d, 0.01d, 0.084738622d, 0.007061552d};
    public static final String[] TorqueUnits = {"Nm", "kg-m", "g-cm", "lb-ft", "lb-in", "kg-cm", "Ncm", "oz-ft", "oz-in"};
    /**
     * Factors are in pascals. Example: 2 bar = 2 × 100000 = 200000 Pa, and ÷ 6894.757 gives ≈
     * 29.01 PSI.
     */
    public static final double[] Pressures = {1.0d, 1000.0d, 6894.757d, 101325.0d, 100000.0d, 3386.389d, 1333.22d, 1000000.0d, 1000000000.0d, 6894757.28d, 47880.25888889d, 0.1d, 100.0d, 133.32239d, 249.0889083d, 0.3220074d, 9.80665d};
    public static final String[] PressureUnits = {"Pa", "kPa", "PSI (lb-f/in²)", "atm", "bar", "in Hg (32F)", "cm Hg (0C)", "MPa", "GPa", "kip/in²", "kip/ft²", "microbar", "millibar", "mm Hg", "in of water (39.2F)", "in of air (32F)", "kg-f/m²"};
    /**
     * Factors are in bytes and use binary multiples: "Kilobytes (KB)" is 1024 and "Megabytes (MB)"
     * is 1024². Example: 1 GB = 1073741824 bytes, and ÷ 1048576 gives exactly 1024 MB. "Bits" is
     * 0.125 because a byte holds eight bits.
     */
    public static final double[] Bytes = {0.125d, 1.0d, 1024.0d, 1048576.0d, 1.073741824E9d, 1.099511627776E12d, 1.125899906842624E15d};
    public static final String[] ByteUnits = {"Bits", "Bytes", "Kilobytes (KB)", "Megabytes (MB)", "Gigabytes (GB)", "Terabytes", "Petabytes"};
    /**
     * Factors are in joules. "J", "Nm" and "Ws" all hold 1.0, and "erg" holds 1.0E-7. The
     * fuel-gallon entries are energy contents, so converting to them gives an amount of fuel with
     * the same energy.
     */
    public static final double[] Energys = {1.0d, 1000.0d, 1000000.0d, 3600000.0d, 3600000000000.0d, 4.1868d, 4186.0d, 1.60219E-19d, 1.055E8d, 1055.0559d, 1054.3503d, 4.184d, 1899.1005d, 1.3558179d, 158237172.0d, 131760000.0d, 158237172.0d, 131760000.0d, 175963194.0d, 146520000.0d, 1.210051260865275E8d, 1.0075783845E8d, 1.0d, 3600.0d, 1.0d, 4184000000.0d, 4185.8d, 9.80665d, 0.007061552d, 0.112984825d, 2684519.5d, 1.0E-7d};
    public static final String[] EnergyUnits = {"J", "kJ", "MJ", "kWh", "GWh", "cal (IT)", "cal (nutritional)", "eV", "therms", "btu", "btu (thermochemical)", "cal (thermochemical)", "°C heat unit", "ft lb", "gal (UK-auto gas)", "gal (US-auto gas)", "gal (UK-aviation gas)", "gal (US-aviation gas)", "gal (UK-diesel)", "gal (US-diesel)", "gal (UK-LPG)", "gal (US-LPG)", "Nm", "Wh", "Ws", "ton (explosive)", "kg cal", "kg-f m", "in oz", "in lb", "hp-h", "erg"};
    /**
     * Factors are in newtons. "J/m" is 1.0 and "sthene" is 1000, so these behave exactly like "N"
     * and "kN".
     */
    public static final double[] Forces = {1.0d, 1000.0d, 1000000.0d, 9.80665d, 4.448222d, 1.0E-5d, 0.0980665d, 0.00980665d, 4448.2216d, 0.27801385d, 0.00980665d, 9964.016384d, 9806.65d, 8896.4432d, 0.13825495d, 1000.0d, 1.0d};
    public static final String[] ForceUnits = {"N", "kN", "MN", "kgf", "lbf", "dynes", "decagram-f", "gf", "kip", "oz-f", "pond", "tons-f (long)", "t-f", "tons-f (short)", "poundal", "sthene", "J/m"};
    /**
     * Unlike most tables, the base here is cm²: "cm²" is 1.0 and "m²" is 10000. Example: 1 hectare
     * = 1.0E8 cm², and ÷ 10000 gives 10000 m².
     */
    public static final double[] Areas = {1.0d, 10000.0d, 1.0E10d, 1.0E8d, 6.4516d, 929.0304d, 2.589988110336E10d, 4.0468564224E7d, 8361.2736d, 8361.30708d, 0.01d, 3.3445094400000002E7d, 92903.04d};
    public static final String[] AreaUnits = {"cm²", "m²", "km²", "hectares", "in²", "ft²", "mi²", "acres", "yard²", "yard² (survey)", "mm²", "acres (commerical)", "square"};
    /**
     * Factors are in kilometres, with "km" at index 1 and "m" at 0.001. "light second" is
     * 299792.458 km, and the light minute, hour and day entries are that value times 60, 3600 and
     * 86400.
     */
    public static final double[] Astros = {0.001d, 1.0d, 1.609344d, 1.49597870691E8d, 9.4607304725808E12d, 3.085678E13d, 9.454254955488E12d, 299792.458d, 1.798754748E7d, 1.0792528488E9d, 2.59020683712E10d};
    public static final String[] AstroUnits = {"m", "km", "mi", "Astronomical unit (A.U. 1996)", "light year (Julian)", "parsec", "light year (traditional)", "light second", "light minute", "light hour", "light day"};
    /**
     * Factors are in hertz, with both "Hz" and "revolution/s" at 1.0. "rad/s" is
     * 0.15915494327375637, which is 1 ÷ 2π, so 2π rad/s gives 1 Hz. "°/s" is 1 ÷ 360.
     */
    public static final double[] Freqs = {0.001d, 1.0d, 1000.0d, 1000000.0d, 1.0E9d, 7.716049382716049E-7d, 4.6296296296296294E-5d, 0.002777777777777778d, 4.420970662129218E-5d, 0.002652582373823553d, 0.15915494327375637d, 2.777777777777778E-4d, 0.016666666666666666d, 1.0d, 1.0E12d};
    public static final String[] FreqUnits = {"mHz", "Hz", "khz", "MHz", "GHz", "°/h", "°/m", "°/s", "rad/h", "rad/m", "rad/s", "revolution/h", "revolution/m", "revolution/s", "fresnel"};
    /**
     * Factors are in m³/s. Labels come in groups of four per volume (per second, minute, hour,
     * day). Within a group each step divides by 60, 60 and then 24: m³/m is 1/60, m³/h is 1/3600
     * and m³/d is 1/86400.
     */
    public static final double[] FlowVols = {1.0d, 0.016666666666666666d, 2.777777777777778E-4d, 1.1574074074074073E-5d, 1.0E-6d, 1.6666666666666667E-8d, 2.7777777777777777E-10d, 1.1574074074074074E-11d, 0.0037854118d, 6.309019666666667E-5d, 1.0515032777777778E-6d, 4.381263657407407E-8d, 0.00454609d, 7.576816666666667E-5d, 1.2628027777777779E-6d, 5.2616782407407406E-8d, 0.001d, 1.6666666666666667E-5d, 2.7777777777777776E-7d, 1.1574074074074074E-8d, 1.0d, 0.016666666666666666d, 2.777777777777778E-4d, 1.1574074074074073E-5d, 0.1589872956d, 0.00264978826d, 4.4163137666666665E-5d, 1.840130736111111E-6d, 0.028316847d, 4.71947E-4d, 7.866E-6d, 3.277412847E-7d, 1.6387E-5d, 2.731177373E-7d, 4.551962288E-9d, 1.896650953E-10d};
    public static final String[] FlowVolUnits = {"m³/s", "m³/m", "m³/h", "m³/d", "cm³/s", "cm³/m", "cm³/h", "cm³/d", "gal/s (US)", "gal/m (US)", "gal/h (US)", "gal/d (US)", "gal/s (UK)", "gal/m (UK)", "gal/h (UK)", "gal/d (UK)", "l/s", "l/m", "l/h", "l/d", "stere/s", "stere/m", "stere/h", "stere/d", "barrel/s (Petroleum)", "barrel/m (Petroleum)", "barrel/h (Petroleum)", "barrel/d (Petroleum)", "ft³/s", "ft³/m", "ft³/h", "ft³/d", "in³/s", "in³/m", "in³/h", "in³/d"};
    /**
     * Factors are in kg/s, in the same second/minute/hour/day groups of four as FlowVols. Example:
     * "lb/m" is 0.453592 ÷ 60 = 0.0075598666….
     */
    public static final double[] FlowMasses = {1.0d, 0.016666666666666666d, 2.777777777777778E-4d, 1.1574074074074073E-5d, 0.453592d, 0.0075598666666666665d, 1.259977777777778E-4d, 5.249907407407407E-6d, 1016.04608d, 16.934101333333334d, 0.28223502222222224d, 0.011759792592592593d, 1000.0d, 16.666666666666668d, 0.2777777777777778d, 0.011574074074074073d, 907.184d, 15.119733333333333d, 0.25199555555555553d, 0.010499814814814814d};
    public static final String[] FlowMassUnits = {"kg/s", "kg/m", "kg/h", "kg/d", "lb/s", "lb/m", "lb/h", "lb/d", "t/s (Long)", "t/m (Long)", "t/h (Long)", "t/d (Long)", "t/s (Metric)", "t/m (Metric)", "t/h (Metric)", "t/d (Metric)", "t/s (Short)", "t/m (Short)", "t/h (Short)", "t/d (Short)"};
    /**
     * Fuel units include measures that grow with consumption (l/100km) and ones that shrink as
     * consumption grows (mpg, km/l). A plain multiply-and-divide by these values therefore cannot
     * relate every pair. For example, l/100km = 100 ÷ (km/l), which is an inversion rather than a
     * scaling.
     */
    public static final double[] Fuels = {1.0d, 282.48093633182214d, 454.609d, 62.1371192237334d, 100.0d, 235.21458333333334d, 378.5411784d, 2.824809363318222d, 4.54609d, 1.609344d, 2.352145833333333d, 3.785411784d};
    public static final String[] FuelUnits = {"l/100km", "mpg (US)", "mpg (UK)", "km/l", "g/100 miles (US)", "g/100 miles (UK)"};
    /**
     * Factors are in kg/m³. The last seven labels are materials whose entry is that material's
     * density, so choosing "water" (1000) expresses a density as a multiple of water's. Example:
     * 2643 kg/m³ ÷ 1000 = 2.643 "water".
     */
    public static final double[] Densities = {1.0d, 1000000.0d, 1000.0d, 1000000.0d, 1.001154d, 1729.994d, 6.2360233d, 7.4891517d, 16.018463d, 27679.905d, 99.776373d, 119.82643d, 1000.0d, 1.0E9d, 223499.07d, 268411.2d, 199552.75d, 239652.85d, 2643.0d, 8906.0d, 19300.0d, 7658.0d, 11370.0d, 10510.0d, 1000.0d};
    public static final String[] DensityUnits = {"kg/m³", "kg/cm³", "kg/l", "kg/ml", "oz/ft³", "oz/in³", "oz/gal (UK)", "oz/gal (US)", "lb/ft³", "lb/in³", "lb/gal (UK)", "lb/gal (US)", "t/m³", "t/cm³", "tons/gal (long UK)", "tons/gal (long US)", "tons/gal (short UK)", "tons/gal (short US)", "aluminum", "copper", "gold", "iron", "lead", "silver", "water"};
    /**
     * Factors are in m/s². "gal" and "galileo" are both 0.01, and "g-unit", "gn" and "grav" all
     * share 9.80665, so they give identical results.
     */
    public static final double[] Accels = {1.0d, 0.0001d, 0.01d, 0.001d, 0.1d, 10.0d, 0.3048d, 9.80665d, 0.01d, 0.01d, 9.80665d, 9.80665d, 100.0d, 0.0254d, 0.27777777778d, 1000.0d, 0.0074506666667d, 0.44704d, 1609.344d, 1.0E-5d, 0.001d};
    public static final String[] AccelUnits = {"m/s²", "centigal", "cm/s²", "decigal", "dm/s²", "dam/s²", "ft/s²", "g-unit", "gal", "galileo", "gn", "grav", "hm/s²", "in/s²", "km/h s", "km/s²", "mi/h min", "mi/h s", "mi/s²", "milligal", "mm/s²"};
    /**
     * Factors are in degrees. "rad" is 180 ÷ π ≈ 57.2958, "mil" is 360 ÷ 6400 = 0.05625 and "r
     * (revolution)" is 360. Example: π/2 rad × 57.2958 gives 90°, which ÷ 90 is one "right angle".
     */
    public static final double[] Angles = {1.0d, 57.29577951308232d, 0.9d, 0.016666666666666666d, 2.777777777777778E-4d, 0.05625d, 360.0d, 11.25d, 90.0d, 60.0d};
    public static final String[] AngleUnits = {"°", "rad", "gon (grad)", "' (minute)", "\" (second)", "mil", "r (revolution)", "point", "right angle", "sextant"};
    /**
     * Each value is the rate in bits per second that its label names. Ratios between entries
     * compare links: 1544000 ÷ 64000 = 24.125, so a T1 carries 24.125 times a 64 Kbps line.
     */
    public static final double[] TransferSpeeds = {56000.0d, 64000.0d, 128000.0d, 256000.0d, 512000.0d, 640000.0d, 768000.0d, 1544000.0d, 2048000.0d, 1.0E7d, 4.4736E7d, 1.0E8d, 1.5552E8d, 6.2208E8d, 1.0E9d, 2.488E9d};
    public static final String[] TransferSpeedUnits = {"56 Kbps", "64 Kbps ISDN", "128 Kbps ISDN", "256 Kbps", "512 Kbps", "640 Kbps DSL", "768 Kbps", "1.544 Mbps T1/DS1", "2.048 Mbps E1", "10 Mbps Thin Ethernet", "44.736 Mbps T3/DS3", "100 Mbps Fast Ethernet", "155.52 Mbps OC-3", "622.08 Mbps OC-12", "1000 Mbps Gig E", "2488 Mbps OC-48"};
    /**
     * Row 0 is the header in each String table below, so data starts at index 1. Amounts are text,
     * so any arithmetic needs parsing first.
     */
    public static final String[][] MetricCooks = {new String[]{"Unit", "Abbrev.", "ml"}, new String[]{"teaspoon", "tsp. or t.", "5"}, new String[]{"dessertspoon", "D", "10"}, new String[]{"tablespoon", "tbsp. or T.", "15"}, new String[]{"cup", "c.", "250"}};
    /**
     * There are five columns per row. "Defined" and "fl oz" hold fractions such as "1/576" as
     * text, which Double.parseDouble rejects. Some abbreviations are the empty string where the
     * unit has none.
     */
    public static final String[][] UsFluidCooks = {new String[]{"Unit", "Abbrev.", "Defined", "ml", "fl oz"}, new String[]{"drop", "", "1/12 dash", "0.05", "1/576"}, new String[]{"dash", "ds.", "1/8 tsp.", "0.62", "1/48"}, new String[]{"teaspoon", "tsp. or t.", "1/3 tbsp.", "4.93", "1/6"}, new String[]{"tablespoon", "tbsp. or T.", "1/2 fl oz", "14.79", "1/2"}, new String[]{"fluid ounce", "fl oz", "1/128 gal", "29.57", "1"}, new String[]{"jigger", "", "1 1/2 fl oz", "44.36", "1.5"}, new String[]{"gill", "gi.", "1/2 cup", "118.29", "4"}, new String[]{"cup", "C", "1/2 pint", "236.59", "8"}, new String[]{"pint", "pt.", "1/2 quart", "473.18", "16"}, new String[]{"fifth", "", "1/5 gal.", "750", "25.36"}, new String[]{"quart", "qt.", "1/4 gal.", "946.35", "32"}, new String[]{"gallon", "gal.", "231 cu in", "3785.41", "128"}};
    /**
     * The last column is cubic inches rather than fluid ounces as in UsFluidCooks. The bushel's
     * "Defined" cell is empty because it is the largest unit here.
     */
    public static final String[][] UsDryCooks = {new String[]{"Unit", "Abbrev.", "Defined", "ml", "cu in"}, new String[]{"pinch", "", "1/2 dash", "0.31", "0.02"}, new String[]{"pint", "pt.", "1/2 dry qt.", "550.61", "33.60"}, new String[]{"quart", "qt.", "1/8 peck", "1101.22", "67.20"}, new String[]{"peck", "pk.", "1/4 bushel", "8809.77", "537.61"}, new String[]{"bushel", "bu.", "", "35239.07", "2150.42"}};
    /**
     * Some Celsius cells hold two values, such as "120/130", and gas marks include fractions like
     * "1/4". These cells are labels, not single numbers.
     */
    public static final String[][] OvenTemps = {new String[]{"F", "C", "Gas Mark", "Description"}, new String[]{"225", "110", "1/4", "Very slow"}, new String[]{"250", "120/130", "1/2", "Very slow"}, new String[]{"275", "140", "1", "Slow"}, new String[]{"300", "150", "2", "Slow"}, new String[]{"325", "160/170", "3", "Moderate"}, new String[]{"350", "180", "4", "Moderate"}, new String[]{"375", "190", "5", "Moderately hot"}, new String[]{"400", "200", "6", "Moderately hot"}, new String[]{"425", "220", "7", "Hot"}, new String[]{"450", "230", "8", "Hot"}, new String[]{"475", "240", "9", "Very hot"}};
    /**
     * Each entry takes two drawable ids. The second is 0 except for the six wash-temperature
     * entries, which pair with a dot image, and "bleach", which pairs with a second bleach image.
     * Android never assigns 0 as a resource id, so 0 cannot collide with a real image.
     */
    public static final CareLabel[] CareLabels = {new CareLabel(R.drawable.wash, 0), new CareLabel(R.drawable.wash30, R.drawable.wash1dot), new CareLabel(R.drawable.wash40, R.drawable.wash2dot), new CareLabel(R.drawable.wash50, R.drawable.wash3dot), new CareLabel(R.drawable.wash60, R.drawable.wash4dot), new CareLabel(R.drawable.wash70, R.drawable.wash5dot), new CareLabel(R.drawable.wash95, R.drawable.wash6dot), new CareLabel(R.drawable.washpress, 0), new CareLabel(R.drawable.washgentle, 0), new CareLabel(R.drawable.handwash, 0), new CareLabel(R.drawable.nowash, 0), new CareLabel(R.drawable.nowring, 0), new CareLabel(R.drawable.dry, 0), new CareLabel(R.drawable.drylow, 0), new CareLabel(R.drawable.drymed, 0), new CareLabel(R.drawable.dryhigh, 0), new CareLabel(R.drawable.drynoheat, 0), new CareLabel(R.drawable.drypress, 0), new CareLabel(R.drawable.drylowpress, 0), new CareLabel(R.drawable.drymedpress, 0), new CareLabel(R.drawable.dryhighpress, 0), new CareLabel(R.drawable.drynoheatpress, 0), new CareLabel(R.drawable.drygentle, 0), new CareLabel(R.drawable.drylowgentle, 0), new CareLabel(R.drawable.drymedgentle, 0), new CareLabel(R.drawable.dryhighgentle, 0), new CareLabel(R.drawable.drynoheatgentle, 0), new CareLabel(R.drawable.nodry, 0), new CareLabel(R.drawable.dryline, 0), new CareLabel(R.drawable.drydrip, 0), new CareLabel(R.drawable.dripdryinshade, 0), new CareLabel(R.drawable.dryflat, 0), new CareLabel(R.drawable.dryflatinshade, 0), new CareLabel(R.drawable.dryinshade, 0), new CareLabel(R.drawable.bleach, R.drawable.bleach2), new CareLabel(R.drawable.nobleach, 0), new CareLabel(R.drawable.bleachnocl, 0), new CareLabel(R.drawable.iron, 0), new CareLabel(R.drawable.ironlow, 0), new CareLabel(R.drawable.ironmed, 0), new CareLabel(R.drawable.ironhigh, 0), new CareLabel(R.drawable.ironnosteam, 0), new CareLabel(R.drawable.noiron, 0), new CareLabel(R.drawable.clean, 0), new CareLabel(R.drawable.cleanany, 0), new CareLabel(R.drawable.cleanpetro, 0), new CareLabel(R.drawable.cleanpetrogentle, 0), new CareLabel(R.drawable.cleanpetroverygentle, 0), new CareLabel(R.drawable.noclean, 0), new CareLabel(R.drawable.cleanshort, 0), new CareLabel(R.drawable.cleanreducemoisture, 0), new CareLabel(R.drawable.cleanlow, 0), new CareLabel(R.drawable.cleannosteam, 0), new CareLabel(R.drawable.cleanexcepttri, 0), new CareLabel(R.drawable.cleanexcepttrigentle, 0), new CareLabel(R.drawable.cleanexcepttriverygentle, 0)};
    /**
     * Columns follow the country codes in the header row. An empty string means no equivalent
     * size, as with JP for US 0 and KR from US 16 upward. KR values repeat across rows, so a KR
     * size does not map back to a single US size.
     */
    public static final String[][] DressSizes = {new String[]{"US", "UK", "FR", "IT", "DE", "AU", "JP", "KR"}, new String[]{"0", "2", "30", "34", "28", "4", "", "44"}, new String[]{"2", "4", "32", "36", "30", "6", "5", "44"}, new String[]{"4", "6", "34", "38", "32", "8", "7", "55"}, new String[]{"6", "8", "36", "40", "34", "10", "9", "55"}, new String[]{"8", "10", "38", "42", "36", "12", "11", "66"}, new String[]{"10", "12", "40", "44", "38", "14", "13", "66"}, new String[]{"12", "14", "42", "46", "40", "16", "15", "77"}, new String[]{"14", "16", "44", "48", "42", "18", "17", "88"}, new String[]{"16", "18", "46", "50", "44", "20", "19", ""}, new String[]{"18", "20", "48", "52", "46", "22", "21", ""}, new String[]{"20", "22", "50", "54", "48", "24", "23", ""}, new String[]{"22", "24", "54", "56", "50", "26", "25", ""}, new String[]{"24", "26", "56", "58", "52", "28", "27", ""}};
    /**
     * Half sizes use the "½" character, so cells like "2½" throw NumberFormatException in
     * Double.parseDouble and must be handled as text. The CN column is empty on several rows.
     */
    public static final String[][] FeShoeSizes = {new String[]{"US", "UK", "EU", "AU", "JP", "CN", "KR"}, new String[]{"5", "2½", "35", "3½", "21", "35", "228"}, new String[]{"5½", "3", "35½", "4", "21.5", "", "231"}, new String[]{"6", "3½", "36", "4½", "22", "36", "235"}, new String[]{"6½", "4", "37", "5", "22.5", "", "238"}, new String[]{"7", "4½", "37½", "5½", "23", "37", "241"}, new String[]{"7½", "5", "38", "6", "23.5", "38", "245"}, new String[]{"8", "5½", "38½", "6½", "24", "39", "248"}, new String[]{"8½", "6", "39", "7", "24.5", "40", "251"}, new String[]{"9", "6½", "40", "7½", "25", "41", "254"}, new String[]{"9½", "7", "41", "8", "25.5", "", "257"}, new String[]{"10", "7½", "42", "8½", "26", "42", "260"}, new String[]{"10½", "8", "43", "9", "27", "", "267"}, new String[]{"12", "9½", "44", "10½", "28", "44", "273"}, new String[]{"13", "10½", "45", "11½", "29", "46", "279"}, new String[]{"14", "11½", "46½", "12½", "30", "48", "286"}};
    /**
     * Labels "B" and "C" each appear on two rows with different ranges. A lookup by size label
     * alone would match two rows, and only the height and weight ranges tell them apart.
     */
    public static final String[][] FeHosierySizes = {new String[]{"Size", "Height(cm)", "Weight(kg)"}, new String[]{"XS", "145-155", "36-50"}, new String[]{"S", "152-170", "41-61"}, new String[]{"M", "155-180", "52-75"}, new String[]{"L", "157-180", "70-91"}, new String[]{"1", "145-165", "45-60"}, new String[]{"2", "145-170", "50-70"}, new String[]{"3", "150-175", "55-75"}, new String[]{"4", "155-180", "55-85"}, new String[]{"A", "150-163", "40-51"}, new String[]{"B", "150-163", "56-68"}, new String[]{"B", "165-175", "45-61"}, new String[]{"C", "165-175", "60-74"}, new String[]{"C", "178-183", "54-63"}, new String[]{"D", "155-175", "70-83"}};
    /**
     * The US and UK columns hold the same values, as do the Europe and JP columns, so each row
     * carries only two distinct sizes.
     */
    public static final String[][] MaShirtSizes = {new String[]{"US", "Europe", "UK", "JP"}, new String[]{"14", "36", "14", "36"}, new String[]{"14½", "37", "14½", "37"}, new String[]{"15", "38", "15", "38"}, new String[]{"15½", "39", "15½", "39"}, new String[]{"16", "41", "16", "41"}, new String[]{"16½", "42", "16½", "42"}, new String[]{"17", "43", "17", "43"}, new String[]{"17½", "44", "17½", "44"}};
    /**
     * This table has no CN column, unlike FeShoeSizes. A column index such as 5 means JP there but
     * KR here, so shoe tables cannot share one index per country.
     */
    public static final String[][] MaShoeSizes = {new String[]{"US", "UK", "EU", "AU", "JP", "KR"}, new String[]{"5½", "5", "37½", "5", "23.5", "241"}, new String[]{"6", "5½", "38", "5½", "24", "245"}, new String[]{"6½", "6", "38½", "6", "24.5", "248"}, new String[]{"7", "6½", "39", "6½", "25", "251"}, new String[]{"7½", "7", "40", "7", "25.5", "254"}, new String[]{"8", "7½", "41", "7½", "26", "257"}, new String[]{"8½", "8", "42", "8", "26.5", "260"}, new String[]{"9", "8½", "43", "8½", "27.5", "267"}, new String[]{"10½", "10", "44", "10", "28.5", "273"}, new String[]{"11½", "11", "45", "11", "29.5", "279"}, new String[]{"12½", "12", "46½", "12", "30.5", "286"}, new String[]{"14", "13½", "48½", "13½", "31.5", "292"}};
    /**
     * This table continues in lkShoeSizes under the same header. JP is mostly empty here.
     */
    public static final String[][] toShoeSizes = {new String[]{"US", "EU", "UK", "JP", "in", "cm"}, new String[]{"0.5", "16", "0", "", "3 1/4", "8.3"}, new String[]{"1", "16", "0.5", "", "3 1/2", "8.9"}, new String[]{"1.5", "17", "1", "", "3 5/8", "9.2"}, new String[]{"2", "17", "1", "", "3 3/4", "9.5"}, new String[]{"2.5", "18", "1.5", "", "4", "10.2"}, new String[]{"3", "18", "2", "", "4 1/8", "10.5"}, new String[]{"3.5", "19", "2.5", "", "4 1/4", "10.8"}, new String[]{"4", "19", "3", "", "4 1/2", "11.4"}, new String[]{"4.5", "20", "3.5", "", "4 5/8", "11.7"}, new String[]{"5", "20", "4", "", "4 3/4", "12.1"}, new String[]{"5.5", "21", "4.5", "", "5", "12.7"}, new String[]{"6", "22", "5.5", "", "5 1/8", "13"}, new String[]{"6.5", "22", "5.5", "", "5 1/4", "13.3"}, new String[]{"7", "23", "6", "14", "5 1/2", "14"}, new String[]{"7.5", "23", "6.5", "", "5 5/8", "14.3"}, new String[]{"8", "24", "7", "15", "5 3/4", "14.6"}, new String[]{"8.5", "25", "7.5", "", "6", "15.2"}, new String[]{"9", "25", "8", "16", "6 1/8", "15.6"}, new String[]{"9.5", "26", "8.5", "", "6 1/4", "15.9"}, new String[]{"10", "27", "9", "16.5", "6 1/2", "16.5"}};
    /**
     * The first row continues from the last row of toShoeSizes, with EU 27 in both. After 13.5 the
     * US column restarts at 1 while EU and cm keep rising, so order rows by EU or cm, not by US.
     */
    public static final String[][] lkShoeSizes = {new String[]{"US", "EU", "UK", "JP", "in", "cm"}, new String[]{"10.5", "27", "9.5", "", "6 5/8", "16.8"}, new String[]{"11", "28", "10", "17.5", "6 3/4", "17.1"}, new String[]{"11.5", "29", "10.5", "", "7", "17.8"}, new String[]{"12", "30", "11", "18.5", "7 1/8", "18.1"}, new String[]{"12.5", "30", "11.5", "", "7 1/4", "18.4"}, new String[]{"13", "31", "12", "19", "7 1/2", "19.1"}, new String[]{"13.5", "31", "12.5", "", "7 5/8", "19.4"}, new String[]{"1", "32", "13", "20", "7 3/4", "19.7"}, new String[]{"1.5", "33", "14", "20.5", "8", "20.3"}, new String[]{"2", "33", "1", "21", "8 1/8", "20.6"}, new String[]{"2.5", "34", "1.5", "21.5", "8 1/4", "21"}, new String[]{"3", "34", "2", "22", "8 1/2", "21.6"}, new String[]{"3.5", "35", "2.5", "22.5", "8 5/8", "21.9"}, new String[]{"4", "36", "3", "23", "8 3/4", "22.2"}, new String[]{"4.5", "36", "3.5", "23.5", "9", "22.9"}, new String[]{"5", "37", "4", "24", "9 1/8", "23.2"}, new String[]{"5.5", "37", "4.5", "24.5", "9 1/4", "23.5"}, new String[]{"6", "38", "5", "25", "9 1/2", "24.1"}, new String[]{"6.5", "38", "5", "25.5", "9 5/8", "24.4"}, new String[]{"7", "39", "6", "26", "9 3/4", "24.8"}};
    /**
     * The header names two columns "Size", so header text cannot serve as a unique key. Use
     * positions instead.
     */
    public static final String[][] KidClSizes = {new String[]{"Size", "Size", "Age", "Height (cm)"}, new String[]{"4", "XS", "3-4 yrs", "104-109"}, new String[]{"5", "S", "4-5 yrs", "112-117"}, new String[]{"6", "S", "5-6 yrs", "119-124"}, new String[]{"7", "M", "6-7 yrs", "127-132"}, new String[]{"8", "M", "7-8 yrs", "135-140"}, new String[]{"10", "L", "9-10 yrs", "142-147"}, new String[]{"12", "XL", "11-12 yrs", "150-155"}, new String[]{"14", "XXL", "13 yrs", "157-160"}};
    /**
     * The first height is "up to 61" and the first weight a single "5", while later rows give
     * ranges. Cells therefore vary in form and need handling as text.
     */
    public static final String[][] BabyClSizes = {new String[]{"Size", "Age", "Height", "Weight"}, new String[]{"XS", "0-3 months", "up to 61", "5"}, new String[]{"S", "3-6 months", "61-69", "5-8"}, new String[]{"M", "6-12 months", "69-76", "8-10"}, new String[]{"L", "12-18 months", "76-81", "10-12"}, new String[]{"XL", "18-24 months", "81-89", "12-14"}, new String[]{"2T", "2-3 years", "89-96", "14-15"}, new String[]{"3T", "3-4 years", "96-102", "15-16"}, new String[]{"4T", "4-5 years", "102-107", "16-17"}, new String[]{"5T", "5+ years", "107-112", "17-20"}};
    /**
     * For the F rows the US and UK cells are equal, such as "34F" in both. Elsewhere the UK cup
     * runs one letter above the US cup.
     */
    public static final String[][] BraSizes = {new String[]{"US", "UK", "FR", "AU", "Intl.", "JP"}, new String[]{"32A", "32B", "85B", "10A", "70B", "A70"}, new String[]{"32B", "32C", "85C", "10B", "70C", "B70"}, new String[]{"32C", "32D", "85D", "10C", "70D", "C70"}, new String[]{"32D", "32DD", "85DD", "10D", "70DD", "D70"}, new String[]{"34A", "34B", "90B", "12A", "75B", "A75"}, new String[]{"34B", "34C", "90C", "12B", "75C", "B75"}, new String[]{"34C", "34D", "90D", "12C", "75D", "C75"}, new String[]{"34D", "34DD", "90DD", "12D", "75DD", "D75"}, new String[]{"34DD", "34E", "90E", "12DD", "75E", "E75"}, new String[]{"34F", "34F", "90F", "12F", "75F", "F75"}, new String[]{"36A", "36B", "95B", "14A", "80B", "A80"}, new String[]{"36B", "36C", "95C", "14B", "80C", "B80"}, new String[]{"36C", "36D", "95D", "14C", "80D", "C80"}, new String[]{"36D", "36DD", "95DD", "14D", "80DD", "D80"}, new String[]{"36DD", "36E", "95E", "14DD", "80E", "E80"}, new String[]{"36F", "36F", "95F", "14F", "80F", "F80"}, new String[]{"38A", "38B", "100B", "16A", "85B", "A85"}, new String[]{"38B", "38C", "100C", "16B", "85C", "B85"}, new String[]{"38C", "38D", "100D", "16C", "85D", "C85"}, new String[]{"38D", "38DD", "100DD", "16D", "85DD", "D85"}, new String[]{"38DD", "38E", "100E", "16DD", "85E", "E85"}, new String[]{"38F", "38F", "100F", "16F", "85F", "F85"}, new String[]{"40A", "40B", "105B", "18A", "90B", "A90"}, new String[]{"40B", "40C", "105C", "18B", "90C", "B90"}, new String[]{"40C", "40D", "105D", "18C", "90D", "C90"}, new String[]{"40D", "40DD", "105DD", "18D", "90DD", "D90"}, new String[]{"40DD", "40E", "105E", "18DD", "90E", "E90"}, new String[]{"40F", "40F", "105F", "18F", "90F", "F90"}, new String[]{"42A", "42B", "110B", "20A", "95B", "A95"}, new String[]{"42B", "42C", "110C", "20B", "95C", "B95"}, new String[]{"42C", "42D", "110D", "20C", "95D", "C95"}, new String[]{"42D", "42DD", "110DD", "20D", "95DD", "D95"}, new String[]{"42DD", "42E", "110E", "20DD", "95E", "E95"}, new String[]{"42F", "42F", "110F", "20F", "95F", "F95"}};
    /**
     * JP sizes appear only on some rows. Empty strings mark US sizes with no JP label.
     */
    public static final String[][] MenSuitSizes = {new String[]{"US", "UK", "Europe", "JP"}, new String[]{"32", "32", "42", ""}, new String[]{"34", "34", "44", "S"}, new String[]{"36", "36", "46", ""}, new String[]{"38", "38", "48", "M"}, new String[]{"40", "40", "50", "L"}, new String[]{"42", "42", "52", ""}, new String[]{"44", "44", "54", "LL"}, new String[]{"46", "46", "56", ""}, new String[]{"48", "48", "58", ""}};
}
