package com.briderio.converteranpro;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Downloads Bank of Canada exchange rate data and parses the XML form into CurrencyRates.
 */
public class CurrencyData {
	private static final String CURDATAURL = "http://www.bankofcanada.ca/stats/assets/csv/fx-seven-day.csv";
	private static final String CURDATAURL2 = "https://www.bankofcanada.ca/valet/observations/group/FX_RATES_DAILY/xml";
	private static final int BUFFER_SIZE = 4096;

	/**
	 * Download the daily currency rates
	 * @param outFile: The file to write the web data into. 
	 * @return true if the data was download successfully, or false otherwise.
	 * @throws IOException 
	 */
	public boolean downloadCurrent(FileOutputStream outFile) throws IOException {
		// Only a malformed URL gives false. Other I/O failures propagate as IOException.
		boolean downloadOK = true;
		HttpURLConnection con = null;
		BufferedInputStream inputFile = null;
		BufferedOutputStream outputFile = null;
		
		try {
			URL url = new URL(CURDATAURL);
			con = (HttpURLConnection)url.openConnection();
			inputFile = new BufferedInputStream(con.getInputStream());
			outputFile = new BufferedOutputStream(outFile);
			
			byte[] data = new byte[BUFFER_SIZE];
			int numread = 0;
			while ((numread = inputFile.read(data, 0, data.length)) != -1) {
				outputFile.write(data, 0, numread);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			downloadOK = false;
		} finally {
			// Closing outputFile flushes its buffer and also closes the caller's outFile.
			if (inputFile !=null) {
				inputFile.close();
			}
			if (outputFile != null) {
				outputFile.close();
			}
			if (con != null) {
				con.disconnect();
			}
		}
								
		return downloadOK;
	}
	
	/**
	 * Returns false for any response other than HTTP 200. outFile is closed only after a
	 * successful copy, and then the caller's stream is closed.
	 */
	public boolean downloadCurrent2(FileOutputStream outFile) throws IOException {
		boolean downloadOK = false;
	    URL url = new URL(System.getProperty("converteranpro.ratesurl", CURDATAURL2));
	    HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();
	    try {
			int responseCode = httpConn.getResponseCode();
			// always check HTTP response code first
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = httpConn.getInputStream();
				
				byte[] buffer = new byte[BUFFER_SIZE];
				int bytesRead = -1;				
				
				// read the data
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					outFile.write(buffer, 0, bytesRead);
				}	
				
				downloadOK = true;
				
				outFile.close();
				inputStream.close();
			} else {
				downloadOK = false;
			}
	    } finally {
			httpConn.disconnect();
	    }
			
		return downloadOK;
	}
	
	/**
	 * Load the current exchange rates from the downloaded XML data
	 * @param file : The XML data to load
	 * @return CurrencyRates : The set of exchange rates.
	 * @throws ParseException 
	 * @throws SAXException 
	 * @throws IOException 
	 * @throws ParserConfigurationException 
	 */
	public CurrencyRates load2(InputStream file) throws ParserConfigurationException, IOException, SAXException, ParseException {
		SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		CurrencyRates data = new CurrencyRates();
		// Values are parsed with a Locale.CANADA number format.
		NumberFormat numParser = NumberFormat.getInstance(Locale.CANADA);
		
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		//Don't resolve external entities in the downloaded data.
		try {
			// If a feature is not supported, the exception is ignored and the parser keeps its
			// default for that feature.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			//Not supported by this parser.
		}
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(file);

		doc.getDocumentElement().normalize();
		 
		// Each "o" element is one observation date. Only the last one in document order is loaded.
		NodeList sets = doc.getElementsByTagName("o");
		Element lastSet = (Element)sets.item(sets.getLength() - 1);
		
		data.updateDate = dateFmt.parse(lastSet.getAttributes().getNamedItem("d").getNodeValue());
		NodeList rates = lastSet.getElementsByTagName("v");		
		for (int i = 0; i < rates.getLength(); i++) {
			Element node = (Element)rates.item(i);
			// Characters 2 to 4 of the series name give the code. For "FXUSDCAD" this yields
			// "USD".
			String code = node.getAttributes().getNamedItem("s").getNodeValue().substring(2, 5);
			double rate = 1.0;
			try {
				// An unparsable value is stored as 1.0 instead of failing the whole load.
				rate = numParser.parse(node.getFirstChild().getNodeValue()).doubleValue();
			} catch (ParseException e) {
				rate = 1.0;
			}
			data.rates.put(code, rate);
		}
		//The rates are relative to Canadian dollar, add the dollar:
		data.rates.put("CAD", 1.0);
			
		return data;
	}
}
