package dralarel.eat;

import java.util.ListIterator;
import java.util.Vector;

import dralarel.basics.FieldTokenizer;

/**
 * Menu class, contains all elements of a single section of a menu 
 * where all elements belong to the same daily menu and course type.
 */
class MenuSection {
  
    final Menu menu;
    /** Section id */
    int id;
    /** Note for this section */
    String note;
    
    /** Collection of all included dishes for the section, sorted by ascending index */
    Vector<Dish> dishes;

    /**
     * Create a new menu section instance.
     */
    MenuSection(Menu menu){
        this.menu = menu;
        id = 0;
        note = null;
        dishes = new Vector<Dish>(5);
    }
     
    /**
     * Gets the parent menu for this section.
     * @return the menu instance
     */
    Menu getMenu() {
        return menu;
    }
    
    /**
     * Add a dish to the section, ordered by course, with side dishes
     * after the other dishes of the same course.
     * This method does not check that the dish has a compatible time or site,
     * it is only intended as a helper method for building the menu
     * @param dish  The dish to add, must not be null
     * 
     */
    void addDish(Dish dish){
        int pos = 0;
        ListIterator<Dish> li = dishes.listIterator();
        while (li.hasNext()){
            Dish d = li.next();
            // Insert before the first dish of a higher course, or before the first side dish of
            // the same course for a non-side dish; e.g. course 1, course 2 side, then a new
            // non-side course 2 goes to position 1.
            if(d.courseIndex > dish.courseIndex ||
                    d.courseIndex == dish.courseIndex 
                    && !dish.isFlagged && d.isFlagged) break;
            pos++;
        }
        dishes.add(pos, dish);
    }
    
    /**
     * Remove a dish from the menu, or delete the complete section
     * if it is empty and allowed
     * @param dish Dish to remove. If the dish is not on the menu,
     *             a message is logged
     * @param deleteIfEmpty Whether to delete the section if it is empty.  
     */
    void removeDish(Dish dish, boolean deleteIfEmpty){
        // An absent dish is logged, but the remove still runs and an empty section may still be
        // deleted.
        if(dishes.indexOf(dish) < 0){
            Menu.menuLog.error("Invalid dish remove for " + dish.toString());
        }
        dishes.remove(dish);
        if(deleteIfEmpty && dishes.size() == 0){
            menu.sections.remove(this);
        }
    }
    
    @Override
    public String toString(){
        int idx = -1;
        // Linear search over Menu.ids; if an id repeats, the last match wins.
        for(int i=0; i< Menu.ids.length; i++){
            if(Menu.ids[i] == id) idx = i;
        }
        return (idx < 0) ? EatStrings.localize("Name deleted","Namen gelöscht")
                : Menu.names[idx];
    }    
    
    /**
     * Encode this instance as text
     * @param separator
     * @return The serialized string, with escaped delimiters
     */
    String serialize(String separator){
        String retval = "";
        // Format: id, each dish key, the %end marker, then the encoded note; Menu.readFrom case 1
        // reads them in this order.
        retval += id + separator;

        ListIterator<Dish> li = dishes.listIterator();
        while (li.hasNext()){
            Dish dish = li.next();
            retval += dish.key + separator;
        }
        retval += "%end" + separator;
        retval += FieldTokenizer.encodeField(separator, note);
        return retval;
    }
    
    public ListIterator<Dish> dishIterator(){
    	ListIterator<Dish> iterator = dishes.listIterator();
    	return iterator;
    }
}
