package dralarel.eat;

import java.util.Calendar;

import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.DialogListener;
import dralarel.general.FilterBase;

/**
 * Filter class to match dishes that are available at the date of the current menu.
 */
class DateFilter extends FilterBase<Dish>{

    final ContentManager owner;
    
    DateFilter(ContentManager owner) {
        super(owner);
        this.owner = owner;
        // Filter type 2 is the number used in ContentManager.createFilter and checked by isReady.
        priority = 1;
        filterType = 2;
        hasDialog = false;
    }
    
    @Override
    protected void addControls(DialogListener host) {
        // This filter has no dialog; both control methods only log the call.
        owner.log.error("Illegal call for date filter");
    }
    
    @Override
    protected String readControls(Dialog dialog) {
        owner.log.error("Illegal call for date filter");
        return null;
    }
    
    @Override
    protected boolean matches(Dish dish) {
        boolean result = false;
        if(owner.menu == null){
            /* No menu to compare */
            result = true;
        } else {
            // toMonth and fromMonth bound a month range that may wrap over 12, e.g. fromMonth
            // 10 and toMonth 2 give 2 - 10 = -8, plus 12 = 4.
            int duration = dish.toMonth - dish.fromMonth;
            if(duration < 0) duration += 12;
            /* is day of week set */
            if(dish.weekdayFlags == null && duration == 11){
                    result = true;
            } else if(dish.weekdayFlags == null || 
                    dish.weekdayFlags[owner.menu.get(Calendar.DAY_OF_WEEK)]){
                int cookWeek = owner.menu.get(Calendar.MONTH);
                int maxWeek = dish.toMonth;
                // A wrapping range shifts both bound and month by 12, e.g. fromMonth 10, toMonth
                // 2 give maxWeek 14, and month 1 becomes 13 and matches.
                if(maxWeek < dish.fromMonth) {
                    maxWeek += 12;
                    cookWeek += 12;                    
                }
                if(cookWeek >= dish.fromMonth && cookWeek <= maxWeek) result = true;
            }
            /* Reject if the menu is closer to the linked menus than the minimum interval */
            if(result && dish.minInterval > 0 && dish.primaryLink != null){
                // A negative distance is made positive and replaced by the distance to the
                // secondary link when that is smaller; a result below minInterval rejects the dish.
                int dmenu = owner.menu.daysSince(dish.primaryLink);
                if(dmenu < 0){
                    dmenu = -dmenu;
                    int dmenu2 = (dish.secondaryLink == null) ? dmenu :
                            owner.menu.daysSince(dish.secondaryLink);
                    if(dmenu2 < dmenu) dmenu = dmenu2;
                }
                if(dmenu < dish.minInterval) result = false;
            }
        }
        return result;
    }
    
    @Override
    protected String getLabel() {
        return EatStrings.text(EatStrings.availabilityFilterOnMessage);
    }

    @Override
    protected String describeWith(String delim) {
        // Nothing is stored for this filter, so the description is empty and readState reads no
        // fields.
        return "";
    }

    @Override
    protected void readState(FieldTokenizer reader, int version) {
    }

    @Override
    protected boolean isCombinable() {
        return true;
    }
}
