/*
 * Holds the user-visible texts for this package as static arrays that are indexed by language, so
 * one language index picks the English or German form of every message. Most fields are
 * one-dimensional arrays with one text per language. The two-dimensional fields hold one row per
 * language, and each row lists menu items, options or column headers in a fixed order. Many texts
 * carry numbered placeholders such as %1 and %2, which appear in both languages but may sit in
 * different places in the sentence. The class declares only data and no methods, and the arrays
 * are built once when the class is initialised.
 */
package dralarel.eat;

import dralarel.general.GeneralStrings;

// Localised texts: index 0 is English, index 1 is German
public class EatStrings extends GeneralStrings{

    /**
     * The form new String[]{...} used here and the bare {...} initialiser used further down build
     * the same two-element array. The bare form is allowed only in a declaration like this one.
     * Final fixes only the array reference, so elements can still be reassigned by code that can
     * see the field.
     */
    public static final String [] invalidSelectionMessage = new String[]
            {"Invalid selection", "Ungültige Auswahl"};

    /**
     * Public fields can be read from any package. Fields declared without a modifier are visible
     * only inside dralarel.eat.
     */
    public static final String [] selectTableEntryMessage = new String[]
            {"Select a table entry before using this function",
                    "Erst Tabelleneintrag auswählen"};

    /**
     * The placeholder %1 appears in both languages. Any language row added later must keep it, or
     * the value put in for %1 would be missing from that language's message. nameInUseMessage
     * further down gives the same warning without a placeholder.
     */
    public static final String [] nameAlreadyUsedMessage = new String[]
            {"The name %1 has already been used",
                    "Der Name %1 wurde schon verwendet"};

    /**
     * Both elements are plain sentences with no placeholders. Index 0 gives the English sentence
     * and index 1 the German one, so the two must stay in that order.
     */
    public static final String [] nameAndSymbolRequiredMessage = new String[]
            {"A name and Symbol must be specified",
                    "Ein Name und Symbol müssen angegeben werden"};

    public static final String [] nameRequiredMessage = new String []
            {"A name must be specified",
                    "Ein Name muss angegeben werden"};

    /**
     * Two placeholders, %1 and %2, appear in the same order in both languages. For example, %1 set
     * to a meal name and %2 to a recipe key reads "Invalid reference in Meal <name> to recipe key
     * <key>".
     */
    public static final String [] invalidRecipeReferenceMessage = new String []
            {"Invalid reference in Meal %1 to recipe key %2",
                    "Ungültiger Bezug im Gericht %1 auf Kochrezept %2"};

    /**
     * Both texts end with a space, so text joined directly after this message stays separated from
     * the final full stop.
     */
    static final String [] notLicensedMessage =
            {"This installation is not yet licenced. ",
            "Diese Installation ist noch nicht lizenziert. "};
    /**
     * Ends with a trailing space, like notLicensedMessage, so further text can be appended
     * directly. %1 counts dishes and %2 counts days in both languages.
     */
    static final String [] unlicensedLimitMessage =
            {"You can define up to %1 more dishes and plan menus for %2 more days before licencing. ",
            "Ohne Lizenz können Sie noch %1 weitere Waren definieren und für noch %2 Tage plannen. "};
    /**
     * Each language text is built from two literals joined with +. That is a constant expression
     * folded into one string when compiled. The space before the break ("planned. " and
     * "abgespeichgert. ") keeps the two sentences apart.
     */
    static final String [] licenceRequiredMessage =
            {"%1 dishes are already defined and %2 days have already been planned. " +
                    "A licence must be purchased to define more data.",
            "%1 Speisen sind schon definiert und Pläne für %2 Tage wurden schon abgespeichgert. " +
                    "Um weitere Daten zu definieren, müssen Sie eine Lizenz kaufen."};
    /**
     * The four short labels from here to recipesLabel are separate two-element arrays. Changing
     * one language entry does not affect the other fields.
     */
    static final String [] dishesLabel =
            {"dishes", "Speisen"};
    static final String [] plannableDaysLabel =
            {"planable days", "planbare Tage"};
    static final String [] plannedDaysLabel =
            {"planned days", "geplante Tage"};
    static final String [] recipesLabel =
            {"recipes", "Kochrezepte"};
    /**
     * Index 0 and index 1 must describe the same condition, because the same language index is
     * applied to every array in this class.
     */
    public static final String [] noMenuForDayMessage =
            {"No menu is specified for the day selected",
                    "Für den ausgewählten Tag ist keine Speisekarte definiert"};
    public static final String [] noDaySelectedMessage =
            {"No day is selected", "Kein Tag wurde ausgewählt"};

    /**
     * A two-dimensional array indexed first by language and then by item. For example,
     * mealContextMenuItems[1][1] is "Aus Menü entfernen". Both rows hold two items, and item
     * positions must match across rows so that one item index means the same action in each
     * language.
     */
    public static final String [][] mealContextMenuItems = {
            {"Show details", "Remove from menu"},
            {"Daten anzeigen", "Aus Menü entfernen"}};

    /**
     * Unlike the other fields, this and the similar fields next to it hold zero elements. Reading
     * index 0 or 1 throws ArrayIndexOutOfBoundsException, so only their length (0) or an iteration
     * over them is usable.
     */
    public static final String [] emptyListR = new String []{};
    public static final String [] emptyListS = new String []{};
    public static final String [] emptyListT = new String []{};
    public static final String [] emptyListU = new String []{};
    public static final String [] emptyListV = new String []{};
    public static final String [] emptyListW = new String []{};
    /**
     * Sits among the empty arrays but is a normal two-element array. The single %1 appears in both
     * languages, e.g. "Menu for %1" with a date or day name in place of %1.
     */
    public static final String [] menuTitleMessage =
            {"Menu for %1","Speisekarte für %1"};
    public static final String [] emptyListY = new String []{};

    /**
     * Each language row lists seven actions in the same order. For example, index 6 gives
     * "Shopping list" in row 0 and "Einkaufsliste" in row 1. Adding or removing an entry in one
     * row without the other would shift every later item out of step.
     */
    public static final String [][] mealActionMenuItems =
            {{"Remove meal", "Cut", "Copy", "Swap", "Paste", "Show details", "Shopping list"},
            {"Menü entfernen", "Ausschneiden", "Kopieren", "Tauschen", "Einfügen", "Details anzeigen",
                    "Einkaufsliste"}};

    public static final String [] noDishSelectedMessage =
            {"No dish is selected",
                    "Kein Gericht wurde ausgewählt"};
    public static final String [] neverEatenLabel =
            {"Never eaten", "Nie gegessen"};
    /**
     * %1 stands for a day count in both languages, e.g. 3 gives "3 days ago" or "Vor 3 Tagen".
     * daysAgoShortMessage further down is a shorter form with the same single placeholder.
     */
    public static final String [] daysAgoMessage =
            {"%1 days ago", "Vor %1 Tagen"};
    public static final String [] noPlanLabel =
            {"No plan", "Nicht geplant"};
    public static final String [] coursesSelectedLabel =
            {"Courses selected", "Ausgewählte Gerichte"};
    public static final String [] forLabel =
            {"For", "Für"};
    public static final String [] noFiltersSetLabel =
            {"No filters set", "Keine Filter gesetzt"};
    public static final String [] newLabel =
            {"New", "Neu"};
    public static final String [] noSelectionLabel =
            {"No selection","Keine Auswahl"};
    public static final String [] lastEatenLabel =
            {"Last eaten", "Zuletzt gegessen"};
    public static final String [] plannedLabel =
            {"Planned", "Geplant"};
    public static final String [] preferredAsLabel =
            {"Preferred as", "Bevorzugt für"};
    /**
     * The parentheses are part of the text itself, so code that appends this suffix to a name does
     * not need to add its own brackets.
     */
    public static final String [] sideDishSuffix =
            {"(Side dish)", "(Beilage)"};
    /**
     * %1 is the interval in days. In the German text it is followed by a full stop so that it
     * reads as an ordinal ("jede 7. Tag"), and this stays correct for any whole number put in
     * place of %1.
     */
    public static final String [] recommendedIntervalMessage =
            {"Recommended not more often than every %1 days",
                    "Empfohlen maximal jede %1. Tag"};
    public static final String [] addAttributeTitle =
            {"Add new Attribute", "Neue Eigenschaft hinzufügen"};
    /**
     * Carries its own trailing colon, unlike notesHeadingLabel further down, which holds the same
     * word without one.
     */
    public static final String [] notesLabel =
            {"Notes:", "Notizen:"};
    public static final String [] addNotesLabel =
            {"Add notes", "Notiz hinzufügen"};
    public static final String [] preferredMealLabel =
            {"Preferred meal", "Bevorzugter Mahlzeit"};
    public static final String [] notSpecifiedLabel =
            {"Not specified", "Keine Angabe"};
    public static final String [] availableLabel =
            {"Available", "Verfügbar"};
    public static final String [] alwaysLabel =
            {"Always", "Immer"};
    public static final String [] showRecipeLabel =
            {"Show recipe", "Kochrezept anzeigen"};
    public static final String [] createRecipeLabel =
            {"Create recipe", "Kochrezept eingeben"};
    /**
     * A compact form of daysAgoMessage with the same %1 day count, e.g. 3 gives "3 d. ago" or "Vor
     * 3 T.".
     */
    public static final String [] daysAgoShortMessage =
            {"%1 d. ago", "Vor %1 T."};
    public static final String [] pasteRecipeLabel =
            {"Paste recipe", "Kochrezept einfügen"};
    /**
     * This field and the recipe clipboard labels after it are package-private, while
     * pasteRecipeLabel above is public. Access from another package therefore works only for the
     * paste text.
     */
    static final String [] cutRecipeLabel =
            {"Cut recipe", "Kochrezept ausschneiden"};
    static final String [] removeRecipeLabel =
            {"Remove recipe", "Kochrezept entfernen"};
    static final String [] copyRecipeLabel =
            {"Copy recipe", "Kochrezept kopieren"};
    static final String [] findLabel =
            {"Find", "Suchen"};

    /**
     * The two shopping-list labels are separate fields, so a text fix in one does not carry over
     * to the other.
     */
    static final String [] addShoppingListLabel =
            {"Add shopping list", "Einkaufsliste erzeugen"};
    static final String [] editShoppingListLabel =
            {"Edit shopping list", "Einkausfsliste editieren"};
    static final String [] addAttributeLabel =
            {"Add attribute", "Eigenschaft zufügen"};
    static final String [] addNotesItemLabel =
            {"Add notes", "Notiz einfügen"};
    static final String [] notesHeadingLabel =
            {"Notes", "Notiz"};

    /**
     * Rows are per language, with three actions each in the order set, edit, delete. For example,
     * attributeActionItems[1][2] is "Löschen".
     */
    public static final String [][] attributeActionItems =
            {{"Set", "Edit", "Delete"},
            {"Setzen", "Editieren", "Löschen"}};

    /**
     * Each row holds six actions in matching order. Index 3 ("Delete dish") has the same English
     * text as deleteDishLabel further down, but the two are separate arrays, so editing one leaves
     * the other unchanged.
     */
    public static final String [][] dishActionItems =
            {{"Add to calendar", "Show details", "Show recipe", "Delete dish",
                    "Set replacement", "Replace"},
            {"Ins Calender übertragen", "Details anzeigen", "Kochrezept anzeigen", "Speise löschen",
                    "Als Ersatz setzten", "Ersetzen" }};
    public static final String [] selectMealMessage =
            {"Select meal", "Mahlzeit auswählen"};
    public static final String [] retrospectiveChangeLabel =
            {"Retrospective change", "Änderung rückwirkend"};
    public static final String [] cutAndPasteLabel =
            {"Cut & Paste", "Ausschneiden / Einfügen"};
    public static final String [] availabilityLabel =
            {"Availability","Verfügbatkeit"};
    public static final String [] updateNotesLabel =
            {"Update notes", "Notizen aktualisieren"};
    public static final String [] findDishLabel =
            {"Find dish", "Speise suchen"};
    /**
     * Two literals per language are joined at compile time. The trailing space in "past. " keeps
     * the sentences apart, because + inserts nothing between the pieces.
     */
    public static final String [] pastMenuChangeWarning =
            {"You are trying to change a menu in the past. " +
                    "Do you really want do do this?",
            "Sie versuchen, eine in der Vergangenheit liegende Menüplanung zu ändern. "+
                    "Wollen Sie das wirklich tun?" };
    public static final String [] nothingAvailableMessage =
            {"There is nothing available for selection on this day",
            "Dieser Tag hat keine Speisekarten zum Auswahl"};
    public static final String [] selectDayFirstMessage =
            {"Select a day before asigning a menu",
            "Vor Speiseauswahl einen Tag im Kalender auswählen"};
    public static final String [] weekdaySelectionMessage =
            {"At least one day of the week must be selected",
            "Mindestens ein Tag muss ausgewählt werden"};
    public static final String [] cutOrCopyFirstMessage =
            {"Cut or copy a meal before doing this",
            "Vor diesem Befehl, Essen ausschneiden bzw. Kopieren"};
    /**
     * %1 names the kind of item, e.g. "There is no %1 to swap" becomes "There is no meal to swap".
     * The same single placeholder appears in the German text.
     */
    public static final String [] nothingToSwapMessage =
            {"There is no %1 to swap",
            "Keine %1 zum Austausch wurde ausgewählt"};
    public static final String [] noIngredientsMessage =
            {"No ingredients are defined in this recipe: there is nothing to check.",
            "Für diesen Kochrezept sind keine Zutaten definiert. Es gibt nichts abzustimmen"};
    /**
     * The inner quotation marks are escaped as \" so they belong to the string and do not end the
     * literal. The word inside them is meant to match a button caption.
     */
    public static final String [] completeAssignmentsMessage =
            {"Complete the assignments in IK-Shop and then click \"Continue\"",
            "Führen Sie den Abgleich in IK-Shop aus, dann \"Weiter\" klicken"};
    /**
     * Four literals make up the two texts. Each piece except the last ends in a space, or in ", "
     * followed by a space, so the joined sentence has no run-together words.
     */
    public static final String [] noShoppingItemsMessage =
            {"The selected dates do not contain any meals with defined recipes, " +
                    "or none of the the recipes has a list of ingredients. There is nothing to shop for." ,
            "Der ausgewählte Zeitraum enthält keine Menüs mit definierten Kochrezepten, " +
                    "bzw. keines der Kochrezepte hat eine Zutatenliste. Es ergibt sich daraus keine Einkaufsliste."};
    public static final String [] shoppingListSentMessage =
            {"The shopping list has been sent to IK-Shop",
            "Die Einkaufsliste wurde an IK-Shop gesandt"};
    /**
     * Ends with ": " in both languages, so a list placed directly after it is set off by the colon
     * and a space.
     */
    public static final String [] unresolvedIngredientsMessage =
            {"One or more recipes are not defined and/or the following ingredients are not resolved: ",
            "Mindestens ein Kochrezept ist nicht definiert bzw. die folgenden Zutaten wurden nicht abgeglichen: "};
    public static final String [] recipeNotDefinedMessage =
            {"Recipe is not defined",
            "Kochrezept ist nicht definiert"};
    public static final String [] noRecipeInClipboardMessage =
            {"There is no recipe in the clipboard",
            "Es gibt kein Kochrezept im Zwischenspeicher"};
    public static final String [] sendDataConfirmMessage =
            {"Do you want to send the available data to IK-Shop?",
            "Wollen Sie die vorhandenen Daten an IK-Shop senden?"};
    /**
     * Index 0 and index 1 are written on one line here, but the order rule is the same: English
     * first, German second.
     */
    public static final String [] dishAlreadyReferencesRecipeMessage =
            {"The dish already references this recipe", "Die Speise hat schon dieses Kochrezept"};
    /**
     * This field and those following it down to replaceDishLabel are package-private, so only
     * classes in the same package can read them.
     */
    static final String [] noSearchMatchMessage =
            {"No dish satisfying the search criteria was found in the display (with applied filters).",
            "Keine ensprechende Speise wurde in der angezeigten Liste (mit angewendeten Filtern) gefunden."};
    static final String [] recipeManagerTitle =
            {"Recipe Manager", "Kochrezeptverwaltung"};
    static final String [] updateDishLabel =
            {"Update dish", "Speise aktualisieren"};
    static final String [] deleteDishLabel =
            {"Delete dish", "Speise löschen"};
    static final String [] newDishLabel =
            {"New dish", "Neue Speise"};
    /**
     * Has the same English text as updateNotesLabel above but a different German text. The two are
     * separate fields and are not interchangeable once language 1 is chosen.
     */
    static final String [] updateNoteLabel =
            {"Update notes", "Notiz aktualisieren"};
    static final String [] replaceDishLabel =
            {"Replace dish", "Speise ersetzen"};
    /**
     * Each language row holds two actions. Index 0 selects the checked days and index 1 excludes
     * them, in both languages.
     */
    public static final String [][] checkedDaysActionItems = {
            {"Select checked days", "Exclude checked days"},
            {"Auswahl annehmen", "Auswahl umkehren"}
    };
    /**
     * Four column headers per language, in column order. Index 0 is "Name" in both rows, because
     * the word is the same in German.
     */
    public static final String [][] columnHeaders = {
            {"Name", "Type", "Display as side dish", "Preferred meal"},
            {"Name", "Typ", "Als Beilage zeigen", "Bevorzugte Mahlzeit"}
    };
    /**
     * Two match modes per language. Index 0 is an exact match and index 1 a prefix match.
     */
    static final String [][] matchModeOptions = {
            {"Exact match", "Begins with"},
            {"Genaue Übereinstimmmung", "Beginnt mit"}
    };
    /**
     * %1 appears once in each language. Here it stands in the middle of the German sentence and
     * near the end of the English one.
     */
    public static final String [] defineNewRecipeMessage =
            {"Do you want to define a new recipe for %1?",
            "Wollen Sie für %1 ein neues Kochrezept definieren?"};
    public static final String [] blankNameMessage =
            {"The name cannot be blank", "Einer leere Name ist nicht zulässig"};
    /**
     * The extra space after public has no effect. This field is public like blankNameMessage above
     * it.
     */
    public  static final String [] blankTextMessage =
            {"The text cannot be blank", "Die Eingabe darf nicht leer sein"};
    /**
     * %1 is the dish whose recipe is deleted, and it appears once in each language.
     */
    static final String [] confirmRecipeDeleteMessage =
            {"Are you sure you want to completely delete recipe for %1?",
            "Sind Sie sicher, dass Sie das Kockrezept für %1 vollständig löschen wollen?"};


    static final String [] noUsableShopDataMessage =
            {"No usable information was passed from IK-Shop",
            "Es liegen keine brauchbare Daten von IK-Shop vor"};
    /**
     * Has no placeholder, unlike nameAlreadyUsedMessage, so any name must be shown outside this
     * text.
     */
    public static final String [] nameInUseMessage =
            {"This name has already been used", "Dieser Name wurde schon verwendet"};
    static final String [] multipleRecipesMessage =
            {"This dish has more than one recipe. Choose the recipe you want to display",
            "Diese Speise hat mehr als ein Kochrezept. Das anzuzeigende auswählen"};

    /**
     * The options from here to hintsOffOption are separate fields, so their order as a list comes
     * from wherever they are used, not from this class.
     */
    static final String [] autoSyncOption =
            {"Automatic synchronise when required", "Automatisches Synchronisieren wenn nötig"};
    static final String [] showNextHintOption =
            {"Show hint for next function", "Hinweis für nächste Funktion anzeigen"};
    static final String [] showHintsIndividualOption =
            {"Show hints as individually specified", "Hinweise nach Wahl anzeigen"};
    static final String [] showAllHintsOption =
            {"Show all hints", "Alle Hinweise anzeigen"};
    static final String [] hintsOffOption =
            {"Turn hints off", "Keine Hinweise anzeigen"};
    static final String [] synchronisationLabel =
            {"Synchronisation", "Synchronisierung"};
    static final String [] hintDisplayLabel =
            {"Hint display", "Hinweis-Anzeige"};
    static final String [] mealNamesLabel =
            {"Names of meals", "Namen der Mahlzeiten"};
    static final String [] courseNamesLabel =
            {"Names of courses", "Namen der Gerichte"};
    static final String [] dishNameLabel =
            {"Name of dish", "Name der Speise"};
    static final String [] optionsLabel =
            {"Options", "Einstellungen"};
    /**
     * Holds the same two texts as mealRequiredHintMessage further down. The two are still separate
     * arrays, and a change to one is not reflected in the other.
     */
    static final String [] mealRequiredMessage =
            {"At least one meal must be defined", "Mindestens eine Mahlzeit muss definiert werden"};
    /**
     * %1 holds a date in both languages. In the German pieces the space sits at the start of the
     * next literal (" Bevor") rather than at the end of the previous one, and that also keeps the
     * joined sentences apart.
     */
    static final String [] dishInUseMessage =
            {"The dish to be deleted is used in the menu planning at least once, on %1. " +
                    "Delete all planning references before deleting the dish.",
            "Die zu löschende Speise wird in der Planung mindestens einmal, am %1 verwendet." +
                    " Bevor die Speise gelöscht wird, müssen alle Verwendungen davon in der Planung entfernt werden"};
    static final String [] confirmDeleteMessage =
            {"Confirm delete of %1", "Das Löschen von %1 bestätigen"};
    /**
     * Same %1 as confirmDeleteMessage, but worded to state that the recipe is deleted as well.
     */
    static final String [] confirmDeleteWithRecipeMessage =
            {"Confirm delete of %1 and the associated recipe",
            "Das Löschen von %1 und das damit verbundene Kochrezept bestätigen"};
    static final String [] dishNameRequiredMessage =
            {"A name must be specified for the dish", "Ein Name muss angegeben werden"};
    static final String [] dishNameInUseMessage =
            {"The name specified for the dish has already been used",
            "Der angegebene Name wurde schon verwendet"};
    static final String [] selectReplacementMessage =
            {"Select a replacement dish before using this function ",
            "Keine Speise wurde als Ersatz ausgewählt"};
    /**
     * %1 appears twice and %2 once in each language. For example, %1 set to Soup and %2 set to
     * Broth gives "All references to Soup will be replace by references to Broth. Soup will be
     * deleted." So every occurrence of %1 must be substituted, not only the first.
     */
    static final String [] replaceReferencesMessage =
            {"All references to %1 will be replace by references to %2. " +
                    "%1 will be deleted.",
            "Alle Nutzungsfälle von %1 werden durch %2 ersetzt. %1 wird gelöscht."};
    static final String [] recipeCreatedNoticeMessage =
            {"A recipe will be created. It will not be attached automatically to any dish",
            "Ein Kochrezept wird erstellt. Es wird keiner Speise automatisch zugewiesen."};
    /**
     * This field and the next two share the opening sentence about a received ingredient list, and
     * each uses %1 once in both languages. They differ in what the following sentence says about
     * the existing recipe or dish.
     */
    static final String [] existingRecipeShopMessage =
            {"A list of ingredients for %1 has been received from IK-Shop." +
                    " This recipe already exists. How do you want to procede?",
            "Eine Zutatenliste für %1 wurde von IK-Shop erhalten. Dieses Rezept ist schon vorhanden." +
                    " Wie wollen Sie vorgehen?"};
    static final String [] dishNameMatchShopMessage =
            {"A list of ingredients for %1 has been received from IK-Shop." +
                    " This recipe does not exist, but a dish of this name exists." +
                    " How do you want to procede?",
            "Eine Zutatenliste für %1 wurde von IK-Shop erhalten. Dieses Rezept existiert nicht," +
                    " aber eine Speise dieses Namens ist definiert. Wie wollen Sie vorgehen?"};
    static final String [] unknownShopItemMessage =
            {"A list of ingredients for %1 has been received from IK-Shop." +
                    " There is no recipe or dish with this name in the database. How do you want to procede?",
            "Eine Zutatenliste für %1 wurde von IK-Shop erhalten. Dieser Name ist IK-Eat unbekannt." +
                    " Wie wollen Sie vorgehen?"};
    /**
     * The five option texts from here to createDishWithIngredientsOption each carry a single %1,
     * except createUnattachedRecipeOption, which has no placeholder.
     */
    static final String [] replaceIngredientsOption =
            {"Replace ingredients for recipe %1", "Zutatenliste für Rezept %1 ersetzen"};
    static final String [] mergeIngredientsOption =
            {"Merge ingredients with recipe for %1", "Vorhandene Zutatenliste für %1 ergänzen"};
    static final String [] createUnattachedRecipeOption =
            {"Create recipe (not yet attached to any dish)",
            "Rezept erzeugen (noch keiner Speise zugewiesen)"};
    static final String [] createRecipeForDishOption =
            {"Create new recipe for dish %1", "Neues Rezept für Speise %1 erzeugen"};
    static final String [] createDishWithIngredientsOption =
            {"Create a dish %1 and attach the ingredients", "Neue Speise %1 erzeugen und Zutatenliste anhangen"};
    static final String [] shoppingListLabel =
            {"Shopping list", "Einkausliste"};
    static final String [] shoppingListDishDeletedMessage =
            {"The shopping list cannot be processed because the corresponding dish has been deleted.",
            "Die Einkaufsliste kann nicht weiterbearbeitet werden, da die zu bearbeitende Speise gelöscht wurde."};
    /**
     * Filter-related labels from here to emptySelectionMessage are public, so code outside this
     * package can read them.
     */
    public static final String [] filterByDishTypeLabel =
            {"Filter by dish type", "Auswahl der Speiseart"};
    public static final String [] excludeSideDishesLabel =
            {"Exclude side dishes", "Beilagen ausschliessen"};
    public static final String [] checkRequiredSelectionLabel =
            {"Check required selection", "Auswahl markieren"};
    public static final String [] coursesLabel =
            {"Courses", "Speiseart"};
    public static final String [] mealsLabel =
            {"Meals", "Mahlzeiten"};
    public static final String [] dateDependentLabel =
            {"Date dependent", "Datumsabhängig"};
    public static final String [] searchByNameLabel =
            {"Search for name", "Namen suchen"};
    /**
     * States a warning rather than an error: the selection is accepted but can never match
     * anything.
     */
    public static final String [] emptySelectionMessage =
            {"The selection specified will always select nothing", "Diese Auswahl wird immer leer sein"};
    static final String [] availabilityFilterOnMessage =
            {"Availability filter is ON",
            "Verfugbarkaitsfilter ist AN"};
    static final String [] enterNameHintMessage =
            {"Enter name or part of name", "Namen oder Teil des Namens eingeben"};
    /**
     * Index 0 and index 1 are worded differently (use in the shop versus use for shopping lists),
     * but both belong to the same condition and the same language index applies.
     */
    public static final String [] recipeShopEligibleMessage =
            {"This recipe can be used in IK-Shop","Dieses Kochrezept kann für Einkaufslisten verwendet werden"};
    public static final String [] terminateEditLabel =
            {"Terminate edit mode", "Änderungsmodus beenden"};
    public static final String [] deleteRecipeLabel =
            {"Delete recipe", "Kochrezept löschen"};
    public static final String [] editLabel =
            {"Edit", "Ändern"};
    public static final String [] matchShopLabel =
            {"Match with IK-Shop", "Abgleich IK-Shop"};
    public static final String [] ingredientsLabel =
            {"Ingredients", "Zutaten"};
    /**
     * The four editing labels from here to deleteBelowLabel are independent arrays, each with one
     * English and one German entry.
     */
    public static final String [] addIngredientLabel =
            {"Add ingredient", "Zutaten hinzutun"};
    public static final String [] descriptionLabel =
            {"Description", "Beschreibung"};
    public static final String [] editBelowLabel =
            {"Edit below", "Ändern unter"};
    public static final String [] insertLabel =
            {"Insert", "Einfügen"};
    public static final String [] insertHeadingLabel =
            {"Insert heading", "Überschrift einfügen"};
    public static final String [] deleteBelowLabel =
            {"Delete below", "Löschen unter"};
    public static final String [] closeWindowLabel =
            {"Close window", "Fenster schliessen"};
    public static final String [] notSetLabel =
            {"Not set", "Nicht definiert"};
    public static final String [] editWebAddressLabel =
            {"Edit web address", "Webadresse editieren"};
    public static final String [] webReferenceLabel =
            {"Web reference", "Webseite"};
    /**
     * Ends with a space in both languages, so a name or address appended directly after "Go to "
     * or "Gehe zu " stays separated.
     */
    public static final String [] goToPrefix =
            {"Go to ", "Gehe zu "};
    static final String [] matchedLabel =
            {"Matched","Abgeglichen"};
    static final String [] openLabel =
            {"Open", "Offen"};
    static final String [] sourceLabel =
            {"Source", "Quelle"};
    /**
     * Has the same English text as notSetLabel above but a different German text, so the choice
     * between the two fields matters only for language 1.
     */
    static final String [] notSetNoticeLabel =
            {"Not set", "Keine Angabe"};
    static final String [] noShopLabel =
            {"No IK-Shop", "Kein IK-Shop"};
    /**
     * Two literals per language are joined at compile time. The break falls after "IK-Shop " with
     * a trailing space, which keeps "IK-Shop" and the next word apart.
     */
    static final String [] shopAppMissingMessage =
            {"The function cannot be completed because the IK-Shop " +
                    "shopping list manager app is not installed on this device.",
            "Der Vorgang kann nicht ausgeführt werden, da die IK-Shop " +
                    "Einkaufsliste App auf diesem Gerät nicht installiert ist."};
    /**
     * Uses three numbered placeholders in a different order per language: the English text runs
     * %1, %2, %3, while the German runs %1, %3, %2. If each %n is replaced by its own argument, 5,
     * 10 and 2 give "5 more dishes, make 10 more calendar entries, and define 2 more recipes" in
     * English and "5 weitere Gerichte und 2 weitere Kochrezepte" in German. Positional
     * substitution would swap the numbers in the German text.
     */
    public static final String [] upgradeLimitsMessage =
            {"You can define up to %1 more dishes, make %2 more calendar entries, " +
                    "and define %3 more recipes before obtaining the upgrade for unrestricted data.",
            "Ohne die Freischaltung für unbegrenzte Daten zu erwerben," +
                    " können Sie noch bis %1 weitere Gerichte und %3 weitere Kochrezepte definieren " +
                    "und %2 weitere Kalender-Einträge machen."};
    /**
     * %1 is the number of dish definitions to delete. The two following fields follow the same
     * pattern for calendar entries and recipes, each with one %1.
     */
    public static final String [] dishLimitExceededMessage =
            {"The number of dishes defined exceeds the number allowed without the upgrade for unrestricted data. " +
                    "Some features will be blocked until you delete %1 dish definitions " +
                    "or you purchase the upgrade.",
            "Die Anzahl definierter Gerichte übersteigt den Limit für die lizenzfreie Software. " +
                    "Bis Sie %1 Gerichtdefinitionen löschen, oder ein Lizenz für unbegrenzte Nutzung kaufen, " +
                    "werden einige Funktionen blockiert."};
    public static final String [] calendarLimitExceededMessage =
            {"The number of calendar entries exceeds the number allowed without the upgrade for unrestricted data. " +
                    "Some features will be blocked until you delete %1 calendar entries " +
                    "or you purchase the upgrade.",
            "Die Anzahl Kalender-Einträge übersteigt den Limit für die lizenzfreie Software. " +
                    "Bis Sie %1 Kalender-Einträge löschen, oder ein Lizenz für unbegrenzte " +
                    "Nutzung kaufen, werden einige Funktionen blockiert."};
    public static final String [] recipeLimitExceededMessage =
            {"The number of recipes exceeds the number allowed without the upgrade for unrestricted data. " +
                    "Some features will be blocked until you delete %1 recipes " +
                    "or you purchase the upgrade.",
            "Die Anzahl Kochrezepte übersteigt den Limit für die lizenzfreie " +
                    "Software. Bis Sie %1 Kochrezepte löschen oder ein Lizenz für unbegrenzte " +
                    "Nutzung kaufen, werden einige Funktionen blockiert."};
    /**
     * Many literals per language are joined at compile time into one string, so the length costs
     * nothing when the program runs. The quotes around the option name are escaped as \".
     */
    static final String [] firstInstallGuidanceMessage =
            {"If this is the first or only installation of IK-Eat," +
                    " we recommend that you install the predefined list of meals and recipes. " +
                    "This data can later be edited to better suit your needs. " +
                    "If you intend to obtain data by synchronising with another device on which " +
                    "you have already installed IK-Eat, DO NOT INSTALL THE PREDEFINED DATA " +
                    "(choose \"Empty database\"). " +
                    "If you want to start the first installation with an empty database, " +
                    "we strongly recommend you read the user manual (see Help in system functions).",
            "Ist diese die erste Installation von IK-Eat, empfehlen wir, die vordefinierte " +
                    "Liste der Speisen zu installieren. Diese Daten können nach der Installation " +
                    "bei Bedarf erweitert und angepasst werden. " +
                    "Wenn Sie schon eine Installation von IK-Eat auf einem anderen Gerät besitzen " +
                    "und beabsichtigen, die Daten durch Synchronisieren zu übertragen, INSTALLIEREN SIE DIESE" +
                    " VORDEFINIERTEN DATEN NICHT, sondern wählen Sie \"Leere Datenbank\". " +
                    "Wenn Sie es vorziehen, die erste Installation mit leerer Datenbank zu starten, " +
                    "raten wir dringend, das Anwenderhandbuch (siehe Help-Panel in Systemmenü) zu lesen."};
    /**
     * The text names 7 meals, the same count as the seven meal labels from breakfastLabel to
     * supperLabel further down.
     */
    static final String [] mealNamesInstructionMessage =
            {"Enter the names you want to use for meals in the table displayed. " +
                    "You can overwrite the names already present with your preferred terminology. " +
                    "If you do not want to consider a certain meal in your planning, leave the " +
                    "corresponding name blank, or set it blank if it contains a preset name. " +
                    "The meal will then not appear in the selection list for the planning. " +
                    "You may need to scroll down to see the complete list of 7 meals. " +
                    "If you have installed preset data in the previous step, do not set any " +
                    "preset name to blank at this stage (but you can change the names if you wish). " +
                    "The names entered here can be changed later in the \"options\" menu.",
            "In der angezeigten Tabelle, tragen Sie die Namen ein, die Sie für die Mahlzeiten " +
                    "verwenden wollen. Sie können die vorhandenen Namen mit Ihrer eigenen " +
                    "Namensgebung überschreiben. Möglicherweise müssen Sie die Anzeige verschieben, um " +
                    "alle 7 Namen zu sehen." +
                    "Wenn Sie eine Mahlzeit in Ihrer Planung nicht berücksichtigen wollen, lassen " +
                    "Sie den Namen leer bzw. setzen Sie ihn leer. " +
                    "Diese leergesetzte Mahlzeiten werden dann in Auswahllisten nicht erscheinen. " +
                    "Wenn Sie vordefinierte Daten im vorherigen Schritt installiert haben, setzten Sie " +
                    "hier keinen eingetragenen Namen leer (Sie können sie jedoch umbenennen). " +
                    "Die hier eingetragenen Namen können später im Menü \"Einstellungen\" geändert werden."};
    /**
     * The text speaks of four courses, matching the four entries per row in courseNameItems and
     * the four numbered course labels below.
     */
    static final String [] courseNamesInstructionMessage =
            {"Enter the names to be used for the four courses of a meal. " +
                    "These names are used only when creating, editing and setting a filter for dishes. " +
                    "The designated course for a dish is used to position the dish in menus. " +
                    "The names themselves will not appear in menus. All names must be assigned. " +
                    "These setting can be changed at eany time in the options menu.",
            "Tragen Sie die Namen ein, die Sie für vier Speisetypen eines Menüs verwenden wollen. " +
                    "Diese Namen werden nur verwendet, wenn eine Speise definiert " +
                    "oder editiert wird, oder wenn ein Filter für einen Speisetyp gesetzt wird. " +
                    "Der Typ einer Speise wird verwendet, um die Speise innerhalb eines zusammengesetzten " +
                    "Menüs zu positionieren. Die Typnamen selbe kommen jedoch in den Menüs nicht vor. " +
                    "Die hier eingetragenen Namen können später unter \"Einstellungen\" geändert werden."};
    static final String [] mealRequiredHintMessage =
            {"At least one meal must be defined", "Mindestens eine Mahlzeit muss definiert werden"};
    /**
     * The three setup options are separate fields, each with one English and one German text.
     */
    static final String [] emptyDatabaseOption =
            {"Start with empty database", "Mit leerer Datenbank beginnen"};
    static final String [] presetUkOption =
            {"Preset data for UK", "Voreinstellungen für Großbritanien"};
    static final String [] presetGermanyOption =
            {"Preset data for Germany", "Voreinstellungen für Deutschland"};
    /**
     * Seven meal labels follow in a fixed order, from breakfast to supper. Any order among them
     * comes from the code that reads them, because they are separate fields rather than one array.
     */
    static final String [] breakfastLabel =
            {"Breakfast", "Frühstück"};
    static final String [] morningCoffeeLabel =
            {"Morning coffee", "2. Frühstück"};
    static final String [] lunchLabel =
            {"Lunch", "Mittagessen"};
    static final String [] afternoonTeaLabel =
            {"Afternoon tea", "Nachmitagsimbis"};
    static final String [] highTeaLabel =
            {"High tea", "Abendbrot"};
    static final String [] dinnerLabel =
            {"Dinner", "Abendessen"};
    static final String [] supperLabel =
            {"Supper", "Abendimbis"};
    /**
     * The four numbered course labels give only positions. courseNameItems further down holds
     * named defaults for the same four slots.
     */
    static final String [] firstCourseLabel =
            {"1st course", "1. Gericht"};
    static final String [] secondCourseLabel =
            {"2nd course", "2. Gericht"};
    static final String [] thirdCourseLabel =
            {"3rd course", "3. Gericht"};
    static final String [] fourthCourseLabel =
            {"4th course", "4. Gericht"};
    /**
     * Each language row holds four course names. For example, index 2 is "Main course" in row 0
     * and "2. Hauptgericht" in row 1. Both rows must keep four entries so a course index is valid
     * in either language.
     */
    static final String [][] courseNameItems =
            {{"Starter", "Fish course", "Main course", "Dessert"},
            {"Vorspeise", "1. Hauptgericht", "2. Hauptgericht","Nachtisch"}};
    /**
     * Both texts start with a space and have no number of their own. Text placed directly in
     * front, such as a count, is therefore kept apart from the first word.
     */
    static final String [] attributesRemovedMessage =
            {" attributes removed from %1 because attribute definition deleted.",
            " Eigenschaften von %1 wurden gelöscht," +
                    " da die Eigenschaftdefinition gelöscht wurde."};
    /**
     * %1 names the dish whose recipe reference was dropped. It appears once in each language.
     */
    static final String [] recipeReferenceRemovedMessage =
            {"Recipe reference removed from %1 because the recipe could not be synchronised.",
            "Verweis auf Rezept in %1 wurde entfernt, da das Rezept nicht synchronisiert wurde."};
    static final String [] recipeUnusedWarningMessage =
            {"Warning: recipe %1 is not used in any dish.",
            "Warnung: Rezept %1 wird in keiner Speise verwendet."};
    static final String [] deletedUnreferencedMessage =
            {"%1 was was deleted because all referenced dishes have been deleted.",
            "%1 wurde gelöscht, da es nicht mehr gebraucht wird."};
    static final String [] doNotAskAgainLabel =
            {"Do not ask again", "Nicht mehr fragen."};
    /**
     * Starts with a line break (\n) in both languages, so when it is appended to a message the
     * question appears on its own line.
     */
    static final String [] proceedPromptMessage =
            {"\nHow do you want to proceed?", "\nWie wollen Sie vorgehen?"};
    static final String [] acceptChangesLabel =
            {"Accept changes", "Änderungen annehmen"};
    static final String [] cancelSyncLabel =
            {"Cancel synchronisation", "Synchronisierung abbrechen"};

    /** Buttons of the filter dialogs. */
    public static final String [] includeLabel =
            {"Include", "Einschlie\u00dfen"};
    public static final String [] excludeLabel =
            {"Exclude", "Ausschlie\u00dfen"};
}
