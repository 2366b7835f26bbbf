/*
 * Defines the menu planner application on top of AppBase: fixed identity strings, the data
 * location, how meal and course settings are read and written, and a setup sequence started from
 * init. Setup is a chain of dialogs driven by showMenu and one shared MenuCallback. Before showing
 * a dialog, each step sets the callback's state to the step that will handle the result, and the
 * callback feeds that result back into showMenu. The steps fill Menu.names, Menu.ids and
 * Dish.courseNames, which writeSettings stores and readSettings restores. At the end, the settings
 * are saved and action 0 is reported to the handler.
 */
package dralarel.eat;

public class IKeatApp extends dralarel.general.AppBase {
    
    boolean enabled = true;

    /**
     * Shared by every setup dialog; its menuState decides which showMenu step handles the next
     * result.
     */
    private MenuCallback menuCallback;
    
    /**
     * Set in init. It supplies the parent window for the setup dialogs and receives the completion
     * or cancel action; MenuCallback reads it directly.
     */
    dralarel.basics.ActionHandler handler;

    public IKeatApp(boolean simMode) {
        super(simMode, null);
    }

    @Override
    public String version() {
        return "2.3.1";
    }
    
    @Override
    public String title() {
        return "IK-Eat Menu Planner (PC)";
    }

    @Override
    public String shortTitle() {
        return "IK-Eat Menu Planner";
    }

    @Override
    public String apiKey() {
        return "APP_KEY_PLACEHOLDER";
    }

    @Override
    public String apiSecret() {
        return "APP_SECRET_PLACEHOLDER";
    }

    @Override
    public String publicKey() {
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDh0EuLRoev7GhdcWxVBzdqxlnFqQB4bY6cl05p0W7M8c4hGfZ/anLsHChgGXeSTR2nHEDQfNmlXduaptewBO/pbZtTySemVUrSKQL8UtFJzf+ziocbQpoHdxjZNLq8yix6P86NqQfD+gHd6zRI4oaNv64TN/0obIoM+IO7CkZ6PwIDAQAB";
    }

    @Override
    protected HelpTexts helpTexts() {
        return AppRegistry.helpTexts;
    }

    /**
     * Reads the line written by writeSettings: a version number, meal names, meal ids and course
     * names, separated by §. Versions below 4 carry a second line of option flags and help-text
     * flags. writeSettings always writes version 4, so data it writes never has that second line.
     */
    @Override
    protected void readSettings(dralarel.basics.ImportFile importFile, int importedFormat) throws dralarel.basics.ImportException, dralarel.basics.FormatException {
        String editedLine;
        dralarel.basics.FieldTokenizer tok;
        int thisVersion = -1;
        int thisExtra;
        java.text.NumberFormat nFormat = dralarel.basics.Formats.getNumberFormat();
        java.text.DateFormat dFormat = dralarel.basics.Formats.getDateFormat();
        
        editedLine = importFile.readLine();
        tok = new dralarel.basics.FieldTokenizer(editedLine, 1, "§", nFormat, dFormat);
        thisVersion = tok.nextInt();
        Menu.names = tok.nextStrings();
        Menu.ids = tok.nextInts();
        Dish.courseNames = tok.nextStrings();
        if(thisVersion < 4) {
            editedLine = importFile.readLine();
            tok = new dralarel.basics.FieldTokenizer(editedLine, 1, "§", nFormat, dFormat);
            thisExtra = optionFlags.length;
            boolean lim;
            // The number of stored flags depends on the version: above 2 it is read from the line,
            // version 2 means six, and version 1 or below means four.
            if(thisVersion > 1) {
                if(thisVersion > 2)
                    thisExtra = tok.nextInt();
                else
                    thisExtra = 6;
            } else {
                thisExtra = 4;
            }
            for(int i = 0; i < thisExtra; i++) {
                lim = tok.nextBoolean();
                // Every stored flag is read so the tokenizer stays in step, but only the first
                // optionFlags.length are kept. If six are stored and optionFlags has four entries,
                // the last two are read and dropped.
                if(i < optionFlags.length)
                    optionFlags[i] = lim;
            }
            // The remaining values are help-text ids ended by any negative value, and setFlag(id,
            // false) is called for each. For example, 3 5 -1 clears flags 3 and 5.
            int j = tok.nextInt();
            while(j >= 0) {
                thisExtra = j;
                AppRegistry.helpTexts.setFlag(thisExtra, false);
                j = tok.nextInt();
            }
        }
    }

    @Override
    protected void writeSettings(dralarel.basics.ImportFile importFile) {
        // Writes only version 4 and the meal and course arrays, with no option flags, so
        // readSettings skips its second-line branch for this data.
        String delimText = " § ";
        int thisVersion = 4;
        String editedLine = "" + thisVersion + delimText +
                dralarel.basics.FieldTokenizer.encodeStrings(delimText, Menu.names) +
                dralarel.basics.FieldTokenizer.encodeInts(delimText, Menu.ids) +
                dralarel.basics.FieldTokenizer.encodeStrings(delimText, Dish.courseNames) +
                "\n";
        importFile.writeLine(editedLine);
    }

    @Override
    public int formatVersion() {
        return 2;
    }

    @Override
    public String appId() {
        return "IKEat";
    }

    @Override
    public String dataPath() {
        // For example, a baseDirectory of base gives base, the platform separator, then
        // IKEat_data.
        return baseDirectory + java.io.File.separator + "IKEat" + "_data";
    }

    @Override
    public String archiveName() {
        return "IKEat_Archive";
    }

    @Override
    protected void init(dralarel.basics.ActionHandler handler) {
        // The handler must be stored before showMenu runs, because every setup step uses
        // handler.window() as the dialog parent.
        this.handler = handler;
        menuCallback = new MenuCallback(this);
        showMenu(null, 0);
    }
    


    /**
     * Runs one setup step chosen by forMenuState, reading the previous step's answers from
     * thisDialog; for step 0, thisDialog is null. Each step except the last sets menuCallback's
     * state before showing its dialog, so the dialog's result continues the sequence.
     */
    void showMenu(dralarel.basics.Dialog thisDialog, int forMenuState) {
        
        switch(forMenuState) {
            case 0: {
                String[] menuTitles = {null, null};
                String[] menuLabels = {EatStrings.text(EatStrings.emptyDatabaseOption), EatStrings.text(EatStrings.presetUkOption), EatStrings.text(EatStrings.presetGermanyOption)};
                menuCallback.setMenuState(1);
                dralarel.basics.Dialog menu = new dralarel.basics.Dialog(menuTitles, EatStrings.labels(EatStrings.nextButtonLabel, EatStrings.cancelButton), null, EatStrings.text(EatStrings.setupTitle) + " - " + shortTitle(), null, menuCallback, handler.window());
                menu.setHeading(0, EatStrings.text(EatStrings.firstInstallGuidanceMessage), 1);
				menu.setChoice(1, menuLabels, 1, null);
				menu.show();              
                break;
            }
            case 1: {
                presetIndex = thisDialog.getInt(1);    // chosen database initialisation, used in a later step
                // Slot 0 holds the heading and slots 1 to 7 the seven possible meals, so a meal's
                // id is its slot number minus one.
                String[] menuLabels = new String[8];
                menuLabels[0] = null;
                menuLabels[1] = EatStrings.text(EatStrings.breakfastLabel);
                menuLabels[2] = EatStrings.text(EatStrings.morningCoffeeLabel);
                menuLabels[3] = EatStrings.text(EatStrings.lunchLabel);
                menuLabels[4] = EatStrings.text(EatStrings.afternoonTeaLabel);
                menuLabels[5] = EatStrings.text(EatStrings.highTeaLabel);
                menuLabels[6] = EatStrings.text(EatStrings.dinnerLabel);
                menuLabels[7] = EatStrings.text(EatStrings.supperLabel);
                menuCallback.setMenuState(2);               
                dralarel.basics.Dialog menu = new dralarel.basics.Dialog(menuLabels, EatStrings.labels(EatStrings.nextButtonLabel, EatStrings.cancelButton), null, EatStrings.text(EatStrings.setupTitle) + " - " + shortTitle(), null, menuCallback, handler.window());
                menu.setHeading(0, EatStrings.text(EatStrings.mealNamesInstructionMessage), 1);
                
                // initialise menu name/id array
                String[] defaultNames = {EatStrings.text(EatStrings.breakfastLabel), EatStrings.text(EatStrings.lunchLabel), EatStrings.text(EatStrings.dinnerLabel)};
                // The default meals breakfast, lunch and dinner use ids 0, 2 and 5, so they
                // prefill slots 1, 3 and 6; the other slots start empty.
                int[] defaultIds = {0, 2, 5};
                Menu.names = defaultNames;
                Menu.ids = defaultIds;
                for(int i = 0; i < Menu.names.length; i++)
                    menu.setText(Menu.ids[i] + 1, Menu.names[i]);
  				menu.show();              
                break;
            }
            case 2:  {
                int j = 0;
                // Counts the slots whose text is not null.
                for(int i = 1; i < 8; i++) {
                    if(thisDialog.getText(i) != null)
                        j++;
                }
                // When no meal is named, the same dialog is shown again with a hint and the state
                // stays 2, so the sequence only moves on once at least one meal is named.
                if(j == 0) {
                    thisDialog.setHeading(0, EatStrings.text(EatStrings.mealRequiredHintMessage), 1);
                    menuCallback.setMenuState(2);               
					thisDialog.show();              
                    break;
                }
                // A second pass packs the named slots into dense arrays in slot order. For
                // example, slots 1, 3 and 6 give three names and ids {0, 2, 5}.
                String[] menuLabels = new String[j];
                int[] tagArray = new int[j];
                j = 0;
                for(int i = 1; i < 8; i++) {
                    String str = thisDialog.getText(i);
                    if(str != null) {
                        menuLabels[j] = str;
                        tagArray[j] = i - 1;
                        j++;
                    }
                }
                // transfer to overall parameter array for writing to database:
                Menu.names = menuLabels;
                Menu.ids = tagArray;
                // Course step: slot 0 is the heading and slots 1 to 4 hold course names.
                menuLabels = new String[5];
                menuLabels[0] = null;
                menuLabels[1] = EatStrings.text(EatStrings.firstCourseLabel);
                menuLabels[2] = EatStrings.text(EatStrings.secondCourseLabel);
                menuLabels[3] = EatStrings.text(EatStrings.thirdCourseLabel);
                menuLabels[4] = EatStrings.text(EatStrings.fourthCourseLabel);
                menuCallback.setMenuState(3);               
                dralarel.basics.Dialog menu = new dralarel.basics.Dialog(menuLabels, EatStrings.labels(EatStrings.doneButtonLabel, EatStrings.cancelButton), null, EatStrings.text(EatStrings.setupTitle) + " - " + shortTitle(), null, menuCallback, handler.window());
                menu.setHeading(0, EatStrings.text(EatStrings.courseNamesInstructionMessage), 1);

                // Defaults from courseNameItems prefill the slots, and each prefilled slot is
                // marked as required.
                Dish.courseNames = EatStrings.getList(EatStrings.courseNameItems);
                for(j = 0; j < Dish.courseNames.length; j++) {
                    menu.setText(j + 1, Dish.courseNames[j]);
                    menu.setRequired(j + 1);
                }
				menu.show();              
                break;
            }
            case 3: {
                // Copies the edited texts back into Dish.courseNames by position, so the array
                // keeps the length of the default list.
                for(int i = 0; i < Dish.courseNames.length; i++)
                    Dish.courseNames[i] = thisDialog.getText(i + 1);
    			AppRegistry.settings.saveSettings();
                // Action 0 reports completion once the settings are saved. A cancel reaches the
                // handler as -1 through MenuCallback instead.
                handler.onAction(0);
            }
        }
    }
}
