package dralarel.eat;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.text.DateFormat;
import java.text.NumberFormat;

import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.Formats;
import dralarel.basics.Frame;
import dralarel.basics.MessageBox;
import dralarel.general.AppFrame;
import dralarel.general.AppWindow;
import dralarel.general.ParameterWindow;
import dralarel.general.SyncSettingsWindow;

/**
 * Main frame for the application, that is the main window object.
 * Pass all window management upstream to the super class.
 *
 */
public class RecipeAppFrame extends AppFrame
{

  /**
   * Create main window with reasonable basic defaults.
   */
  public RecipeAppFrame()
  {
    super(AppRegistry.settings);
    // Construct the recipe command executor
    commandExecutor = new PlannerController(this);
  }

  /**
   * Create new windows of the given type, with this frame as parent frame.
   * 
   * @param windowType the type of window to create.
   * @param createArgument optional extra arguments if needed
   * @return the new window, or null for an unknown type.
   */
  @Override
  protected AppWindow createWindow(int windowType, Object createArgument)
  {

    AppWindow theWindow = null;
    switch (windowType)
    {
      // Types 0 to 4 all open the main window.
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
        theWindow = new MainWindow(this);
        break;

      case 5:
        theWindow = new RecipeWindow(this, (Recipe) createArgument);
        break;

      case 6:
        theWindow = new RecipePanel(this, (Recipe) createArgument);
        break;

      case 12:
        theWindow = new ParameterWindow(this, AppRegistry.settings);
        break;

      case 13:
        theWindow = new SyncSettingsWindow(this, AppRegistry.settings);
        break;

      case 14:
        theWindow = new HelpWindow(this);
        break;

      // An unknown type logs an error and returns null.
      default:
        logger.error("Unknown window create request");
        break;
    }
    return theWindow;
  }

  /**
   * Export method called by dialog objects.
   * Builds the message string and puts it on the clipboard.
   * @param command the command to execute, nothing else.
   * @param fields the single-valued fields
   * @param table the multi-valued text fields
   * @param frame the requestor of the message box.
   */
  void exportRecords(String command,
      String[] fields,
      String[] table,
      Frame frame)
  {

    // Parts are separated by space, section sign, space. pasteFromClipboard splits on the section
    // sign alone.
    String theSep = " \u00a7 ";

    copyToClipboard(command + theSep
        + FieldTokenizer.join(theSep, fields)
        + FieldTokenizer.join(theSep, table));

    // The reply to this box is handled by PasteReplyAction.
    MessageBox m = new MessageBox(EatStrings.text(EatStrings.continueButton),
        EatStrings.text(EatStrings.cancelButton),
        EatStrings.text(EatStrings.recipeManagerTitle),
        EatStrings.text(EatStrings.completeAssignmentsMessage),
        new PasteReplyAction(this, frame), frame);
  }

  // Storage for the parsed name arrays.
  private String[] firstNames, secondNames;

  String[] getNames(int which)
  {
    // 0 returns the first list from the last paste; any other value returns the remaining list.
    if (which == 0)
      return firstNames;
    else
      return secondNames;
  }

  /**
   * Paste from clipboard method called by dialog objects. 
   * @return the command to execute, nothing else.
   */
  String pasteFromClipboard()
  {
    String clipContent;
    // This gets the content out as a String.
    try
    {
      // Any clipboard failure, including content with no text flavor, yields NO_COMMAND.
      clipContent = (String) Toolkit.getDefaultToolkit().getSystemClipboard().
          getData(DataFlavor.stringFlavor);
    }
    catch (Exception e)
    {
      return "NO_COMMAND";
    }

    String command;

    NumberFormat nf = Formats.getNumberFormat();
    DateFormat df = Formats.getDateFormat();
    // Open the tokenizer with the payload content.
    FieldTokenizer tk = new FieldTokenizer(clipContent, 0,
        "\u00a7", nf, df);

    try
    {
      // Order is command, one list, then the rest. Bad data yields INV_DATA and may leave
      // firstNames updated but secondNames not.
      command = tk.nextString();
      firstNames = tk.nextStrings();
      secondNames = tk.nextStrings();
    }
    catch (FormatException f)
    {
      return "INV_DATA";
    }
    return command;
  }

  /**
   * Export method for the shop list.
   *
   * @param command the command to issue to IK-Shop
   * @param fields the field strings
   * @param table the values belonging to each field.
   * @param frame the requestor to issue answers to.
   */
  void exportCountedRecords(String command, String[] fields, String[] table, Frame frame)
  {

    // The number of fields.
    int Nf = fields.length;
    String theSep = " \u00a7 ";

    // The message always starts with the command.
    String message = command + theSep + Integer.toString(Nf) + theSep;

    for (int i = 0; i < Nf; i++)
    {
      message += fields[i] + theSep
          + FieldTokenizer.join(theSep, table[i]);
    }

    copyToClipboard(message);

    // Now get a message box and issue the info message - not the yes/no
    //  dialog.
    MessageBox m = new MessageBox(EatStrings.text(EatStrings.okButton),
        null,
        EatStrings.text(EatStrings.recipeManagerTitle),
        EatStrings.text(EatStrings.shoppingListSentMessage),
        null, frame);
  }
}
