/*
 * Holds one ingredient record: name, optional description and a use count. It writes itself as one
 * delimited line, description then name, and parseFields reads them back in the same order. Only
 * field 1, the name, can be read and compared. The use count is never saved; incrementUse and
 * decrementUse change it.
 */
package dralarel.eat;

import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.Loader;

public class Ingredient extends dralarel.basics.ListItem {
    /**
     * One shared loader with type tag "Z" serves every ingredient and the ingredient list.
     */
    static Loader ingredientType = new Loader("Z");
    String name;
    String description =null;
    int useCount=0;
    static final int keyFields[] = {0,1};

    Ingredient() {
        super(ingredientType);
    }

    /**
     * A null source leaves every field at its default, with no key set.
     */
    Ingredient(Ingredient source) {
        if (source !=null) {
            key = source.key;
            copyFrom(source);
        }
    }

    @Override
    public void copyFrom(dralarel.basics.ListItem af) {
        name = ((Ingredient) af).name;
        description =((Ingredient) af).description;
        useCount = ((Ingredient) af).useCount;
        copyBase(af);
    }

    @Override
    public String toString() {
        return name;
    }

    void incrementUse() {
        useCount =useCount+1;
    }

    /**
     * Returns true only when the count lands exactly on 0. Starting from 0, the count goes to -1
     * and the result is false.
     */
    boolean decrementUse() {
        useCount=useCount-1;
        return useCount==0;
    }

    private String encode(String delimiter) {
        return FieldTokenizer.encodeField(delimiter, description)
                +FieldTokenizer.encodeField(delimiter,name);
    }

    @Override
    protected void saveSelf() {
        ingredientType.validateKey(key);
    }

    @Override
    public int exportTo(String delimiter, String key, dralarel.basics.ImportFile file) {
        file.write(key+ encode(" \u00a7 ")+"\n");
        return 1;
    }

    @Override
    protected void parseFields(FieldTokenizer tokenizer, int version, int type, int line) throws FormatException {
        description = tokenizer.nextText(true);
        // Files older than version 2 have an extra number between description and name, which is
        // read and dropped.
        if (version<2)
            tokenizer.nextInt();
        name = tokenizer.nextString();
    }

    @Override
    protected int getCategory() {
        return 2;
    }

    @Override
    protected Object getField(int fieldId) {
        String s =null;
        if (fieldId ==1)
            s =name;
        return s;
    }

    /**
     * Equal names are ordered by key so distinct records never compare as equal. Any field other
     * than 1 gives 9.
     */
    @Override
    protected int compareField(int fieldId, dralarel.basics.ListItem item) {
        int n =9;
        if (fieldId ==1) {
            n = compareStrings(name, ((Ingredient) item).name);
            if (n ==0)
                n = compareStrings(key, ((Ingredient) item).key);
        }
        return n;
    }

    /**
     * Compares against a bare value, so no key tie-break is possible. Fields other than 1 give 9.
     */
    @Override
    protected int compareFieldValue(int fieldId, Object field) {
        int n =9;
        if (fieldId ==1)
            n = compareStrings(name, (String) field);
        return n;
    }
}
