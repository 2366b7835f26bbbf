/*
 * Shows the details of the dish held by a DishPanel as rows in a GridBag grid, filled by a
 * GridRowBuilder that adds texts, titles and command buttons. The constructor and refresh both
 * build the grid from model.dish through showMeal. The panel reads the dish only while building,
 * so changes to the dish appear only after refresh. Buttons carry numeric command ids with the
 * dish, or a recipe and dish pair, as their target.
 */
package dralarel.eat;

import java.util.ListIterator;

import javax.swing.JPanel;

import dralarel.basics.Formats;
import dralarel.basics.GridBag;
import dralarel.basics.Link;
import dralarel.general.GridRowBuilder;

// shows the details of the dish of the given dish panel
class MealDetailPanel extends JPanel {
    
    final DishPanel model;
    
    
    MealDetailPanel (DishPanel parent)
    {
        model = parent;
        setBackground(GridRowBuilder.BACKGROUND);
        setForeground(GridRowBuilder.FOREGROUND);
        setFont(GridRowBuilder.FONT);
        
        GridBag k = new GridBag(model.columnWidths, -1);
        GridRowBuilder p = new GridRowBuilder(k, null, model.window, model.context);
        showMeal(model.dish, k, p);
        k.layoutInto(this);
    }
    
    final void refresh()
    {
        GridBag k = new GridBag(model.columnWidths, -1);
        GridRowBuilder p = new GridRowBuilder(k, null, model.window, model.context);
        showMeal(model.dish, k, p);
        
        // The new grid is filled before the old components are removed; revalidate and repaint are
        // needed because the child components change after the panel has been laid out.
        removeAll();
        k.layoutInto(this);
        revalidate();
        repaint();
    }
    
    
    private void showMeal (Dish meal, GridBag k, GridRowBuilder p)
    {
        // today is a default-constructed Link, used for the last-eaten count, the planned-date
        // check and the weekday order.
        Link today = new Link();
        if (meal == null) {
            k.addSpace(0, 10);
            p.addText(EatStrings.text(EatStrings.noDishSelectedMessage), 0);
        } else {
            k.addSpace(0, 10);
            p.addTitle(meal.toString(), 62,
                    meal.key, 0).setTarget(meal);
            
            k.nextRow();
            p.addText(EatStrings.text(EatStrings.lastEatenLabel), 1);
            // secondaryLink is read as the last day eaten: null shows the never label, otherwise
            // the day count from today.daysSince is inserted into the message.
            p.addText(meal.secondaryLink == null ? 
                            EatStrings.text(EatStrings.neverEatenLabel)
                            : EatStrings.format(EatStrings.daysAgoMessage,
                                    Integer.toString(today.daysSince(meal.secondaryLink))), 2);
            
            k.nextRow();
            p.addText(EatStrings.text(EatStrings.plannedLabel), 1);
            String hint;
            // primaryLink decides the planned text: null gives both the never and the no-plan
            // labels, a day before today gives only the no-plan label, and today or later shows
            // the formatted date.
            if (meal.primaryLink == null) {
                hint = EatStrings.text(EatStrings.neverEatenLabel) + " / " +
                            EatStrings.text(EatStrings.noPlanLabel);
            } else if(meal.primaryLink.compareDay(today) < 0) {
                hint = EatStrings.text(EatStrings.noPlanLabel);
            } else {
                hint = meal.primaryLink.format();
            }
            p.addText(hint, 2);
            
            k.nextRow();
            p.addText(EatStrings.text(EatStrings.preferredAsLabel), 1);
            p.addText(Dish.courseNames[meal.courseIndex], 2);
            if (meal.isFlagged) {
                p.addText(EatStrings.text(EatStrings.sideDishSuffix), 3);
            }
            
            k.nextRow();
            p.addText(EatStrings.text(EatStrings.preferredMealLabel), 1);
            hint = EatStrings.text(EatStrings.notSpecifiedLabel);
            // mealIndex is matched against Menu.ids, not used as a position, and the name at the
            // matching position is shown; no match keeps the not-specified label.
            for (int i = 0; i < Menu.ids.length; i++) {
                if (Menu.ids[i] == meal.mealIndex) {
                    hint = Menu.names[i];
                    break;
                }
            }
            p.addText(hint, 2);
            
            k.nextRow();
            // fromMonth and toMonth serve as start and end month indexes, and the range may wrap
            // past the year end. Example: 10 to 1 gives 1 - 10 = -9, plus 12 = 3. A span of 11
            // covers all twelve months.
            int cookSpan = meal.toMonth - meal.fromMonth;
            if (cookSpan < 0) {
                cookSpan += 12;
            }
            
            p.addButton(EatStrings.text(EatStrings.availableLabel),
                    68, meal.key, meal, 1);
            
            // The always label appears only with no weekday restriction and a full-year span.
            // Otherwise the weekdays and the month range are shown as they apply, on separate rows
            // when both are present.
            if (meal.weekdayFlags == null && cookSpan == 11) {
                p.addText(EatStrings.text(EatStrings.alwaysLabel), 2);
            } else {
                boolean filled = false;
                if (meal.weekdayFlags != null) {
                    String hint2 = null;
                    // All seven days are visited in the order given by Formats.weekdayIndex for
                    // today, and only flagged days are joined with commas.
                    for (int i = 0; i < 7; i++) {
                        int day = Formats.weekdayIndex(i, today);
                        if (meal.weekdayFlags[day]) {
                            if (hint2 == null) {
                                hint2 = Formats.weekdayNames()[day];
                            } else {
                                hint2 = hint2 + "," + Formats.weekdayNames()[day];
                            }
                        }
                    }
                    p.addText(hint2, 2);
                    filled = true;
                }
                // A span below 11 limits the dish to part of the year, so the period names at
                // fromMonth and toMonth are shown.
                if (cookSpan < 11) {
                    if (filled) {
                        k.nextRow();
                    }
                    p.addText(Formats.periodNames()[meal.fromMonth] +
                            EatStrings.localize(" to ", " bis ") +
                            Formats.periodNames()[meal.toMonth], 2);
                }
            }
            
            k.nextRow();
            // A positive minInterval adds the recommended-interval text before the attributes;
            // zero or less adds nothing.
            if (meal.minInterval > 0) {
                p.addText(EatStrings.format(EatStrings.recommendedIntervalMessage,
                        Integer.toString(meal.minInterval)), 1);
                k.setColumn(1);
            }
            p.addAttributes(meal, 1, 2,
                    71,
                    72, true);
            
            k.setColumn(2);
            p.addButton(EatStrings.text(EatStrings.addAttributeTitle),
                    70, meal.key, meal, 2);
            
            k.nextRow();
            // Notes and shopping list each use one command id for both of their labels, 69 and
            // 100; only the label depends on whether notes or tags is null.
            if (meal.notes != null) {
                p.addButton(EatStrings.text(EatStrings.notesLabel),
                        69, meal.key, meal, 1);
                k.nextRow();
                p.addTextBlock(meal.notes, 1, 3);
                k.nextRow();
            } else  {
                p.addButton(EatStrings.text(EatStrings.addNotesLabel),
                        69, meal.key, meal, 1);
                k.nextRow();
            }
            
            if (meal.tags == null) {
                p.addButton(EatStrings.text(EatStrings.addShoppingListLabel),
                        100, meal.key, meal, 1);
            } else {
                p.addButton(EatStrings.text(EatStrings.editShoppingListLabel),
                        100, meal.key, meal, 1);
            }
            k.nextRow();
            
            p.addHeading(EatStrings.localize("Recipes", "Kochrezepte"), 1);
            k.nextRow();
            
            // recipeTags and recipeIds are parallel, each label's command sitting at the same
            // position, so both arrays must change together; 76 is also the plain click command of
            // each recipe button.
            String[] recipeTags = {
                EatStrings.text(EatStrings.showRecipeLabel),
                EatStrings.text(EatStrings.copyRecipeLabel),
                EatStrings.text(EatStrings.cutRecipeLabel),
                EatStrings.text(EatStrings.removeRecipeLabel),
            };
            int[] recipeIds = {
                76,
                87,
                86,
                89,
            };
            if (!meal.recipeIds.isEmpty()) {
                ListIterator i = meal.recipeIds.listIterator();
                while (i.hasNext()) {
                    // Each stored id is looked up in the recipe store, and ids with no recipe are
                    // skipped without a row, so fewer rows can appear than there are ids.
                    Recipe recipe = (Recipe) AppRegistry.recipeStore.getByKey(0, i.next());
                    if (recipe != null) {
                        // allow to show recipe
                        p.addButton(recipe.toString(), 76,
                                recipe.key,
                                new Object[] {recipe, meal}, 1).setPopupMenu(recipeTags, recipeIds);
                        k.nextRow();
                    }
                }
            }
            
            // Create and paste share the row after the recipe list, so they appear even when the
            // dish has no recipes.
            p.addButton(EatStrings.text(EatStrings.createRecipeLabel),
                    75, meal.key, meal, 1);
            p.addButton(EatStrings.text(EatStrings.pasteRecipeLabel),
                    88, meal.key, meal, 2);
            k.nextRow();
        }
    }
    
}
