/*
 * Turns a flight feed read by a SAX parser into Flight objects, sorted into arrival, departure and
 * other lists. startElement and endElement raise and clear one boolean per element name, and
 * characters appends text to the field of the open Flight picked by the first raised flag in its
 * chain. A Flight is created when its element opens and filed when it closes: into arrivals if an
 * A element is open, departures if a D element is open, otherwise others. Its following flag is
 * read from FlightPreferences at that moment. startDocument replaces the lists, so the getters
 * return null until a parse starts.
 */
package mobi.ixtevan.beirutairport.parser;

import android.content.Context;

import java.util.ArrayList;

import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.util.FlightPreferences;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds all parse state in plain fields shared by the three callbacks, so one instance serves one
 * parse at a time.
 */
public class FlightXmlHandler extends DefaultHandler{

    /**
     * Filled as each Flight closes and replaced by new lists in startDocument, so a list handed
     * out after an earlier parse keeps its old flights. others collects flights found outside both
     * A and D.
     */
    private ArrayList arrivals, departures, others;
    /**
     * Longest City text seen across all flights, measured in chars. It is never reset
     * between documents.
     */
    private int maxCityLength = 0; 
    
    /**
     * One flag per element name, raised on the open tag and cleared on the matching close tag. The
     * A and D flags only choose the target list; the rest choose which Flight field receives text.
     * Nested elements of the same name share one flag, so the inner close clears it.
     */
    private boolean inArrivals = false, 
        inDepartures = false,
        inFlight = false,
        inDate = false,
        inTime = false,
        inFlightNo = false,
        inCountry = false,
        inCity = false,
        inAirport = false,
        inTransitRoute = false,
        inBeltCounter = false,
        inStatus = false,
        inEstimatedTime = false,
        inDeparting = false,
        inSmsId = false;   
    
    /**
     * The Flight being filled; replaced at each Flight start tag and still pointing at the last
     * filed flight after its close.
     */
    Flight currentFlight;
    
    /**
     * Used only to ask FlightPreferences whether a flight is followed, once per closing Flight.
     */
    Context context;

    public int getMaxCityLength() {
        return maxCityLength;
    }
    
    public FlightXmlHandler(Context ctx) {
        context = ctx;
    }
    
    public ArrayList getArrivals() {
        return arrivals;
    }
    
    public ArrayList getDepartures() {
        return departures;
    }

    /**
     * Runs at the start of each parse and builds fresh lists, so flights never carry over from one
     * document into the next document's lists.
     */
    public void startDocument() {
           arrivals = new ArrayList();
           departures = new ArrayList();
           others = new ArrayList();

       }

       public void endDocument() {
           // Nothing to do
       }

       /** Gets be called on opening tags like:
        * <tag>
        * Can provide attribute(s), when xml was like:
        * <tag attribute="attributeValue">*/
       public void startElement(String namespaceURI, String localName,
                                String qName, Attributes atts) throws SAXException {
           super.startElement(namespaceURI, localName, qName, atts);
           // Matching uses localName, which SAX fills in only when the parser is namespace-aware,
           // and it is case-sensitive, so "departing" does not match "Departing".
           if(localName.equals("A")) {
               inArrivals = true;
           }
           else if(localName.equals("D")) {
               inDepartures = true;
           } else if(localName.equals("Flight")) {
               // A new object per Flight start keeps the previous flight's text from leaking into
               // this one.
               currentFlight = new Flight();
               inFlight = true;
           } else if(localName.equals("Date")) {
               inDate = true;
           } else if(localName.equals("Time")) {
               inTime = true;
           } else if(localName.equals("FlightNo")) {
               inFlightNo = true;
           } else if(localName.equals("Country")) {
               inCountry = true;
           } else if(localName.equals("City")) {
               inCity = true;
           } else if(localName.equals("Airport")) {
               inAirport = true;
           } else if(localName.equals("FlightRouteForTransitFlights")) {
               inTransitRoute = true;
           } else if(localName.equals("BeltCounter")) {
               inBeltCounter = true;
           } else if(localName.equals("Status")) {
               inStatus = true;
           } else if(localName.equals("EstimatedActualTime")) {
               inEstimatedTime = true;
           } else if(localName.equals("departing")) {
               inDeparting = true;
           } else if(localName.equals("SmsId")) {
               inSmsId = true;
           }

       }

       /** Gets be called on closing tags like:
        * </tag> */
       public void endElement(String namespaceURI, String localName, String qName)
                 {
           if(localName.equals("A")) {
               inArrivals = false;
           }
           else if(localName.equals("D")) {
               inDepartures = false;
           } else if(localName.equals("Flight")) {
               // The following flag is taken from stored preferences when the flight closes, not
               // from the XML.
               // The list groups its flights by day, under the flight's date.
               currentFlight.sectionTitle = currentFlight.date;
               if(FlightPreferences.isFollowingFlight(context, currentFlight))
                   currentFlight.following = true;
               else
                   currentFlight.following = false;
               // A wins over D if both are open; a flight inside neither goes to others.
               if(inArrivals) {
                  arrivals.add(currentFlight); 
               } else if(inDepartures) {
                   departures.add(currentFlight);
               } else {
                   others.add(currentFlight);
               }
               inFlight = false;
           } else if(localName.equals("Date")) {
               inDate = false;
           } else if(localName.equals("Time")) {
               inTime = false;
           } else if(localName.equals("FlightNo")) {
               inFlightNo = false;
           } else if(localName.equals("Country")) {
               inCountry = false;
           } else if(localName.equals("City")) {
               inCity = false;
           } else if(localName.equals("Airport")) {
               inAirport = false;
           } else if(localName.equals("FlightRouteForTransitFlights")) {
               inTransitRoute = false;
           } else if(localName.equals("BeltCounter")) {
               inBeltCounter = false;
           } else if(localName.equals("Status")) {
               inStatus = false;
           } else if(localName.equals("EstimatedActualTime")) {
               inEstimatedTime = false;
           } else if(localName.equals("departing")) {
               inDeparting = false;
           } else if(localName.equals("SmsId")) {
               inSmsId = false;
           }                         
       }

       /** Gets be called on the following structure:
        * <tag>characters</tag> */
       public void characters(char ch[], int start, int length) {
           // Text outside a Flight, such as whitespace between the A and Flight tags, is dropped.
           // Inside a Flight, text lands only while a child flag is up, so whitespace between
           // child elements is ignored as well. The order of this chain decides which field wins
           // if two flags are up at once.
           if(inFlight) {
               if(inDate) {
                   // The parser may deliver a text in several calls, so each call appends its
                   // slice of the buffer to the field, which starts empty in each new Flight.
                   currentFlight.date += new String(ch).substring(start, start+length);
               } else if(inTime) {
                   currentFlight.time += new String(ch).substring(start, start+length);
               }else if(inFlightNo) {
                   currentFlight.flightNumber += new String(ch).substring(start, start+length);
               } else if(inCountry) {
                   currentFlight.country += new String(ch).substring(start, start+length);
               } else if(inCity) {
                   currentFlight.city += new String(ch).substring(start, start+length);
                   // Compares the city's length so far, e.g. "Paris" gives 5, also when it was split.
                   if(currentFlight.city.length() > maxCityLength){
                       maxCityLength = currentFlight.city.length();
                   }
               } else if(inAirport) {
                   currentFlight.airport += new String(ch).substring(start, start+length);
               } else if(inTransitRoute) {
                   currentFlight.transitRoute += new String(ch).substring(start, start+length);
               } else if(inBeltCounter) {
                   currentFlight.beltCounter += new String(ch).substring(start, start+length);
               } else if(inStatus) {
                   currentFlight.status += new String(ch).substring(start, start+length);
               } else if(inEstimatedTime) {
                   currentFlight.estimatedTime += new String(ch).substring(start, start+length);
               } else if(inDeparting) {
                   currentFlight.departing += new String(ch).substring(start, start+length);
               } else if(inSmsId) {
                   currentFlight.smsId += new String(ch).substring(start, start+length);
               } 
           }
       }
}
