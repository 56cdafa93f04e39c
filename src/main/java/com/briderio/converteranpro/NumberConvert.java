package com.briderio.converteranpro;

import java.text.DecimalFormat;
import java.text.ParseException;

public class NumberConvert
{
  /** Convert String to Double
     *
     * @param fmt DecimalFormat to use when parsing entry
     * @param textValue String being parsed
     * @return Value of the string, or zero when empty
     * @throws ParseException Invalid input cannot be converted
     */
    static public double stringToDouble(DecimalFormat fmt, String textValue) throws ParseException
    {
    // Validate non-empty string
   	    double value = 0.0;
   	    
   	  // Treat commas as decimal points
   	    textValue = textValue.replace(',', '.');

           if (textValue.length() > 0)
        {
            // Commas were already turned into points, so with a US format "1,5" reads 1.5 but
            // "1,000" reads 1.0. Parsing stops at the first unusable character ("12abc" gives 12),
            // and only text with no leading number throws ParseException.
            value = fmt.parse(textValue).doubleValue();
        }

        return value;
    }
}
