/*
 * Supplies the rows and cell texts of a three-column recipe table showing the recipe, its use
 * count and its matched state. fillRows walks the recipe store from findFirst with 1 and adds
 * every recipe. It returns the row index of the recipe whose key equals selectId. The constructor
 * sets the columns, loads the rows and refreshes the display, while refresh only reloads the rows.
 */
package dralarel.eat;

import java.awt.Color;
import java.util.Vector;

import dralarel.basics.CellValue;
import dralarel.basics.Cursor;
import dralarel.basics.ListTable;
import dralarel.basics.Link;
import dralarel.basics.ListItem;
import dralarel.general.GridRowBuilder;

class RecipeTableModel extends ListTable
{

  private final Color headerColor = new Color(0x0005A31A);
  private Link selection = new dralarel.basics.Link();
  final RecipePanel owner;

  int columnCount;

  RecipeTableModel(RecipePanel parent)
  {
    super(-1,91,parent.viewLabels,parent.viewWidths,parent.actionSource,false,parent.frame);
    owner=parent;
    String[] cols={EatStrings.localize("Recipe", "Kochrezept"),
                   EatStrings.localize("Used","Verwendet"),
                   EatStrings.localize("Matched","Abgeglichen")};
    int[] colTypes={2,2,2};
    int[] widths={100,20,20};
    columnCount=cols.length;
    setColumns(cols,widths,colTypes,null,GridRowBuilder.BACKGROUND,GridRowBuilder.FOREGROUND,Color.RED,
           GridRowBuilder.SELECTED_BACKGROUND,GridRowBuilder.SELECTED_FOREGROUND,GridRowBuilder.LINE_COLOR,GridRowBuilder.HEADER_COLOR);
    reloadRows();
    refreshDisplay();
  }

  final void refresh()
  {
    reloadRows();
  }

  @Override
  protected int fillRows(String selectId, Vector<ListItem> s)
  {
    // When selectId is null or matches no key, the result stays -1. With repeated keys, the last
    // match wins.
    boolean s1=selectId!=null;
    Recipe r;
    Cursor cur = new Cursor();
    int csel=-1,i=0;

    r=(Recipe)AppRegistry.recipeStore.findFirst(1, cur);
    while(r!=null)
    {
      s.add(r);
      if(s1)
      {
        if(r.key.equals(selectId))
        {
          csel=i;
        }
      }
      i++;
      r=(Recipe)AppRegistry.recipeStore.next(cur);
    }
    return csel;
  }

  // Describes one cell of the recipe table.
 
  @Override
  protected CellValue cellValue(ListItem value,
                                             int col)
  {
    CellValue cls=new CellValue(this);
    cls.text=null;
    Recipe r=(Recipe)value;
    cls.color=Color.BLACK;
    switch(col)
    {
    case 0:
      cls.text=r.toString();
      break;
    case 1:
      // The count is only as current as the recipe's useCount at load time, and a reload is needed
      // to show changes.
      cls.text = Integer.toString(r.useCount);
      break;
    case 2:
      // Column 2 shows yes only for plan state 1 and no for every other state.
      cls.text = r.getPlanState()==1? 
                        EatStrings.text(EatStrings.yesButton)
                        : EatStrings.text(EatStrings.noButton);
      break;
    // Any other column logs an error and returns a black cell with null text.
    default:
      owner.logger.error("Invalid column request for col "+col);
    }
    return cls;
  }

}
