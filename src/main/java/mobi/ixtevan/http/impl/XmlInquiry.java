package mobi.ixtevan.http.impl;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The baseclass for http request that want to get a xml string
 * and parse it into object with a SAX handler.
 * 
 * Mind that most of the stuff (like the StringInquiry etc.) this works like a charm,
 * and you dont have anything special to do and especially to declare inchar an ascii or whatever
 */
public class XmlInquiry extends StringInquiry {


	/**
	 * This basic parser only sets the given encoding,
	 * and pipe the data into a SAX parser and pass it through the DefaultHandler class.
	 * 
	 * The DefaultHandler class can be any class that is writen as a SAX content handler.
	 * 
	 * @param rawData the xml string
	 * @param handler DefaultHandler class
	 * @param XmlEncoding the encoding declared in the xml string
	 */
	public static void parse(String rawData, DefaultHandler handler, String XmlEncoding) {
		// A new factory and parser are built on every call, so calls share no parser state.
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(handler);
			// external entities are resolved to empty content
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
	
	
			InputSource st = new InputSource();
			// This is only a hint, since a character stream is set below and the text is already
			// decoded. A mismatched declaration in the XML does not change how it is read.
			st.setEncoding(XmlEncoding);
			st.setCharacterStream(new StringReader(rawData));
			
			xr.parse(st);
		} catch (Throwable t) {
			// Rethrows parser and SAX errors unchecked, so callers see the original exception
			// without declaring it.
			throw lombok.Lombok.sneakyThrow(t);
		}
	}
}
