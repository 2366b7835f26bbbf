package dralarel.eat;

import java.util.ListIterator;
import java.util.Vector;

import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.ImportFile;
import dralarel.basics.Link;
import dralarel.basics.ListItem;
import dralarel.basics.Loader;

/**
 * Menu class; the sections of a menu belong to it.
 */
public class Menu extends ListItem {

    /**
     * Loader for menu records 
     */
    static Loader menuLog = new Loader("M");
    /** Display names of the menu sections */
    static String[] names;
    /** Section ids, in the same order as the names */
    static int[] ids;
    /** Key codes passed to the menu list */
    final static int[] sectionCodes = 
    {0, 3};
    
    /* Fields stored in the file header */
    
    /** Site link, key field for the list */
    Link site;
    /** Note for the menu */
    String note = null;
    
    /** List of the sections of this menu, sorted by ascending index */
    Vector<MenuSection> sections;

    /**
     * Create a new menu instance.
     */
    Menu(){
        super(menuLog);
        sections = new Vector<MenuSection>(5);
    }
    
    /**
     * Create a new instance by copying header
     * @param source  the source object, or null to create an empty instance
     */
    Menu(Menu source){
    	// With a null source no fields are copied and sections stays null.
    	if (source != null){
    		key = source.key;
    		copyFrom(source);
    	}
    }
        
    @Override
    public void copyFrom(ListItem o){
        // Each section is rebuilt with this menu as parent; the dish vectors are shallow clones,
        // so Dish objects are shared with the source, while adding or removing dishes changes only
        // the copy.
        sections = new Vector<MenuSection>(5);
        ListIterator<MenuSection> li = ((Menu)o).sections.listIterator();
        while (li.hasNext()){
            MenuSection copy_sec = li.next();
            MenuSection section = new MenuSection(this);
            section.id = copy_sec.id;
            section.dishes = (Vector<Dish>)copy_sec.dishes.clone();
            section.note = copy_sec.note;
            sections.add(section);
        }
        note = ((Menu)o).note;
        // The site is copied into a new Link instance rather than shared.
        site = new Link(((Menu)o).site);
        copyBase(o);
    }

    @Override
    protected void saveSelf(){
        menuLog.validateKey(key);
    }
    
    /**
     * Get the section for the given index, creating the section
     * in sorted position as required.
     * @param idx index to retrieve. The index must be 0 or positive
     * @return The existing or new section.
     */
    MenuSection sectionFor(int idx){
        MenuSection section = null;

        /* Simple linear search */
        int i=0;
        // Sections stay sorted by id; the first larger id gives the insert position i, e.g. ids 0,
        // 3, 5 and idx 4 insert at position 2.
        ListIterator<MenuSection> li = sections.listIterator();
        while(li.hasNext()){
            MenuSection current = li.next();
            if(current.id == idx) {
                section = current;
                break;
            } else if (current.id > idx){
                section = new MenuSection(this);
                section.id = idx;
                sections.add(i, section);
                break;
            }
            i++;
        }
        if(section == null){
            /* not found and greater than any existing index, 
             * add at the end */
            section = new MenuSection(this);
            section.id = idx;
            sections.add(section);
        }
        return section;
    }
    
    /**
     * Get the section names for use in the navigator panel 
     */
    String[] sectionNames(){
        String[] names = new String[sections.size()];
        ListIterator<MenuSection> li = sections.listIterator();
        int i = 0;
        while(li.hasNext()){
            // Names come from MenuSection.toString, which gives a fixed text for ids missing from
            // Menu.ids.
            names[i++] = li.next().toString();
        }
        return names;
    }
    
    /**
     * Get the section ids in list order
     */
    int[] sectionIds(){
        int[] ids = new int[sections.size()];
        ListIterator<MenuSection> li = sections.listIterator();
        int i = 0;
        while(li.hasNext()){
            ids[i++] = li.next().id;
        }
        return ids;
    }
    
    /**
     * Get the menu section (if any) that includes the specified dish.
     * The menu section is searched in all sections.
     * @param dish The dish to check
     * @return the section instance, or null if none is found.
     */
    MenuSection sectionContaining(Dish dish){
        MenuSection section = null;
        boolean found = false;
        ListIterator<MenuSection> li = sections.listIterator();
        while(li.hasNext()){
            section = li.next();
            // The first section holding the dish wins.
            if(section.dishes.indexOf(dish) >= 0){
                found = true;
                break;
            }
        }
        // found is needed because section still holds the last one visited when nothing matched.
        return found ? section: null;
    }
    
    /**
     * Compose the header fields relevant for writing or editing
     * @param separator
     * @return the composed header string
     */
    private String header(/*In*/ String separator){
        // Field order site, then note, must match readFrom case 0; the site text is appended only
        // when the loader keeps site text.
        String retval = FieldTokenizer.encodeField(separator, site) 
                    + FieldTokenizer.encodeField(separator, note);
        if(menuLog.hasSiteText()) retval += site.format();
        return retval;
    }
    
    /**
     * Write Menu record list items to file
     * @param file  the file to write to
     * @return the number of records written
     */
    @Override
    public int exportTo(/*In*/ String separator, /*In*/ String controlString, 
            /*In*/ ImportFile file){
        int count = 0;
        /* Write the header record */
        file.write(controlString + header(separator) + "\n");
        count++;
        /* Write one record per section */
        ListIterator<MenuSection> li = sections.listIterator();
        while(li.hasNext()){
            MenuSection section = li.next();
            file.write("." + separator 
                    + 1 + separator + section.serialize(separator) + "\n");
            count++;
        }
        return count;
    }
    
    /**
     * Read Menu record list items from import FieldTokenizer
     * @param reader The text tokenizer to read from
     * @param version The version number, or -1 if readFrom.. is unaware of version
     * @param code The control code for this record
     * @param line Current line number in the file
     * @throws FormatException If fields cannot be read or parsed
     */
    @Override
    public void parseFields(FieldTokenizer reader, int version, int code, int line)
            throws FormatException{
        // With version below 0 the control code is read from the record instead of the caller.
        if (version < 0) { 
        	/* older file format, control code is part of the record */
        	code = reader.nextInt();
        }
        switch (code){
        case 0:
                /* Header record; the older format also carries the key */
                if (version < 0) {
                    reader.nextInt(); /* skip unused field */
                    key = reader.nextString();
                    menuLog.validateKey(key);
                    time = new Link();
                    row = new Link();
                }
                site = reader.nextLink();
                note = reader.nextText(true); 
                // A header resets the sections, so section records must follow their header.
                sections = new Vector<MenuSection>(5);
                break;
        case 1:
                {
                    /* Section record */
                    MenuSection section = new MenuSection(this);
                    section.dishes = new Vector<Dish>(5);
                    section.id = reader.nextInt();
                    /* Read a temporary list of dish keys */
                    String dishKey;
                    while(true){
                        dishKey = reader.nextString();
                        // Dish keys end at the literal %end written by MenuSection.serialize; keys
                        // not found in the dish store are dropped without notice.
                        if(dishKey.equals("%end")) break;
                        Dish dish = (Dish)AppRegistry.dishStore.getByKey(0, dishKey);
                        if(dish != null) section.dishes.add(dish);
                    }
                    /* Read the section note */
                    section.note = reader.nextText(true);           	
					// A section with no resolved dishes is kept only when it holds a note.
					if(!section.dishes.isEmpty() || section.note != null) sections.add(section);
                }
                break;
        default:
                throw new FormatException(line, 1, "Invalid format: Unrecognised control");
        }
    }
    
    @Override
    public String toString() {
        return EatStrings.localize("Menu for ", "Speisekarte für ") + site.format();
    }

    @Override
    protected int getCategory() {
        return 2;
    }

    @Override
    protected Object getField(int key) {
        Link value = null;
        switch (key){
        case 1: 
            value = site;
            break;
        }
        return value;
    }

    @Override
    protected int compareField(int key, ListItem b) {
        // Only key 1, the site, is handled; any other key gives 9.
        int result = 9;
        switch (key){
        case 1: 
            result = site.compareDay(((Menu)b).site);
            // Menus at the same site are ordered by their record key.
            if(result == 0) result = compareStrings(this.key, b.key);
            break;
            }
        return result;
    }

    @Override
    protected int compareFieldValue(int key, Object value) {
        int result = 9;
        switch (key){
        case 1: 
            result = site.compareDay((Link)value);
            break;
            }
        return result;
    }
}
