package dralarel.eat;

import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.DialogListener;
import dralarel.general.FilterBase;

/**
 * Filter class to match dishes by name. Matching is case insensitive and
 * matches any fragment of the dish name.
 */
class NameFilter extends FilterBase<Dish>{

    final ContentManager owner;
    private String nameText;
    
    NameFilter(ContentManager owner) {
        super(owner);
        this.owner = owner;
        priority = 1;
        filterType = 3;
        nameText = null;
    }
    
    @Override
    protected void addControls(DialogListener host) {
        String[] labels = new String[]{null, "Name"};
        String[] options = new String[]{ EatStrings.text(EatStrings.includeLabel),
            EatStrings.text(EatStrings.excludeLabel), EatStrings.text(EatStrings.cancelButton)};
        Dialog d = new Dialog(labels, options, null, EatStrings.text(EatStrings.filterByDishTypeLabel), null, host, owner.frame);
        d.setHeading(0, EatStrings.text(EatStrings.enterNameHintMessage), 1);
        d.setText(1,nameText);
        d.show();
    }
    
    @Override
    protected String readControls(Dialog dialog) {
        String error = null;
        nameText = dialog.getText(1); 
        // Only null counts as an empty selection; an empty string is kept and then matches every
        // dish, since every name contains it.
        if(nameText == null){
            error = EatStrings.text(EatStrings.emptySelectionMessage);
        }
        return error;
    }
    
    @Override
    protected boolean matches(Dish dish) {
        // Both sides are lowered so case is ignored; nameText must not be null here.
        // The exclude button (negated) inverts the match, as in the other filters.
        boolean match = dish.name.toLowerCase().contains(nameText.toLowerCase());
        return negated ? !match : match;
    }

    @Override
    protected String getLabel() {
        return nameText;
    }
    
    @Override
    protected String describeWith(String delim) {
        // The text is escaped; readState reads it back with a single nextString.
        return FieldTokenizer.encodeField(delim, nameText);
    }

    @Override
    protected void readState(FieldTokenizer reader, int version)
            throws FormatException {
        nameText = reader.nextString();
    }
}
