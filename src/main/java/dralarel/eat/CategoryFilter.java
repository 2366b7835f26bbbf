/*
 * Restricts dishes to chosen courses and can also drop flagged dishes, acting as filter type 0 of
 * ContentManager. addControls opens a dialog whose check rows mirror categoryEnabled, shifted by
 * one for the heading row, and adds a final side-dish row. readControls copies the checks back and
 * reports an empty course selection. matches tests a dish against that state and inverts the
 * result when negated. describeWith writes the same booleans in the order readState reads them.
 */
package dralarel.eat;

import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.DialogListener;
import dralarel.general.FilterBase;

/**
 * Filter class to implement filtering of dish categories.
 * 
 * For accepting dishes, the category must match an enabled
 * type, and the dish must not be a side dish when side dishes
 * are excluded. 
 */
class CategoryFilter extends FilterBase<Dish>{

    final ContentManager owner;
    /**
     * Holds one flag per entry of Dish.courseNames, indexed by a dish's courseIndex; every flag
     * starts true, so a new filter accepts every course.
     */
    private boolean[] categoryEnabled;
    private boolean noSideDishes = false;
    
    CategoryFilter(ContentManager owner) {
        super(owner);
        this.owner = owner;
        priority = 1;
        filterType = 0;
        categoryEnabled = new boolean[Dish.courseNames.length];
        for(int i=0; i<categoryEnabled.length; i++) categoryEnabled[i] = true;
    }

    @Override
    protected void addControls(DialogListener host) {
        // Row 0 is the heading row with a null label, rows 1 to n are the courses and the last row
        // is the side-dish option, so three courses give five entries.
        String[] labels = new String[Dish.courseNames.length + 2];
        labels[0] = null;
        for(int i=0; i<Dish.courseNames.length; i++){
            labels[i+1] = Dish.courseNames[i];
        }
        labels[labels.length - 1] = EatStrings.text(EatStrings.excludeSideDishesLabel);
        String[] options = new String[]{ EatStrings.text(EatStrings.includeLabel),
            EatStrings.text(EatStrings.excludeLabel), EatStrings.text(EatStrings.cancelButton)};
        Dialog d = new Dialog(labels, options, null, EatStrings.text(EatStrings.filterByDishTypeLabel), null, host, owner.frame);
        for(int i=0; i<Dish.courseNames.length; i++){
            d.setCheck(i + 1, categoryEnabled[i]);
        }
        d.setCheck(labels.length - 1, noSideDishes);
        d.setHeading(0, EatStrings.text(EatStrings.checkRequiredSelectionLabel), 1);
        d.show();
    }
    
    @Override
    protected String readControls(Dialog dialog) {
        String error = null;
        boolean anyEnabled = false;
        for(int i=0; i<Dish.courseNames.length; i++){
            // Check i+1 maps back to course i, and the flags are stored before the empty check
            // below runs.
            categoryEnabled[i] = dialog.isChecked(i+1);
            anyEnabled |= categoryEnabled[i];
        }
        // 1 + courseNames.length is the last label row, the same index addControls checked.
        noSideDishes = dialog.isChecked(1 + Dish.courseNames.length);
        if(!anyEnabled){
            error = EatStrings.text(EatStrings.emptySelectionMessage);
        }
        return error;
    }

    /**
     * Assemble a label of the selected categories
     */
    @Override
    protected String getLabel() {
        String label = null;
        // Enabled course names are joined with " : ", e.g. courses 0 and 2 give "name0 : name2";
        // with no course enabled and side dishes allowed the label stays null.
        for(int i=0; i<Dish.courseNames.length; i++){
            if(categoryEnabled[i]){
                label = (label == null)? "" : label + " : ";
                label += Dish.courseNames[i];
            }
        }
        if(noSideDishes){
            label = (label == null)? "" : label + " : ";                
            label += "no side dishes";
        }
        return label;
    }
    
    @Override
    protected boolean matches(Dish dish){
        // courseIndex must lie within courseNames; a flagged dish is dropped only after the course
        // test passes, and negation inverts the combined result.
        boolean match = categoryEnabled[dish.courseIndex];
        if(match && noSideDishes) match = !dish.isFlagged;
        if(negated) match = !match;
        return match;
    }
    
    @Override
    protected String describeWith(String delim) {
        String description = "";
        for(int i=0; i<categoryEnabled.length; i++){
            // Writes one boolean per course and then the side-dish flag, each followed by delim;
            // readState reads them back by position, so the course count must match between save
            // and load.
            description += categoryEnabled[i] + delim;
        }
        description += noSideDishes + delim;
        return description;
    }

    @Override
    protected void readState(FieldTokenizer reader, int version)
            throws FormatException {
        for(int i=0; i<categoryEnabled.length; i++){
            categoryEnabled[i] = reader.nextBoolean();
        }
        noSideDishes = reader.nextBoolean();
    }
    
    @Override
    protected boolean isCombinable() {
        return true;
    }
}
