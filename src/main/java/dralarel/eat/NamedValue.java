package dralarel.eat;

/**
 * Named value
 */
class NamedValue {
    
    String title = null;
    
    String text = null;
    
    final EatHandler owner;
    
    NamedValue (EatHandler user)
    {
        owner = user;
    }

}
