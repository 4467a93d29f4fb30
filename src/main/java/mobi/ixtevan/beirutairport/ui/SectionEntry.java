/*
 * Holds one section header's label and the index in the visible flight list where that section
 * starts.
 */
package mobi.ixtevan.beirutairport.ui;

class SectionEntry
{
   int position;

   String label;

   final SectionedFlightAdapter adapter;

 

   public SectionEntry(SectionedFlightAdapter c, int position, String label)
   {
      super();
      this.adapter = c;
      this.position = position;
      this.label = label;
   }

}
