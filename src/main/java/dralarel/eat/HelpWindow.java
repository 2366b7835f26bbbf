/*
 * Builds a help window out of headings, English/German paragraph pairs and clickable actions. The
 * constructor configures the window, then initialises and shows it. buildContent adds the sections
 * in display order. Each section is a heading and a paragraph built by EatStrings.text from a
 * two-language pair, and most sections end with a documentation link. Every link uses action code
 * 19 and a URL built on Platform.serverUrl(). The final close action uses code 15 and has no URL.
 */
package dralarel.eat;

import dralarel.basics.Platform;

public class HelpWindow extends dralarel.general.TextWindow {

    /**
     * Passes the calling app and AppRegistry.settings to the TextWindow constructor, then takes
     * the parent frame from thisApp.frame(). The window is initialised and shown inside the
     * constructor itself, so callers only need to create it.
     */
    HelpWindow(RecipeAppFrame thisApp) {
        super(thisApp, AppRegistry.settings, 14);
        // Assigned after super returns and before initWindow and showWindow run, so the parent
        // frame is already in place for both calls.
        parentFrame = thisApp.frame();
        initWindow();
        showWindow();
    }

    /**
     * Passes the English and German window name to EatStrings.localize rather than using a fixed
     * string.
     */
    @Override
    public String windowName() {
        return EatStrings.localize("General help", "Allgemeine Hilfe");
    }
    
    @Override
    public int[] getDefaultSizes() {
        // Returns a new array on each call, so a caller that changes the result does not alter the
        // defaults returned later.
        return new int[] {250, 250, 700, 700, -1, -1};
    }
    
    /**
     * Appends the sections in the order they appear, so moving a block of calls moves that section
     * in the window. Each prose section follows the same steps: fill dt with the English and then
     * the German text, add the pair with addParagraph, then optionally add a documentation link.
     */
    @Override
    protected void buildContent() {
        // The title is the settings title and version followed by a localised suffix that carries
        // its own leading space. For example, title T and version 1.0 give "T 1.0 - Help" in
        // English.
        setTitle(AppRegistry.settings.title() + " " + AppRegistry.settings.version() + EatStrings.localize(" - Help", " - Hilfe"));

        // action code for the documentation links
        final int dlh = 19;
        // Two-slot buffer reused for every paragraph: index 0 holds the English text and index 1
        // the German text. Both slots are overwritten before each addParagraph call. A section
        // that set only one slot would pass the previous section's text for the other language.
        String[] dt = new String[2];
        
        // First section: how the help texts attached to each function are shown and switched off.
        addHeading(EatStrings.localize("Help Text Displays", "Hilfe-Anzeige"));

        dt[0] = "Each function has a help text. By default, these help "
                + "texts are shown when you use any function. Help texts can be "
                + "turned off individually by checking the box \"Do not show this "
                + "again\" below the text. Help can be turned off or on for "
                + "all functions and panels from the \"Options\" panel, which is "
                + "available from the \"file\" menu. From the \"Options\" (OSX \"Preferences\") "
                + "panel you can also reactivate the help text for the next function that you use.";
        // The German text also explains the "Weiter" button that runs the function after its help
        // text, which the English text does not. The two slots are therefore not exact
        // translations, and a change must be made in both.
        dt[1] = "Jede einzelnen Funktion der App ist mit einem Hilfe-Text versehen. "
                + "Per Voreinstellung werden diese Texte angezeigt, wenn Sie irgendeine "
                + "Funktion verwenden. Durch Tippen auf \"Weiter\" wird dann die Funktion "
                + "ausgeführt. "
                + "Die Hilfeanzeige kann funktionsspezifisch ausgeschaltet werden - "
                + "setzen Sie dazu den Haken zu \"Nicht wieder anzeigen\", bevor Sie \"Weiter\" "
                + "tippen. Die Hilfe kann auch für alle Funktionen ein- und ausgeschalten werden - "
                + "in der Optionsliste (erreichbar über das Menü \"Datei\") gibt es entspechende "
                + "Optionen. Außerdem können Sie in der Optionen angeben, dass der Hilfetext "
                + "der als nächstes verwendete Funktion wieder eingeschaltet werden soll.";
        // EatStrings.text receives the whole pair; which entry is displayed is decided there, not
        // here.
        addParagraph(EatStrings.text(dt));

        // Documentation link for this section: a label, the shared link code dlh (19) and a URL
        // made by appending a page path and query to Platform.serverUrl(). Across this window,
        // only the text and div query values tell the links apart.
        addAction(EatStrings.localize("See here for further documentation", "Weitere Dokumentation finden Sie hier"), dlh,
                Platform.serverUrl() + "html/KH017_displayText.php?text=kippswarecom_doc&biz=kware&div=help");

        // Section on what the planner does: the dish list, its ordering by when a dish was last
        // planned, attribute filters and recipes.
        addHeading(EatStrings.localize("Function", "Funktionsweise"));
        dt[0] = "The menu planner provides a list of dishes that can be entered "
                + "in the calendar for specific meals on selected days. The list "
                + "of dishes can be preinitialised on installation, but it is intended "
                + "that you define dishes that are likely to be eaten in your family. "
                + "The dishes planned are tracked, and those not eaten for longest are "
                + "shown at the top of the list. When you define dishes, you specify "
                + "for which meal they will normally be eaten (breakfast, lunch, dinner, "
                + "etc.) and can also specify a selection of other attributes. These attributes "
                + "can be used to filter the list, so that it can be restricted - for instance - to "
                + "meals you only prepare at weekends, only eat for lunch, or only prepare for guests. "
                + "Recipes for the dishes can be defined and stored. "
                + "In addition to providing a convenient repository for recipes, so they are "
                + "always to hand when cooking, the ingredients list specified can be used to "
                + "automatically create a checklist for the production of a shopping list in IK-Shop.";
        // German counterpart of the paragraph above; it describes the ordering as recently planned
        // dishes being suggested last.
        dt[1] = "Der Planner zeigt eine Liste Speisevorsläge, die im "
                + "Kalender für ausgewählte Mahlzeiten am selektierten Tag eingetragen "
                + "werden können. Die Liste kann bei der App-Installation vorbesetzt "
                + "werden, aber wir beabsichtigen, dass Sie die Speisen definieren und "
                + "eintragen, die Sie persönlich brauchen. "
                + "Bei der Organisation der Speiseliste wird die bisherige Plaung "
                + "berücksichtigt, so dass die Speisen, die zuletzt geplant wurden, "
                + "immer als letzten in der Liste vorgeschlagen werden. "
                + "Wenn neue Speisen eingetragen werden, soll angegeben werden, zu "
                + "welcher Tageszeit die normalerweise gegessen werden (Frühstück, "
                + "Mitagessen, usw.). Ein Auswahl weiterer Eigenschaften kann auch "
                + "angegeben werden. "
                + "Mit dieser Eigenschaften kann die Liste gefiltert werden, so dass "
                + "die Anzeige auf z.B. nur Speisen, die zu am Wochenenden oder für "
                + "spezielle Gäste zubereiten, begrenzt wird. "
                + "Kochrezepten für die Speisen können eingetragen und abgelegt werden. "
                + "Zusätzlich zum Vorteil, dass Sie dann die Kochrezepte beim "
                + "Kochen immer zu Hande haben, kann die Zutatenliste des Rezeptzs im App "
                + "IK-Shop "
                + "für die automatische Generierung einer Checkliste für die Erstellung "
                + "Ihrer Einkaufsliste verwendet werden.";
        addParagraph(EatStrings.text(dt));
        // Same page path as the first link, but with the app's own documentation as the text value
        // and a different div.
        addAction(EatStrings.localize("See here for further documentation", "Weitere Dokumentation finden Sie hier"), dlh,
                Platform.serverUrl() + "html/KH017_displayText.php?text=IK-Eat_doc&biz=kware&div=int");

        // The window structure section has no documentation link, unlike most of its neighbours.
        addHeading(EatStrings.localize("Window Structure", "Fenseraufbau"));
        // Describes the five panels: the calendar, the dish list, the day detail panel, the dish
        // detail panel, and the selection and filter panel above the list.
        dt[0] = "The main window is divided into five panels. The top left panel "
                + "shows the calendar for one month, with the current state of the "
                + "meal planning. To navigate to other months, click the blue texts above "
                + "the calendar."
                + "The righthand side of the window contains the dish list. This is the list "
                + "of all defined meal components - which may be meals, courses of meals, or single "
                + "dishes making up components of a course."
                + "Below the calendar are two smaller panels. These show the details or "
                + "the selected day (in the calendar above) and the selected dish (in the "
                + "list to the right). Above the dish list is a small panel showing the "
                + "day currently selected, in which selected dishes will be placed, and "
                + "a list of any filters which may have been set on the list.";
        // The German text leaves out the English sentence about dishes being meals, courses or
        // single components.
        dt[1] = "Das Hauptfenster wird in fünf Bereiche aufgeteilt. "
                + "Oben links steht der Kalender für einen Monat, in dem die "
                + "akzuelle Planung der Speisekarten angezeigt wird. Um andere "
                + "Monate anzuzeigen, klicken Sie auf den blauen Texten über "
                + "den Kalender. "
                + "Der Bereich rechts enthält eine Liste aller definierten Speisen. Unter den "
                + "Kalender sind zwei weitere Bereiche. Links ist eine detailierte Auflistung "
                + "der Planung für die im Kalender ausgewälten Tag, und rechts davon eine "
                + "Liste alle Daten über die aktuell im Speiseliste ausgewählte Speise. "
                + "Über die Speiseliste steht der im Kalender ausgewählte Datum und die auf "
                + "der Liste gesetzte Filter.";
        addParagraph(EatStrings.text(dt));
        
        // Operation section, also without a link: right-click functions, selection by left click,
        // and blue text in the detail panels.
        addHeading(EatStrings.localize("Operation", "Handlung"));
        // Explains that most functions are reached by right-clicking a day or dish, and that
        // further functions come from left and right clicks on blue text in the detail panels.
        dt[0] = "Most functions refer to to a particular day, or a particular "
                + "dish, and are accessed by a right click on the day or "
                + "dish required. A left click on an element of the calendar or of the dish "
                + "list selects that element. The element remains selected until "
                + "another element in that panel is selected. Selected elements "
                + "are marked as such. The two detail panels below the "
                + "calendar always show the details of the currently selected day "
                + "and dish. Various functions are also available by clicking (left "
                + "and right) on blue text in the detail panels. If a name, descripion, "
                + "or heading in a detail panel is blue, "
                + "a left click will activate an associated function and a right click "
                + "may display a popup menu from which further functions are accessible. "
                + "in the The window menu bar provides only general functions. "
                + "In all cases, unless turned off, the execution of a function is "
                + "preceded by the display of the associated help text.";
        // German version of the same rules; it adds that a right click also selects the clicked
        // element.
        dt[1] = "Die meisten Funktionen beziehen sich auf einem spezifischen Tag bzw. "
                + "einer spezifischen Speise, und werden durch einen Rechtsklick auf "
                + "dem Tag (im Kalender) bzw. der Speise (in der Speiseliste) aktiviert. "
                + "Zusätzlich wird das angeklickte Element selektiert. Ein Linksklick "
                + "selektiert einen Tag bzw. eine Speise, normalerweise ohne eine weitere "
                + "spezifische Aktion durchzuführen. Das selektierte Element bleibt selektiert "
                + "bis die Selektion durch neues Klicken geändert wird. "
                + "Die zwei Fenster unter dem Kalender zwigen immer die Details des "
                + "selektierten Tages (links) und der selektierten Speise (rechts). "
                + "In diesen Fenstern sind einige Texte blau dargestellt. Durch klicken "
                + "(immer links, u.U. rechts) auf blauem Text werden weitere "
                + "Funktionen erreicht. "
                + "Wenn nicht explizit in der Optionen abgestellt, wird vor dem Ausführen "
                + "jeder Funktion eine spezielle Hilfe zur Funktion angezeigt.";
        addParagraph(EatStrings.text(dt));

        // Calendar section: selecting a day, and the right-click functions that move menu items to
        // and from the meal clipboard.
        addHeading(EatStrings.localize("The calendar", "Der Kalender"));
        dt[0] = "A day is selected in the calendar by a left click. The meal planning refers "
                + "to this day until another day is selected. "
                + "The details of the planning for the day thus selected are shown in the "
                + "calendar detail panel below left. The functions available by right click "
                + "on the calendar include cut/paste/delete/swap/copy and the activation of "
                + "the shopping list function. Cut/paste etc. transfer elements of the day's "
                + "menus to and from a \"meal clipboard\".";
        // The German text also places the shopping list function on the calendar's right-click
        // menu, as the English text does.
        dt[1] = "Ein Tag wird durch Linksklicken auf einem Tag im Kalender ausgewählt. "
                + "Die Planung bezieht sich dann auf diesem Tag. "
                + "Die Detailplanung (d.h. die komplette Speisekarte) für den ausgewählten "
                + "Tag erscheint in der Detailanzeige. "
                + "Durch Rechtsklicken auf einem Kalendertag verfügbare Funktionen sind "
                + "u.a. Ausschneiden/Einfügen/Löschen/Austauschen/Kopieren. Diese "
                + "Funktionen bewegen Speisekartenelemente zwischen dem ausgewählten "
                + "Tag und einem temporären Speicher (\"Speisekarte-Clipboard\"). "
                + "Die Aktivierung der Einkausfliste-Funktion erfolgt auch über Rechtsklicken "
                + "auf dem Kalendar.";
        addParagraph(EatStrings.text(dt));

        // Dish list section: defining and selecting dishes, ordering by course within a meal,
        // reordering of the list, and filters.
        addHeading(EatStrings.localize("The dish list", "Die Speiseliste"));
        // Names the "New dish" function in the "Functions" menu as the way to add dishes, and
        // right-clicking "Filter" as the way to change or remove a filter.
        dt[0] = "The list of dishes in the righthand panel provides the planning "
                + "base. This can be preinitialised (if you selected the option "
                + "on istallation), but the intention is that you extend "
                + "the list by defining the dishes and meals that you require "
                + "for your planning. A new dish is defined using the \"New dish\" function "
                + "in the \"Functions\" menu in the window menu bar. "
                + "A dish is selected by clicking on the line in the list. Details "
                + "of the dish are displayed in the detail panel below the calendar. "
                + "Additionally, the dish selected will be placed in a meal in the "
                + "calendar for the selected day. "
                + "If more than one meal per day is defined in the system (usual case), "
                + "a dialogue asks to which meal the dish be assigned. "
                + "If cfMultiple dishes are selected for one meal, they are arranged in the "
                + "order of the \"course\" attribute specified for the dish, "
                + "so that, for instance, a dessert will always be displayed after "
                + "a main course for the same meal. "
                + "The dish list is reordered so "
                + "that the most recently planned dishes are always at the bottom, and "
                + "dishes not eaten for along time appear at the top. "
                + "The list can be filtered by any or all of the attributes you "
                + "specify for dishes, such as which meal (breakfast, lunch), the "
                + "preferred course, and the day selected in the calendar. To set a filter, "
                + "click the blue text \"Filter\" above the list. "
                + "To adjust or remove a filter, right click \"Filter\" and select the fuction "
                + "from the popup menu.";
        // The German text leaves out the English description of the meal-choice dialogue and of
        // the list reordering. Instead it says that the assignment started by selecting a dish can
        // be cancelled.
        dt[1] = "Die Speiseliste ist das Basis für die Planung. Diese "
                + "kann bei der Installation des Apps vorbesetzt werden, aber die Liste "
                + "sollte auf jeden Fall entsprechend der spezifischen Bedarf"
                + "des Anwenders ergänzt werden. Um eine neue Speise zu definieren, "
                + "verwenden Sie die FUNKTION \"Neue Speise\" in der Menü \"Funktionen\" der Hauptfenster. "
                + "Eine Speise wird durch Tippen ausgewählt. Der Vorgang, die Speise "
                + "dem selektierten Tag zuzuweisen, wird gestartet. Diese kann (falls doch "
                + "nicht gerade gebracht) abgebrochen werden. Wenn mehrere Speise einer "
                + "Mahlzeit an einem Tag zugewiesen werden, werden die in der Reihenfolge "
                + "der Eigenschaft \"Gericht\" geordnet, so dass z.B. ein Nachtisch erscheint "
                + "immer nach dem Hauptgericht derselben Mahlzeit. "
                + "Die Angezeigte Speise in der Speiseliste können durch Filter begrenzt werden. "
                + "Als Filter können beliebige Eigenschaften der Speisen definiert werden, "
                + "so dass z.B. nur Speisen, die für Mittagessen vorgesehen sind, oder nur "
                + "Hauptgerichte, oder nur leicht vorzubereitende Geririchte, angezeigt werden. "
                + "Um Filter zu setzen wird auf \"Filter\" im Listenkopf geklickt. Um Filter "
                + "zu ändern oder löschen, wird durch rechtsklicken auf \"Filter\" das entspechende "
                + "Popup-Menu angezeigt.";
        addParagraph(EatStrings.text(dt));
        // Link for the dish list section: same page path, with a different div value.
        addAction(EatStrings.localize("See here for further documentation", "Weitere Dokumentation finden Sie hier"), dlh,
                Platform.serverUrl() + "html/KH017_displayText.php?text=IK-Eat_doc&biz=kware&div=dish");

        // Recipes section: an optional recipe text for each dish, plus an ingredients list used to
        // build shopping lists.
        addHeading(EatStrings.localize("Recipes", "Kochrezepten"));
        dt[0] = "Each dish may have an associated recipe. This is optional. "
                + "The recipe store is intended to make the recipe available "
                + "during the preparation of the dish and can also be used "
                + "to automate the construction of shopping lists for the ingredients. "
                + "The recipe description is simple text, structured in headings "
                + "and paragraphs, which can be edited as required and is intended "
                + "to be used while cooking. It has no other purpose and does not "
                + "affect the behaviour of other functions of IK-Eat. The recipe also contains an "
                + "ingredients list. This is a structured list which can be used "
                + "in the construction of an associated shopping list. "
                + "Recipes can be created or edited by clicking on the text \"Edit recipe\" "
                + "or \"Create recipe\" in the dish detail panel.";
        // The German pair covers the same points in shorter form.
        dt[1] = "Jeder Speise kann (muss nicht) ein Kochrezept zugeordnet werden. "
                + "Der Rezeptbeschreibung ist einfacher formatierte Text, der dem Anwender "
                + "immer dabei hat, aber keine weitere Bedeutung für den Ablauf des Apps hat. "
                + "Diese kann vom Anwender nach Bedarf leicht geändert und ergänzt werden. "
                + "Der Rezept enthält auch eine Zutatenliste. Diese wird vom App interpretiert "
                + "und wird für die Generierung einer Einkaufsliste in IK-Shop eingesetzt. "
                + "Kochrezepten werden erzeugt und geändert durch klicken auf dem Text "
                + "\"Neues Kochrezept\" bzw. \"Kochrezept editieren\" im Detailanzeige der Speise.";
        addParagraph(EatStrings.text(dt));
        // Documentation link for the recipe section.
        addAction(EatStrings.localize("See here for further documentation", "Weitere Dokumentation finden Sie hier"), dlh,
                Platform.serverUrl() + "html/KH017_displayText.php?text=IK-Eat_doc&biz=kware&div=recp");

        // This heading covers two paragraphs, synchronisation and local backup, and each is
        // followed by its own link.
        addHeading(EatStrings.localize("Synchronisation and backup", "Synchronisierung und Datensicherung"));
        dt[0] = "Data can be synchronised between any number of devices "
                + "and PCs via your dropbox account. You can perform "
                + "the synchronisation either on demand or automatically, "
                + "as required. Synchrinisation can be initiated from the "
                + "file menu.";
        // The German text mentions the free PC software, where the English text speaks of devices
        // and PCs in general.
        dt[1] = "Daten können zwischen mehreren Geräten und mit der kostenlosen PC-Software "
                + "via Dropbox synchronisiert werden. "
                + "Synchronisierung kann entweder nach Aufforderung oder automatisch im "
                + "Hintergrund eingestellt werden. "
                + "Die Synchronisierungsaufforderung erfolgt über das Datei-Menü .";
        addParagraph(EatStrings.text(dt));
        
        // The synchronisation link uses the same text value as the first link in the window, with
        // its own div.
        addAction(EatStrings.localize("See here for further documentation about synchronisation", "Weitere Dokumentation zu Synchronisierung finden Sie hier"), dlh,
                Platform.serverUrl() + "html/KH017_displayText.php?text=kippswarecom_doc&biz=kware&div=sync");
        
        // The backup paragraph reuses dt again and sits under the synchronisation heading instead
        // of a heading of its own.
        dt[0] = "Data can be backed up locally if this is required, and any "
                + "backup can later be restored. The functions are initiated from "
                + "the file menu of the main window.";
        dt[1] = "Lokale Sicherungen der App-Daten können bei Befarf erstellt werden. "
                + "Eine Sicherung kann zu jeder Zeit wieder eingelesen werden, "
                + "so dass die Datenzustand zurückgestet wird. "
                + "Die Funktionen werden über das Datei-Menü im Menüleiste der "
                + "Hauptfenster gestartet.";
        addParagraph(EatStrings.text(dt));
        
        // The backup link also points at the general documentation, with its own div.
        addAction(EatStrings.localize("See here for further documentation about backup", "Weitere Dokumentation zu Datensicherung finden Sie hier"), dlh,
                Platform.serverUrl() + "html/KH017_displayText.php?text=kippswarecom_doc&biz=kware&div=bkres");

        // The last heading has only a link and no paragraph.
        addHeading(EatStrings.localize("Documentation", "Dokumentation"));
        // Link to the contents page of the online documentation; its query lists biz before text,
        // which does not change the values passed.
        addAction(EatStrings.localize("Click here to view the complete on-line documentation", "Die vollständige Online-Dokumentation finden Sie hier"), dlh,
                Platform.serverUrl() + "html/KH017_displayText.php?biz=kware&text=IK-Eat_doc&div=toc");
        
        // The spacer separates the documentation links from the close action.
        addSpacer();
        
        // The close action uses code 15 instead of dlh and passes null where the links pass a URL.
        addAction(EatStrings.localize("Close window", "Fenster schliessen"), 15, null);
    }
}
