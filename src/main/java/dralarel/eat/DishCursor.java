package dralarel.eat;

import dralarel.basics.Cursor;

/**
 * Cursor class that traverses all dishes in the main dish store
 * which match the current filter settings. 
 */
class DishCursor {

    private Dish current;
    private Cursor source;
	final ContentManager owner;
    
	/**
	 * Create a cursor pointing to the first matching dish.
	 * If there are no matches the dish is null.
	 */
    DishCursor (ContentManager owner){
    	this.owner = owner;
        source = new Cursor();
        // Traversal uses index 2 of the dish store; dishes the owner rejects are skipped so
        // current starts at the first match.
        current = (Dish)AppRegistry.dishStore.findFirst(2, source);
        while(current != null){
            if(owner.accepts(current)) break;
            current = (Dish)AppRegistry.dishStore.next(source);
        }
    }
    
	/**
	 * Move the cursor to the next matching dish.
	 * The current dish is returned before the move (null if none matched to start),
	 * and a null value indicates the end of the store is reached.
	 */
    Dish next (){
    	// Once current is null the cursor stays exhausted and every later call returns null.
    	if(current == null) return null;
    	Dish retdish = current;
    	boolean match = false;
        while (!match){
            // This lookahead keeps current on the next accepted dish, or null at the end of the
            // store.
            current = (Dish)AppRegistry.dishStore.next(source);
            if(current == null) break;
            match = owner.accepts(current);
        }
    	return retdish;
    }
}
