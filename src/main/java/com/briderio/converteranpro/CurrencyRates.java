/*
 * Holds exchange rates keyed by currency code, with the date they apply to.
 */
package com.briderio.converteranpro;

import java.util.Date;
import java.util.HashMap;

public class CurrencyRates {
    public HashMap<String, Double> rates;
    public Date updateDate;
        
    public CurrencyRates() {
        rates = new HashMap<>(58);
    }
}
