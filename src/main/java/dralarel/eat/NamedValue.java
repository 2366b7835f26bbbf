/*
 * Holds a title and text pair together with its owning controller.
 */
package dralarel.eat;

/**
 * Named value
 */
class NamedValue {
    
    String title = null;
    
    String text = null;
    
    final PlannerController owner;
    
    NamedValue (PlannerController user)
    {
        owner = user;
    }

}
