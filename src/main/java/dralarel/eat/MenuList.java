package dralarel.eat;

import java.util.ListIterator;

import dralarel.basics.Cursor;
import dralarel.basics.Link;
import dralarel.basics.ListItem;
import dralarel.basics.Loader;
import dralarel.basics.RecordList;

/**
 * RecordList subclass that holds the daily menus
 */
class MenuList extends RecordList {

    /**
     * Create a new instance
     * @param capacity
     */
    MenuList(int capacity){
    	super(capacity, Menu.sectionCodes);
    }
    
    @Override
    protected int columnCount(){
        return 1;
    }

    /**
     * Create a new empty instance
     */
    protected Menu newMenu(){
        // Always a new empty menu whose sections are null; newRecord returns the same.
        return new Menu(null);
    }

    @Override
    protected Loader createLoader(){
        return Menu.menuLog;
    }
    
    @Override
    public String toString() {
        return "Daily menu list";
    }
    
    /**
     * Link each dish to the menus it appears on
     */
    void sortAll(){
        Cursor cursor = new Cursor();
        // menuSite is a new Link that is never reassigned, so every site is compared against the
        // same value.
        Link menuSite = new Link(); 
        Menu menu;
        /* Process list in order of the site key */
        for(menu = (Menu)findFirst(1, cursor);
                menu != null; menu = (Menu)next(cursor)){

            ListIterator<MenuSection>li = menu.sections.listIterator();
            while(li.hasNext()){
                MenuSection section = li.next();
                ListIterator<Dish> ld = section.dishes.listIterator();
                while(ld.hasNext()){
                    Dish dish = ld.next();
                    // Menus are visited in site order, so primaryLink ends up as the site of the
                    // last menu in that order holding the dish.
                    dish.primaryLink = menu.site;
                    if(menu.site.compare(menuSite) < 0)
                            dish.secondaryLink = menu.site;
                }
            }
         }
    }

    @Override
    protected ListItem newRecord() {
        return newMenu();
    }
}
