/*
 * Holds one recipe: name, description, ordered ingredient references, notes and two extra strings.
 * The record is saved as a main line, with ingredient triples ended by "%end" and then the extras,
 * plus one line of type 1 per note. parseFields rebuilds each part from those line types.
 * getPlanState works out once whether every referenced ingredient has a description. edit renames
 * the recipe through a dialog whose callback writes the name back.
 */
package dralarel.eat;

import java.util.ListIterator;
import java.util.Vector;

import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.Loader;

/** Recipe item contains a list of ingredient references and a list of recipe notes */
public class Recipe extends dralarel.basics.ListItem {
    static Loader recipeType = new Loader("R");
    String name;
    String description =null;
    int useCount=0;
    int planState =0; // 0 undetermined, 1 complete, 2 incomplete
    /**
     * Each reference holds an ingredient key, amount and unit, plus the recipe that created it.
     */
    Vector<RecipeIngredient> ingredientRefs = new Vector<RecipeIngredient>(5);
    Vector<RecipeNote> notes= new Vector<>(5);
    /**
     * Written after the "%end" marker and read back only from version 2 files on.
     */
    String[] extras = new String[2];
    static final int keyFields[] = {0,1};

    Recipe() {
        super(recipeType);
    }

    /**
     * A null source leaves every field at its default. A copy always starts with planState 0, so
     * it recomputes on first use.
     */
    Recipe(Recipe source) {
        if (source !=null) {
            key =source.key;
            copyFrom(source);
        }
    }

    @Override
    public void copyFrom(dralarel.basics.ListItem af) {
        name = ((Recipe) af).name;
        useCount = ((Recipe) af).useCount;
        description =((Recipe) af).description;
        // Vector.clone copies only the list, so both recipes share the same reference and note
        // objects, and those still point at the source recipe.
        ingredientRefs= (Vector<RecipeIngredient>) ((Recipe) af).ingredientRefs.clone();
        notes = (Vector<RecipeNote>) ((Recipe) af).notes.clone();
        extras[0] = ((Recipe) af).extras[0];
        extras[1] =((Recipe) af).extras[1];
        copyBase(af);
    }

    @Override
    public String toString() {
        return name;
    }

    private String encode(String delimiter) {
        String s =FieldTokenizer.encodeField(delimiter, name)
                +FieldTokenizer.encodeField(delimiter, description);
        // Each reference adds three fields, key, amount and unit, in the order parseFields reads
        // them back.
        ListIterator iterator =ingredientRefs.listIterator();
        while (iterator.hasNext()) {
            RecipeIngredient ref = (RecipeIngredient) iterator.next();
            s = s+FieldTokenizer.encodeField(delimiter,ref.ingredientKey)
                    +FieldTokenizer.encodeField(delimiter,ref.amount)
                    +FieldTokenizer.encodeField(delimiter,ref.unit);
        }
        return s+"%end"+delimiter+FieldTokenizer.encodeStrings(delimiter, extras);
    }

    @Override
    protected void saveSelf() {
        recipeType.validateKey(key);
    }

    RecipeIngredient addIngredientRef() {
        RecipeIngredient ref = new RecipeIngredient(this);
        ingredientRefs.add(ref);
        return ref;
    }

    /**
     * A null position appends the note; otherwise the new note goes at the index of before, just
     * ahead of it. If before is not in the list, indexOf gives -1 and insertElementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    RecipeNote addNote(RecipeNote before) {
        RecipeNote note = new RecipeNote(this);
        if (before ==null)
            notes.add(note);
        else {
            int k = notes.indexOf(before);
            notes.insertElementAt(note,k);
        }
        return note;
    }

    /**
     * Cached after the first call and never cleared here. The state is 1 only if there is at least
     * one reference and every referenced ingredient has a description; otherwise it is 2. For
     * example, 2 of 3 described gives 2, and no references also gives 2.
     */
    int getPlanState() {
        if (planState ==0) {
            int n;
            Ingredient ingredient;
            n = 0;
            ListIterator iterator = ingredientRefs.listIterator();
            while (iterator.hasNext()) {
                RecipeIngredient ref = (RecipeIngredient) iterator.next();
                ingredient =(Ingredient) AppRegistry.ingredientStore.requireByKey(0, ref.ingredientKey);
                if (ingredient.description !=null)
                    n =n+1;
            }
            if (n > 0 && n == ingredientRefs.size()) {
                planState =1;
            }
            else planState=2;
        }
        return planState;
    }

    @Override
    public int exportTo(String delimiter, String key, dralarel.basics.ImportFile file) {
        int n =0;
        String delim = " \u00a7 ";
        file.write(key+encode(delim)+"\n");
        n =n+1;

        ListIterator iterator =notes.listIterator();
        while (iterator.hasNext()) {
                RecipeNote note = (RecipeNote) iterator.next();
                // Each note line carries ".", the type 1 that parseFields switches on, the
                // position, then the text. Only the main line is counted in the returned number.
                file.write("."+delim+1+delim+ note.position + delim +
                        FieldTokenizer.encodeField(delim, note.text) + "\n");
            }
        return n;
    }

    @Override
    protected void parseFields(FieldTokenizer tokenizer, int version, int type, int line) throws FormatException {
        // A negative version means the record type is read from the line itself instead of the
        // argument.
        if (version<0)
            type =tokenizer.nextInt();
        switch (type) {
            case 0 :
                name = tokenizer.nextString();
                // Descriptions are read only from version 3 files on.
                if (version>2) {
                    description = tokenizer.nextText(true);
                }
                String s = tokenizer.nextString();
                // Keys are read until the literal "%end", so a key with that exact text would end
                // the list early.
                while (!s.equals("%end")) {
                    RecipeIngredient ref = new RecipeIngredient(this);
                    ref.ingredientKey =s;
                    ref.amount = tokenizer.nextText(true);
                    ref.unit = tokenizer.nextText(true);
                    ingredientRefs.add(ref);
                    s = tokenizer.nextString();
                }
                if (version>1)
                    extras = tokenizer.nextStrings();
                break;
            case 1 :
                RecipeNote note = new RecipeNote(this);
                note.position = tokenizer.nextInt();
                note.text = tokenizer.nextText(false);
                notes.add(note);
                break;
            default :
                throw new FormatException(line, 1
                        , "Invalid format: Unrecognised control");
        }
    }

    @Override
    public void edit(dralarel.basics.UpdateCallback sink, dralarel.basics.RecordList list) {
        // Opens a one-field dialog prefilled with the current name. RecipeNameCallback writes the
        // new name unless the result index is -1.
        String[] fields ={"Name"};
        String[] buttons = {EatStrings.text(EatStrings.okButton), EatStrings.text(EatStrings.cancelButton)};
        dralarel.basics.Dialog dialog = new dralarel.basics.Dialog(fields, buttons, null,
                "Update recipe name", null, new RecipeNameCallback(this, sink), sink.getOwner());
        dialog.setText(0, name);
        dialog.show();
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

    @Override
    protected int compareField(int fieldId, dralarel.basics.ListItem item) {
        // Equal names are ordered by key. Any field other than 1 gives 9.
        int n =9;
        if (fieldId ==1) {
            n = compareStrings(name, ((Recipe) item).name);
            if (n ==0)
                n = compareStrings(key, ((Recipe) item).key);
        }
        return n;
    }

    @Override
    protected int compareFieldValue(int fieldId, Object field) {
        int n =9;
        if (fieldId ==1)
            n = compareStrings(name, (String) field);
        return n;
    }
}
