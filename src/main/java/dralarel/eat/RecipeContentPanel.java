/*
 * Builds the scrollable content of a recipe window and shows one recipe either read-only or with
 * edit buttons. The constructor resets the owner's editMode to false. Both the constructor and
 * rebuild then force editMode on when the recipe has neither ingredient references nor notes. Both
 * pass owner.recipe and editMode to buildRecipeRows, which adds the title, button, source,
 * web-reference, ingredient and note rows in that order to a fresh GridBag before layout.
 */
package dralarel.eat;

import java.util.ListIterator;

import javax.swing.JPanel;

import dralarel.basics.ActionButton;
import dralarel.basics.GridBag;
import dralarel.general.GridRowBuilder;

/**
 *
 * Content panel content for the RecipeWindow.
 *
 */
class RecipeContentPanel extends JPanel
{

  /**
   * Supplies the recipe, column widths, action source and frame, and its editMode flag is both
   * read and written here.
   */
  final RecipeWindow owner;

  /**
   * Creates a new instance of RecipeContentPanel
   */
  RecipeContentPanel(RecipeWindow owner)
  {
    super();
    this.owner = owner;

    setBackground(GridRowBuilder.BACKGROUND);
    setForeground(GridRowBuilder.FOREGROUND);
    setFont(GridRowBuilder.FONT);

    // Start with edit mode off.
    owner.editMode = false;
    GridBag gb = new GridBag(owner.columnWidths, 3);
    GridRowBuilder gdb = new GridRowBuilder(gb, null, owner.actionSource, owner.frame);

    // If recipe is empty, switch on edit mode.
    if (owner.recipe.ingredientRefs.isEmpty() && owner.recipe.notes.isEmpty())
    {
      owner.editMode = true;
    }
    buildRecipeRows(owner.recipe, gb, gdb, owner.editMode);
    
    gb.layoutInto(this);
  }

  /**
   * Unlike the constructor, rebuild keeps the current editMode, so a toggle survives. An empty
   * recipe still forces edit mode on, so turning edit mode off has no effect while the recipe has
   * no ingredients and no notes.
   */
  final void rebuild()
  {
    // Recreate the grid bag and button panel.
    GridBag gb = new GridBag(owner.columnWidths, 3);
    GridRowBuilder gdb = new GridRowBuilder(gb, null, owner.actionSource, owner.frame);
    // If recipe is empty, switch on edit mode.
    if (owner.recipe.ingredientRefs.isEmpty() && owner.recipe.notes.isEmpty())
    {
      owner.editMode = true;
    }

    buildRecipeRows(owner.recipe, gb, gdb, owner.editMode);
    // The old components are cleared only after the new grid has been fully built.
    removeAll();
    gb.layoutInto(this);
    revalidate();
    repaint();
  }

  private void buildRecipeRows(Recipe r, GridBag gb, GridRowBuilder gdb, boolean editing)
  {
    // Generate the title row.
    gb.addSpace(0, 10);

    // In edit mode the name is an editable field.
    if (editing)
    {
      gdb.addField(r.name, 78,
          "ernam", 0).setTarget(owner.recipe);
    }
    else
    {
      gdb.addTitle(r.name, 0);
    }
    gb.nextRow();

    // Generate the button row.
    ActionButton but;
    // Both labels send the same command, 79, with the "editr" key. The target is set to the
    // window, so the same button serves to enter and to leave edit mode.
    if (editing)
      but = gdb.addButton(EatStrings.text(EatStrings.terminateEditLabel),
          79, "editr", 1);
    else
      but = gdb.addButton(EatStrings.text(EatStrings.editLabel),
          79, "editr", 1);
    but.setTarget(owner);
    gdb.addButton(EatStrings.text(EatStrings.closeWindowLabel),
        15,
        "closew", owner, editing ? 3 : 2);
    gb.nextRow();
    if (editing)
    {
      gdb.addButton(EatStrings.text(EatStrings.deleteRecipeLabel),
          85, "editr", owner.recipe, 1);
      if (AppRegistry.settings.shopConnected)
        gdb.addButton(EatStrings.text(EatStrings.matchShopLabel),
            101, "abgl", owner.recipe, 3);
    }
    gb.nextRow();

    // Now the source line(s).
    if (editing)
    {
      gdb.addButton(EatStrings.text(EatStrings.sourceLabel), 84,
          r.key, 
          owner.recipe,
          1);
      // In edit mode a missing description shows a not-set notice. In view mode the whole source
      // row is left out when the description is null.
      if (owner.recipe.description != null)
        gdb.addText(owner.recipe.description, 3);
      else
        gdb.addLabel(EatStrings.text(EatStrings.notSetNoticeLabel), 3);
      gb.nextRow();
    }
    else if (owner.recipe.description != null)
    {
      gdb.addLabel(EatStrings.text(EatStrings.sourceLabel), 1);
      gdb.addText(owner.recipe.description, 2);
      gb.nextRow();
    }

    // And show the web references.
    if (editing)
    {
      // The web-address edit button carries both extras entries and the recipe in one
      // three-element array.
      Object[] parms=new Object[3];
      parms[0]=owner.recipe.extras[0];
      parms[1]=owner.recipe.extras[1]; 
      parms[2]=owner.recipe;
      gdb.addButton(EatStrings.text(EatStrings.editWebAddressLabel),
          17, r.key, parms, 1);
      // The go-to button text uses extras[0] when it is set and otherwise falls back to extras[1].
      // The button appears only when extras[1] is not null.
      if (owner.recipe.extras[1] == null)
        gdb.addLabel(EatStrings.text(EatStrings.notSetLabel), 3);
      else
        gdb.addButton(EatStrings.text(EatStrings.goToPrefix)
            + (owner.recipe.extras[0] == null ? owner.recipe.extras[1]
            : owner.recipe.extras[0]),
            18, "webr",
            owner.recipe.extras, 3);
      gb.nextRow();
    }
    else if (owner.recipe.extras[0] != null)
    {
      gdb.addLabel(EatStrings.text(EatStrings.webReferenceLabel), 1);
      // In view mode this row is added only when extras[0] is set.
      gdb.addButton((owner.recipe.extras[0] == null ? owner.recipe.extras[1]
          : owner.recipe.extras[0]),
          18,
          "webr",
          owner.recipe.extras, 2);
      gb.nextRow();
    }

    // And show the ingredients list.
    gdb.addHeading(EatStrings.text(EatStrings.ingredientsLabel), 0);
    // If shop connected, show the shop status.
    if (AppRegistry.settings.shopConnected)
    {
      // The status reads open only when the plan state is 2 and matched for any other value.
      gdb.addLabel("Status IK-Shop: "
          + (owner.recipe.getPlanState() == 2
          ? EatStrings.text(EatStrings.openLabel) : EatStrings.text(EatStrings.matchedLabel)),
          2);
    }
    gb.nextRow();

    // And all the ingredients.
    ListIterator<RecipeIngredient> ri = r.ingredientRefs.listIterator();
    RecipeIngredient ir;
    while (ri.hasNext())
    {
      ir = ri.next();
      // In edit mode each ingredient becomes a button that carries the recipe and that ingredient.
      // Amount and unit labels are added only when they are non-null.
      if (editing)
      {
        Object[] parms = new Object[2];
        parms[0] = r;
        parms[1] = ir;
        gdb.addButton(ir.toString(), 80,
            "editr", parms, 1);

      }
      else
      {
        gdb.addLabel(ir.toString(), 1);
      }
      if (ir.amount != null)
        gdb.addLabel(ir.amount, 3);
      if (ir.unit != null)
        gdb.addLabel(ir.unit, 4);
      gb.addSpace(1, 0);
    }
    gb.nextRow();

    // And the add button.
    if (editing)
    {
      // Uses the same command, 80, and key as the ingredient buttons, but with a null ingredient
      // in the second slot.
      Object[] parms = new Object[2];
      parms[0] = r;
      parms[1] = null;
      gdb.addButton(EatStrings.text(EatStrings.addIngredientLabel), 80,
          "editr", parms, 1);
      gb.nextRow();
    }

    // Now show the notes.
    gdb.addLabel(EatStrings.text(EatStrings.descriptionLabel), 0);
    gb.nextRow();
    ListIterator<RecipeNote> rn = owner.recipe.notes.listIterator();
    RecipeNote n;

    while (rn.hasNext())
    {
      n = rn.next();
      if (editing)
      {
        // Various controls to the right.
        Object[] parms = new Object[3];
        // All four edit buttons of a note share this one array of recipe, note and null. They sit
        // on their own row above the note.
        parms[0] = owner.recipe;
        parms[1] = n;
        parms[2] = null;
        gdb.addButton(EatStrings.text(EatStrings.editBelowLabel), 82,
            "edit1", parms, 1);
        gdb.addButton(EatStrings.text(EatStrings.insertLabel), 81,
            "editD", parms, 2);
        gdb.addButton(EatStrings.text(EatStrings.insertHeadingLabel), 81,
            "editH", parms, 3);
        gdb.addButton(EatStrings.text(EatStrings.deleteBelowLabel), 83,
            "edit4", parms, 4);
        gb.nextRow();
      }
      // A note at position 0 is shown as a text block, and any other position is shown as a
      // heading.
      if (n.position == 0)
        gdb.addTextBlock(n.text, 1, 6);
      else
        gdb.addHeading(n.text, 1);

      gb.nextRow();
    }

    // And the insert editor.
    if (editing)
    {
      // These trailing insert buttons pass a null note in place of an existing one.
      Object[] parms = new Object[3];
      parms[0] = owner.recipe;
      parms[1] = null;
      parms[2] = null;
      gdb.addButton(EatStrings.text(EatStrings.insertLabel), 81,
          "editD", parms, 1);
      gdb.addButton(EatStrings.text(EatStrings.insertHeadingLabel), 81,
          "editH", parms, 2);
      gb.nextRow();
    }
  }
}
