/*
 * Registers bilingual context help for the menu-planning panels: English and German texts, keyed
 * by help id. The constructor passes a fixed argument to HelpPanelBase. defineHelpTexts then calls
 * addHelpText once per id with an English string and a German string. Some strings are assembled
 * from helper calls (clickVerb, clickVerbGerman, desktopOrTouch), so their wording can follow the
 * input style while the surrounding sentences stay fixed. Several entries describe multi-step
 * operations and refer to each other by button label, so those labels must stay consistent across
 * entries.
 */
package dralarel.eat;

import dralarel.general.HelpPanelBase;

// Context help texts, each registered under its help id with an English and a German version.
public class HelpTexts extends HelpPanelBase
{
  /**
   * Package-private, so only classes in dralarel.eat can create this panel. The argument goes
   * unchanged to HelpPanelBase.
   */
  HelpTexts()
  { super( 105 ) ; }

  /**
   * Makes 46 addHelpText calls, each with a distinct id, and keeps no state of its own. Each mixed
   * string is concatenated when this method runs. The results of clickVerb, clickVerbGerman and
   * desktopOrTouch are therefore fixed into the stored texts at that moment. If what those helpers
   * return changes later, the texts only follow if this method runs again. Literal spaces around
   * every helper call are needed because concatenation inserts none.
   */
  @Override
  protected void defineHelpTexts()
  { addHelpText( 28, "This panel enables you to specify basic options such as the synchronisation behaviour and the operation of the help system. After setting the options required, exit with \"Done\" or "
      + clickVerb() + " \"Continue\" to proceed to to the setup of user-defined names." ,
      "Dieses Dialog erm\u00f6glicht das Setzen verschiedener Optionen wie z.B. das Verhalten bei Synchronisierung. " + "Nach setzen die Optionen (falls n\u00f6tig), k\u00f6nnen Sie die Operation mit "
      + "\"Fertig\" beenden, oder auf \"Weiter\" " + clickVerbGerman() + " um weitere Parameter zu setzen.") ;
    // In the English text, clickVerb() appears twice. The first call is framed as "just " + verb +
    // " \"Done\"", so the spaces sit inside the literals. The German text puts clickVerbGerman()
    // after its object ("\"Fertig\" " + verb + " "), following German word order. The trailing " "
    // literal keeps the next sentence from running into it.
    addHelpText( 42, "Enter the names you want to use for meals in the table displayed. If you do not want to consider a certain meal in your planning - for instance, you may well not be concerned to plan menus for afternoon tea - leave the corresponding name blank. The meal will then not appear in the selection list for the planning. If you do not want to make changes, just " + clickVerb() + " \"Done\". You will then be able to plan menus for lunch and dinner only. On completion, " + clickVerb() + " \"Done\" to terminate or "
    + "\"Continue\" to proceed to the next panel." ,
      "In der angezeigten Tabelle, tragen Sie die Namen ein, die Sie f\u00fcr die Mahlzeiten verwenden wollen. "
      + "Wenn Sie eine Mahlzeit in Ihrer Planung nicht ber\u00fccksichtigen wollen (z.B Sie wollen wahrscheinlich nicht die Speisekarte f\u00fcrs 2. Fr\u00fchst\u00fcck plannen), "
      + "lassen Sie den Namen leer. Wenn Sie die Vereinstellung \u00fcbernehmen wollen, einfach \"Fertig\" " + clickVerbGerman() + " "
      + "Wenn Sie alle Parameter gesetzt haben, " + clickVerbGerman() + " \"Fertig\" um die Werte abzuspeichern oder \"Weiter\" um zum n\u00e4chsten Parameterdialog zu gelangen." ) ;
    // Entirely literal in both languages, so it reads the same for every input style. The English
    // text, however, says "click" directly instead of using clickVerb().
    addHelpText( 43, "Enter the names to be used for the four courses of a meal. These names are used only when creating, editing and setting a filter for dishes. The designated course for a dish is used to position the dish in menus. The names themselves do not appear in menus. All names must be assigned. If you do not want to change anything, just click \"Done\"." ,
      "Geben Sie die Namen, die Sie f\u00fcr vier Gerichtestypen eines Men\u00fcs verwenden wollen. Diese Namen werden nur verwendet, wenn ein spezifisches Gericht definiert oder editiert wird, oder "
      + "wenn ein Filter f\u00fcr einen Gerichtstyp gesetzt wird (z.B. \"zeige nur Nachspeisen\"). Der Typ eines Gerichtes wird verwendet, um das Gericht innerhalb eines zusammengesetzten Menus "
      + "korrekt zu positionieren. Die Typnamen selbe kommen jedoch in den Menus nicht vor." ) ;
    // A purely literal entry. The required import file format is not stated in either language;
    // both texts defer it to the online documentation.
    addHelpText( 40, "Use this function to import dishes and recipies that are stored in external files or have been exported from other programs. In order to interpret the data, it is essential that the import file has a specific format. This format, and the various import possibilites, are fully described in the on-line documentation." ,
      "Mit dieser Funktion kann eine Liste Speisen, die extern vorbereitet wurde oder aus einem anderen Programm exportiert wurde, in IK-Eat eingelesen werden. Auch extern erstellte Rezepten k\u00f6nnen eingelesen werden. Um die Elemente des Imports richtig analysieren zu k\u00f6nnen, muss die Import-Datei ein bestimmtes Format entsprechen, "
      + "das in der Online-Dokumentation ausf\u00fchrlich beschrieben ist." ) ;
    // Uses desktopOrTouch three times. Judging by the arguments ("right click" / "long press"),
    // the first argument is the mouse wording and the second the touch wording. The first call
    // passes an empty mouse alternative, so the sentences about switching to the dish list and
    // tapping back are added only for touch. The German side mirrors all three calls, and
    // clickVerbGerman() opens its first sentence.
    addHelpText( 45, "This selects a day for which you can then assign menu elements. This day is also used as the \"Selected day\" by all other functions that operate on a specific day. " + desktopOrTouch( "", " Selection of a day causes the display to switch to the dish list, so that a menu element can be selected. To return to the calendar view, just tap the back button. " )
      + "The selected day is then marked as selected in the calendar. Note that the selection for a particular day may affect the dishes shown in the dish list if the filter \"Season\" is set. For other day-specific functions, " + desktopOrTouch( "right click", "long press" ) + " the day required." ,
      "Durch " + clickVerbGerman() + " auf einem Tag im Calendar wird dieser Tag als Ziel f\u00fcr die Zuweisung der Speisen ausgewhlt. "
      + "Der Tag gilt auch aus \"ausgew\u00e4hlter Tag\" f\u00fcr alle andere Funtionen, die einen spezifischen Tag bearbeiten. "
      + desktopOrTouch( "", "nach der Auswahl eines Tages wechselt der Anzeige automatisch zu "
      + "die Liste der Speisen. "
      + "(Um zum Kalendar wiederzugelangen, einfach auf dem System \"Zur\u00fcck\"-Knopf tippen). " )
      + "Falls der Filter Jahreszeit gesetzt ist, kann der gew\u00e4hlte Datum eine Auswirkung auf dem Inhalt der gezeigten Speiseliste haben. "
      + "F\u00fcr weitere datumspezifische Funktionen, " + desktopOrTouch( "rechtsklicken", "lang dr\u00fccken" ) + " auf dem gewunschten Tag." ) ;
    // This entry and 63 both tell the user to return with the system back button. The wording is
    // literal, with no desktopOrTouch variant.
    addHelpText( 46, "This switches to the detail display for the selected day. Revert to the month calendar view with the system back button." ,
      "Diese Funktion zeigt die Detail-Anzeige f\u00fcr den ausgew\u00e4hlten Tag. Mit dem System "
      + "\"Zur\u00fcck\"-Knopf wechseln Sie wieder zum vorherigen Anzeige." ) ;
    // Describes the assign-dish dialogue. Meal creation on demand and ordering by the "course"
    // characteristic tie this text to the course names set up under help id 43.
    addHelpText( 47, "This function places the selected dish in one of the menus for the selected day. It opens a dialogue which enables you to specify to which meal the dish should be assigned. The dish is then placed in the appropriate meal. If the meal does not exist, it will be created. If the meal does exist, the position of the dish in the meal is determined by its \"course\" characteristic (e.g. main courses come after starters). If the date selected is in the past, a warning is output, but the assignment will still be accepted." ,
      "Diese Funktion setzt die gew\u00e4hlte Speise in einem der Men\u00fcs f\u00fcr den selektierten Tag. Ein Dialog wird "
      + "ge\u00f6ffnet, in dem Sie die Mahlzeit bestimmen k\u00f6nnen. Existiert diese nicht, wird sie erzeugt. "
      + "Die Reihenfolge der Speisen in den Einzelnen Men\u00fcs ergibt sich aus der "
      + "\"Gericht\" Eigenschaft (Hauptgerichte vor Nachtische, usw.)." ) ;
    // Notes are said to be visible only in the day detail view, which is the view reached through
    // help id 46.
    addHelpText( 48, "This allows you to add a note (free text) to a particular meal for a particular day, or edit an existing note. Such notes are only visible in the detail display for the day." ,
      "Hier k\u00f6nnen Sie eine Notiz (Bemerkung, als freier Text) tagesbezogen einer Speisekarte anhangen, bzw. eine schon vorhandene Notiz editieren. Solche Notizen sind nur im Tagesansicht des Kalendars sichtbar." ) ;
    // Help ids 49 and 50 form a pair: 49 removes a whole meal from one day, 50 removes a single
    // dish. Both texts say only the day's planning changes, not the dish list.
    addHelpText( 49, "This removes the selected meal in its entirety from the menu list for one day (it does not delete the meal or its component dishes from the dish list, it only changes the menu planning for the selected day)." ,
      "Hiermit wird ein Men\u00fc aus der Men\u00fcliste f\u00fcr dem ausgew\u00e4hlten Tag entfernt "
      + "(die Speisen des Men\u00fcs werden daduch nicht aus der Speiseliste gel\u00f6chst - nur die Tagesplanung wird ge\u00e4ndert)." ) ;
    // Single-dish counterpart of the whole-meal removal under 49. It is a short literal pair.
    addHelpText( 50, "This removes the single selected dish from the menus for the selected day." ,
      "Diese Funktion entfernt die ausgew\u00e4hlte Speise aus dem Men\u00fc." ) ;
    // Start of the four meal-clipboard entries (51 to 54): cut, copy, swap and replace. Cut and
    // copy fill the clipboard that swap and replace then read, so the four texts describe one
    // shared clipboard.
    addHelpText( 51, "The selected meal will be removed from the menu list for the selected day and placed in the meal-clipboard" ,
      "Dea ausgew\u00e4hlte Men\u00fc wird aus der Men\u00fcliste f\u00fcr den ausgew\u00e4hlten Tag entfernt, und im Zwischenspeicher abgelegt." ) ;
    // Copy leaves the day's menu unchanged, unlike cut under 51. Both put the meal into the same
    // clipboard.
    addHelpText( 52, "The selected meal will be copied to the meal-clipboard. The menu for the selected day remains unchanged." ,
      "Dea ausgew\u00e4hlte Men\u00fc wird in den Zwischenspeicher kopiert. Der Men\u00fc wird nicht ge\u00e4ndert." ) ;
    // Swap exchanges the selected meal and the clipboard content. Afterwards the clipboard holds
    // the former menu meal, so the clipboard stays filled.
    addHelpText( 53, "The selected meal will be swapped with the meal in the meal-clipboard. The menu then contains the meal that was previously in the clipboard and the clipboard contains the selected meal." ,
      "Das ausgew\u00e4hlte Men\u00fc wird mit dem Inhalt des Zwischenspeichers getauscht." ) ;
    // Replace consumes the clipboard: the texts state it is emptied afterwards, in contrast to
    // swap under 53.
    addHelpText( 54, "The selected meal will be replaced with the meal in the meal-clipboard. The clipboard will be emptied." ,
      "Das ausgew\u00e4hlte Men\u00fc wird vom Inhalt des Zwischenspeichers ersetzt. Der Zwischenspeicher wird geleert." ) ;
    // The longest dish entry. It embeds "\n" in both languages, separating the creation rules from
    // the edit instructions. The line break lands right before the desktopOrTouch choice between
    // "right click" and "long press". The "Min. interval" rule is worked in German as "Min Abstand
    // n": no more often than every n-th day, with 0 meaning no restriction.
    addHelpText( 61, "This allows you to define a new dish. Specify the name, which must be unique, and select the course of a meal to which it should belong (e.g. \"Starter\" , \"Main course\")  and the meal to which it usually belongs (breakfast, lunch, etc.). The meal can be overridden, so and dish can be assigned to any menu, if so required. The selected course and the specification \"Display as side dish\" affect the ordering of dishes within a displayed menu, and can also be used as filters. \"Min. interval\" indicates the minimum recommended interval in days between eating this dish. This is evaluated by the \"Season\" filter. 0 means \"No restriction\". For further information, see the on-line documentation.\nTo edit an existing dish, and to add to the attributes of a newly defined one, " + desktopOrTouch( "right click", "long press" ) + " the line of the list containing the name, and select \"Show details\" from the context menu.",
      "Hier k\u00f6nnen Sie eine neue Speise definieren. Sie k\u00f6nnen einen beliebigen Namen w\u00e4hlen, dieser muss "
      + "aber eindeutig sein. Au\u00dferdem w\u00e4hlen Sie den Mahlzeit und Gericht (Vorspeise, Hauptgericht, usw.) zu "
      + "dem die Speise normalerweise geh\u00f6rt. Das Gericht, sowie der Zusatz \"als Beilage\" wird verwendet, um "
      + "die Reihenfolge der Speisen in einem Men\u00fc festzulegen. Der angegebene Mahlzeit kann bei der Zuweisung zu "
      + "einem Men\u00fc ge\u00e4ndert werden, so dass jede Speise f\u00fcr jede Mahlzeit geplant werden kann. "
      + "\"Min. Abstand\" ist der empfohlene Zeitabstand in Tage f\u00fcr die Speise (d.h. Min Abstand n bedeutet, "
      + "es soll nicht \u00f6fter als jeden n-ten Tag gegessen werden. Diese Angabe wird von Filter \"Zeitabh\u00e4ngig\" "
      + "ausgewertet. 0 bedeutet, dass keine Begrenzung besteht. F\u00fcr weitere Information, sehen Sie die "
      + "On-Line Dokumentation.\nUm eine vorhandene Speise zu editieren bzw. ihre Eigenschaften zu erweitern, "
      + "die Zeile in der Liste mit dem Namen " + desktopOrTouch( "rechts klicken", "lang dr\u00fccken" )
      + " und \"Details anzeigen\" im Kontextmen\u00fc w\u00e4hlen." ) ;
    // The edit path reuses the creation rules from help id 61, including the uniqueness rule for
    // names. Only a rename to a name that is already in use is refused.
    addHelpText( 62, "This allows you to edit the basic data of the dish. The procedure is simmilar to creating a new dish. The name may be changed, as long as the new name is unique." ,
      "Die Basisdaten zu der Speise werden editiert. Der Vorgang ist identisch mit der Erstellung "
      + "einer neuer Speise. Der Name der Speise darf ge\u00e4ndert werden, solange der neue Namen eindeutig ist." ) ;
    // Literal pair. Both texts stress that showing details leaves the current dish selection
    // unchanged.
    addHelpText( 63, "This displays the dish details. It does not change the selection. Revert to the previous display with the back key." ,
      "Die Detail-Anzeige f\u00fcr die ausgew\u00e4hlte Speize wird gezeigt. Die Speise-Auswahl wird nicht ge\u00e4ndert. "
      + "Mit der Zur\u00fcck-Knopf kommen SIe wieder zum vorherigen Anzeige." ) ;
    // Deletion is refused while menu planning still refers to the dish. Replacement under help id
    // 67 is the documented way to move such references elsewhere first.
    addHelpText( 64, "This completely deletes all information about a dish. The name can then be reused. A dish cannot be deleted as long as references to it exist in the menu planning." ,
      "Mit dieser Funktion wird alle Information zu einer Speise gel\u00f6scht. Der Name kann dann wiederverwendet werden. "
      + "Eine Speise darf nicht gel\u00f6scht werden, wenn sie in der Planung verwendet wird." ) ;
    // The month and weekday settings described here are read by the "Season"/"Seasonality" filter
    // mentioned in ids 45, 61 and 95. The German side names it "Jahreszeit", so a renamed filter
    // needs updates in all of these texts.
    addHelpText( 68, "This function allows you to set the months, and the days of the week, on which you will probably eat this dish. The filter \"Seasonality\" responds to the settings, so that, if this filter is set, the dish list only shows dishes that can be eaten on the day currently selected in the calendar - so you only see Christmas pudding in December, for instance." ,
      "Sie k\u00f6nnen angeben in welchen Monaten und an welchen Tagen Sie die Speise essen wollen. Der Filter "
      + "\"Jahreszeit\" wertet diese Daten aus. d.h. wenn dieser Filter gesetzt ist, "
      + "erscheinen in der Speiseliste nur die Speisen, "
      + "die zum in Kalender gew\u00e4hlten Datum passen - so dass, zum Beispiel, Sie keine Lebk\u00fcchen in Juli sehen." ) ;
    // Deleting the note text is the documented way to remove a note; no separate delete function
    // is named.
    addHelpText( 69, "This allows you to create a note and attach it to the dish record, or to edit an existing note, if one exists. To delete an existing note, just delete the text. Notes are only visible in the dish detail view." ,
      "Hiermeit k\u00f6nnen Sie eine Notiz erzeugen und an der Speise anhangen, oder eine existierende Notiz editieren. "
      + "Um die Notiz zu l\u00f6schen, l\u00f6schen Sie den Inhalt. Notizen sind nur in der Detail-Darstellung sichtbar." ) ;
    // First step of a two-step replacement: 66 only records the target dish. Registered after 69
    // although its id is lower.
    addHelpText( 66, "This notes that the selected dish is to be used in the next dish replacement operation. It does not itself perform and replacement." ,
      "Die selektierte Speise wird als Ziel f\u00fcr den n\u00e4chsten Speise-Ersetzungsvorgang verwendet." ) ;
    // Second step, depending on 66 having run first. The English text names that step "Set
    // replacement" and the German "Als Ersatz setzten", so those button labels must match.
    addHelpText( 67, "All references to the selected dish in the menu calendar will be replaced by the dish selected in the last \"Set replacement\" operation. The dish itself will be deleted. Recipes attached to the dish remain available." ,
      "Die Speise wird im Kalender durch der Speise ersetzt, die in letzten \"Als Ersatz setzten\"-Vorgang "
      + "ausgew\u00e4hlt wurde. Die Speise wird gel\u00f6scht. Der Speisezugeordnete Kochrezepte bl\u00f6eiben erhalten." ) ;
    // Attributes must be defined before they can be attached. The texts link them to filtering,
    // which is covered in detail under help id 95.
    addHelpText( 70, "This allows you to add a user-defined or predefined attribute to a dish. The attribute must already have been defined. The use of attributes is described in theuser manual. Attributes may be specified as the target of filter operations, and may therefore affect the dishes shown in the dish list." ,
      "Diese Funktion erlaubt die Zuweisung anwenderdefinierter Eigenschaften (\"Attributes\") einer Speise. "
      + "Die Verwendung von solchen Eigenschaften wird im Anwenderhandbuch beschrieben. "
      + "Mit Filtern k\u00f6nnen Speisen entsprechend deren Eigenschaften in der Speiseliste angezeigt oder verdeckt werden." ) ;
    // Edits only the value of an attribute already attached to the dish. Attaching is 70 and
    // removal is 72.
    addHelpText( 71, "This allows you to edit the value of an attribute that is attached to a dish." ,
      "Diese Funktion erm\u00f6glicht das \u00c4ndern des Werts einer schon zugewiesenen Eigenschaft." ) ;
    // Removal detaches the attribute from the dish but keeps its definition, so it can be attached
    // again through 70.
    addHelpText( 72, "This allows you to remove an attribute from a dish. The attribute definition is not deleted." ,
      "Die gew\u00e4hlte Eigenschaft wird von der Speise entfernt. Die Eigenschaft wird nicht gel\u00f6scht." ) ;
    // Explains why ingredients are stored one by one: they feed the shopping list. The rest of the
    // recipe is uninterpreted text blocks, which entries 81 to 83 edit.
    addHelpText( 75, "This function allows a new recipe to be defined. Recipe ingredients are defined individually so that they can be used in the shopping list. The rest of the recipe is pure text that is not interpreted by the app. It can consist of any number of headings and paragraphs. See the on-line documentation for full information about the use of recipes and the interface to the shopping app IK-Shop." ,
      "Diese Funktion erm\u00f6glich die definition eines neuen Kochrezepts. Darin werden die Zutaten einzeln definiert, "
      + "um die f\u00fcr die Einkaufsliste verf\u00fcgbar zu machen. Die Rezeptbeschreibung besteht aus eine beliebige Anzahl "
      + "\u00dcberschrifte und Textabs\u00e4tze, die vom App nicht weiter "
      + "ausgewertet werden. F\u00fcr eine volle Beschreibung der Funktionalit\u00e4t des Kochrezeptmanagements und die "
      + "Schnittstellen zum Einkaufs-App IK-Shop, siehe die On-Line dokumentation." ) ;
    // The German text calls clickVerbGerman() for the edit button, while the English text uses
    // fixed wording with no verb call.
    addHelpText( 76, "An existing recipe is displayed. To edit the recipe, use the edit button at the top of the display." ,
      "Ein vorhandenes Kochrezept wird angezeigt. Um dieses zu editieren, " + clickVerbGerman()
      + " auf die Schalltfl\u00e4che \"Editieren\" oben im Display." ) ;
    // Help id 91 repeats 76 and adds the "Paste recipe" route for attaching a recipe to a dish.
    // That label has to match the button described under 88.
    addHelpText( 91, "An existing recipe is displayed. The recipe can be attached to a dish by using the button \"Paste recipe\" in the dish detail display. To edit the recipe, use the edit button at the top of the recipe display." ,
      "Ein vorhandenes Kochrezept wird angezeigt. Um dieses zu editieren, " + clickVerbGerman()
      + " auf die Schalltfl\u00e4che \"Editieren\" oben im Display. Um das Rezept einer Speise zuzuweisen, "
      + "nutzen Sie die Schaltfl\u00e4che \"Kochrezept einf\u00fcgen\" in der Detail-Anzeige der Speise." ) ;
    // Covers both outcomes of showing a dish's recipes: one recipe is shown directly, several
    // produce a list. clickVerb() appears once in English, and clickVerbGerman() twice in German.
    addHelpText( 77, "The recipe referenced by the dish will be displayed. If more than one recipe is referenced, the list of recipes will be displayed. To select a recipe from the list, " + clickVerb() + " the name of the recipe required. To edit the recipe, use the edit button at the top of the recipe display.",
      "Das der Speise zugeordnete Kochrezept wird angezeigt. Sind mehrere Rezepte der Speise zugeordnet, "
      + "wird die Liste angezeigt. Um ein Rezept aus der Liste auszuw\u00e4hlen, auf dem Namen "
      + clickVerbGerman() + ". Um das Rezept zu editieren, "
      + clickVerbGerman() + " auf die Schalltfl\u00e4che \"Editieren\" oben im Display." ) ;
    // The mode toggle separates read-only display from the editing buttons. Reconciliation with
    // the shopping app (help id 101) is stated to work in both modes.
    addHelpText( 79, "This togles between the display and edit modes for a recipe. In display mode, the recipe is shown in an easily readable format, but cannot be changed. In edit mode, various buttons are provided to allow the use of functions to edit and insert blocks of text and to change the ingredients list. Reconciliation with the IK-Shop item list can be performed in either mode." ,
      "Dieser Knopf schaltet die Anzeige eines Rezepts zwischen Anzeige- und \u00c4nderungsmodus. "
      + "Im Anzeigemodus wird der Inhalt in einem leicht lesbaren Format dargestellt, "
      + "kann aber nicht ge\u00e4ndert werden. "
      + "In \u00c4nderungsmodus erscheinen verschiedenen weiteren Schaltfl\u00e4chen, die Zugang zu "
      + "Funktionen f\u00fcr das Einf\u00fcgen und \u00c4ndern von Text und das Editieren der Zutatenliste erm\u00f6glichen. "
      + "Der Abgleich mit IK-Shop ist in beiden Modi m\u00f6glich" ) ;
    // Only the ingredient name is mandatory. A quantity, when given, goes into the shopping list
    // together with the name. Renaming after reconciliation keeps the existing link.
    addHelpText( 80, "This allows you to enter a new ingredient for the recipe or to edit an existing ingredient. The name of the item, the quantity, and an additional note can be stored. Only the name is mandatory. If the quanity is specified, it will be copied with the name into the shopping list. Editing the name after the link to IK-Shop has been established does not invalidate the link." ,
      "Hier k\u00f6nnen Sie eine weitere Zutat zum Rezept definieren oder eine bestehende Zutat \u00e4ndern. "
      + "Erfa\u00dft werden der Name, die Quantit\u00e4t, und ein Notiz. Nur der Name ist zwingend erforderlich. "
      + "Ist die Quantit\u00e4t angegeben, wird diese mit in die Einkaufsliste \u00fcbertragen. "
      + "Eine \u00c4nderung des Namen nach dem Abgleich mit IK-Shop hebt eine bestehende mit der Warenliste "
      + "Verkn\u00fcpfung nicht auf." ) ;
    // Text blocks are entered without manual line breaks, and the software does the formatting. A
    // block is meant to be one heading or one paragraph, as 82 repeats.
    addHelpText( 81, "This adds a single text block - displayed as either a heading or a single paragraph - to the textual description in the recipe. Just type the text required into the box. Line breaks will be aujtomatically as required." ,
      "Hier k\u00f6nnen Sie einen Textblock, der eine \u00dcberschrift oder einen Absatz darstellt, "
      + "der Rezeptbeschreibung zuf\u00fcgen. Tragen Sie den gewunschten Text ohne Zeilenschaltung in "
      + "den Box ein. Die Software \u00fcbernimmt die Formatierung." ) ;
    // No size limit applies to a block. The one-paragraph-or-heading rule is advice, not something
    // these texts say is enforced.
    addHelpText( 82, "This allows you to edit a single block of text. There is no limit on the block size, it should however represent a single paragraph or a one-line heading." ,
      "Hier k\u00f6nnen Sie einen einzelnen Textblock editieren. Die Gro\u00dfe des Blocks ist nicht begrenzt. "
      + "Der Block sollte aber einen einzelnen Absatz oder eine einzeilige \u00dcberschrift darstellen." ) ;
    // Deleting a text block is stated to be irreversible. The same wording is reused for deleting
    // a whole recipe under 85.
    addHelpText( 83, "The selected text (paragraph oder heading) will be deleted. This cannot be undone." ,
      "Der ausgew\u00e4hlte Abschnitt wird gel\u00f6scht. Der Vorgang kann nicht r\u00fcckg\u00e4ngig gemacht werden." ) ;
    // Deletes the recipe itself. This differs from 89, which only detaches the recipe and keeps it
    // in the recipe store.
    addHelpText( 85, "The complete recipe will be deleted and cannot be recovered." ,
      "Das gesamte Kochrezept wird gel\u00f6scht. Der Vorgang kann nicht r\u00fcckg\u00e4ngig gemacht werden." ) ;
    // Start of the recipe-clipboard group (86, 88, 87, 89). This clipboard is separate from the
    // meal clipboard of entries 51 to 54.
    addHelpText( 86, "The recipe will be removed from the currently selected dish and placed in the recipe clipboard, so that it can be transferred to a different dish." ,
      "Das Rezept wird von selektierten Speise entfernt und im Zwischenspeicher abgelegt. "
      + "Es kann von da aus einer anderen Speise zugef\u00fcgt werden." ) ;
    // Paste clears the recipe clipboard afterwards. The texts name two sources for its content: a
    // preceding recipe cut (86) or an import from the shopping app.
    addHelpText( 88, "The recipe in the recipe clipboard will be attached to the selected dish. The recipe clipboard will be cleared. The recipe is in the clipboard either because of a preceding recipe cut, or because of a recipe import from IK-Shop." ,
      "Das in Zwischenspeicher vorhandene Rezept wird der selektierten Speise zugef\u00fcgt. "
      + "Der Zwischenspeicher wird gel\u00f6scht. "
      + "Ein Rezept befindet sich im Zwischenspeicher entweder wegen eines vorhergehenden "
      + "Ausschneidens oder wegen eines Imports von IK-Shop." ) ;
    // Copy fills the recipe clipboard and leaves the dish unchanged. Cut under 86 removes the
    // recipe from the dish.
    addHelpText( 87, "The recipe will be copied into the recipe clipboard, so it can be inserted in another dish. The selected dish record will not be changed" ,
      "Das Kochrezept wird in den Zwischenspeicher kopiert. Es kann von da aus einer anderen Speise zugef\u00fcgt "
      + "werden. Der selektierte Speise wird nicht ge\u00e4ndert" ) ;
    // Detaching keeps the recipe in the store, where the all-recipes list under 90 can still show
    // it.
    addHelpText( 89, "The recipe will be removed from the selected dish. It will not be deleted and remains available in the recipe store" ,
      "Das Kochrezept wird von der selektierten Speise entfern. Es wird aber nicht gel\u00f6scht "
      + "und bleibt im Rezeptspeicher vorhanden" ) ;
    // Lists every defined recipe, whether or not a dish refers to it. The English sentence ends in
    // "by a " + clickVerb() + " on", so the verb result is used as a noun there.
    addHelpText( 90, "This function displays a list of all defined recipes, regardless of whether or not they are actually referenced in dishes. Recipes can be displayed by a " + clickVerb() + " on the corresponding line of the table." ,
      "Diese Funktion zeigt eine Liste aller definierten Kochrezepten, unabh\u00e4ngig davon, ob die tats\u00e4chlich Speisen "
      + "zugeordnet sind. Einzelnen Kockrezepten k\u00f6nnen durch "
      + clickVerbGerman() + " auf der entsprechenden Zeile der Liste angezeigt werden." ) ;
    // Filters only change what the dish list shows, never the database. Like 67, it embeds "\n"
    // before a desktopOrTouch choice, here for reaching edit and remove on the "Filter" button.
    addHelpText( 95, "This enables you to set a filter that restricts the dishes shown in the dish list to those with the specified attributes (e.g. only for a certain meal, certain time of year, or with a particular user-defined attribute, such as \"not for mother-in-law\"). The filter affects only the display, not the database. The function shows a list of available filters - all predefined and user-defined dish attributes. Select one and where necessary set the required value. The dish list display will be modified accordingly. The online documentation contains full information about the many possible uses of filters, with examples.\nTo edit or remove an existing  filter, " + desktopOrTouch( "right click", "long press" ) + " the \"Filter\" button." ,
      "Diese Funktion erm\u00f6glicht das Setzen von Filtern, so dass der sichtbare Inhalt der Speiseliste auf "
      + "einer bestimmten Untermenge reduziert wird. Andere Speise werden verdeckt, nicht aber aus der Datenbank "
      + "gel\u00f6scht. Die Funktion legt eine Liste aller vor- und anwenderdefinierten Speiseeigenschaften vor, "
      + "die als Filter verwendet werden k\u00f6nnen. W\u00e4hlen Sie eine aus, und ggf. die gewunschte Werte setzen. "
      + "Die Anzeige der Speiseliste wird entsprechend modifiziert. Volle Information \u00fcber die viele "
      + "Verwendungsm\u00f6glichkeiten der Filter steht in der Online-Dokumentation."
      + "\nUm gesetzte Filter zu Editieren oder Entfernen, den \"Filter\"-Knopf " + desktopOrTouch( "rechtsklicken", "lang dr\u00fccken" ) + "." ) ;
    // Only filters with parameters appear when editing; filters without parameters have nothing to
    // change. Removal under 97 lists all filters that are set.
    addHelpText( 96, "Existing filters can be edited (i.e. re-parameterised). Only filters with parameters are shown in the selection list." ,
      "Vorhandene Filter k\u00f6nnen hiermit editiert werden (d.h. die Filter-Parameter k\u00f6nnen ge\u00e4ndert werden. Nur Filter mit Parameter werden "
      + "in der Auswahlliste angezeigt." ) ;
    // The removal list covers every filter currently set, unlike the edit list under 96.
    addHelpText( 97, "This function allows you to remove filters from the list. The selection list includes all filters that are currenly set." ,
      "Hiermit k\u00f6nnen Sie Filter entfernen. Die Auswahlliste beinh\u00e4lt alle aktuell gesetzte Filter." ) ;
    // Applies only when the dish has no recipe. The shopping list built in the shopping app then
    // takes the place of a recipe's ingredient list.
    addHelpText( 100, "If no recipes are defined, you can construct a shopping list for this dish direcly in IK-Shop. This will then be treated as if it were the ingredients list of a recipe." ,
      "Wenn kein Kochrezept f\u00fcr diese Speise definiert ist, k\u00f6nnen Sie eine Einkaufsliste daf\u00fcr direkt "
      + "in IK-Shop definieren und editieren. "
      + "Diese wird dann wie die Zutatenliste eines Kochrezepts behandelt." ) ;
    // Reconciliation maps each recipe ingredient to an item in the shopping app's item list. Help
    // id 103 requires this step to be done before ingredients are sent for shopping.
    addHelpText( 101, "This function sends a single recipe to IK-Shop for reconciliation. IK-Shop displays the ingredients list and the item in IK-Shop to which each ingredient corresponds. If IK-Shop cannot identify the ingredient, it allows you to explicitly specify the item, or to define a new item. See the on-line documentation fore further information." ,
      "Diese Funktion sendet die Zutatenliste eines einzelnen Rezepts an IK-Shop zum abgleichen. "
      + "IK-Shop legt die Liste vor, mit dem Eintrag aus seiner Warenliste, der jedem Zutate entspricht. "
      + "Kann er die Zusammenhang nicht erkennen (z.B. da die Ware eine anderen Namen hat, order nicht vorkommt, "
      + "k\u00f6nnen Sie die Zusammenhang explizit angeben oder die Liste editieren oder erg\u00e4nzen. Siehe "
      + "On-Line Dokumentation f\u00fcr weitere Information dazu." ) ;
    // The desktopOrTouch arguments describe different range selection: standard shift/control keys
    // with a mouse, and with touch a tapped day followed by this function on a different day. The
    // literal ". " after the call closes that sentence for either choice. In German, the sentence
    // about reconciling with the shopping app first follows after that.
    addHelpText( 103, "This function sends the ingredients from the recipes for the selected days to IK-Shop for entry in the shopping list. Note that IK-Shop does not automatically enter everything in the shopping list - it produces a checklist in which you can select the items to be bought. The ingredient list is generated from all days selected. To select cfMultiple days, " + desktopOrTouch( "use the standard shift/control keys to extend the selection", "select a day in the calendar by tapping it, then use this function on a DIFFERENT day. The range between the two days will be used" ) + ". Recipes must be reconciled with IK-Shop before using this function." ,
      "Hiermit werden die Zutatenlisten der Kochrezepten f\u00fcr die ausgew\u00e4hlten Tage an IK-Shop gesendet. "
      + "IK-Shop tr\u00e4gt die nicht automatisch in der Einkaufsliste ein, sondern erzeugt eine Checkliste, "
      + "in der Sie fehlende Waren ausw\u00e4hlen k\u00f6nnen. Die Liste gilt f\u00fcr die ausgew\u00e4hlten Tage. "
      + "Um mehrere Tage auszuw\u00e4hlen, "
      + desktopOrTouch( "verwenden Sie die \u00fcblichen Tasten Umschaltung/Steuerung", "w\u00e4hlen Sie durch tippen einen "
      + "Tag aus, dann verwenden Sie diese Funktion auf einem ANDEREN Tag. "
      + "Die Liste gilt f\u00fcr diese beide Tage und alle Tage dazwischen" )
      + ". Kochrezepten m\u00fcssen vorher mit IK-Shop abgeglichen werden." ) ;
  }
}
