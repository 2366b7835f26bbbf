package dralarel.general;

/** Loads and resets the data stores that the views show. */
public interface ViewSetup {

    /** Loads the stores: the data file, else the preset, else new empty stores. */
    void start();
}
