/*
 * Builds the app's main window: a menu bar with a functions menu and a filters menu, and four
 * panels registered with the app and arranged by a PanelLayout. The constructor calls
 * createMenuBar before initPanels, and initPanels makes the window visible so it can size the dish
 * list from the real content pane. Menu commands either go straight to the shared handler or come
 * through handleMenu, which forwards them, replacing the menu object with panel state where a
 * command needs it. prepareClose undoes the panel registrations made in initPanels.
 */
package dralarel.eat;

import java.awt.Dimension;

import javax.swing.JMenu;
import javax.swing.JPanel;

import dralarel.basics.Frame;
import dralarel.basics.MenuItemAction;
import dralarel.basics.MenuListener;
import dralarel.basics.MessageBox;
import dralarel.basics.PanelLayout;
import dralarel.general.BasicWindow;

/**
 * main window containing the basic panels
 */
public class MainWindow extends BasicWindow
        implements MenuListener {
    
    MealListView calendarPanel;
    
    MealListPanel dishListPanel;
    
    DayMenuScrollPane dayMenuPanel;
    
    DishPanel dishPanel;

    public MainWindow (RecipeAppFrame owner)
    {
        super(owner);
        
        createMenuBar();
        initPanels();
    }

    @Override
    public int getOrder ()
    {
        return 0;
    }

    @Override
    public boolean prepareClose ()
    {
        // Removes the same four panels that initPanels adds, so a panel added there must also be
        // removed here.
        app.removePanel(calendarPanel);
        app.removePanel(dishListPanel);
        app.removePanel(dayMenuPanel);
        app.removePanel(dishPanel);
        return true;
    }

    @Override
    public int[] getDefaultSizes ()
    {
        return new int[] { 250, 250, 1000, 900, 300, -1 };
    }

    @Override
    public int getWindowType ()
    {
        return 1;
    }

    @Override
    public String getHelpTopic ()
    {
        // no help specific to this window
        return null;
    }

    @Override
    public void handleCommand (int commandId, Object object)
    {
        // ignore: none intended to arrive at this frame
    }
    
    private void initPanels ()
    {
        
        // Each panel is registered with the app right after it is built, and prepareClose relies
        // on these four registrations.
        calendarPanel = new MealListView(this, frame);
        app.addPanel(this, calendarPanel);
        dishListPanel = new MealListPanel(this, frame);
        app.addPanel(this, dishListPanel);
        dayMenuPanel = new DayMenuScrollPane(null, this, frame);
        app.addPanel(this, dayMenuPanel);
        dishPanel = new DishPanel(null, this, frame);
        app.addPanel(this, dishPanel);
        PanelLayout layout = new PanelLayout();
        
        // size2 is used both as the dish list's placement size and, divided by 100, as its share
        // of the content pane below, so the two uses change together.
        Dimension size2 = new Dimension(50, 100);
        
        layout.place(dishListPanel, 50, 0, size2, new 
                Dimension(50,50),
                new Dimension(0,0), 1, false);
        
        layout.place(calendarPanel, 0, 0, new Dimension(50,50), 
                new Dimension(50, 50), new Dimension(0,0), 1, false);
        
        layout.place(dayMenuPanel, 0, 50, new Dimension(25,50), 
                new Dimension(50, 50), new Dimension(0,0), 1, false);
        layout.place(dishPanel, 25, 50, new Dimension(25,50), 
                new Dimension(50, 50), new Dimension(0,0), 1, false);
        
        this.setVisible(true);      // ensure full size before next step
        Dimension d = this.getContentPane().getSize();
        // Example: a content pane 1001 wide and 700 high gives 1001 * 0.5 = 500.5, which the
        // compound assignment truncates to 500, and 700 * 1.0 = 700, so the dish list asks for 500
        // by 700.
        d.width *= size2.width / 100f;
        d.height *= size2.height / 100f;
        dishListPanel.setPreferredSize(d); // size basis for the layout
    
        JPanel end = new JPanel();
        layout.layoutInto(end);
        this.getContentPane().add(end);
    }
    
    void createMenuBar ()
    {
        JMenu[] menus = new JMenu[2];
        // Items given handler as listener bypass handleMenu, while those given this window (184,
        // 90, 95, 96 and 97) arrive in handleMenu below, where 90 falls to the default branch.
        JMenu menu = new JMenu(EatStrings.localize("Functions",
                "Funktionen"));
        
        menu.add(new MenuItemAction(EatStrings.localize("New dish",
                "Neues Gericht"), 61, handler, frame));
        menu.add(new MenuItemAction(EatStrings.localize("New attribute",
                "Neue Eigenschaft"), 12, handler, frame));
        menu.add(new MenuItemAction(EatStrings.localize("Edit attributes",
                "Eigenschaften editieren"),
                13, handler, frame));
        menu.add(new MenuItemAction(EatStrings.localize(
                "Reconcile ingredients with IK-Shop",
                "Zutatenliste mit IK-Shop abgleichen"),
                102, handler, frame));
        menu.add(new MenuItemAction(EatStrings.localize(
                "Get IK-Shop",
                "IK-Shop einlesen"),
                184, this, frame));
        menu.add(new MenuItemAction(EatStrings.localize("Recipe Manager",
                "Rezeptverwaltung"), 90, this, frame));
        menus[0] = menu;

        menu = new JMenu(EatStrings.localize("Filters",
                "Filter"));
        menu.add(new MenuItemAction(EatStrings.localize("Set filter",
                "Filter setzen"), 95, this, frame));
        menu.add(new MenuItemAction(EatStrings.localize("Edit filter",
                "Filter editieren"), 96, this, frame));
        menu.add(new MenuItemAction(EatStrings.localize("Clear filter",
                "Filter l\u00f6schen"), 97, this, frame));
        menus[1] = menu;
        
        // The four-argument createMenuBar is a different overload from this method; it builds the
        // bar from the two menus, with this window passed as the last argument.
        this.setJMenuBar(createMenuBar(null, menus, frame, this));
    }

    @Override
    public void handleMenu (int menuTag, String elementTag,
            Object object, Frame owner)
    {
        // Commands whose handler needs panel state get that state in place of the menu object.
        // Every case ends by delegating to the same handler, except 184, which calls the
        // controller's handleRecipeCommand or shows a message.
        switch (menuTag) {
            case 47:
                // Pairs the menu object with the day selected in the calendar.
                Object[] target = new Object[2];
                target[0] = object;
                target[1] = calendarPanel.selection();
                handler.handleMenu(menuTag,
                        elementTag, target,
                        owner);
                break;
            case 95:
            case 96:
            case 97:
                // All three filter commands receive the dish list's current filter instead of the
                // menu object.
                handler.handleMenu(menuTag,
                        elementTag, dishListPanel.getDayPlanner(),
                        owner);
                break;
            // Command 103 receives the calendar's selected entries rather than the menu object.
            case 103:
                handler.handleMenu(menuTag,
                        elementTag, calendarPanel.selectedEntries(),
                        owner);
                break;
            case 184:
                // The clipboard text is checked against two marker strings, NO_COMMAND and
                // INV_DATA; either one means there is no usable record and leads to the message
                // box.
                String command = ((RecipeAppFrame) app).pasteFromClipboard();
                if (!command.equals("NO_COMMAND")
                        && !command.equals("INV_DATA")) {
                    // The first usable record shows that the shop app answers, so its
                    // commands are offered from now on.
                    if (!AppRegistry.settings.shopConnected) {
                        AppRegistry.settings.shopConnected = true;
                        // Settings are saved only when the flag first changes, not on every
                        // import.
                        AppRegistry.settings.saveSettings();
                    }
                    ((PlannerController) handler).handleRecipeCommand(command,
                            ((RecipeAppFrame) app).getNames(0),
                            ((RecipeAppFrame) app).getNames(1));
                } else {
                    new MessageBox(
                            EatStrings.text(
                                    EatStrings.okButton),
                            null, EatStrings.text(
                                    EatStrings.recipeManagerTitle),
                            EatStrings.text(
                                    EatStrings.noUsableShopDataMessage),
                            null, owner);
                }
                break;
            default:
                // Any other tag, including 90 from this menu bar, is forwarded with its object
                // unchanged.
                handler.handleMenu(menuTag,
                        elementTag, object,
                        owner);
        }

    }

    @Override
    public String getHelpText ()
    {
        // Like the menu labels, the help text is given as an English and a German string to
        // localize.
        return EatStrings.localize("This window contains the basic panels for the app. On the left is the calendar for one month, showing the meals currently planned. On startup, the current month is shown. Below this panel are two smaller panels showing the menus for the day selected in the month calendar (if any), and details of the dish selected in the dish list (if any). The panel on the right shows a list of all dishes that have been defined.\nSelect a day by clicking on the month calendar. Select a dish by clicking on an element of the dish list. This dish will then be assigned to the seleced day and will be displayed in the calendar. A dialogue allows you to specify the meal for which the dish in intended.",
                "Dieses Fenster ent\u00e4lt die Basispanele der App. Links steht einen Monatskalender, in dem die aktuell geplannten Men\u00fcs f\u00fcr den Monat eingetragen sind. Beim Start wird den aktuellen Monat angezeigt. Under diesem Panel sind zwei kleinere Panele. Im Linken wird die vollst\u00e4ndige Men\u00fc f\u00fcr den im MOnatskalender ausgew\u00e4hlten Tag angezeigt. Rechts davon wird Einzelheiten der Speise angezeigt, die in der Speiseliste selektiert wurde.\nEinen Tag wird ausgew\u00e4hlt, in dem im Monatskalender darauf geklickt wird. Eine Speise wird durch klicken auf einem Eintrag in der Speiseliste ausgew\u00e4hlt. Die Speise wird dann den aktuell gew\u00e4hlten Tag zugeordnet. Ein Dialog erm\u00f6glicht, dass eine bestimmte Mahlzeit f\u00fcr die Zuordnung spezifiziert werden kann.");
    }

}
