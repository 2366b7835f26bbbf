/*
 * Receives each setup dialog's result and passes it back to IKeatApp.showMenu, together with the
 * step number last stored by setMenuState. Exit code -1 skips showMenu and forwards -1 straight to
 * the app's handler.
 */
package dralarel.eat;

class MenuCallback implements dralarel.basics.DialogListener {

    int menuState;
    final IKeatApp owner;

    MenuCallback(IKeatApp app) {
        owner = app;
        menuState = 0;
    }
    
    final void setMenuState(int forMenuState) {
        menuState = forMenuState;
    }
    
    @Override
    public void onResult(int exitCode, dralarel.basics.Dialog thisDialog) {
        if(exitCode == -1) {
            owner.handler.onAction(exitCode);
            return;
        }
        owner.showMenu(thisDialog, menuState);
    }

}
