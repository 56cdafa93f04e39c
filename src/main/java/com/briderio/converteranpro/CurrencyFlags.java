package com.briderio.converteranpro;

import java.util.HashMap;

/**
 * Maps three-letter currency codes to flag drawables. load() must run before getFlagResource,
 * because the map is null until then.
 */
public class CurrencyFlags {
	private HashMap<String, Integer> flagMap = null;
	
	public void load() {
		flagMap = new HashMap<>();
		// Keys must match the first three characters of the display codes, since CurrCodeAdapter
		// looks flags up that way.
		flagMap.put("ARS", R.drawable.ar); // Argentina: Peso
		flagMap.put("AUD", R.drawable.au); // Australia: Dollar
		flagMap.put("BSD", R.drawable.bs); // Bahamas: Dollar
		flagMap.put("BRL", R.drawable.br); // Brazil: Real
		flagMap.put("MMK", R.drawable.mm); // Burma(?): Kyat
		flagMap.put("CAD", R.drawable.ca); // Canada: Dollar
		flagMap.put("CLP", R.drawable.cl); // Chile: Peso
		flagMap.put("CNY", R.drawable.cn); // China: Renminbi (Yuan)
		flagMap.put("COP", R.drawable.co); // Colombia: Peso
		// Codes shared by several countries use blankflag.
		flagMap.put("XAF", R.drawable.blankflag); // Comoros, Republic of the Congo, Equatorial Guinea, Gabon: Communaute Financiere Africaine (BEAC) Francs
		flagMap.put("XPF", R.drawable.blankflag); // French Polynesia: Comptoirs Francais du Pacifique (CFPP) Francs
		//Cape Verde, France, Kosovo, San Marino, Spain, Vatican City: Euro #
		flagMap.put("HRK", R.drawable.hr); // Croatia: Kuna
		flagMap.put("CZK", R.drawable.cz); // Czech Republic: Koruna
		flagMap.put("DKK", R.drawable.dk); // Denmark(Faroe Islands, Greenland): Krone
		flagMap.put("XCD", R.drawable.blankflag); // East(Antigua, Dominica, Grenada, Montserrat, St. Kitts and Nevis, St. Lucia, St. Vincent and Grenadines): Caribbean Dollar
		// Estonia: Euro #
		flagMap.put("EUR", R.drawable.eu); // European Union: Euro 
		flagMap.put("FJD", R.drawable.fj); // Fiji Islands: Dollar
		// Finland: Euro #
		// Germany: Euro #
		// Greece: Euro #
		flagMap.put("GHS", R.drawable.gh); // Ghana: Cedi
		flagMap.put("GBP", R.drawable.gb); // Great Britain (United Kingdom, Isle of Man): Pound
		flagMap.put("GTQ", R.drawable.gt); // Guatemala: Quetzal
		// Guernsey: Guernsey Pound
		// Guinea-Bissau: Euro #
		flagMap.put("HNL", R.drawable.hn); // Honduras: Lempira
		flagMap.put("HKD", R.drawable.hk); // Hong Kong SAR: Dollar
		flagMap.put("HUF", R.drawable.hu); // Hungary: Forint
		flagMap.put("ISK", R.drawable.is); // Iceland: Krona
		flagMap.put("INR", R.drawable.in); // India: Indian Rupee
		flagMap.put("IDR", R.drawable.id); // Indonesia: Rupiah
		// Iran, Islamic Republic of: Rial
		flagMap.put("ILS", R.drawable.il); // Israel: New Israel Sheqel
		// Italy: Euro #
		flagMap.put("JMD", R.drawable.jm); // Jamaica: Dollar
		flagMap.put("JPY", R.drawable.jp); // Japan: Yen
		flagMap.put("KRW", R.drawable.kr); // South Korea (North Korea?): Won
		flagMap.put("MYR", R.drawable.my); // Malaysia: Ringgit
		flagMap.put("MXN", R.drawable.mx); // Mexico: Mexican Peso
		flagMap.put("MAD", R.drawable.ma); // Morocco: Dirham
		// ANG is shown with the nl drawable.
		flagMap.put("ANG", R.drawable.nl); // Netherlands Antilles: Guilder
		flagMap.put("NZD", R.drawable.nz); // New Zealand: Dollar
		flagMap.put("NOK", R.drawable.no); // Norway: Krone
		flagMap.put("PKR", R.drawable.pk); // Pakistan: Pakistan Rupee
		flagMap.put("PAB", R.drawable.pz); // Panama: Balboa
		flagMap.put("PEN", R.drawable.pe); // Peru: Nuevo Sol
		flagMap.put("PHP", R.drawable.ph); // Philippines: Philippine Peso
		flagMap.put("PLN", R.drawable.pl); // Poland: Zloty
		// Portugal: Euro #
		flagMap.put("TWD", R.drawable.tw); // Taiwan: New Taiwan dollar
		flagMap.put("ROL", R.drawable.ro); // Romania: Lei
		flagMap.put("RUB", R.drawable.ru); // Russian Federation: Rouble	
		flagMap.put("SGD", R.drawable.sg); // Singapore: Dollar
		flagMap.put("RSD", R.drawable.rs); // Serbia: Serbian Dinar
		flagMap.put("ZAR", R.drawable.za); // South Africa: Rand

		flagMap.put("LKR", R.drawable.lk); // Sri Lanka (Ceylon): Sri Lanka Rupee
		// Spain: Euro #
		flagMap.put("SAR", R.drawable.sa); // Saudi Arabia: Riyal
		flagMap.put("SEK", R.drawable.se); // Sweden: Krona	
		flagMap.put("CHF", R.drawable.ch); // Switzerland, Liechtenstein: Swiss Franc
		flagMap.put("THB", R.drawable.th); // Thailand: Baht
		flagMap.put("TTD", R.drawable.tt); // Trinidad and Tobago: Dollar
		flagMap.put("TND", R.drawable.tn); // Tunisia: Tunisian Dinar
		flagMap.put("TRY", R.drawable.tr); // Turkey: New Turkish Lira
		flagMap.put("AED", R.drawable.ae); // United Arab Emirates: Dirham
		flagMap.put("USD", R.drawable.us); // United States of America: US Dollar
		flagMap.put("VEF", R.drawable.ve); // Venezuela: Bolivar Venezolano
		flagMap.put("VND", R.drawable.vn); // Vietnam: Dong	
		// Zimbabwe: US Dollar
	}
    
	/**
	 * code must be a key put in load(). The stored Integer is unboxed to int on return.
	 */
	public int getFlagResource(String code) {
		return flagMap.get(code);
	}
}
