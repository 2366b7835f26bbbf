/*
 * Holds a named option with choices, labels and an enabled flag for a controller.
 */
package dralarel.eat;

class Option {
    
    String name;
    
    String[] choices;
    
    String[] labels;
    
    boolean enabled;
    
    final PlannerController owner;
    
    Option (PlannerController user)
    {
        owner = user;
    }

}
