/*
 * Restricts dishes to a chosen set of meal ids from Menu.ids, acting as filter type 1 of
 * ContentManager. The constructor fills selectedIds with every id. addControls shows one check row
 * per Menu.names entry after a heading row, and readControls rebuilds the set from those checks
 * and reports an empty selection. matches tests a dish's mealIndex against the set. describeWith
 * writes a count followed by the ids, and readState reads them back in that layout.
 */
package dralarel.eat;

import java.util.ListIterator;
import java.util.Vector;

import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.DialogListener;
import dralarel.general.FilterBase;

/**
 * Filter class to match selected or excluded meal ids.
 */
class IdFilter extends FilterBase<Dish>{

    final ContentManager owner;
    /**
     * Holds values from Menu.ids rather than positions, and matches compares a dish's mealIndex
     * against them with contains.
     */
    private Vector<Integer> selectedIds;
    
    IdFilter(ContentManager owner) {
        super(owner);
        this.owner = owner;
        priority = 1;
        filterType = 1;
        selectedIds = new Vector<Integer>(5);
        /* by default, all meal types are selected */
        for(int i=0; i<Menu.names.length; i++) selectedIds.add(Menu.ids[i]);
    }
    
    @Override
    protected void addControls(DialogListener host) {
        String[] labels = new String[Menu.names.length + 1];
        labels[0] = null;
        for(int i=0; i<Menu.names.length; i++){
            labels[i+1] = Menu.names[i];
        }
        String[] options = new String[]{ EatStrings.text(EatStrings.includeLabel),
            EatStrings.text(EatStrings.excludeLabel), EatStrings.text(EatStrings.cancelButton)};
        Dialog d = new Dialog(labels, options, null, EatStrings.text(EatStrings.filterByDishTypeLabel), null, host, owner.frame);
        for(int i=0; i<Menu.names.length; i++){
            // Row i+1 is checked when the id at position i is in the set, so a stored id that is
            // not in Menu.ids has no row.
            d.setCheck(i+1, selectedIds.contains(Menu.ids[i]));
        }
        d.setHeading(0, EatStrings.text(EatStrings.checkRequiredSelectionLabel), 1);
        d.show();
    }
    
    @Override
    protected String readControls(Dialog dialog) {
        String error = null;
        // The set is cleared first, so unchecked rows drop out; it stays empty when the error is
        // returned.
        selectedIds.clear();
        for(int i=0; i<Menu.names.length; i++){
            if(dialog.isChecked(i+1)){
                selectedIds.add(Menu.ids[i]);
            }
        }
        if(selectedIds.isEmpty()){
            error = EatStrings.text(EatStrings.emptySelectionMessage);
        }
        return error;
    }
    
    @Override
    protected boolean matches(Dish dish) {
        boolean result = selectedIds.contains(dish.mealIndex);
        if(negated) result = !result;
        return result;
    }
    
        @Override
    protected String getLabel() {
        String label = null;
        // Names are joined in Menu order with " : ", whatever the order of the set; the label is
        // null when no listed id is selected.
        for(int i=0; i<Menu.ids.length; i++){
            if(selectedIds.contains(Menu.ids[i])){
                label = (label == null)? "" : label + " : ";
                label += Menu.names[i];
            }
        }
        return label;
    }

    @Override
    protected String describeWith(String delim) {
        // The count leads, e.g. ids 2 and 5 with delim ";" give "2;2;5;".
        String description = "" + selectedIds.size() + delim;
        ListIterator<Integer> li = selectedIds.listIterator();
        while(li.hasNext()){
            description += li.next() + delim;
        }
        return description;
    }

    @Override
    protected void readState(FieldTokenizer reader, int version)
            throws FormatException {
        // The count is read first, and the set is replaced rather than merged; version is not
        // used.
        int nIds = reader.nextInt();
        selectedIds.clear();
        for(int i=0; i<nIds; i++){
            selectedIds.add(reader.nextInt());
        }
    }

    @Override
    protected boolean isCombinable() {
        return true;
    }
}
