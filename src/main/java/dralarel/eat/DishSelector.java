/*
 * Runs a short sequence that picks the menu section of a day for a dish and hands the section and
 * dish to the caller's callback. runStep steps fall through from 0 to 2: step 0 fetches or builds
 * the day's menu and may stop to warn about a past day, step 1 may stop to ask for a meal, and
 * step 2 delivers the result. Each stop is resumed by an onResult method, which re-enters runStep
 * at 1 or 2 or passes -1 on to the callback. The fields carry the state across these dialog
 * round-trips.
 */
package dralarel.eat;

import dralarel.basics.Callback;
import dralarel.basics.Dialog;
import dralarel.basics.DialogListener;
import dralarel.basics.Link;
import dralarel.basics.MessageBox;

/**
 * Selects the meal of a day for a dish if possible and calls a given callback
 * with the result (selected menu section and dish)
 */
class DishSelector extends Callback implements DialogListener {
    
    /**
     * A null day is rejected in the constructor with a message box, and the sequence never starts.
     */
    Link day;

    /**
     * When set, meals come from the day's existing menu and a missing or empty menu is refused;
     * when clear, the fixed Menu.names list is offered and a missing menu may be created.
     */
    boolean fromList;
    
    boolean warnIfPast;
    
    Callback callback;

    /**
     * Key passed to menu.sectionFor in step 2. It stays 0 when no dialog is shown and fromList is
     * clear; otherwise it holds the first section's id or the dialog's value.
     */
    int selectedIndex;
    
    Menu menu;
    
    MenuSection choice;
    
    /**
     * Set only when step 0 builds a new Menu, so step 2 adds that menu to the store and never
     * re-adds a fetched one.
     */
    boolean created;
    
    private Dish dish;
    
    final PlannerController owner;
    
    DishSelector(PlannerController user, Link day, boolean fromList,
            boolean warnIfPast, Callback callback, Dish dish)
    {
        owner = user;
        selectedIndex = 0;
        created = false;

        this.day = day;
        this.fromList = fromList;
        this.warnIfPast = warnIfPast;
        this.dish = dish;
        this.callback = callback;
        // With no day, only an informational box is shown and the callback is not called on this
        // path.
        if (day == null) {
            new MessageBox(EatStrings.text(EatStrings.cancelButton),
                    null, EatStrings.text(
                            EatStrings.invalidSelectionMessage),
                    EatStrings.text(
                            EatStrings.selectDayFirstMessage),
                    null, owner.owner);
        } else {
            runStep(0);
        }
    }
    
    private void runStep (int step)
    {
        switch (step) {
            case 0:
                menu = (Menu)
                        AppRegistry.attributeStore.getByKey(1,
                                day);

                // A missing or section-less menu is refused for list selection. Otherwise, unless
                // the dish limit is reached, a missing menu is built in memory, while an existing
                // empty menu passes on unchanged.
                if (menu == null
                        || menu.sections.size() == 0) {
                    if (fromList) {
                        new MessageBox(
                                EatStrings.text(
                                        EatStrings.cancelButton),
                                null, EatStrings.text(
                                        EatStrings.invalidSelectionMessage),
                                EatStrings.text(
                                        EatStrings.nothingAvailableMessage),
                                null, owner.owner);
                        break;
                    }
                    if (owner.isDishLimitReached()) {
                        // Stops the sequence here without calling the callback.
                        break;
                    } else {
                        if (menu == null) {
                            menu = new Menu();
                            menu.site = new Link(day);
                            // stored once the selection is done
                            created = true;
                        }
                    }
                }
                
                // The warning box has this object as listener, so breaking here leaves steps 1 and
                // 2 to onResult, which resumes at step 1 unless the answer is -1.
                if (day.compareDay(new Link()) < 0 && warnIfPast) {
                    new MessageBox(
                            EatStrings.text(
                                    EatStrings.yesButton),
                            EatStrings.text(EatStrings.noButton),
                            EatStrings.text(EatStrings.retrospectiveChangeLabel),
                            EatStrings.text(EatStrings.pastMenuChangeWarning),
                            this, owner.owner);
                    break;
                }
                
            // Steps fall through without a break, so a run with no dialog goes from step 0 through
            // step 2 in one call.
            case 1:
                String[] strings = { null };
                String[] buttons = { EatStrings.text(EatStrings.okButton),
                        EatStrings.text(EatStrings.cancelButton) };
                // A dialog is shown only when there is more than one meal to choose from. Example:
                // with fromList clear and a single entry in Menu.names, the else branch runs,
                // selectedIndex stays 0 and step 2 uses sectionFor(0).
                if ((fromList && menu.sectionNames().length > 1)
                            || (!fromList && Menu.names.length > 1)) {

                    Dialog d = new Dialog(
                            strings, buttons, null, EatStrings.text(
                                    EatStrings.selectMealMessage), null, this,
                            owner.owner);
                    if (fromList) {
                        d.setChoice(0, menu.sectionNames(),
                                menu.sectionIds()[0], menu.sectionIds());
                    } else {
                        // The dish's mealIndex preselects the entry, and 0 is used when there is
                        // no dish.
                        d.setChoice(0, Menu.names,
                                dish == null ? 0 : dish.mealIndex, Menu.ids);
                    }
                    d.show();
                    break;
                } else {
                    if (fromList) {
                        // get from list
                        selectedIndex = menu.sections.elementAt(0).id;
                        // and continue
                    }
                }
                
            case 2:
                // The chosen section and the dish go to the callback as a two-element array
                // through setResult, before onResult(0) fires.
                choice = menu.sectionFor(selectedIndex);
                Object[] param = { choice, dish };
                callback.setResult(param);
                // A menu built in step 0 is stored only now, after a meal is chosen, so a
                // cancelled selection leaves no new menu in the store.
                if (created) {
                    AppRegistry.attributeStore.add(menu);
                }
                owner.updateViews();
                callback.onResult(0);
                break;
            default:
                // Only steps 0, 1 and 2 are valid; anything else is logged and nothing is
                // delivered.
                owner.log.error("Sequence error meal on selection, value = "
                        + step);
        }
    }

    @Override
    public void onResult (int buttonIndex)
    {
        // -1 cancels and is passed on; any other button resumes at step 1, skipping the menu
        // lookup and the past-day check.
        if (buttonIndex == -1) {
            callback.onResult(-1);
        } else {
            runStep(1);
        }
    }

    @Override
    public void onResult (int buttonIndex, Dialog dialog)
    {
        // The past-day warning box reports here too; it resumes like onResult(int).
        if (dialog instanceof MessageBox) {
            onResult(buttonIndex);
            return;
        }
        if (buttonIndex == -1) {
            callback.onResult(-1);
        } else {
            // The dialog's first field holds the chosen value, which step 2 hands to sectionFor.
            selectedIndex = dialog.getInt(0);
            runStep(2);
        }
    }

}
