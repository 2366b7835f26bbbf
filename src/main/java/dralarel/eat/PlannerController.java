/*
 * Dispatches the menu actions of a meal planner. Many actions run in two steps: step 0 opens a
 * dialog, message box or selector whose MenuReply carries the action, step 1 and a payload. The
 * answer then comes back into handleMenuAction at step 1. The actions edit settings, meal and
 * course names, menu sections, dishes, recipes, ingredient entries and notes, and exchange records
 * through exportRecords and handleRecipeCommand. Fields keep state between calls: saved dishes for
 * section cut, copy and paste, a clipboard recipe, a chosen replacement dish and the week-start
 * date used by the date bookkeeping of dishes. Recipes and ingredients keep use counts that the
 * adding and removing paths adjust.
 */
package dralarel.eat;

import java.util.ListIterator;
import java.util.Objects;
import java.util.Vector;

import dralarel.basics.Cursor;
import dralarel.basics.Dialog;
import dralarel.basics.Formats;
import dralarel.basics.Link;
import dralarel.basics.MessageBox;
import dralarel.basics.Reply;
import dralarel.basics.ReplyBox;
import dralarel.general.Attribute;
import dralarel.general.AttributeGroup;
import dralarel.general.ControllerBase;
import dralarel.general.DataChange;
import dralarel.general.DialogHost;
import dralarel.general.DialogPanel;
import dralarel.general.MenuReply;
import dralarel.general.Navigator;
import dralarel.general.RootNode;
import dralarel.general.ViewSetup;

/**
 * Extends ControllerBase: the overrides below supply its root node, navigator, dialog host,
 * attribute groups, sync task and setup, and every menu action lands in handleMenuAction, which
 * routes two-step actions back to itself.
 */
public class PlannerController extends ControllerBase {

    /**
     * The frame given to the constructor; every refresh, item refresh and view switch in this
     * class goes through it, selected by the numeric codes passed to refresh, refreshItem and
     * show.
     */
    RecipeAppFrame navigator;

    /**
     * Dishes kept for pasting into a section; null means nothing has been cut or copied. Actions
     * 51 and 52 fill it with a clone of a section's dish list, action 53 swaps it with a section's
     * dishes, and action 54 pastes it and sets it back to null.
     */
    Vector<Dish> savedDishes = null;

    /**
     * Recipe held for pasting into a dish. Actions 86, 87 and 91 and code 0 of the import in
     * action 105 set it; action 88 links it to a dish and then sets it back to null.
     */
    Recipe clipboardRecipe = null;
    /**
     * Dish chosen by action 66 as the substitute for action 67; step 1 of action 67 sets it back
     * to null whatever the answer was.
     */
    Dish replacementDish = null;

    /**
     * Boundary date for the date bookkeeping of dishes: menu dates before it update secondaryLink,
     * and removals at or after it rescan from the menu nearest this date. Action 68 also orders
     * its weekday checkboxes from it.
     */
    Link weekStart = new Link ();

    /**
     * Only keeps the frame; the stores, settings and dialogs are reached through AppRegistry.
     */
    public PlannerController (RecipeAppFrame frame) {
        navigator = frame;
    }

    @Override
    protected RootNode getRootNode () {
        // The settings object serves as root node and also holds the sync source, auto-sync and
        // hint flags that action 28 edits and saves.
        return AppRegistry.settings;
    }

    @Override
    protected Navigator getNavigator () {
        // Hands the frame to the base class, the same object this class uses for all its
        // refreshes.
        return navigator;
    }

    @Override
    protected DialogHost getDialogHost () {
        // Dialogs are hosted by the shared host in AppRegistry; limitReached also shows its limit
        // messages through it.
        return AppRegistry.dialogs;
    }

    @Override
    protected AttributeGroup[] getAttributeGroups () {

        // A one-element array holding the attribute group of dishes, the same group that
        // onDataChanged and action 70 use.
        AttributeGroup[] list = new AttributeGroup[1];

        list [0] = Dish.attributeGroup;
        return list;
    }

    @Override
    protected DialogPanel createSyncTask (Reply reply) {
        // owner is not declared in this class, so it comes from ControllerBase; every dialog and
        // MenuReply here receives it too.
        return new ShopSyncTask (reply, owner);
    }

    @Override
    protected ViewSetup createSetup () {
        // The setup is built on the same settings object returned as root node.
        return new MenuSetup (AppRegistry.settings, owner);
    }

    @Override
    protected void onDataChanged (DataChange change) {

        // One cursor carries the walk over index 0 of the dish store, from findFirst until next
        // returns null.
        Cursor cursor = new Cursor ();

        // Marks every dish whose attributes refer to the changed key, so each one is saved again;
        // the values of a deleted definition are dropped.
        for (Dish dish = (Dish) AppRegistry.dishStore.findFirst (0, cursor); dish != null; dish = (Dish) AppRegistry.dishStore.next (cursor)) {
            if (dish.items.refersTo (change.key)) {
                dish.items.removeInvalid (Dish.attributeGroup);
                dish.markChanged ();
            }
        }

        // After the dishes are marked, the list behind refresh code 18 is rebuilt, and the change
        // itself goes to item refresh 11.
        navigator.refresh (18);
        navigator.refreshItem (11, change);
    }

    @Override
    protected void handleMenuAction (int action, int step, Object payload, String text, MenuReply reply) {

        // Each case is one action number. In two-step cases step 0 opens UI whose MenuReply names
        // the same action and step 1, so the answer comes back here. A reply.button of -1 is
        // treated as no answer and leaves data untouched.
        switch (action) {

            // Options dialog. Its continue button leads on to action 42 and from there to action
            // 43, so sync options, meal names and course names can be edited in one chain.
            case 28:

                switch (step) {

                //
                // Shows the options dialog.
                //
                case 0:
                {
                    // Three buttons; step 1 treats button 0 as save and any other button apart
                    // from -1 as continue.
                    String[] value = {EatStrings.text (EatStrings.saveButton), EatStrings.text (EatStrings.continueButton), EatStrings.text (EatStrings.cancelButton)};
                    // Six rows: headings at 0 and 3, the sync choice at 1, the auto-sync check at
                    // 2, the hint choice at 4 and the next-hint check at 5. Only rows 2 and 5 get
                    // labels here; the others take their text from setHeading and setChoice.
                    String[] option = new String [6];
                    Dialog dialog;
                    String[] list;

                    option [2] = EatStrings.text (EatStrings.autoSyncOption);
                    option [5] = EatStrings.text (EatStrings.showNextHintOption);

                    // Choices for the sync source; the chosen index is stored as it is in
                    // settings.syncSource.
                    list = new String [2];

                    list [0] = EatStrings.localize ("Examplesoft internal", "Examplesoft Intern");
                    list [1] = EatStrings.localize ("Use Dropbox", "Dropbox verwenden");

                    // The reply routes the answer to step 1 of action 28.
                    dialog = new Dialog (option, value, null, EatStrings.text (EatStrings.optionsLabel), null, new MenuReply (28, 1, null, owner, this), owner);
                    dialog.setHeading (0, EatStrings.text (EatStrings.synchronisationLabel), 1);
                    dialog.setChoice (1, list, AppRegistry.settings.syncSource, null);
                    dialog.setCheck (2, AppRegistry.settings.autoSync);
                    dialog.setHeading (3, EatStrings.text (EatStrings.hintDisplayLabel), 1);
                    list = new String [3];
                    list [0] = EatStrings.text (EatStrings.showHintsIndividualOption);
                    list [1] = EatStrings.text (EatStrings.showAllHintsOption);
                    list [2] = EatStrings.text (EatStrings.hintsOffOption);
                    // The stored flag maps to choice 0 when hints are on and to 2 when they are
                    // off; choice 1 is offered but never preselected, since no stored value leads
                    // to it.
                    dialog.setChoice (4, list, AppRegistry.settings.showHints ? 0 : 2, null);
                    // The next-hint box always starts unchecked, so it acts only for the answer it
                    // comes with.
                    dialog.setCheck (5, false);
                    dialog.show ();
                }
                break;

                //
                // Receives the options and updates the settings; the second button continues with the meal names.
                //
                case 1:
                {
                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();

                        // Rows 1 and 2 are copied into the settings before anything else.
                        AppRegistry.settings.syncSource = dialog.getInt (1);
                        AppRegistry.settings.autoSync = dialog.isChecked (2);

                        // Choice 2 switches hints off; 0 and 1 switch them on, and 1 also resets
                        // the hints through helpTexts.
                        int hint = dialog.getInt (4);

                        if (hint == 2) {
                            AppRegistry.settings.showHints = false;
                        } else {
                            AppRegistry.settings.showHints = true;
                            if (hint == 1) AppRegistry.helpTexts.resetHints ();
                        }

                        // The next hint is switched on after the other choices are stored.
                        if (dialog.isChecked (5)) AppRegistry.helpTexts.showNextHint ();

                        // Button 0 saves at once. Continue opens action 42 without saving, so the
                        // changed options stay in memory until a later dialog of the chain saves.
                        if (reply.button != 0) {
                            openAction (42);
                        } else {
                            AppRegistry.settings.saveSettings ();
                        }
                    }
                }
                break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Imports data from an external source.
            //
            case 40:

                switch (step) {

                case 0:
                    // The importer reports back to step 1 of this action.
                    new Importer (owner, new MenuReply (40, 1, null, owner, this)).startImport ();
                    break;

                //
                // Refreshes the view if an import was done.
                //
                case 1:
                    if (reply.button != -1) {
                        // Any answer other than -1 rebuilds view 0, so imported data shows up.
                        navigator.refresh (0);
                    }
                    break;

                default:
                    log.error ("Import: Invalid state " + step);
                    break;
                }
                break;

            case 42:

                switch (step) {

                //
                // Shows the labels of the meals for editing.
                //
                case 0:
                {
                    // Index 0 is the heading row; rows 1 to 7 are the seven meal slots, so a
                    // meal's row is its id plus one.
                    String[] name = new String [8];
                    // Three buttons as in action 28: button 0 saves and any other accepted button
                    // continues to action 43.
                    String[] letter = EatStrings.labels (EatStrings.saveButton, EatStrings.continueButton, EatStrings.cancelButton);
                    Dialog dialog;

                    name [0] = null;
                    name [1] = EatStrings.text (EatStrings.breakfastLabel);
                    name [2] = EatStrings.text (EatStrings.morningCoffeeLabel);
                    name [3] = EatStrings.text (EatStrings.lunchLabel);
                    name [4] = EatStrings.text (EatStrings.afternoonTeaLabel);
                    name [5] = EatStrings.text (EatStrings.highTeaLabel);
                    name [6] = EatStrings.text (EatStrings.dinnerLabel);
                    name [7] = EatStrings.text (EatStrings.supperLabel);

                    // The reply routes the answer to step 1 of action 42.
                    dialog = new Dialog (name, letter, null, EatStrings.text (EatStrings.optionsLabel), null, new MenuReply (42, 1, null, owner, this), owner);
                    dialog.setHeading (0, EatStrings.text (EatStrings.mealNamesLabel), 1);

                    // Only meals currently in use get their names, each placed by its id, so an
                    // unused id leaves its row empty. Example: ids [0, 2] fill rows 1 and 3 and
                    // leave row 2 blank.
                    for (int i = 0; i < Menu.names.length; i ++) dialog.setText (Menu.ids [i] + 1, Menu.names [i]);

                    dialog.show ();
                }
                break;

                //
                // Receives the labels for the meals and updates the meal lists; at least one meal
                // is required. The second button continues with the course names.
                //
                case 1:
                {
                    // A -1 answer leaves Menu.names and Menu.ids as they were.
                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();
                        String[] dialogData;
                        int[] idData;
                        String s;
                        int n = 0;

                        // The first pass only counts filled rows to size the arrays; the second
                        // pass fills them in row order.
                        for (int i = 1; i < 8; i ++) {
                            s = dialog.getText (i);
                            if (s != null) n ++;
                        }

                        // With no meal named, a ReplyBox on the same dialog answers to this same
                        // step, so the user can correct the entry and nothing is stored yet.
                        if (n == 0) {
                            s = EatStrings.text (EatStrings.mealRequiredMessage);
                            new ReplyBox (dialog, new MenuReply (42, 1, null, owner, this), s);
                        } else {

                            dialogData = new String [n];
                            idData = new int [n];
                            n = 0;

                            // Row i maps back to meal id i - 1. Example: rows 1 and 3 filled give
                            // names of length 2 and ids [0, 2].
                            for (int i = 1; i < 8; i ++) {

                                s = dialog.getText (i);
                                if (s != null) {
                                    dialogData [n] = s;
                                    idData [n] = i - 1;
                                    n ++;
                                }
                            }

                            // Both static arrays are replaced together, keeping names[i] paired
                            // with ids[i] for setChoice in the dish dialogs and for action 42
                            // itself.
                            Menu.names = dialogData;
                            Menu.ids = idData;

                            // As in action 28, button 0 saves and any other answer goes on to the
                            // course names.
                            if (reply.button != 0) {
                                openAction (43);
                            } else {
                                AppRegistry.settings.saveSettings ();
                            }
                        }
                    }
                }
                break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 43:

                switch (step) {

                //
                // Shows the course names for editing.
                //
                case 0:
                {
                    // Row 0 is the heading, rows 1 to 4 hold the courses; the loop below fills
                    // only as many rows as Dish.courseNames has.
                    String[] name = new String [5];
                    // Two buttons only, so action 43 is where the chain ends.
                    String[] letter = EatStrings.labels (EatStrings.okButton, EatStrings.cancelButton);
                    Dialog dialog;

                    name [0] = null;
                    name [1] = EatStrings.text (EatStrings.firstCourseLabel);
                    name [2] = EatStrings.text (EatStrings.secondCourseLabel);
                    name [3] = EatStrings.text (EatStrings.thirdCourseLabel);
                    name [4] = EatStrings.text (EatStrings.fourthCourseLabel);

                    // The reply routes the answer to step 1 of action 43.
                    dialog = new Dialog (name, letter, null, EatStrings.text (EatStrings.optionsLabel), null, new MenuReply (43, 1, null, owner, this), owner);
                    dialog.setHeading (0, EatStrings.text (EatStrings.courseNamesLabel), 1);

                    for (int i = 0; i < Dish.courseNames.length; i ++) {
                        dialog.setText (i + 1, Dish.courseNames [i]);
                        // Each course name is required, as in the setup. The text read back in
                        // step 1 then replaces the stored name.
                        dialog.setRequired (i + 1);
                    }

                    dialog.show ();
                }
                break;

                //
                // Receives the course names and saves the settings.
                //
                case 1:
                {
                    // A -1 answer keeps the old course names and saves nothing.
                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();

                        // Each row is read back into the same index of the static array, then the
                        // settings are saved, which also keeps options and meal names entered
                        // earlier in the chain.
                        for (int i = 0; i < Dish.courseNames.length; i ++) Dish.courseNames [i] = dialog.getText (i + 1);
                        AppRegistry.settings.saveSettings ();
                    }
                }
                break;

                default:
                    unhandledStep (action, step);
                    break;
                }

                break;

            //
            // Opens the menu of the given date.
            //
            case 45:

                {
                    // The payload is the date link; the item refresh receives it before view 3 is
                    // shown.
                    Link link = (Link) payload;
                    Menu menu = (Menu) AppRegistry.attributeStore.getByKey (1, link);

                    navigator.refreshItem (12, link);
                    navigator.show (3, null);
                    break;
                }

            case 46:

                // View 2 opens at the passed date link.
                navigator.show (2, (Link) payload);
                break;

            //
            // Places a dish in a menu section chosen by the user.
            //
            case 47:

                switch (step) {

                //
                // Asks for the target section.
                //
                case 0:
                {
                    // Payload is a two-element array: the dish at 0 and the date link at 1, from
                    // which the selector starts.
                    Dish dish = (Dish) ((Object[]) payload)[0];
                    Link link = (Link) ((Object[]) payload)[1];

                    navigator.refreshItem (17, dish);
                    // Selector flags are false, true here, as in action 54, while 49, 51 and 53
                    // pass true, true and 52 passes true, false. The dish goes in as the last
                    // argument and comes back at element 1 of the reply payload.
                    new DishSelector (this, link, false, true, new MenuReply (47, 1, null, owner, this), dish);
                }
                // return instead of break; no statement follows the outer switch in this method,
                // so both end the call the same way.
                return;

                //
                // Adds the dish to the chosen section.
                //
                case 1:
                    if (reply.button != -1) {

                        Object[] param = (Object[]) reply.getPayload ();

                        // The reply payload holds the chosen section at 0 and the dish at 1.
                        MenuSection section = (MenuSection) param [0];
                        Dish dish = (Dish) param [1];
                        Menu menu = section.getMenu ();

                        // addDishToDay also moves the dish's date links where needed and marks the
                        // menu changed.
                        addDishToDay (section, dish);

                        navigator.refreshItem (13, menu.site);
                        navigator.refreshItem (16, dish);
                        // After the menu and dish refreshes, the view switches to the menu's date.
                        navigator.show (1, menu.site);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Edits the note of a menu section.
            //
            case 48:

                switch (step) {

                //
                // Shows the note for editing.
                //
                case 0:
                {
                    // One text-area row, with OK and Cancel.
                    String[] value = {null};
                    String[] label = {EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton)};
                    Dialog dialog;
                    MenuSection section = (MenuSection) payload;

                    // The section travels in the MenuReply payload, so step 1 writes into the same
                    // object.
                    dialog = new Dialog (value, label, null, EatStrings.text (EatStrings.updateNoteLabel), null, new MenuReply (48, 1, section, owner, this), owner);
                    dialog.setTextArea (0, section.note);
                    dialog.show ();
                }
                break;

                //
                // Stores the edited note, an empty one as none, and updates the view.
                //
                case 1:
                {
                    // A -1 answer keeps the old note.
                    if (reply.button != -1) {

                        MenuSection section = (MenuSection) reply.getPayload ();

                        section.note = reply.getDialog ().getText (0);
                        // An empty text is stored as null, the same rule used for dish notes in
                        // action 69.
                        if (section.note != null && section.note.length () == 0) section.note = null;
                        // Sections are stored with their menu, so the menu is marked changed.
                        section.getMenu ().markChanged ();
                        navigator.refreshItem (13, section.getMenu ().site);
                    }
                }
                break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            // Actions 49 and 51 share both steps; the action number goes into the MenuReply so
            // step 1 can tell them apart.
            case 49:
            case 51:

                switch (step) {

                //
                // Asks for a section.
                //
                case 0:
                {
                    Link link = (Link) payload;

                    // action is passed on rather than a fixed number, so the reply returns to 49
                    // or 51 as called.
                    new DishSelector (this, link, true, true, new MenuReply (action, 1, null, owner, this), null);
                }
                break;

                //
                // Removes all dishes from the chosen section; for 51 they are kept for pasting first.
                //
                case 1:

                    if (reply.button != -1) {

                        // Element 0 of the reply payload is the chosen section.
                        MenuSection section = (MenuSection) ((Object[]) reply.getPayload ()) [0];
                        Menu menu = section.getMenu ();

                        // The clone is taken before clearSection, which empties the section's dish
                        // vector; it is a shallow copy, so the kept list holds the same Dish
                        // objects.
                        if (action == 51) savedDishes = (Vector<Dish>) section.dishes.clone ();

                        // Each dish goes through removeDish, so its date links are recomputed one
                        // dish at a time.
                        clearSection (section);
                        navigator.refreshItem (13, menu.site);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 50:
            {
                // Payload holds the dish at 0 and its section at 1; a single dish is removed, with
                // its date links recomputed, and the menu view refreshed.
                Dish dish = (Dish) ((Object[]) payload) [0];
                MenuSection section = (MenuSection) ((Object[]) payload) [1];

                removeDish (section, dish);
                navigator.refreshItem (13, section.getMenu ().site);
            }
            break;

            //
            // Keeps the dishes of a section for pasting.
            //
            case 52:

                switch (step) {

                //
                // Asks for a section.
                //
                case 0:
                {
                    Link link = (Link) payload;

                    // Flags true, false; the reply returns to step 1 of this action.
                    new DishSelector (this, link, true, false, new MenuReply (action, 1, null, owner, this), null);
                }
                break;

                //
                // Keeps a copy of the dishes of the chosen section.
                //
                case 1:
                    if (reply.button != -1) {

                        MenuSection section = (MenuSection) ((Object[]) reply.getPayload ()) [0];
                        Menu menu = section.getMenu ();

                        // A shallow copy is kept and the section itself is left as it is, unlike
                        // action 51.
                        savedDishes = (Vector<Dish>) section.dishes.clone ();
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Swaps the dishes of a section with the saved dishes.
            //
            case 53:

                switch (step) {

                //
                // Asks for a section. If no dishes are saved, shows an error message instead.
                //
                case 0:
                    // Nothing cut or copied yet: a message with no reply replaces the selector,
                    // and the action ends.
                    if (savedDishes == null) {
                        new MessageBox (EatStrings.text (EatStrings.cancelButton), null, EatStrings.text (EatStrings.cutAndPasteLabel), EatStrings.text (EatStrings.cutOrCopyFirstMessage), null, owner);
                        break;
                    }
                    {
                        Link link = (Link) payload;

                        // The selector answers to step 1 of action 53 with the chosen section at
                        // element 0.
                        new DishSelector (this, link, true, true, new MenuReply (53, 1, null, owner, this), null);
                    }
                    break;

                //
                // Replaces the dishes of the section with the saved ones, and saves the removed dishes
                // in their place.
                //
                case 1:
                    // A -1 answer keeps both the section and savedDishes as they were.
                    if (reply.button != -1) {

                        MenuSection section = (MenuSection) ((Object[]) reply.getPayload ()) [0];
                        Menu menu = section.getMenu ();

                        // An empty section has nothing to give back, so the swap is refused with a
                        // message and savedDishes stays as it was.
                        if (section.dishes.isEmpty ()) {
                            new MessageBox (EatStrings.text (EatStrings.cancelButton), null, EatStrings.text (EatStrings.cutAndPasteLabel), EatStrings.format (EatStrings.nothingToSwapMessage, section.toString ()), null, owner);

                        } else {

                            // The current dishes are copied before removal so they can become the
                            // new saved list.
                            Vector<Dish> copy = (Vector<Dish>) section.dishes.clone ();
                            MenuSection another;


                            while (! section.dishes.isEmpty ()) removeDishFromDay (section, section.dishes.elementAt (0), false);
                            // After emptying, the section is looked up again by its id, and the
                            // saved dishes go into whatever section the menu returns for that id.
                            another = menu.sectionFor (section.id);

                            // Each saved dish goes through addDishToDay, so its date links are
                            // updated in turn.
                            for (int i = 0; i < savedDishes.size (); i ++) addDishToDay (another, savedDishes.elementAt (i));

                            // Swapping the copy in lets the user paste the dishes just taken out
                            // somewhere else.
                            savedDishes = copy;
                            navigator.refreshItem (13, menu.site);
                        }
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Replaces the dishes of a section with the saved dishes.
            // If no dishes are saved, the action is aborted.
            //
            case 54:

                switch (step) {

                //
                // Asks for a section. If no dishes are saved, shows an error message instead.
                //
                case 0:
                    // Same guard and message as in action 53.
                    if (savedDishes == null) {
                        new MessageBox (EatStrings.text (EatStrings.cancelButton), null, EatStrings.text (EatStrings.cutAndPasteLabel), EatStrings.text (EatStrings.cutOrCopyFirstMessage), null, owner);
                        break;
                    }
                    {
                        Link link = (Link) payload;

                        // Flags false, true; the reply returns to step 1 of action 54.
                        new DishSelector (this, link, false, true, new MenuReply (54, 1, null, owner, this), null);
                    }
                    break;

                //
                // Replaces the dishes of the section with the saved ones.
                //
                case 1:
                    if (reply.button != -1) {

                        MenuSection section = (MenuSection) ((Object[]) reply.getPayload ()) [0];
                        Menu menu = section.getMenu ();

                        // Each dish leaves through removeDishFromDay with toDelete false, so the
                        // menu is kept even when left empty.
                        if (! section.dishes.isEmpty ()) {
                            while (! section.dishes.isEmpty ()) removeDishFromDay (section, section.dishes.elementAt (0), false);
                        }

                        // The saved dishes are added in their kept order.
                        for (int i = 0; i < savedDishes.size (); i ++) addDishToDay (section, savedDishes.elementAt (i));

                        // Unlike a swap, pasting consumes the saved list, so another paste needs a
                        // new cut or copy.
                        savedDishes = null;
                        navigator.refreshItem (13, menu.site);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 61:

                switch (step) {

                case 0:
                    // When the limit is reached, limitReached shows its own message and no dialog
                    // opens.
                    if (! isMealLimitReached ()) {

                        // A fresh Dish goes into the MenuReply; it enters the dish store only when
                        // applyDishEdit accepts its name in step 1.
                        Dish dish = new Dish ();
                        // Rows: 0 name, 1 course choice, 2 flag check, 3 meal choice, read back in
                        // that order by applyDishEdit.
                        String[] label = EatStrings.getList (EatStrings.columnHeaders);
                        String[] letter = {EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton)};
                        int[] table = {0, 5, 35};
                        Dialog dialog;

                        dialog = new Dialog (label, letter, table, EatStrings.text (EatStrings.newDishLabel), null, new MenuReply (61, 1, dish, owner, this), owner);
                        dialog.setChoice (1, Dish.courseNames, dish.courseIndex, null);
                        dialog.setCheck (2, dish.isFlagged);
                        // The meal choice starts with no selection (-1); Menu.ids turns the chosen
                        // row into a meal id code.
                        dialog.setChoice (3, Menu.names, - 1, Menu.ids);
                        dialog.show ();
                    }
                    break;

                case 1:
                    // applyDishEdit returns early on -1 and on a rejected name; the licence status
                    // update runs after it either way.
                    applyDishEdit (reply, 61);
                    updateLicenceStatus ();
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 62:

                switch (step) {

                case 0:
                    {
                        // Payload is the dish to edit.
                        Dish dish = (Dish) payload;
                        String[] label = EatStrings.getList (EatStrings.columnHeaders);
                        String[] letter = {EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton)};
                        Dialog dialog;
                        int[] table = {0, 5, 35};

                        // Same layout as action 61, prefilled from the dish; step 1 renames
                        // instead of adding.
                        dialog = new Dialog (label, letter, table, EatStrings.text (EatStrings.updateDishLabel), null, new MenuReply (62, 1, dish, owner, this), owner);
                        dialog.setText (0, dish.name);
                        dialog.setChoice (1, Dish.courseNames, dish.courseIndex, null);
                        dialog.setCheck (2, dish.isFlagged);
                        // dish.mealIndex is a Menu.ids code, matching how applyDishEdit stores it.
                        dialog.setChoice (3, Menu.names, dish.mealIndex, Menu.ids);
                        dialog.show ();
                    }
                    break;

                case 1:
                    // With item 62 applyDishEdit updates the stored dish and refreshes it with
                    // code 15.
                    applyDishEdit (reply, 62);
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Shows the given dish; from a menu the dish comes in an array.
            //
            case 63:

                {
                    Dish dish;

                    // Callers from a menu pass text inmenu and an array whose element 0 is the
                    // dish; any other text means the payload is the dish itself. text must not be
                    // null, as equals is called on it.
                    if (text.equals ("inmenu")) {
                        dish = (Dish) ((Object[]) payload) [0];
                    } else {
                        dish = (Dish) payload;
                    }

                    navigator.show (4, dish);
                    navigator.refreshItem (17, dish);
                    return;
                }

            case 64:

                switch (step) {

                //
                // Removes a dish from the dish list, after first ensuring it is not used in any menu,
                // warning the user if it is.
                //
                case 0:
                    {
                        // link keeps the date of the last menu in index 0 order that holds the
                        // dish, so the message names one date even when several menus use it.
                        Link link = null;
                        Dish dish = (Dish) payload;
                        Menu menu;
                        Cursor cursor = new Cursor ();
                        String s;

                        // Every menu is checked; the loop does not stop at the first hit.
                        for (menu = (Menu) AppRegistry.attributeStore.findFirst (0, cursor); menu != null; menu = (Menu) AppRegistry.attributeStore.next (cursor)) {
                            if (menu.sectionContaining (dish) != null) link = menu.site;
                        }

                        // A dish still used in a menu is not deleted; the message has no reply, so
                        // the action ends there.
                        if (link != null) {

                            s = EatStrings.format (EatStrings.dishInUseMessage, link.format ());
                            new MessageBox (EatStrings.text (EatStrings.okButton), null, EatStrings.text (EatStrings.deleteDishLabel), s, null, owner);

                        } else {

                            // Unused dish: a confirmation whose reply carries the dish to step 1.
                            s = EatStrings.format (EatStrings.confirmDeleteMessage, dish.toString ());

                            new MessageBox (EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton), EatStrings.text (EatStrings.deleteDishLabel),
                                    s, new MenuReply (64, 1, dish, owner, this), owner);
                        }
                    }
                    return;

                case 1:
                    if (reply.button != -1) {
                        Dish dish = (Dish) reply.getPayload ();

                        // Each linked recipe loses one use before the dish goes, keeping useCount
                        // equal to the number of dishes that refer to it.
                        for (String id : dish.recipeIds) ((Recipe) AppRegistry.recipeStore.requireByKey (0, id)).useCount --;
                        // The dish is deleted from the store and item refresh 15 is told which
                        // dish went.
                        AppRegistry.dishStore.delete (dish);
                        navigator.refreshItem (15, dish);
                    }
                    break;

                default:

                    unhandledStep (action, step);
                    break;
                }
                break;

            case 66:

                // Only records the chosen dish; action 67 reads it.
                replacementDish = (Dish) payload;
                break;

            case 67:

                switch (step) {

                //
                // Alerts the user if no dish has been selected, before exiting immediately.
                //
                case 0:
                    // No replacement chosen, or the chosen one is the dish to be replaced: a
                    // message with no reply ends the action.
                    if (replacementDish == null || replacementDish == payload) {

                        new MessageBox (EatStrings.text (EatStrings.okButton), null, EatStrings.text (EatStrings.replaceDishLabel), EatStrings.text (EatStrings.selectReplacementMessage), null, owner);
                        break;
                    }

                    {
                        Dish dish = (Dish) payload;
                        String s;

                        // The confirmation names both dishes; its reply carries the dish to be
                        // replaced.
                        s = EatStrings.format (EatStrings.replaceReferencesMessage, dish.toString (), replacementDish.toString ());

                        new MessageBox (EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton), EatStrings.text (EatStrings.replaceDishLabel), s,
                                new MenuReply (67, 1, dish, owner, this), owner);
                    }
                    break;

                //
                // Replaces the dish by the selected one in all menus, then deletes it.
                //
                case 1:
                {
                    // A -1 answer skips the replacement but still clears replacementDish below.
                    if (reply.button != -1) {
                        Dish dish = (Dish) reply.getPayload ();
                        Menu menu;
                        MenuSection section;
                        Cursor cursor = new Cursor ();

                        // Walks every menu through index 0 and rewrites each one that holds the
                        // dish.
                        menu = (Menu) AppRegistry.attributeStore.findFirst (0, cursor);

                        while (menu != null) {

                            // sectionContaining is called again after each removal, because a dish can
                            // sit in several sections of one menu. Each place the dish held
                            // receives the selected dish.
                            for (section = menu.sectionContaining (dish); section != null; section = menu.sectionContaining (dish)) {
                                section.removeDish (dish, false);
                                // The replacement goes through addDishToDay, so its date links
                                // follow the new places.
                                addDishToDay (section, replacementDish);
                                navigator.refreshItem (13, menu.site);
                            }

                            menu = (Menu) AppRegistry.attributeStore.next (cursor);
                        }

                        // Once all menus are rewritten the old dish holds no menu places; its
                        // recipe uses are released and it is deleted, as in action 64.
                        for (String id : dish.recipeIds) ((Recipe) AppRegistry.recipeStore.requireByKey (0, id)).useCount --;
                        AppRegistry.dishStore.delete (dish);
                        navigator.refreshItem (15, dish);
                    }

                    // Cleared whatever the answer, so the next replacement needs a fresh choice
                    // through action 66.
                    replacementDish = null;
                }
                break;

                default:
                    break;
                }
                break;

            case 68:

                switch (step) {

                //
                // Shows the weekdays and period settings of the dish.
                //
                case 0:
                    {
                        // Weekday names begin at weekStart, so checkbox row j is weekday j counted
                        // from the week start.
                        String[] date = Formats.weekdayNames (weekStart);
                        // Eleven rows: weekdays at 0 to 6, the action for the checked days at 7,
                        // from at 8, to at 9 and the minimum interval in days at 10.
                        String[] x = new String [11];
                        String[] letter;
                        Dialog dialog;
                        int j;

                        for (j = 0; j < date.length; j ++) x [j] = date [j];

                        // Row 7 has no label; it holds the choice of what to do with the checked
                        // days.
                        x [j ++] = null;
                        x [j ++] = EatStrings.localize ("From", "Von");
                        x [j ++] = EatStrings.localize ("To", "Bis");
                        x [j] = EatStrings.localize ("Min. Int. (Days)", "Min. Int. (Tage)");
                        letter = EatStrings.labels (EatStrings.okButton, EatStrings.cancelButton);

                        // The dish travels in the MenuReply, so step 1 updates the same object.
                        Dish dish = (Dish) payload;

                        dialog = new Dialog (x, letter,
                                null, EatStrings.text (EatStrings.availabilityLabel), null, new MenuReply (68, 1, dish, owner, this), owner);

                        // A dish without flags has no weekday restriction, shown as all seven
                        // boxes checked.
                        if (dish.weekdayFlags == null) {
                            for (j = 0; j < 7; j ++) dialog.setCheck (j, true);
                        } else {
                            // weekdayIndex turns each dialog position into the stored index, so
                            // stored flags are shown in the order the dialog lists the days.
                            for (j = 0; j < 7; j ++) {
                                int k = Formats.weekdayIndex (j, weekStart);
                                dialog.setCheck (j, dish.weekdayFlags [k]);
                            }
                        }

                        // After the loops j is 7, so the choice, the two month lists and the
                        // number land on rows 7 to 10; the choice starts at its first entry.
                        dialog.setChoice (j ++, EatStrings.getList (EatStrings.checkedDaysActionItems), 0, null);
                        dialog.setList (j ++, Formats.periodNames (), dish.fromMonth);
                        dialog.setList (j ++, Formats.periodNames (), dish.toMonth);
                        dialog.setNumber (j, dish.minInterval);
                        dialog.show ();
                    }
                    break;

                //
                // Retrieves the values from the dialog and applies them; at least one weekday is required,
                // all seven mean no restriction.
                //
                case 1:
                    // A -1 answer leaves the dish untouched.
                    if (reply.button != -1) {

                        Dish dish = (Dish) reply.getPayload ();
                        int n = 0, k;
                        int j;

                        // Eight slots are filled through weekdayIndex. The dialog position j is
                        // mapped to a stored index, so the stored order does not depend on
                        // weekStart. The dish keeps its flags until the answer is accepted.
                        boolean[] flags = dish.weekdayFlags == null ? new boolean [8] : dish.weekdayFlags.clone ();

                        Dialog dialog = reply.getDialog ();

                        // n counts checked boxes as they are copied into flags.
                        for (j = 0; j < 7; j ++) {
                            boolean b = dialog.isChecked (j);

                            k = Formats.weekdayIndex (j, weekStart);
                            flags [k] = b;
                            if (b) n ++;
                        }

                        // A nonzero choice inverts the selection: every flag from index 1 to the
                        // end of the array is flipped and n is recounted over those flags.
                        if (dialog.getInt (j ++) != 0) {

                            n = 0;

                            for (int i = 1; i < flags.length; i ++) {
                                flags [i] = ! flags [i];
                                if (flags [i]) n ++;
                            }
                        }

                        // All seven days set means no restriction and is stored as null; none set
                        // reopens the dialog through a ReplyBox and breaks before anything is
                        // stored.
                        if (n == 7) {
                            flags = null;

                        } else if (n == 0) {

                            new ReplyBox (dialog, new MenuReply (68, 1, dish, owner, this), EatStrings.text (EatStrings.weekdaySelectionMessage));
                            break;
                        }

                        // Only now is the dish written, so a rejected answer leaves its flags and
                        // months as they were; j then moves through rows 8, 9 and 10.
                        dish.weekdayFlags = flags;
                        dish.fromMonth = dialog.getInt (j ++);
                        dish.toMonth = dialog.getInt (j ++);
                        dish.minInterval = dialog.getInt (j);
                        dish.markChanged ();
                        navigator.refreshItem (15, dish);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 69:

                switch (step) {

                case 0:
                    {
                        String[] value = {null};
                        String[] label = EatStrings.labels (EatStrings.okButton, EatStrings.cancelButton);
                        Dialog dialog;
                        Dish dish = (Dish) payload;

                        // The dish travels in the reply; the text area is prefilled with its
                        // notes.
                        dialog = new Dialog (value, label, null, EatStrings.text (EatStrings.updateNotesLabel), null, new MenuReply (69, 1, dish, owner, this), owner);
                        dialog.setTextArea (0, dish.notes);
                        dialog.show ();
                    }
                    break;

                case 1:
                    if (reply.button != -1) {

                        Dish dish = (Dish) reply.getPayload ();

                        // An empty note is stored as null, so an unset note is always null and
                        // never an empty string.
                        dish.notes = reply.getDialog ().getText (0);
                        if (dish.notes != null && dish.notes.length () == 0) dish.notes = null;
                        dish.markChanged ();
                        navigator.refreshItem (16, dish);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 70:

                switch (step) {

                case 0:
                    {
                        Dish dish = (Dish) payload;

                        // addValue runs its own dialog for the dish's attribute group and answers
                        // to step 1, which only marks and refreshes the dish.
                        dish.items.addValue (Dish.attributeGroup, new MenuReply (70, 1, dish, owner, this), owner);
                    }
                    break;

                case 1:
                    // A -1 answer marks nothing.
                    if (reply.button != -1) {

                        Dish dish = (Dish) reply.getPayload ();

                        dish.markChanged ();
                        navigator.refreshItem (15, dish);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 71:

                switch (step) {

                // Payload is an array of the dish at 0 and the attribute at 1; the attribute runs
                // its own editor and the whole array goes on to step 1.
                case 0:
                {
                    ((Attribute) ((Object[]) payload) [1]).edit (new MenuReply (71, 1, payload, owner, this), owner);
                }
                break;

                case 1:
                    if (reply.button != -1) {

                        Dish dish = (Dish) ((Object[]) reply.getPayload ()) [0];

                        // Button 1 of the attribute editor removes the attribute; any other
                        // accepted button keeps the edited value.
                        if (reply.button == 1) {

                            Attribute attribute = (Attribute) ((Object[]) reply.getPayload ()) [1];

                            dish.items.remove (attribute);
                        }

                        dish.markChanged ();
                        navigator.refreshItem (15, dish);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Deletes the passed attribute from the dish.
            //
            case 72:

            {
                Dish dish = (Dish) ((Object[]) payload) [0];

                dish.items.remove ((Attribute) ((Object[]) payload) [1]);
                dish.markChanged ();
                navigator.refreshItem (15, dish);
            }
            break;

            case 75:

                switch (step) {

                //
                // Asks for the name of a new recipe, unless the recipe limit is reached. For a dish,
                // the name of the dish is proposed, numbered if already taken.
                //
                case 0:
                    {
                        Dish dish = (Dish) payload;

                        // isIngredientLimitReached counts the recipe store, so a new recipe is
                        // refused once that store holds 100 entries.
                        if (! isIngredientLimitReached ()) {
                            String[] lbl = {EatStrings.text (EatStrings.continueButton), EatStrings.text (EatStrings.cancelButton)};
                            // Row 0 is the heading, row 1 the name.
                            String[] col = {null, "Name"};
                            Dialog dialog;
                            String s = null;

                            dialog = new Dialog (col, lbl, null, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (75, 1, dish, owner, this), owner);

                            // For a dish its name is proposed, with a counter appended while the
                            // name is taken. Example: with Soup and Soup (1) taken the proposal is
                            // Soup (2).
                            if (dish != null) {

                                Recipe recipe;
                                int n = 0;

                                s = dish.name;

                                for (recipe = (Recipe) AppRegistry.recipeStore.getByKey (1, s); recipe != null; recipe = (Recipe) AppRegistry.recipeStore.getByKey (1, s)) {
                                    n ++;
                                    s = dish.name + " (" + n + ")";
                                }
                                dialog.setHeading (0, EatStrings.format (EatStrings.defineNewRecipeMessage, dish.name), 1);
                            } else {
                                // Without a dish the name row starts empty, since s stays null.
                                dialog.setHeading (0, EatStrings.text (EatStrings.recipeCreatedNoticeMessage), 1);
                            }

                            dialog.setText (1, s);
                            dialog.show ();
                        }
                    }
                    break;

                //
                // Receives the name of a recipe to create,
                // initialises the corresponding data, and then
                // displays the corresponding UI.
                //
                case 1:

                    // A -1 answer creates nothing.
                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();
                        Dish dish = (Dish) reply.getPayload ();
                        String s = dialog.getText (1);

                        // A missing name or a taken one reopens the dialog through a ReplyBox that
                        // answers to this same step.
                        if (s == null) {
                            new ReplyBox (dialog, new MenuReply (75, 1, dish, owner, this), EatStrings.text (EatStrings.nameRequiredMessage));
                            break;
                        }

                        Recipe recipe = (Recipe) AppRegistry.recipeStore.getByKey (1, s);

                        if (recipe != null) {
                            new ReplyBox (dialog, new MenuReply (75, 1, dish, owner, this), EatStrings.text (EatStrings.nameInUseMessage));
                            break;
                        }

                        // The new recipe's key is read for the dish link right after construction,
                        // before it is added to the store.
                        recipe = new Recipe ();
                        recipe.name = s;

                        // A recipe made for a dish is linked at once, and its useCount starts at
                        // 1.
                        if (dish != null) {
                            dish.recipeIds.add (recipe.key);
                            recipe.useCount = 1;
                            dish.markChanged ();
                        }

                        // The recipe is added to the store after its dish link is set, then shown
                        // in view 5.
                        AppRegistry.recipeStore.add (recipe);
                        navigator.refreshItem (19, recipe);
                        navigator.show (5, recipe);

                        if (dish != null) {
                            navigator.refreshItem (16, dish);
                        }

                        // The licence status is refreshed because the recipe count grew.
                        updateLicenceStatus ();
                    }

                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }

                break;

            case 91:
                // Action 91 keeps the recipe on the clipboard and rewraps it as a two-element
                // array, then falls through into action 76, which reads the recipe at element 0.
                clipboardRecipe = (Recipe) payload;
                payload = new Object [2];
                ((Object[]) payload) [0] = clipboardRecipe;
                ((Object[]) payload) [1] = null;

            case 76:

                {
                    // Payload is an array with the recipe at element 0.
                    Recipe recipe = (Recipe) ((Object[]) payload) [0];

                    navigator.refreshItem (20, recipe);
                    navigator.show (5, recipe);
                }
                break;

            case 77:

                switch (step) {

                //
                // Shows the recipe of the dish; with several recipes the user chooses one first.
                // If the dish has no recipe, a new one is created instead.
                //
                case 0:
                    {
                        Dish dish = (Dish) payload;
                        int n = dish.recipeIds.size ();
                        Recipe recipe;

                        // No recipe yet: action 75 runs with this dish, proposing the dish's name
                        // for a new recipe.
                        if (n == 0) {
                            runAction (75, "mrecp", dish, owner);
                            return;
                        }

                        // several recipes: let the user choose
                        if (n > 1) {
                            String[] lbl = {EatStrings.text (EatStrings.continueButton), EatStrings.text (EatStrings.cancelButton)};
                            String[] col = {null, null};
                            Dialog dialog;
                            int i;

                            String[] list = new String [n];
                            // Recipes are resolved once here and the array itself travels in the
                            // reply, so step 1 picks by index without another lookup.
                            Recipe[] arr = new Recipe [n];

                            for (i = 0; i < n; i ++) {
                                arr [i] = (Recipe) AppRegistry.recipeStore.requireByKey (0, dish.recipeIds.elementAt (i));
                                list [i] = arr [i].toString ();
                            }

                            dialog = new Dialog (col, lbl, null, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (77, 1, arr, owner, this), owner);
                            dialog.setHeading (0, EatStrings.text (EatStrings.multipleRecipesMessage), 1);
                            // The first recipe is preselected.
                            dialog.setChoice (1, list, 0, null);

                            dialog.show ();
                            return;
                        }

                        // skip the dialog, just one only
                        recipe = (Recipe) AppRegistry.recipeStore.requireByKey (0, dish.recipeIds.firstElement ());
                        navigator.refreshItem (20, recipe);
                        navigator.show (5, recipe);
                        return;
                    }

                //
                // The recipe was chosen, now show it.
                //
                case 1:

                    if (reply.button != -1) {

                        Recipe[] arr = (Recipe[]) reply.getPayload ();
                        // getInt(1) is an index into the array built in step 0.
                        Recipe recipe = arr [reply.getDialog ().getInt (1)];

                        navigator.refreshItem (20, recipe);
                        navigator.show (5, recipe);
                        return;
                    }

                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }

                break;

            case 78:

                switch (step) {

                case 0:
                {
                    Recipe recipe = (Recipe) payload;
                    String[] lbl = {EatStrings.text (EatStrings.continueButton), EatStrings.text (EatStrings.cancelButton)};
                    String[] col = {"Name"};
                    Dialog dialog;

                    dialog = new Dialog (col, lbl, null, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (78, 1, recipe, owner, this), owner);
                    // The name row starts with the current name.
                    dialog.setText (0, recipe.name);
                    dialog.show ();
                }
                break;

                case 1:
                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();
                        Recipe recipe = (Recipe) reply.getPayload ();
                        String s = dialog.getText (0);

                        // A missing name reopens the dialog through a ReplyBox on this step.
                        if (s == null) {
                            new ReplyBox (dialog, new MenuReply (78, 1, recipe, owner, this), EatStrings.text (EatStrings.nameRequiredMessage));
                            break;
                        }

                        // Finding the same recipe under the name is allowed, so confirming an
                        // unchanged name passes.
                        Recipe another = (Recipe) AppRegistry.recipeStore.getByKey (1, s);

                        if (another != null && another != recipe) {
                            new ReplyBox (dialog, new MenuReply (78, 1, recipe, owner, this), EatStrings.text (EatStrings.nameInUseMessage));
                            break;
                        }

                        recipe.name = s;
                        recipe.markChanged ();
                        // The name changed and lookups by name go through index 1 of the store, so
                        // the store is invalidated.
                        AppRegistry.recipeStore.invalidate ();
                        navigator.refreshItem (21, recipe);
                    }

                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }

                break;

            // Payload is the recipe window; its edit mode is toggled directly, with no dialog.
            case 79:

                ((RecipeWindow) payload).toggleEditMode ();
                break;

            //
            // Adds, edits or deletes an ingredient of a recipe.
            //
            case 80:

                switch (step) {

                // Opening the dialog resets the recipe's planState to 0. Payload holds the recipe
                // at 0 and the ingredient entry at 1, which is null for a new entry.
                case 0:
                {
                    ((Recipe) ((Object[]) payload) [0]).planState = 0;

                    RecipeIngredient ing = (RecipeIngredient) ((Object[]) payload) [1];
                    Dialog dialog;
                    String[] lbl, col = {"Name", "Quantity", "Note"};

                    // A new entry gets OK and Cancel; an existing one gets OK, Delete and Cancel.
                    lbl = new String [(ing == null) ? 2: 3];

                    lbl [0] = EatStrings.text (EatStrings.okButton);

                    if (ing == null) {
                        lbl [1] = EatStrings.text (EatStrings.cancelButton);
                    } else {
                        lbl [1] = EatStrings.text (EatStrings.deleteButton);
                        lbl [2] = EatStrings.text (EatStrings.cancelButton);
                    }

                    dialog = new Dialog (col, lbl, null, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (80, 1, payload, owner, this), owner);

                    // An existing entry fills its name, amount and unit into rows 0 to 2.
                    if (ing != null) {
                        dialog.setText (0, ing.toString ());
                        dialog.setText (1, ing.amount);
                        dialog.setText (2, ing.unit);
                    }

                    dialog.show ();
                }
                break;

                case 1:

                    if (reply.button != -1) {

                        Recipe recipe = (Recipe) ((Object[]) reply.getPayload ()) [0];
                        RecipeIngredient ing = (RecipeIngredient) ((Object[]) reply.getPayload ()) [1];

                        // the delete button removes the ingredient
                        //
                        if (reply.button != 0) {

                            // The entry's ingredient gives back one use and is deleted from the
                            // store once decrementUse reports it unused; then the entry leaves the
                            // recipe.
                            Ingredient ingr = (Ingredient) AppRegistry.ingredientStore.requireByKey (0, ing.ingredientKey);

                            if (ingr.decrementUse ()) AppRegistry.ingredientStore.delete (ingr);
                            recipe.ingredientRefs.remove (ing);
                        } else {

                            Dialog dialog = reply.getDialog ();
                            String s = dialog.getText (0);
                            Ingredient ingr;

                            // A missing name reopens the dialog and changes no entry; the recipe
                            // is still marked changed below.
                            if (s == null) {
                                new ReplyBox (dialog, new MenuReply (80, 1, reply.getPayload (), owner, this), EatStrings.text (EatStrings.nameRequiredMessage));
                            } else {

                                // Names resolve through index 1; an unknown name creates a new
                                // Ingredient that the entry below then uses.
                                ingr = (Ingredient) AppRegistry.ingredientStore.getByKey (1, s);

                                // if no ingredient of this name exists, create one
                                //
                                if (ingr == null) {
                                    ingr = new Ingredient ();
                                    ingr.name = s;
                                    AppRegistry.ingredientStore.add (ingr);
                                }

                                // new entry, or an existing entry pointing to another ingredient
                                //
                                if (ing == null) {
                                    // A new entry takes one use of its ingredient.
                                    ing = recipe.addIngredientRef ();
                                    ing.ingredientKey = ingr.key;
                                    ingr.incrementUse ();
                                } else {

                                    // Pointing an entry at another ingredient moves its use: the
                                    // old one gives one back and is deleted if unused, the new one
                                    // takes one. The same ingredient keeps its count.
                                    if (! ingr.key.equals (ing.ingredientKey)) {

                                        Ingredient another = (Ingredient) AppRegistry.ingredientStore.requireByKey (0, ing.ingredientKey);
                                        if (another.decrementUse ()) AppRegistry.ingredientStore.delete (another);

                                        ing.ingredientKey = ingr.key;
                                        ingr.incrementUse ();
                                    }
                                }

                                // Amount and unit are taken from rows 1 and 2 on every accepted
                                // answer, also when the ingredient stays the same.
                                ing.amount = dialog.getText (1);
                                ing.unit = dialog.getText (2);
                            }
                        }

                        recipe.markChanged ();
                        navigator.refreshItem (21, recipe);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Shows a dialog to receive the content of a new recipe note; "editD" asks for a text area.
            //
            case 81:

                switch (step) {

                // The text argument is stored at element 2 of the payload so step 1 can tell the
                // note kind; editD asks for a text area.
                case 0:
                {
                    ((Object[]) payload) [2] = text;

                    String[] lbl = {EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton)};
                    String[] col = {null};
                    Dialog dialog;

                    dialog = new Dialog (col, lbl, null, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (81, 1, payload, owner, this), owner);
                    if (text.equals ("editD")) dialog.useTextArea (0);
                    dialog.show ();
                }
                break;

                //
                // Receives the content sent by the note entry dialog.
                //
                case 1:
                    // A -1 answer adds no note.
                    if (reply.button != -1) {

                        Recipe recipe = (Recipe) ((Object[]) reply.getPayload ()) [0];
                        RecipeNote note = (RecipeNote) ((Object[]) reply.getPayload ()) [1];

                        Dialog dialog = reply.getDialog ();
                        // editH notes get position 1 and all others position 0; action 82 uses
                        // this position to pick a text area or a single line.
                        boolean editH = ((Object[]) reply.getPayload ()) [2].equals ("editH");
                        String s = dialog.getText (0);

                        // An empty answer adds nothing.
                        if (s != null) {

                            RecipeNote another;

                            // addNote is given the passed note, which may be null, and the text
                            // goes into the note it returns.
                            another = recipe.addNote (note);
                            another.text = s;
                            another.position = editH ? 1 : 0;

                            navigator.refreshItem (21, recipe);
                            recipe.markChanged ();
                        }
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 82:

                switch (step) {

                //
                // Displays a dialog with the content of the given note, for editing.
                //
                case 0:
                {
                    String[] lbl = {EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton)};
                    String[] col = {null};
                    Dialog dialog;

                    dialog = new Dialog (col, lbl, null, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (82, 1, payload, owner, this), owner);

                    RecipeNote note = (RecipeNote) ((Object[]) payload) [1];

                    // Position 0 notes show in a text area and others in one line, matching how
                    // action 81 created them.
                    if (note.position == 0) {
                        dialog.setTextArea (0, note.text);
                    } else {
                        dialog.setText (0, note.text);
                    }

                    dialog.show ();
                }
                break;

                //
                // Updates the note given with the content from the dialog passed in
                //
                case 1:
                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();
                        String s = dialog.getText (0);

                        // Blank text is refused with a ReplyBox on this step; removing a note is
                        // left to action 83.
                        if (s == null) {
                            new ReplyBox (dialog, new MenuReply (82, 1, reply.getPayload (), owner, this), EatStrings.text (EatStrings.blankTextMessage));
                            break;
                        }

                        Recipe recipe = (Recipe) ((Object[]) reply.getPayload ()) [0];
                        RecipeNote note = (RecipeNote) ((Object[]) reply.getPayload ()) [1];

                        note.text = s;

                        navigator.refreshItem (21, recipe);
                        recipe.markChanged ();
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Removes the note passed in from the recipe also passed in.
            //
            case 83:

            {
                // Payload is the recipe at 0 and the note at 1.
                Recipe recipe = (Recipe) ((Object[]) payload) [0];
                RecipeNote note = (RecipeNote) ((Object[]) payload) [1];

                recipe.notes.remove (note);
                recipe.markChanged ();
                navigator.refreshItem (21, recipe);
            }
            break;

            //
            // Edits the recipe's instructions.
            //
            case 84:

                switch (step) {

                //
                // Displays the instructions in a dialog, or an empty text area if there are none.
                //
                case 0:
                {
                    String[] lbl = {EatStrings.text (EatStrings.okButton), EatStrings.text (EatStrings.cancelButton)};
                    String[] col = {null};
                    Dialog dialog;

                    dialog = new Dialog (col, lbl, null, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (84, 1, payload, owner, this), owner);
                    Recipe recipe = (Recipe) payload;
                    // Without a description the text area starts empty.
                    if (recipe.description == null)
                        dialog.useTextArea (0);
                    else
                        dialog.setTextArea (0, recipe.description);
                    dialog.show ();
                }
                break;

                //
                // Stores the edited instructions in the recipe.
                //
                case 1:

                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();
                        Recipe recipe = (Recipe) reply.getPayload ();
                        // The dialog text replaces the description as it comes, with no empty-text
                        // rule as in the note actions.
                        recipe.description = dialog.getText (0);
                        navigator.refreshItem (21, recipe);
                        recipe.markChanged ();
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 85:

                switch (step) {

                //
                // Asks the user whether the recipe should really be deleted.
                //
                case 0:
                {
                    Recipe recipe = (Recipe) payload;
                    // The confirmation names the recipe and carries the payload to step 1.
                    String s = EatStrings.format (EatStrings.confirmRecipeDeleteMessage, recipe.toString ());

                    new MessageBox (EatStrings.text (EatStrings.yesButton), EatStrings.text (EatStrings.noButton), EatStrings.text (EatStrings.recipeManagerTitle), s,
                            new MenuReply (85, 1, payload, owner, this), owner);
                }
                break;

                //
                // Removes the recipe from the data layer, after first releasing its ingredients and
                // removing it from each dish using it.
                //
                case 1:

                    // A -1 answer keeps the recipe.
                    if (reply.button != -1) {

                        Recipe recipe = (Recipe) payload;
                        Ingredient ingredient;
                        RecipeIngredient ing1;
                        Dish dish;

                        // Each recipe ingredient holds one use of its Ingredient. The uses are
                        // released first, and an ingredient is dropped from the store once
                        // decrementUse reports it unused.
                        ListIterator it = recipe.ingredientRefs.listIterator ();

                        // Each entry is resolved by its ingredient key and releases one use.
                        while (it.hasNext ()) {
                            ing1 = (RecipeIngredient) it.next ();
                            ingredient = (Ingredient) AppRegistry.ingredientStore.requireByKey (0, ing1.ingredientKey);
                            if (ingredient.decrementUse ()) AppRegistry.ingredientStore.delete (ingredient);
                        }

                        // useCount is the number of dishes that reference the recipe. The scan
                        // stops as soon as that many references are removed, and it is skipped
                        // entirely at zero.
                        if (recipe.useCount > 0) {

                            Cursor cursor = new Cursor ();

                            // go through the whole dish table, stopping when enough of
                            // the target recipe has been found
                            //
                            for (dish = (Dish) AppRegistry.dishStore.findFirst (0, cursor); dish != null; dish = (Dish) AppRegistry.dishStore.next (cursor)) {

                                // Example: useCount 2 with three dishes, the second and third
                                // holding the recipe: both links are removed and the walk stops at
                                // the third when useCount reaches 0.
                                if (dish.recipeIds.contains (recipe.key)) {
                                    dish.recipeIds.remove (recipe.key);
                                    dish.markChanged ();
                                    if (-- recipe.useCount == 0) break;
                                }
                            }
                        }

                        // The recipe leaves the store only after its ingredient uses and dish
                        // links are gone.
                        AppRegistry.recipeStore.delete (recipe);

                        navigator.refreshItem (19, recipe);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 86:

                {
                    // Payload is the recipe at 0 and the dish at 1; a null recipe gets a message
                    // and changes nothing.
                    Dish dish = (Dish) ((Object[]) payload) [1];
                    Recipe recipe = (Recipe) ((Object[]) payload) [0];

                    if (recipe != null) {

                        // Cut: the recipe goes to the clipboard and the dish loses its link and
                        // that use, so pasting with action 88 restores both.
                        clipboardRecipe = recipe;

                        dish.recipeIds.remove (clipboardRecipe.key);
                        clipboardRecipe.useCount --;
                        dish.markChanged ();
                        navigator.refreshItem (15, dish);
                    } else {
                        new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.recipeManagerTitle), EatStrings.text (EatStrings.recipeNotDefinedMessage), null, owner);
                    }
                }
                break;

            case 87:

                {
                    Recipe recipe = (Recipe) ((Object[]) payload) [0];

                    // Copy: the dish keeps its link; only the clipboard is set.
                    if (recipe != null) clipboardRecipe = recipe;
                }
                break;

            case 88:

                // An empty clipboard gets a message with no reply, and the action ends.
                if (clipboardRecipe == null) {

                    new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.recipeManagerTitle), EatStrings.text (EatStrings.noRecipeInClipboardMessage), null, owner);
                    break;
                }

                {
                    Dish dish = (Dish) payload;

                    // A dish holds each recipe key once, so a repeated paste is refused and the
                    // clipboard kept.
                    if (dish.recipeIds.contains (clipboardRecipe.key)) {

                        new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.recipeManagerTitle), EatStrings.text (EatStrings.dishAlreadyReferencesRecipeMessage), null, owner);
                        break;
                    }

                    // Linking adds one use; the clipboard is then cleared, so each cut or copy
                    // pastes once.
                    dish.recipeIds.add (clipboardRecipe.key);
                    clipboardRecipe.useCount ++;
                    dish.markChanged ();
                    navigator.refreshItem (15, dish);
                    navigator.refreshItem (20, clipboardRecipe);
                    clipboardRecipe = null;
                }
                break;

            case 89:

                {
                    // Payload order matches action 86: recipe at 0, dish at 1. Unlike 86, the
                    // clipboard is left untouched.
                    Dish dish = (Dish) ((Object[]) payload) [1];
                    Recipe recipe = (Recipe) ((Object[]) payload) [0];

                    if (recipe != null) {

                        // Removing the link lowers useCount to match.
                        dish.recipeIds.remove (recipe.key);
                        recipe.useCount --;
                        dish.markChanged ();
                        navigator.refreshItem (15, dish);

                    } else {
                        new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.recipeManagerTitle), EatStrings.text (EatStrings.recipeNotDefinedMessage), null, owner);
                    }
                }
                break;

            case 90:

                // View 6 opens with no payload.
                navigator.show (6, null);
                break;

            // Actions 95 to 97 follow one pattern: step 0 hands a MenuReply to the content manager
            // passed as payload, and step 1 rebuilds list 18 whatever the answer.
            case 95:

                switch (step) {

                case 0:
                    ((ContentManager) payload).setFilter (new MenuReply (95, 1, null, owner, this));
                    break;

                case 1:
                    navigator.refresh (18);
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 96:

                switch (step) {

                case 0:
                    ((ContentManager) payload).editFilter (new MenuReply (96, 1, null, owner, this));
                    break;

                case 1:
                    navigator.refresh (18);
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            case 97:

                switch (step) {

                case 0:
                    ((ContentManager) payload).clearFilter (new MenuReply (97, 1, null, owner, this));
                    break;

                case 1:
                    navigator.refresh (18);
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            //
            // Sends the shop items of a dish to IK-Shop for checking.
            //
            case 100:

                // sendDishCheck exports the dish with its tags as one record.
                sendDishCheck ((Dish) payload);
                break;

            //
            // Sends the ingredients of a recipe to IK-Shop for checking; shows a message if there are none.
            //
            case 101:

                // A recipe without ingredients exports nothing, and the message says so.
                if (! checkRecipeIngredients ((Recipe) payload)) {
                    new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.recipeManagerTitle), EatStrings.text (EatStrings.noIngredientsMessage), null, owner);
                }
                break;

            case 102:

                // Checks every ingredient in the store; an empty store gets the same message as an
                // empty recipe.
                if (! checkAllIngredients ()) {
                    new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.recipeManagerTitle), EatStrings.text (EatStrings.noIngredientsMessage), null, owner);
                }

                break;

            case 103:

                switch (step) {

                //
                // Builds the shopping list for the given dates and sends it to IK-Shop, asking first
                // if some items are missing.
                //
                case 0:
                {
                    // buildShoppingList returns one of three outcomes: disabled with a message
                    // when there are no items, enabled with a message when some dishes could not
                    // be resolved, or enabled with a null message.
                    Option option = buildShoppingList ((Vector<Link>) payload);

                    if (! option.enabled) {
                        new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.recipeManagerTitle), option.name, null, owner);
                    } else
                    if (option.name != null) {
                        // Partial list: the user confirms, and step 1 exports the option carried
                        // in the reply.
                        new MessageBox (EatStrings.text (EatStrings.yesButton), EatStrings.text (EatStrings.noButton), EatStrings.text (EatStrings.recipeManagerTitle), option.name, new MenuReply (103, 1, option, owner, this), owner);
                    } else {
                        // labels hold the recipe or dish texts and choices the shop names, one
                        // pair per merged item.
                        navigator.exportCountedRecords ("SHOP_LIST", option.labels, option.choices, owner);
                    }
                }
                break;

                case 1:
                    if (reply.button != -1) {

                        Option option = (Option) reply.getPayload ();
                        // The option was built in step 0, so confirming exports exactly that list.
                        navigator.exportCountedRecords ("SHOP_LIST", option.labels, option.choices, owner);
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }

                break;

            //
            // Imports a recipe sent by IK-Shop. Depending on whether a recipe or a dish of the same
            // name exists, the user chooses to create a new recipe, to add it to the dish, to replace
            // or extend the existing recipe, or to create a new dish.
            //
            case 105:

                switch (step) {

                case 0:
                {
                    String x [], y [], s;
                    Recipe recipe;
                    Dish dish = null;

                    // Payload is two parallel string arrays: x[0] is the recipe name and x[1]
                    // onward the ingredient names, with y[i] the shop name for x[i].
                    x = ((String[][]) payload) [0];
                    y = ((String[][]) payload) [1];
                    s = x [0];
                    // A recipe of the same name wins; a dish is looked up only when no recipe
                    // matches.
                    recipe = (Recipe) AppRegistry.recipeStore.getByKey (1, s);
                    if (recipe == null) dish = (Dish) AppRegistry.dishStore.getByKey (1, s);

                    String[] value = {EatStrings.text (EatStrings.continueButton), EatStrings.text (EatStrings.cancelButton)};
                    String[] label = {null, null};
                    // Row 0 is the heading, row 1 the choice; every list comes with a code array,
                    // and step 1 switches on the code the dialog returns.
                    Dialog dialog = new Dialog (label, value, new int [] {700, 5, 35}, EatStrings.text (EatStrings.recipeManagerTitle), null, new MenuReply (105, 1, payload, owner, this), owner);
                    String lbl = null;

                    if (recipe != null) {

                        lbl = EatStrings.format (EatStrings.existingRecipeShopMessage, s);

                        String[] list = new String [2];
                        int[] codes = new int [2];

                        list [0] = EatStrings.format (EatStrings.replaceIngredientsOption, recipe.toString ());
                        codes [0] = 2;

                        list [1] = EatStrings.format (EatStrings.mergeIngredientsOption, recipe.toString ());
                        codes [1] = 3;

                        // Codes 2 and 3 replace or merge the ingredients, with replace preselected
                        // by its code.
                        dialog.setChoice (1, list, 2, codes);

                    } else if (dish != null) {

                        String[] list;
                        int[] codes;

                        lbl = EatStrings.format (EatStrings.dishNameMatchShopMessage, s);

                        Recipe rx = null;

                        // Only the dish's first recipe is offered for replacing or merging; a dish
                        // without a recipe gets just the two create options.
                        if (! dish.recipeIds.isEmpty ()) rx = (Recipe) AppRegistry.recipeStore.getByKey (0, dish.recipeIds.firstElement ());

                        if (rx != null) {

                            list = new String [4];
                            codes = new int [4];

                            list [2] = EatStrings.format (EatStrings.replaceIngredientsOption, rx.toString ());
                            codes [2] = 5;

                            list [3] = EatStrings.format (EatStrings.mergeIngredientsOption, rx.toString ());
                            codes [3] = 6;

                        } else {

                            list = new String [2];
                            codes = new int [2];
                        }

                        list [0] = EatStrings.text (EatStrings.createUnattachedRecipeOption);
                        codes [0] = 0;

                        list [1] = EatStrings.format (EatStrings.createRecipeForDishOption, dish.toString ());
                        codes [1] = 1;

                        // Preselects code 1, a new recipe linked to the dish.
                        dialog.setChoice (1, list, 1, codes);

                    } else {

                        lbl = EatStrings.format (EatStrings.unknownShopItemMessage, s);

                        String[] list;
                        int[] codes;

                        list = new String [2];
                        codes = new int [2];

                        list [0] = EatStrings.text (EatStrings.createUnattachedRecipeOption);
                        codes [0] = 0;

                        list [1] = EatStrings.format (EatStrings.createDishWithIngredientsOption, s);
                        codes [1] = 4;

                        // Preselects code 0, an unattached recipe.
                        dialog.setChoice (1, list, 0, codes);

                    }

                    dialog.setHeading (0, lbl, 1);
                    dialog.show ();
                }
                break;

                case 1:
                    if (reply.button != -1) {

                        Dialog dialog = reply.getDialog ();

                        // getInt(1) returns the code of the chosen entry, not its row.
                        int n = dialog.getInt (1);

                        String[][] z = (String[][]) reply.getPayload ();
                        String[] x = z [0], y = z [1];

                        String s = x [0];
                        Recipe recipe;
                        Dish dish;

                        switch (n) {

                        case 0:
                            // Code 0: an unattached recipe, placed on the clipboard so action 88
                            // can paste it into a dish.
                            clipboardRecipe = createRecipe (x, y);
                            navigator.refreshItem (19, clipboardRecipe);
                            break;

                        case 1:
                            // add as recipe for the existing dish
                            {
                                // requireByKey through index 1 expects the dish named in step 0
                                // still to exist.
                                dish = (Dish) AppRegistry.dishStore.requireByKey (1, s);
                                recipe = createRecipe (x, y);
                                dish.recipeIds.add (recipe.key);
                                recipe.useCount ++;
                                dish.markChanged ();

                                navigator.refreshItem (19, recipe);
                                navigator.refreshItem (15, dish);
                            }
                            break;

                        case 2:
                            // Codes 2 and 3 differ only in the last argument: true replaces every
                            // ingredient, false adds those not yet present.
                            recipe = updateRecipe ((Recipe) AppRegistry.recipeStore.requireByKey (1, s), x, y, true);
                            navigator.refreshItem (21, recipe);
                            break;

                        case 3:
                            recipe = updateRecipe ((Recipe) AppRegistry.recipeStore.requireByKey (1, s), x, y, false);
                            navigator.refreshItem (21, recipe);
                            break;

                        case 4:
                            // add as new dish, then edit the dish
                            {
                                // Code 4: a new dish named after the recipe and linked to it is
                                // stored before its dialog opens.
                                dish = new Dish ();
                                recipe = createRecipe (x, y);
                                dish.recipeIds.add (recipe.key);
                                recipe.useCount ++;
                                dish.name = s;

                                AppRegistry.dishStore.add (dish);
                                navigator.refreshItem (19, recipe);

                                String[] lbl = EatStrings.getList (EatStrings.columnHeaders);
                                String[] col = {EatStrings.text (EatStrings.continueButton), EatStrings.text (EatStrings.cancelButton)};
                                Dialog dg;

                                // The dialog answers as action 62, the update path, since the dish
                                // is already in the store; the add path of action 61 would store
                                // it again.
                                dg = new Dialog (lbl, col, null, EatStrings.text (EatStrings.newDishLabel), null, new MenuReply (62, 1, dish, owner, this), owner);
                                dg.setText (0, dish.name);
                                dg.setChoice (1, Dish.courseNames, dish.courseIndex, null);
                                dg.setCheck (2, dish.isFlagged);
                                dg.setChoice (3, Menu.names, - 1, Menu.ids);
                                dg.show ();
                            }
                            break;

                        case 5:
                            // replace the ingredients of the dish's first recipe
                            {
                                dish = (Dish) AppRegistry.dishStore.requireByKey (1, s);
                                // Codes 5 and 6 work on the dish's first recipe, the one offered
                                // in step 0.
                                recipe = updateRecipe ((Recipe) AppRegistry.recipeStore.requireByKey (0, dish.recipeIds.firstElement ()), x, y, true);
                                navigator.refreshItem (21, recipe);
                            }
                            break;

                        case 6:
                            // add the ingredients to the dish's first recipe
                            {
                                dish = (Dish) AppRegistry.dishStore.requireByKey (1, s);
                                recipe = updateRecipe ((Recipe) AppRegistry.recipeStore.requireByKey (0, dish.recipeIds.firstElement ()), x, y, false);
                                navigator.refreshItem (21, recipe);
                            }
                            break;

                        default:
                            // Only codes 0 to 6 are handed out in step 0; anything else is logged.
                            log.error ("Impossible user selection in import");
                            break;

                        }
                    }
                    break;

                default:
                    unhandledStep (action, step);
                    break;
                }
                break;

            default:

                // Action numbers without a case are logged and ignored.
                log.error ("Impossible menu selection: action no. " + action);
                break;
        }
    }

    @Override
    protected void setWebAddresses (Object[] payload) {

        // Payload holds two address strings at 0 and 1 and the recipe at 2; the strings go into
        // extras 0 and 1 and the recipe is marked changed.
        Recipe recipe = (Recipe) payload [2];

        recipe.extras [0] = (String) payload [0];
        recipe.extras [1] = (String) payload [1];
        recipe.markChanged ();

        navigator.refreshItem (21, recipe);
    }

    /**
     * Applies the dish dialog of actions 61 and 62. item 61 stores a new dish and any other value
     * updates a stored one; item also labels the ReplyBox reply, so a refused answer returns to
     * the same action.
     */
    private void applyDishEdit (MenuReply reply, int item) {

        if (reply.button == -1) return;

        Dish dish = (Dish) reply.getPayload ();

        Dialog dialog = reply.getDialog ();

        // A missing name, or a new name another dish already has, is refused; keeping the dish's
        // own name skips the lookup.
        String s = dialog.getText (0);
        String msg = null;

        if (s == null) {
            msg = EatStrings.text (EatStrings.dishNameRequiredMessage);
        } else
        if (! s.equals (dish.name)) {
            if (AppRegistry.dishStore.getByKey (1, s) != null) {
                msg = EatStrings.text (EatStrings.dishNameInUseMessage);
            }
        }

        if (msg != null) {
            // The reply carries the same dish, so the retried answer edits the same object.
            new ReplyBox (dialog, new MenuReply (item, 1, dish, owner, this), msg);
            return;
        }

        // A new dish is added under its name; a stored one invalidates the store only when
        // renamed, since name lookups go through index 1.
        if (item == 61) {
            dish.name = s;
            AppRegistry.dishStore.add (dish);
        } else {
            if (! s.equals (dish.name)) {
                dish.name = s;
                AppRegistry.dishStore.invalidate ();
            }
        }

        // Rows 1 to 3 are read after the name is settled, so a refused name leaves them unapplied
        // too.
        dish.courseIndex = dialog.getInt (1);
        dish.isFlagged = dialog.isChecked (2);

        // getInt(3) yields the Menu.ids code of the chosen meal, which action 62 hands back to
        // setChoice.
        dish.mealIndex = dialog.getInt (3);

        dish.markChanged ();

        // Item refresh 14 follows an add, 15 an update.
        navigator.refreshItem (item == 61 ? 14 : 15, dish);
    }

    /**
     * Adds the dish and updates its two dates: secondaryLink becomes the latest menu date before
     * weekStart holding the dish, and primaryLink the latest date overall.
     */
    private void addDishToDay (MenuSection section, Dish dish) {

        section.addDish (dish);
        Menu menu = section.getMenu ();

        Link link = menu.site;

        // A menu date before weekStart and later than the current secondaryLink moves it forward;
        // a date at or after weekStart leaves it.
        if (link.compare (weekStart) < 0 && (dish.secondaryLink == null || dish.secondaryLink.compare (link) < 0)) dish.secondaryLink = new Link (link);
        // primaryLink only moves forward, and the dish store is invalidated when it does, as
        // dishes are sorted by it.
        if (dish.primaryLink == null || link.compare (dish.primaryLink) > 0) {

            dish.primaryLink = new Link (link);
            AppRegistry.dishStore.invalidate ();
        }

        // The menu is marked changed in every case, since its section gained a dish.
        section.getMenu ().markChanged ();
    }

    /**
     * Removes from the front until the vector is empty, so each removal runs the date
     * recomputation; toDelete stays false, so the menu is kept.
     */
    private void clearSection (MenuSection section) {

        while (! section.dishes.isEmpty ()) {
            removeDish (section, section.dishes.elementAt (0));
        }
    }

    /**
     * Removal that never deletes the menu, used for clearing and single-dish removal.
     */
    private void removeDish (MenuSection section, Dish dish) {
        removeDishFromDay (section, dish, false);
    }

    /**
     * Removes the dish from the section and recomputes its date links from the menus that still
     * hold it. toDelete is passed to section.removeDish, and with it a menu left without sections
     * is deleted.
     */
    private void removeDishFromDay (MenuSection section, Dish dish, boolean toDelete) {

        Menu menu;
        Link link;
        int n = 0;

        menu = section.getMenu ();
        link = menu.site;
        // The dish is removed before any rescan, so the scans below see only the places it still
        // holds; another section of the same menu keeps that date.
        section.removeDish (dish, toDelete);
        section.getMenu ().markChanged ();

        // noticing if the menu needs to be discarded
        //
        if (toDelete && menu.sections.isEmpty ()) {
            AppRegistry.attributeStore.delete (menu);
        }

        // menu date lies before weekStart
        //
        if (link.compare (weekStart) < 0) {

            // Only removing the dish's latest past date needs a rescan; other past dates leave
            // secondaryLink valid. This relies on secondaryLink being set, which addDishToDay does
            // for any date before weekStart.
            if (dish.secondaryLink.compare (link) == 0) {

                // Equal links mean the dish had no date after this one, so primaryLink must follow
                // the recomputed secondaryLink.
                boolean wasLast = (dish.primaryLink.compare (dish.secondaryLink) == 0);

                Cursor cursor = new Cursor ();
                Menu another;

                // Walks index 1 from its start and stops once a menu date passes link, keeping the
                // last menu still holding the dish; the stop relies on index 1 being in date
                // order.
                for (another = (Menu) AppRegistry.attributeStore.findFirst (1, cursor); another != null && another.site.compare (link) <= 0;
                     another = (Menu) AppRegistry.attributeStore.next (cursor)) {

                    if (another.sectionContaining (dish) != null) {
                        n ++;
                        dish.secondaryLink = new Link (another.site);
                    }
                }

                // No past menu up to link holds the dish any more.
                if (n == 0) dish.secondaryLink = null;

                // the last planned date was this one, so it follows the last served date
                //
                if (wasLast) {
                    dish.primaryLink = (dish.secondaryLink == null) ? null : new Link (dish.secondaryLink);
                    AppRegistry.dishStore.invalidate ();
                }
            }

        } else if (dish.primaryLink.compare (link) <= 0) {
            // Reached for a date at or after weekStart when link is not before primaryLink; the
            // rescan starts at the menu nearest weekStart and keeps the last one up to link that
            // holds the dish.
            Cursor cursor = new Cursor ();
            Menu another;

            for (another = (Menu) AppRegistry.attributeStore.findNearest (1, cursor, weekStart); another != null && another.site.compare (link) <= 0; another = (Menu) AppRegistry.attributeStore.next (cursor)) {

                if (another.sectionContaining (dish) != null) {
                    n ++;
                    dish.primaryLink = new Link (another.site);
                }
            }
            // lastPlanned is a sort key of the dish store, so a moved date reorders it.
            if (n > 0) AppRegistry.dishStore.invalidate ();

            // Nothing left from weekStart up to link: primaryLink falls back to the past date, or
            // to null.
            if (n == 0) {
                dish.primaryLink = (dish.secondaryLink == null) ? null : new Link (dish.secondaryLink);
                AppRegistry.dishStore.invalidate ();
            }
        }
    }

    /**
     * Exports the dish as one record: element 0 its text, element 1 its key, then its tags;
     * handleRecipeCommand reads the answer with the key first.
     */
    private void sendDishCheck (Dish dish) {

        String[] arr;

        if (dish.tags == null) {
            arr = new String [2];
        } else {

            // Two leading slots plus one per tag; filling starts at index 2.
            arr = new String [dish.tags.size () + 2];

            ListIterator it = dish.tags.listIterator ();
            int i = 2;

            String s;

            while (it.hasNext ()) {
                s = (String) it.next ();
                arr [i ++] = s;
            }
        }

        arr [0] = dish.toString ();
        arr [1] = dish.key;

        // No labels are sent for this export, unlike the ingredient checks.
        navigator.exportRecords ("CHECK_RECP", null, arr, owner);
    }

    //
    // Sends the ingredients of the recipe with their shop names to IK-Shop for checking.
    // Returns false if the recipe has no ingredients.
    //
    private boolean checkRecipeIngredients (Recipe recipe) {

        // Checking starts by resetting the recipe's planState to 0. The return value is false for
        // a recipe without ingredients, and then nothing is sent.
        recipe.planState = 0;
        ListIterator it = recipe.ingredientRefs.listIterator ();

        // i first holds the count, then serves as the fill index.
        int i = recipe.ingredientRefs.size ();

        if (i > 0) {

            String[] names = new String [i];
            String[] shopNames = new String [i];

            i = 0;
            RecipeIngredient ingRecipe;
            Ingredient ing;

            while (it.hasNext ()) {

                ingRecipe = (RecipeIngredient) it.next ();
                // Every entry's ingredient key must resolve, as requireByKey is used.
                ing = (Ingredient) AppRegistry.ingredientStore.requireByKey (0, ingRecipe.ingredientKey);

                names [i] = ing.toString ();
                // description holds the shop name, which handleRecipeCommand and addIngredient
                // write.
                shopNames [i ++] = ing.description;
            }

            navigator.exportRecords ("CHECK_RECP", names, shopNames, owner);
            return true;
        }

        return false;
    }

    /**
     * Sends every ingredient in the order of index 1, and resets planState on all recipes.
     * Returns false for an empty ingredient store.
     */
    private boolean checkAllIngredients () {

        boolean b = false;
        int i = AppRegistry.ingredientStore.size ();

        if (i != 0) {

            b = true;

            // Arrays are sized from the store size before index 1 is walked, and filled in that
            // order.
            String[] names = new String [i], shopNames = new String [i];

            Ingredient ing;

            Cursor cursor = new Cursor ();

            ing = (Ingredient) AppRegistry.ingredientStore.findFirst (1, cursor);

            i = 0;

            while (ing != null) {
                names [i] = ing.toString ();
                shopNames [i ++] = ing.description;

                ing = (Ingredient) AppRegistry.ingredientStore.next (cursor);
            }

            Cursor cursor2 = new Cursor ();
            Recipe recipe;

            // Every recipe's planState goes back to 0 before the export.
            for (recipe = (Recipe) AppRegistry.recipeStore.findFirst (0, cursor2); recipe != null; recipe = (Recipe) AppRegistry.recipeStore.next (cursor2)) {
                recipe.planState = 0;
            }

            navigator.exportRecords ("CHECK_RECP", names, shopNames, owner);
        }

        return b;
    }

    /**
     * Handles commands coming back from the shop exchange: RETURN_RECP carries shop names for
     * ingredients or the items of one dish, DEF_RECP a recipe to import. Any other command is only
     * logged.
     */
    void handleRecipeCommand (String command, String[] x, String[] y) {

        if (command.equals ("RETURN_RECP"))
        {
            // shop names for ingredients
            if (x != null) {

                // x and y are parallel: x[i] an ingredient name, y[i] its shop name.
                for (int i = 0; i < x.length; i ++) {
                    Ingredient ing = (Ingredient) AppRegistry.ingredientStore.getByKey (1, x [i]);
                    // Unknown names are skipped, and only a changed shop name marks the ingredient
                    // changed. Objects.equals is used because either side may be null.
                    if (ing != null && (! Objects.equals (ing.description, y [i]))) {
                        ing.description = y [i];
                        ing.markChanged ();
                    }
                }

            } else {

                // shop items for a single dish
                //
                Dish dish = (Dish) AppRegistry.dishStore.getByKey (0, y [0]);

                // The dish may have been deleted since it was sent; then a message is shown and
                // nothing changes.
                if (dish == null) {
                    new MessageBox (EatStrings.text (EatStrings.continueButton), null, EatStrings.text (EatStrings.shoppingListLabel), EatStrings.text (EatStrings.shoppingListDishDeletedMessage), null, owner);
                } else {

                    // y[0] is the dish key, as sent by sendDishCheck; a one-element answer clears
                    // the tags, otherwise y[1] onward become the new tags.
                    if (y.length == 1) {
                        dish.tags = null;
                    } else {

                        dish.tags = new Vector<String> (5);

                        for (int j = 1; j < y.length; j ++) {
                            dish.tags.add (y [j]);
                        }
                    }
                    dish.markChanged ();
                }
            }

            // The view behind code 21 is rebuilt after either kind of answer.
            navigator.refresh (21);

        } else if (command.equals ("DEF_RECP")) {

            // recipe sent back, open the import dialog
            //
            String[][] z = new String [2][];
            // The arrays are wrapped as the payload action 105 expects: names at 0, shop names at
            // 1.
            z [0] = x;
            z [1] = y;

            // runAction enters action 105 at its dialog step.
            runAction (105, "rimp", z, owner);

        } else {
            log.error ("Invalid IK-Shop access command " + command);
        }
    }

    /**
     * Collects shopping items for the menus at the given dates: dishes with recipes give one item
     * per ingredient entry, dishes without recipes give their tags, and dishes with neither go
     * into the error text. Items with the same shop name are merged.
     */
    private Option buildShoppingList (Vector<Link> ranges) {

        Vector<NamedValue> items = new Vector<NamedValue> (10);

        Ingredient ingredient;
        String error = null;

        ListIterator it = ranges.listIterator ();
        Link link;

        while (it.hasNext ()) {

            link = (Link) it.next ();

            Menu menu = (Menu) AppRegistry.attributeStore.getByKey (1, link);
            // A date without a menu is skipped.
            if (menu == null) continue;

            ListIterator it_2 = menu.sections.listIterator ();
            MenuSection sect;

            while (it_2.hasNext ()) {

                sect = (MenuSection) it_2.next ();
                ListIterator it_3 = sect.dishIterator ();
                Dish dish;

                while (it_3.hasNext ()) {

                    dish = (Dish) it_3.next ();

                    if (! dish.recipeIds.isEmpty ()) {

                        ListIterator it_4 = dish.recipeIds.listIterator ();
                        Recipe recipe;

                        while (it_4.hasNext ()) {

                            recipe = (Recipe) AppRegistry.recipeStore.requireByKey (0, it_4.next ());

                            if (recipe.ingredientRefs.size () > 0) {

                                ListIterator it_5 = recipe.ingredientRefs.listIterator ();
                                RecipeIngredient recIng;

                                while (it_5.hasNext ()) {

                                    recIng = (RecipeIngredient) it_5.next ();

                                    NamedValue value = new NamedValue (this);

                                    ingredient = (Ingredient) AppRegistry.ingredientStore.requireByKey (0, recIng.ingredientKey);
                                    // An ingredient without a shop name cannot be listed; each
                                    // adds a line "dish : ingredient" to the error text, which
                                    // gets its header on first use.
                                    if (ingredient.description == null) {

                                        if (error == null) error = EatStrings.text (EatStrings.unresolvedIngredientsMessage) + "\n";
                                        error += dish.toString () + " : " + ingredient.name + "\n";
                                        continue;
                                    }

                                    value.title = ingredient.description;
                                    // Item text is the recipe name, plus " : " and the amount when
                                    // one is set.
                                    value.text = recipe.name;

                                    if (recIng.amount != null) value.text += " : " + recIng.amount;

                                    addShoppingItem (value, items);
                                }
                            }
                        }

                    } else if (dish.tags != null) {

                        ListIterator it_6 = dish.tags.listIterator ();
                        String t;

                        while (it_6.hasNext ()) {

                            NamedValue value = new NamedValue (this);
                            t = (String) it_6.next ();

                            value.title = t;
                            // Tag items carry the dish text instead of a recipe name.
                            value.text = dish.toString ();

                            addShoppingItem (value, items);
                        }

                    } else {

                        if (error == null) error = EatStrings.text (EatStrings.unresolvedIngredientsMessage) + "\n";
                        // A dish without recipes and tags adds a line to the error text and gives
                        // no item.
                        error += dish.toString () + " : " + EatStrings.text (EatStrings.recipeNotDefinedMessage) + "\n";
                    }
                }
            }
        }

        Option option = new Option (this);

        // No items at all: a disabled option whose name is the message.
        if (items.isEmpty ()) {
            option.name = EatStrings.text (EatStrings.noShoppingItemsMessage);
            option.enabled = false;
            return option;
        }

        // Partial result: the collected errors and a question become the name, which action 103
        // shows for confirmation; a null name exports at once.
        option.name = (error != null) ? error + "\n" + EatStrings.text (EatStrings.sendDataConfirmMessage) : null;
        option.enabled = true;

        int i = items.size ();
        int i2 = 0;

        option.labels = new String [i];
        option.choices = new String [i];

       ListIterator it_n = items.listIterator ();

       NamedValue value;

       while (it_n.hasNext ()) {

           value = (NamedValue) it_n.next ();

           // labels get the merged texts and choices the shop names, index for index.
           option.labels [i2] = value.text;
           option.choices [i2] = value.title;

           i2 ++;
       }

       return option;
    }

    //
    // Adds the value to the list, or appends its text to an item with the same title.
    //
    private void addShoppingItem (NamedValue value, Vector<NamedValue> items) {

        NamedValue another;
        ListIterator it;
        boolean isNew = true;

        it = items.listIterator ();

        while (it.hasNext ()) {

            another = (NamedValue) it.next ();
            // Titles are compared with equals, so shop names differing only in case stay separate.
            // Example: two recipes needing one shop name give a single item with both texts on
            // separate lines.
            if (another.title.equals (value.title)) {

                another.text += "\n" + value.text;
                isNew = false;
                break;
            }
        }

        if (isNew) items.add (value);
    }

    /**
     * Creates and stores a recipe from import arrays; x[0] is the name, made unique by appending
     * Version 2, Version 3 and so on. Example: with Bread and Bread Version 2 taken the name
     * becomes Bread Version 3.
     */
    private Recipe createRecipe (String[] x, String[] y) {

        String s = x [0];
        Recipe recipe;
        int i = 2;

        while (AppRegistry.recipeStore.getByKey (1, s) != null) {
            s = x [0] + " Version " + i;
            i ++;
        }

        recipe = new Recipe ();
        recipe.name = s;

        i = 1;

        // Entries from index 1 on are ingredients, added without the duplicate check.
        while (i < x.length) {

            addIngredient (recipe, x [i], y [i], false);
            i ++;
        }

        AppRegistry.recipeStore.add (recipe);
        // An imported recipe gets planState 1, as a full replace does in updateRecipe.
        recipe.planState = 1;
        return recipe;
    }

    /**
     * With fromFile true every ingredient entry is released and replaced by the imported list, and
     * planState becomes 1; with false the imported names are added where missing and planState
     * becomes 0.
     */
    private Recipe updateRecipe (Recipe recipe, String[] x, String[] y, boolean fromFile) {

        int i = 1;

        if (fromFile) {

            // Each entry holds one use of its ingredient, released before the list is cleared.
            for (RecipeIngredient ref : recipe.ingredientRefs) {
                Ingredient ingr = (Ingredient) AppRegistry.ingredientStore.requireByKey (0, ref.ingredientKey);
                if (ingr.decrementUse ()) AppRegistry.ingredientStore.delete (ingr);
            }
            recipe.ingredientRefs.clear ();
            recipe.planState = 1;

            while (i < x.length) {
                addIngredient (recipe, x [i], y [i], false);
                i ++;
            }

        } else {
            // add to existing ones
            while (i < x.length) {
                addIngredient (recipe, x [i], y [i], true);
                // planState is set inside the loop, so a merge with no imported ingredients leaves
                // it as it was.
                recipe.planState = 0;
                i ++;
            }
        }

        // The recipe is marked changed in both modes.
        recipe.markChanged ();
        return recipe;
    }

    /**
     * Finds or creates the ingredient by name and sets its shop name to note, even when the entry
     * already exists. With validate, an entry for the same ingredient is not added twice;
     * otherwise a new entry with empty amount and unit takes one use.
     */
    private void addIngredient (Recipe recipe, String name, String note, boolean validate) {

        boolean found = false;
        Ingredient ing = (Ingredient) AppRegistry.ingredientStore.getByKey (1, name);
        if (ing == null) {

            // create new ingredient if non-existent
            ing = new Ingredient ();
            ing.name = name;
            AppRegistry.ingredientStore.add (ing);
        } else {
            // An existing ingredient is marked changed because its description is overwritten
            // below.
            ing.markChanged ();
        }

        ing.description = note;

        if (validate) {

            ListIterator it = recipe.ingredientRefs.listIterator ();
            RecipeIngredient recIng;

            while (it.hasNext ()) {
                recIng = (RecipeIngredient) it.next ();
                if (recIng.ingredientKey.equals (ing.key)) {
                    found = true;
                    break;
                }
            }
        }

        if (! found) {

            RecipeIngredient ingRecipe = recipe.addIngredientRef ();
            ingRecipe.ingredientKey = ing.key;
            ing.incrementUse ();
            ingRecipe.amount = null;
            ingRecipe.unit = null;
        }
    }

    /**
     * Each check picks a store by number in limitReached: 0 counts the dish store, 1 the menu
     * store, 2 the recipe store.
     */
    private boolean isMealLimitReached () {
        return limitReached (0);
    }

    final boolean isDishLimitReached () {
        return limitReached (1);
    }

    private boolean isIngredientLimitReached () {
        return limitReached (2);
    }

    /**
     * Returns false when the settings are unlimited or the count is below 100; otherwise shows the
     * message with the excess plus one and returns true. Example: 100 dishes give over 0, not
     * below zero, so the message says 1 and true is returned.
     */
    private boolean limitReached (int item) {

        int remaining = 0, max = 0;
        String[] s = null;

        if (AppRegistry.settings.unlimited) return false;

        switch (item) {

        case 0:
            remaining = AppRegistry.dishStore.size ();
            max = 100;
            s = EatStrings.dishLimitExceededMessage;
            break;

        case 1:
            remaining = AppRegistry.attributeStore.size ();
            max = 100;
            s = EatStrings.calendarLimitExceededMessage;
            break;

        case 2:
            remaining = AppRegistry.recipeStore.size ();
            max = 100;
            s = EatStrings.recipeLimitExceededMessage;
            break;

        default:
            // An unknown item is logged; remaining and max stay 0, so the check below reports the
            // limit as reached.
            log.error ("Switch error in licence option selection, value " + item);
            break;
        }

        int over = remaining - max;

        if (over < 0) return false;

        over += 1;
        getDialogHost ().showMessage (EatStrings.format (s, Integer.toString (over)));
        return true;
    }

    /**
     * Returns a message about the limits of 100 dishes, menus and recipes, or null. start forces a
     * report; otherwise one is made only when some kind has 5 or fewer left.
     */
    @Override
    public String getLicenceStatus (boolean start) {

        String msg = null;

        int dishesLeft = 100 - AppRegistry.dishStore.size ();
        int menusLeft = 100 - AppRegistry.attributeStore.size ();
        int recipesLeft = 100 - AppRegistry.recipeStore.size ();

        // only report when asked, or when any kind is within 5 items of its limit
        //
        if (start || dishesLeft <= 5 || menusLeft <= 5 || recipesLeft <= 5) {

            // An exceeded count wins over the near-limit notice, checked in the order dishes,
            // menus, recipes. Example: 103 dishes give -3, and the message names 3.
            if (dishesLeft < 0 || menusLeft < 0 || recipesLeft < 0) {

                if (dishesLeft < 0) {
                    msg = EatStrings.format (EatStrings.dishLimitExceededMessage, Integer.toString (dishesLeft * -1));
                } else
                if (menusLeft < 0) {
                    msg = EatStrings.format (EatStrings.calendarLimitExceededMessage, Integer.toString (menusLeft * -1));
                } else {
                    msg = EatStrings.format (EatStrings.recipeLimitExceededMessage, Integer.toString (recipesLeft * -1));
                }

            } else {

                // Example: 97 dishes, 50 menus and 20 recipes report 3, 50 and 80 left.
                msg = EatStrings.format (EatStrings.upgradeLimitsMessage, Integer.toString (dishesLeft), Integer.toString (menusLeft), Integer.toString (recipesLeft));
            }
        }

        return msg;
    }
}
