package dralarel.eat;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.text.DateFormat;
import java.text.NumberFormat;

import dralarel.basics.FieldTokenizer;
import dralarel.basics.Formats;
import dralarel.basics.Frame;
import dralarel.basics.FormatException;
import dralarel.basics.ListAction;
import dralarel.basics.MessageBox;

/**
 * Action class to paste command code from the system clipboard 
 * to the main frame
 */
class PasteReplyAction extends ListAction {
    
    private Frame context;
    final RecipeAppFrame target;
    
    PasteReplyAction(RecipeAppFrame target, Frame context) {
        this.target = target;
        this.context = context;
    }

    /**
     * Read a recipe reply from the clipboard and pass it to the controller
     */
    @Override
    public void perform(int key) {
        String text;
        // A key of -1 makes perform do nothing.
        if (key != -1) {
            try {
                // Any failure to get string data, including a clipboard without text, is caught
                // below and shows the same message as a parse failure.
                text = (String)Toolkit.getDefaultToolkit().getSystemClipboard()
                        .getData(DataFlavor.stringFlavor);
            } catch (Exception e) {
                new MessageBox(EatStrings.text(EatStrings.okButton), null, 
                        EatStrings.text(EatStrings.recipeManagerTitle), 
                        EatStrings.text(EatStrings.noUsableShopDataMessage), 
                        null, context);
                return;
            }
            NumberFormat numberFormat = Formats.getNumberFormat();
            DateFormat dateFormat = Formats.getDateFormat();
            /* Decode the local command block */
            FieldTokenizer f = new FieldTokenizer(text, 0, "\u00A7", numberFormat, dateFormat);
            /**
             * Decoded command codes
             */
            String code;
            String[] recipeIds;
            String[] sectionIds;

            try {
                code = f.nextString();
                if (!"RETURN_RECP".equals(code)) {
                    // A wrong leading code is thrown as a FormatException, so it ends in the same
                    // message box as unreadable fields.
                    throw new FormatException(0, 0, "Not a reply");
                }
                // The recipe list is read before the section list, matching the order of the
                // reply's fields.
                recipeIds = f.nextStrings();
                sectionIds = f.nextStrings();
            } catch (FormatException e) {
                new MessageBox(EatStrings.text(EatStrings.okButton), null, 
                        EatStrings.text(EatStrings.recipeManagerTitle), 
                        EatStrings.text(EatStrings.noUsableShopDataMessage), 
                        null, context);
                return;
            }
            ((PlannerController)target.commandExecutor).handleRecipeCommand(code, recipeIds, 
                    sectionIds);
        }
    }
}
