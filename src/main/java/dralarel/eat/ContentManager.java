package dralarel.eat;

import dralarel.basics.Frame;
import dralarel.basics.Link;
import dralarel.basics.Log;
import dralarel.general.ContentManagerBase;
import dralarel.general.FilterBase;

/**
 * Content Manager Class for EAT dishes, also handles menu.
 */
public class ContentManager extends ContentManagerBase {

    Log log = new Log("Content Manager");
    /* Available filter types */
    private String[] filterNames = new String[]{
        EatStrings.text(EatStrings.coursesLabel),
        EatStrings.text(EatStrings.mealsLabel),
        EatStrings.text(EatStrings.dateDependentLabel),
        EatStrings.text(EatStrings.searchByNameLabel)};
    /** Menu used for availability matching */
    Link menu = null;

    ContentManager(Frame app) {
        super(app, Dish.loader, "ContMan", AppRegistry.settings);
    }

    /**
     * The order of these names must match the numbers in createFilter: 0 courses, 1 meals, 2 date
     * dependent, 3 search by name.
     */
    @Override
    protected String[] getFilterNames() {
        return filterNames;
    }

    /**
     * Factory method to create an instance of the specified filter class
     */
    @Override
    protected FilterBase<Dish> createFilter(int which) {
        FilterBase<Dish> newFilter = null;
        // An unknown filter number is only logged, and null is returned, so callers must cope with
        // a missing filter.
        switch (which) {
            case 0:
                /* categories, fixed size and names */
                newFilter = new CategoryFilter(this);
                break;
            case 1:
                newFilter = new IdFilter(this);
                break;
            case 2:
                newFilter = new DateFilter(this);
                break;
            case 3:
                newFilter = new NameFilter(this);
                break;
            default:
                log.error("Invalid filter number " + which);
        }
        return newFilter;
    }

    /**
     * Set the menu for availability evaluation
     */
    void setMenu(Link menu) {
        // A null menu makes the date filter accept every dish.
        this.menu = menu;
    }

    /**
     * Whether the date filter (type 2) is active
     */
    boolean isReady() {
        return isActive(2);
    }

    /**
     * Create a cursor over the filtered list
     * @return new DishCursor instance
     */
    DishCursor newCursor() {
        // Each call starts a new traversal from the first matching dish.
        return new DishCursor(this);
    }
}
