/*
 * Handles an action code: 7 ends the JVM through System.exit, which does not return, and every
 * other code calls start.startApp with the stored frame.
 */
package dralarel.eat;

class ButtonListener extends dralarel.basics.ActionHandler {
    
    final IKeatStart start;
    dralarel.basics.Frame frame;
    
    ButtonListener(IKeatStart start, dralarel.basics.Frame frame) {
        super();
        this.start = start;
        this.frame = frame;
    }
    
    @Override
    public void onAction(int action) {
        if(action == 7) {
            System.exit(0);
        }
        start.startApp(frame);
    }

}
