package dralarel.eat;

import dralarel.basics.Frame;
import dralarel.basics.ListAction;
import dralarel.basics.RecordList;
import dralarel.basics.StartupCheck;
import dralarel.general.SetupBase;

/**
 * Setup routines for loading and resetting the data stores.
 */
public class MenuSetup extends SetupBase {
    
    MenuSetup(IKeatApp app, Frame context) {
        super(app, context);
    }    
    
    /**
     * Pass a reply action on to the setup handling
     * @param reply The reply container from the master application
     * @return the result of the reply handling
     */
    boolean acceptsReply(ListAction reply) {
        return handleReply(reply);
    }

    @Override
    protected void resetData() {
        AppRegistry.attributeStore.sortAll();
        AppRegistry.dishStore.countRecipeUses(AppRegistry.recipeStore);
        AppRegistry.recipeStore.incrementUses();
    }

    @Override
    protected void loadData(){
        /* Use the preset startup data if it is valid, else create new stores */
        boolean valid = false;
        // A presetIndex of 0 skips the preset; an invalid preset falls back to new stores.
        if(((IKeatApp)app).presetIndex != 0){
            StartupCheck check = new StartupCheck(PresetPaths.presetPath(
                    ((IKeatApp)app).presetIndex), frame);
            if(check.isValid()) {
                valid = true;
                handleReply(check);
            }
        }
        if(!valid) AppRegistry.createStores();
        // started is set before the saved startup reply is passed to handleReply.
        started = true;
        handleReply(AppRegistry.settings.startupReply);
    }

    @Override
    protected RecordList[] createStores(){
        // New stores are created on every call, while getStores returns the current stores.
        return AppRegistry.createStores();
    }
    
    @Override
    protected RecordList[] getStores(){
        return AppRegistry.getStores();
    }
}
