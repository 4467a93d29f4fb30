/*
 * Supplies flight rows to a list and groups them into titled sections. buildSections scans the
 * visible flights and records where each run of equal sectionTitle begins. getSectionForPosition
 * and getPositionForSection map between row indices and section indices through those two arrays.
 * setFlights replaces both the full list and the visible list, then reapplies any stored filter
 * text through FlightFilter, which swaps visibleFlights and calls buildSections again. Rows are
 * FlightItemView instances, reused through convertView, and the header-binding methods read titles
 * from the same section arrays.
 */
package mobi.ixtevan.beirutairport.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.foound.widget.a_2;

import java.util.ArrayList;

import mobi.ixtevan.beirutairport.flight.Flight;

public class SectionedFlightAdapter extends a_2 implements Filterable
{


	@Override
	public Object[] getSections()
	{
		return this.getSectionTitles();
	}

   /**
    * 
    * The arrays with the information and the start position of each section inside the ListView
    * 
    */
   String[] sectionTitles;
   /**
    * Parallel to sectionTitles: entry j is the first visible row of section j, so the values
    * ascend.
    */
   int[]    sectionPositions;

   /**
    * The rows currently shown. This may be the same list object as allFlights when no filter is
    * active.
    */
   ArrayList visibleFlights;
   ArrayList allFlights;

   void buildSections()
   {
      ArrayList<SectionEntry> l = new ArrayList();

      String currentSection = "";

      // An empty list leaves the previous section arrays in place, or leaves them null if no
      // sections were ever built.
      if (this.visibleFlights.size() > 0)
      {
         for (int i = 0; i < this.visibleFlights.size(); i++)
         {
            // A section starts only where the title differs from the previous row's title, so a
            // title that appears in separate runs gets two entries. For titles A,A,B,A the entries
            // are 0 (A), 2 (B) and 3 (A).
            if (!((Flight) this.visibleFlights.get(i)).sectionTitle.equals(currentSection))
            {
               currentSection = ((Flight) this.visibleFlights.get(i)).sectionTitle;
               l.add(new SectionEntry(this, i, currentSection));
            }

         }

         this.sectionTitles = new String[l.size()];
         sectionPositions = new int[l.size()];

         for (int j = 0; j < l.size(); j++)
         {
            this.sectionTitles[j] = l.get(j).label;
            sectionPositions[j] = l.get(j).position;
         }

      }
   }

   Context                   context;

   int                       timeWidth;
   int                       flightNoWidth;
   int                       cityWidth;
   int                       statusWidth;
   CharSequence              filterText;

   /**
    * Created once for each adapter and returned by every getFilter call, so one FlightFilter
    * instance handles every constraint.
    */
   Filter                    filter        = new FlightFilter(this);

   public void setFlights(ArrayList l)
   {
      this.visibleFlights = l;
      this.allFlights = l;
      buildSections();
      
         // Keeps new data filtered by the last constraint. Android's Filter runs in the
         // background, so the unfiltered list shows until the results are published.
         if (filterText != null)
         {
            this.getFilter().filter(filterText);
         }

   }

   public SectionedFlightAdapter(Context c, ArrayList l, int timeWidth, int flightNoWidth, int cityWidth, int statusWidth)
   {
      super();
      this.context = c;
      this.cityWidth = cityWidth;
      this.timeWidth = timeWidth;
      this.statusWidth = statusWidth;
      this.flightNoWidth = flightNoWidth;
      this.setFlights(l);

   }

   public int getCount()
   {
      if (this.visibleFlights != null)
      {
         return this.visibleFlights.size();
      }
      else
      {
         return 0;
      }
   }

   @Override
   public Object getItem(int position)
   {

      return this.visibleFlights.get(position);
   }

   @Override
   public long getItemId(int position)
   {

      return 0;
   }

   @Override
   protected void b(int position)
   {

   }

   @Override
   protected void a(View header, int position, boolean visible)
   {

      // The header's first child is a layout, and that layout's first child is the title TextView.
      // GONE hides the layout and frees its space.
      if (visible)
      {
         ((LinearLayout) header).getChildAt(0).setVisibility(View.VISIBLE);
         TextView label = (TextView) ((LinearLayout) ((LinearLayout) header).getChildAt(0)).getChildAt(0);
         label.setText(this.getSectionTitles()[this.getSectionForPosition(position)]);

      }
      else
      {
         ((LinearLayout) header).getChildAt(0).setVisibility(View.GONE);
      }

   }

   @Override
   public View a(int position, View convertView, ViewGroup parent)
   {
      View v;

      if (convertView == null)
      {
         // A new view is built only when no recycled view is given. Otherwise the recycled view is
         // cast to FlightItemView and rebound to the flight at this position.
         v = new FlightItemView(context, (Flight) this.visibleFlights.get(position), timeWidth, flightNoWidth, cityWidth,
               statusWidth);
      }
      else
      {
         v = convertView;
         ((FlightItemView) v).setFlight((Flight) this.visibleFlights.get(position));
      }
      return v;
   }

   @Override
   public void a(View header, int position, int visibleItemCount)
   {

      // In this method the header's first child is the TextView itself, unlike the nested layout
      // used by the other overload of a.
      TextView label = (TextView) ((LinearLayout) header).getChildAt(0);

      label.setText(this.getSectionTitles()[this.getSectionForPosition(position)]);

   }

   public int getPositionForSection(int section)
   {
      // Out-of-range sections are clamped. With 3 sections, a request for 5 returns
      // sectionPositions[2] and a request for -1 returns sectionPositions[0].
      if (section >= this.sectionTitles.length)
      {
         section = this.sectionTitles.length - 1;
      }
      else if (section < 0)
      {
         section = 0;
      }

      return sectionPositions[section];

   }

   public int getSectionForPosition(int position)
   {
      int retval = 0;
      // Keeps the last section whose start is at or below position, and stops at the first larger
      // start because the starts ascend. With starts {0,4,9}, position 6 gives 1 and position 9
      // gives 2.
      for (int i = 0; i < this.sectionTitles.length; i++)
      {
         if (position >= sectionPositions[i])
         {
            retval = i;
         }
         else
         {
            break;
         }

      }

      return retval;
   }

   public String[] getSectionTitles()
   {
      return sectionTitles;
   };

   @Override
   public Filter getFilter()
   {
      return this.filter;
   }

}
