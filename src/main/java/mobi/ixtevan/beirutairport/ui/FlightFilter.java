/*
 * Filters the adapter's flight list by a text constraint. performFiltering keeps each flight whose
 * matches accepts the constraint, or marks an empty constraint with a count of -1. publishResults
 * then swaps the adapter's visible list, rebuilds its sections and refreshes the list.
 */
package mobi.ixtevan.beirutairport.ui;

import android.widget.Filter;

import java.util.ArrayList;

import mobi.ixtevan.beirutairport.flight.Flight;

class FlightFilter extends Filter
{
   final SectionedFlightAdapter adapter;

   FlightFilter(SectionedFlightAdapter t)
   {
      super();
      adapter = t;
   }

   @SuppressWarnings("unchecked")
   @Override
   protected FilterResults performFiltering(CharSequence constraint)
   {
      // Stored on the adapter so that setFlights can apply the same constraint again when new data
      // arrives.
      adapter.filterText = constraint;

      FilterResults results = new FilterResults();
      if (constraint.length() == 0)
      {
         // -1 is a marker that publishResults reads as "show every flight", not a real count.
         results.count = -1;
      }

      else
      {
         results.count = 0;
         ArrayList foundFlights = new ArrayList();

         for (int i = 0; i < adapter.allFlights.size(); i++)
         {
            if (((Flight) adapter.allFlights.get(i)).matches(constraint))
            {
               foundFlights.add(adapter.allFlights.get(i));
            }
         }
         results.values = foundFlights;
      }
      return results;
   }

   @SuppressWarnings("unchecked")
   @Override
   protected void publishResults(CharSequence constraint, FilterResults results)
   {
      if (results.count == -1)
      {
         // The visible list becomes the same list object as allFlights, so no copy is made when
         // the filter is cleared.
         adapter.visibleFlights = adapter.allFlights;
      }
      else
      {
         adapter.visibleFlights = (ArrayList) results.values;
      }

      adapter.buildSections();
      adapter.notifyDataSetChanged();
   }

}
