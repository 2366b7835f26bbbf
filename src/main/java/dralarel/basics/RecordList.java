package dralarel.basics;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Base class for all list types.
 */

public abstract class RecordList<T extends ListItem>
    {private static boolean changed ;
    /**
     * changed and dirty are static, so every list shares one pair of flags, and a change to any
     * list sets them for all.
     */
    private static boolean dirty ;
    protected Log log ;
    private int capacity ;  //Number of elements in each array
    private int growth ;     //Step increases when array expanded
    /**
     * Index slots 0 to sortedCount-1 are in key order; the next appendCount slots hold added rows
     * in arrival order until the next sortAll.
     */
    private int sortedCount ; //Number of elements in the array up to the first unsorted record
    private int appendCount ; //number of unsorted records beyond sortedCount
    /**
     * deletedRecords[0] to deletedRecords[deleteCount-1] hold these rows; they stay in every index until sortAll
     * purges them.
     */
    protected int deleteCount ; //Number of deleted records waiting to be purged
    private int keyCount ;  //Number of keys on list
    /**
     * Cursors store this value, so next can tell that a re-sort happened during a read.
     */
    private int sortGeneration ; //Number of sorts - for validation
    protected boolean sorted ;

    private String className ;
    private int[] keyTypes ;
    @SuppressWarnings("rawtypes")
	private SortIndex[] indexes ; //Lists of sorted keys

    protected ListItem[] deletedRecords ; //Records waiting to be deleted

    private Vector deletedKeys ;

    /**
     * Merge counters: [0] incoming rows, [1] rows inserted, [2] rows deleted, [3] rows merged into
     * existing ones. Null until initStats runs, so merge needs initStats first.
     */
    private int[] stats ;
    /**
     * Rebuilt by every merge and set to null once solveProblems has taken the last one.
     */
    private Vector problems ;
    /**
     * Stored choice per problem type, used at indexes 1 to 6; -1 means the user is asked.
     */
    int[] solutions ;



    // Constructor and basic methods

    /** Constructor
    * @param capacity Number of rows in array
    * @param keyTypes Array of key types on list
    */

    public RecordList(int capacity, int[] keyTypes)
        {  int i ;
        this.capacity = capacity ;
        // The growth step is fixed at the initial capacity, so the arrays always grow in whole
        // multiples of it.
        this.growth = capacity ;
        this.keyCount = keyTypes.length ;
        this.keyTypes = keyTypes ;
        indexes = new SortIndex[keyCount] ;
        deletedRecords = new ListItem[this.capacity] ;
        // Each key has its own index array holding the same row objects in its own order;
        // comparator i sorts on key i.
        for (i = 0 ; i < keyCount ; i++)
            {indexes[i] = new SortIndex<T>(this) ;
            indexes[i].comparator = new KeyComparator(i) ;
            indexes[i].items = new ListItem[this.capacity] ;
            }
        sortedCount = 0 ;
        sorted = false ;
        appendCount = 0 ;
        deleteCount = 0 ;
        className = this.getClass().getName() ;
        log = new Log(className, false) ;
        deletedKeys = new Vector(10) ;
        }

    /** Add a new record to the list.
    * @param row Record to add
    */

    public void add(T row)
        {  int i ;
        // New rows go into the unsorted tail of every index; they are only ordered by the next
        // sortAll, which any find, size, getAt or search triggers.
        int requiredSize = sortedCount + appendCount + 1 ;
        if (requiredSize > capacity)
            {log.info("List overflow on " + className + " " + capacity + " entries exceeded: list extended") ;
            grow(requiredSize) ;
        }
        for (i = 0 ; i < keyCount ; i++)
            indexes[i].items[sortedCount + appendCount] = row ;
        appendCount ++ ;
        sorted = false ;
        markDirty() ;
        }

    /** Extend the array size
    * @param requiredSize Required capacity
    */

    private void grow(int requiredSize)
        {int oldCapacity ;
        int i, j ;
        oldCapacity = capacity ;
        // Steps by growth until large enough: capacity 100 and required size 101 give 200.
        while (capacity < requiredSize)
            capacity = capacity + growth ;
        // Only the first oldCapacity slots are copied; the new slots start null.
        for (i = 0 ; i < keyCount ; i++)
            {ListItem[] newList = new ListItem[capacity] ;
            for (j = 0 ; j < oldCapacity ; j++)
              newList[j] = indexes[i].items[j] ;
            indexes[i].items = newList ;
            }
            // The deleted-row array grows too, so it always matches the index capacity.
            ListItem[] newRecords = new ListItem[capacity] ;
            for (j = 0 ; j < oldCapacity ; j++)
        	newRecords[j] = deletedRecords[j] ;
        deletedRecords = newRecords ;
        }


    /** Mark a record as deleted and append to list of deleted rows
    * @param row Row to be deleted
    */

    public void delete(T row)
        {deletedRecords[deleteCount] = row ;
        deleteCount ++ ;
        sorted = false ;
        markDirty() ;
        String sortString = row.key ;
        log.info("Deleting " + sortString) ;
        // The key and time go on the deleted-key list, which writeTo exports and resolveGroup
        // checks through isDeletedKey.
        addDeletedKey(sortString, row.time); //to keep track what is deleted in case of conflicts ...

        }

    /** Remove the deleted records from all sorted lists
     */

    private void purgeDeleted() 
        {int i, j, position ;
        // All positions are found before any slot is nulled, because binarySearch calls compareKey
        // on the items it probes and a null slot there would fail.
        int[] positions = new int[deleteCount] ;
        // binarySearch calls sortAll when sorted is false, which would lead back here.
        sorted = true ;
        for (i = 0 ; i < keyCount ; i++)
            {for (position = 0 ; position < deleteCount ; position ++)
                {positions[position] = binarySearch(i, deletedRecords[position].getSortValue(i), false) ;
                //Step forward from the first equal key to the record itself
                if (positions[position] >= 0)
                    {j = positions[position] ;
                    while (indexes[i].items[j] != deletedRecords[position])
                        {j++ ;
                        // Running past the array end means the row is not in this index, so it is
                        // left in place.
                        if (j >= indexes[i].items.length)
                            {positions[position] = -1 ;
                            break ;
                            }
                        positions[position] = j ;
                        }
                    }
                else
                    positions[position] = -1 ;
                }
            for (position = 0 ; position < deleteCount ; position ++)
                {j = positions[position] ;
                if (j >= 0)
                    indexes[i].items[j] = null ;
                }
            }
        }

    /** Perform a sort on all sorted indexes */

    private void sortAll()
        {  int i ;
        // Appended rows join the sorted range before sorting, so every row is ordered.
        sortedCount = sortedCount + appendCount ;
        appendCount = 0 ;
        for (i = 0 ; i < keyCount ; i++)
            Arrays.sort (indexes[i].items, 0,  sortedCount, indexes[i].comparator);
        sorted = true ;
        // Bumped on every sort so open cursors can detect that their positions are out of date.
        sortGeneration ++ ;
        //Purge deleted rows
        if (deleteCount > 0)
            {log.info("Deletes waiting - will delete now" ) ;
            // Purged slots become null; the second sort and the reduction of sortedCount by
            // deleteCount rely on the comparator placing nulls after the live rows.
            purgeDeleted() ;
            for (i = 0 ; i < keyCount ; i++)
            	Arrays.sort(indexes[i].items, 0, sortedCount, indexes[i].comparator);
            sortedCount = sortedCount - deleteCount ;
            deleteCount = 0 ;
            }
            log.info("List " + this.toString()+ " sorted") ;
        }

    /** Find the first record whose key equals the value.
    * Subsequent calls to next return only records with the same key.
    *
    * @param fieldno The key to search
    * @param cursor A structure to hold the returned result
    * @param value The value to search for
     */

    @SuppressWarnings("unchecked")
    public T findEqual(int fieldno, Cursor cursor, Object value)
        {cursor.sameOnly = true ;
        return find(fieldno, cursor, value, false) ;
        }

    /** Find the first record on a key.
    *
    * @param fieldno The key to search
    * @param cursor A structure to hold the returned result
     */

    @SuppressWarnings("unchecked")
    public T findFirst(int fieldno, Cursor cursor)
        {cursor.sameOnly = false ;
        return find(fieldno, cursor, null, true) ;
        }

    /** Find the record matching the value, or the next one if there is no match.
    *
    * @param fieldno The key to search
    * @param cursor A structure to hold the returned result
    * @param value The value to search for
     */

    @SuppressWarnings("unchecked")
    public T findNearest(int fieldno, Cursor cursor, Object value)
        {cursor.sameOnly = false ;
        return find(fieldno, cursor, value, true) ;
        }

    /** Common search used by the find methods.
    *
    * @param fieldno The key to search
    * @param cursor A structure to hold the returned result
    * @param value The value to search for
    * @param nearest If true return next if value not matched
     */

    @SuppressWarnings("unchecked")
	private T find(int fieldno, Cursor cursor, Object value, boolean nearest)
        {if (sorted == false)
            sortAll() ;
        // A null value starts at slot 0; otherwise the search lands on the first of any equal
        // keys.
        if (value != null)
            {cursor.position = binarySearch(fieldno, value, nearest) ;
            if (cursor.position < 0)
                {cursor.atEnd = true ;
                cursor.current = null;
            	return null ;
                }
            }
        else
            cursor.position = 0 ;
        // Stamps the cursor, so next can detect a later re-sort.
        cursor.generation = sortGeneration ;
        cursor.field = fieldno ;
        cursor.current = indexes[cursor.field].items[cursor.position] ;
        // next compares rows against this value when sameOnly is set.
        cursor.value = value ;
        return (T) cursor.current ;
        }

     /** Step to next record after a find
    */
    public T next(Cursor cursor)
        {if (cursor.generation != sortGeneration)
            log.error(className + " re-sorted during sequential read") ;
        cursor.position ++ ;
        // Slots past sortedCount are unsorted appends or empty, so reading stops there without
        // sorting again.
        if (cursor.position >= sortedCount)
            {cursor.atEnd = true ;
            return null ;
            }
        else
            {if (cursor.sameOnly)
                {if (indexes[cursor.field].items[cursor.position].compareKey(cursor.field, cursor.value) != 0) //only accept identical items
                return null ;
                }
            return (T) indexes[cursor.field].items[cursor.position] ;
            }
        }



    /** Binary search method for duplicate key values.
    * Returns index of located row, or -1 if not found
    * @param fieldno Identifier of field to use as sort key
    * @param value Value to be found
    * @param nearest Use partial match if true
    */

    private int binarySearch(int fieldno, Object value, boolean nearest)
        {int first, last, middle ;
        int compareResult = 0 ;
        boolean ok ;
        if (!sorted)
        	sortAll() ;
        // With no sorted rows there is nothing to probe.
        if (this.sortedCount == 0)
        	{return -1;
        	}
        last = sortedCount-1 ;
        first = 0 ;
        ok = false ;
        do
            {middle = first + (last - first) / 2;
            compareResult = indexes[fieldno].items[middle].compareKey(fieldno, value) ;
            //A match only counts if it is the first of the equal keys
            if  	(compareResult == 0)
                {if (middle == 0)
                    ok = true ;
                else if (indexes[fieldno].items[middle-1].compareKey(fieldno, value) != 0)
                    ok = true ;
                }
            if (ok)
                break ;
            else
                {if (indexes[fieldno].items[middle].compareKey(fieldno, value) < 0)
                    first = middle + 1 ;
                else last = middle - 1 ;
                }
            } while (last >= first) ;
        // After the loop middle is the last probe; if that item was smaller, the insertion point
        // is one slot to the right.
        if (!ok && nearest)
            {  if (compareResult < 0)
                middle++ ; //the last compared item is smaller: take the next one
            if (middle < sortedCount)
                ok = true ;
            }
        if (!ok)
            middle = -1 ;
        return middle ;
        }

    /** Find a record using binary search
    * @param fieldno Identifier of field to use as sort key
    * @param value Value of key to be found
    * @param nearest Use partial match if true
    */

    @SuppressWarnings("unchecked")
	private T findRecord(int fieldno, Object value, boolean nearest)
        {int position ;
        ListItem record;
        position = binarySearch(fieldno, value, nearest) ;
        if (position < 0)
            record = null ;
        else record = indexes[fieldno].items[position] ;
        return (T) record ;
        }


    /** Get a record, logging an error if it is not found
    * @param fieldno Identifier of field to use as sort key
    * @param sortkey Value of key to be found
     @return Located record
    */
    public T requireByKey(int fieldno, Object sortkey)
    {T row ;

    // A missing key is logged, not thrown; the caller still gets null.
    row = findRecord(fieldno, sortkey, false) ;
    if (row == null)
        {log.error("finda failure: Key used: " + fieldno + " Value: " + sortkey) ;
        }
    return(row) ;

    }
    /** Get a record
    * @param fieldno Identifier of field to use as sort key
    * @param sortkey Value of key to be found
     @return Located record
    */
    public T getByKey(int fieldno, Object sortkey)
    {
    return findRecord(fieldno, sortkey, false) ;
    }

    /** Get a record
    * @param fieldno Identifier of index to use as sort key
    * @param position Position of record
     @return Located record
    */

    public T getAt(int fieldno, int position)
        {if (sorted == false)
            sortAll() ;
        // Both checks only log; an out-of-range position still reaches the array access.
        if (fieldno >= keyCount)
            log.error("Reference to nonexistent key") ;
        if (position >= sortedCount)
            log.error("Invalid index " + position + " on index list " + fieldno) ;
        return (T)indexes[fieldno].items[position] ;

        }

    /** Get table size
    * @return Size of list
    */
    public int size()
    {
    // Sorting first folds in appends and purges deletes, so the count matches what find can reach.
    if (sorted == false)
	sortAll();
    return sortedCount;
    }

    /** Invalidate */

    public void invalidate()
        {sorted = false ;
        markDirty() ;
        }

    /** Mark the list as "changed and dirty" */

    public static synchronized void markDirty()
        {changed = true ;
        dirty = true ;
        }


    /** Clear the "changed" flag */

    public static synchronized void clearChanged()
        {changed = false ;
        }

    /** Test the "changed" flag */

    public static boolean isChanged()
        {return changed ;
        }

    /** Set the "dirty" flag */

    public static synchronized void setDirty(boolean value)
        {dirty = value ;
        }

    /** Clear the "dirty" flag */

    public static synchronized void clearDirty()
        {dirty = false ;
        }

    /** Test the "dirty" flag */

    public static boolean isDirty()
        {return dirty ;
        }

    /** Clear the list of deleted keys */

    public void clearDeletedKeys()
        {deletedKeys.clear();
        }

    /** Add a key to the list of deleted keys
    * @param name Key of the deleted row
    * @param l Associated link
    */

    public void addDeletedKey(String name, Link l)
        {deletedKeys.add(new DeletedKey(name, l)) ;
        }

    /** Find a key in the list of deleted keys
    * @param name Key of the deleted row
    * @return the entry if found, else null
     */

    private DeletedKey findDeletedKey(String name)
        {DeletedKey deletedKey ;
        ListIterator c ;
        c = deletedKeys.listIterator() ;
        // Linear scan; with repeated names the earliest entry wins.
        while (c.hasNext())
            {deletedKey = (DeletedKey) c.next();
            if (deletedKey.key.equals(name))
                return deletedKey ;
            }
        return null ;
        }

    /** Check if a key is in the list of deleted keys
    * @param name Key of the deleted row
     * @return true if the key is in the list
    */

    private boolean isDeletedKey(String name)
        {return (findDeletedKey(name) != null) ;
        }




    /** Get string representation
    * @return Name of list
    */

    @Override
    public abstract String toString() ;

    /**Creates a new row. 
     @return reference to the new row
     */
    protected abstract T newRecord();

    /** Create a new instance of a loader */
    @SuppressWarnings("rawtypes")
	protected abstract Loader createLoader();




    /** Get column count
    * @return Number of columns - used when importing
    */

    protected abstract int columnCount() ;

    /**
    * Write the contents of the table to an output file
    * @param file External file to write to
    * @return Number of lines written
    */

    public int writeTo(ImportFile file)
        {final String sep = " \u00A7 " ;
        DeletedKey deletedKey ;
        ListIterator c ;
        String outputText ;

        int count ;
        Cursor cursor ;

        // Header line: marker, column count, then each deleted key with its link, closed by %edel
        // and the list name. readFrom and merge parse this same layout, split on the section sign.
        outputText = "! " + sep + columnCount() + sep ;
        c = deletedKeys.listIterator() ;
        while (c.hasNext())
            {deletedKey = (DeletedKey) c.next();
            outputText = outputText + deletedKey.key + sep + FieldTokenizer.formatLink(sep, deletedKey.time) ;
            }

        file.write(outputText + "%edel" + sep + "*** " + this.toString() + " ***\n") ;

        // Rows are written in key 0 order; each row line starts with + and its header fields, and
        // the value returned by p.write is added to the count.
        cursor = new Cursor() ;
        T p = findFirst(0, cursor) ;
        // Starts at 1 for the header line; the closing - line adds one more.
        count = 1 ;
        while (p != null)
            {count = count + p.write(sep, " + " + sep + p.row.format(sep) + p.site.format(sep) + FieldTokenizer.formatLink(sep, p.time) + FieldTokenizer.formatFlag(sep, p.updatable) + p.key + sep, file) ;
            p = next(cursor) ;
            }
        file.write("- " + sep + "\n") ;
        count++ ;
        return(count) ;


        }



    /**
    * Read a table from an external file and add its contents to the
    * existing table.
    * @param file External file to be read
    * @exception FormatException If file not in correct internal format
     */

   @SuppressWarnings("unchecked")
   public void readFrom(ImportFile file)
    throws ImportException, FormatException
        {FieldTokenizer importeddata ;
        T newrecord =null ;

        NumberFormat decimalformat ;
        DateFormat dateformat ;
        String input ;
        int columncount;
        boolean isCurrentFormat ;

        decimalformat = Formats.getNumberFormat() ;
        dateformat = Formats.getDateFormat() ;

        input = file.readLine() ;
        importeddata = new FieldTokenizer(input, file.getLineNumber(), "\u00A7", decimalformat, dateformat);

        input = importeddata.nextString() ;
        // Only ! or : starts a list; anything else falls through to the exception at the end.
        if ((input != null)&& (input.equals(":") || input.equals("!")))
            {// ":" marks the older format without column count and record header fields
            // The : format has no column count, so -1 is passed to read, and its rows carry no
            // header fields.
            isCurrentFormat = input.equals("!") ;
            if (isCurrentFormat)
                columncount = importeddata.nextInt() ;
            else
                {columncount = -1 ;
                }
            //Read the list of deleted keys
            while (importeddata.hasMoreTokens())
            {
            input =importeddata.nextString();
            // %edel ends the deleted-key list on the first line.
            if (input.equals("%edel"))
                break;
            addDeletedKey(input, importeddata.nextLink());
            createLoader().validateKey(input);
            }

            for (input = file.readLine() ; input != null ; input = file.readLine())
                {importeddata = new  FieldTokenizer(input, file.getLineNumber(), "\u00A7", decimalformat, dateformat);
                String control = importeddata.nextString();
                // A missing line or a - line ends the list; later lines are left unread.
                if (control == null || control.equals("-"))
                    break ;
                if (control.equals("+"))
                    {newrecord = newRecord() ; newrecord.loader = createLoader() ;
                    if (isCurrentFormat)
                        {newrecord.row = importeddata.nextLink();
                        newrecord.site = importeddata.nextLink();
                        newrecord.time = importeddata.nextLink();
                        newrecord.updatable = importeddata.nextBoolean();
                        newrecord.key = importeddata.nextString();
                        }
                    newrecord.read(importeddata, columncount, 0, file.getLineNumber()) ;
                    add(newrecord) ;
                    newrecord.init() ;
                    }
                else
                    {if (!control.equals("."))
                        throw new FormatException(file.getLineNumber(), 1, "Invalid format: Unrecognised control") ;
                    if (newrecord == null)
                        throw new FormatException(file.getLineNumber(), 1,  "Invalid format: Subrecord before record") ;
                    newrecord.read(importeddata, columncount, isCurrentFormat ? importeddata.nextInt() : 0,
                                     file.getLineNumber()) ;
                    }
                }
            return ;
            }
        throw new FormatException(file.getLineNumber(), 1, "Invalid list start: no delete list found") ;
        }


    /**********************************************************************
     * Methods for merging
     *********************************************************************/

    /** Initialise statistics */

    public void initStats()
        {  int i ;
        stats = new int[4] ;
        for (i = 0 ; i < stats.length ; i++) // all starting values set to zero
            stats[i] = 0 ;
        }

    /** Get statistics */

    public int[] getStats()
        {return stats ;
        }

    /** Check uniqueness of a key on this table
    * @param keyIndex Key identifier
     * @param record A reference to checked record
    * @return true if key is unique
    */

    protected final boolean isUnique(int keyIndex, T record)
        {return (findConflict(keyIndex, record) == null) ;
        }

    /** Check uniqueness of a key on this table
    * @param keyIndex Key identifier
    * @param record Row to be checked
     * @param problem Problem reference to return conflict record
    * @return true if key is unique
    */

    private boolean checkKey(int keyIndex, ListItem record, Problem problem)
        {ListItem conflict ;
        conflict = findConflict(keyIndex, (T)record) ;
        if (problem != null)
            problem.conflict = conflict ;
        return (conflict == null) ;
        }



    /** Find an existing row that conflicts with a given record
    * @param keyIndex Key identifier
     * @param record A reference to the record whose key is checked
    * @return Conflicting record, or null if the key is unique
    */

    @SuppressWarnings("unchecked")
	protected T findConflict(int keyIndex, T record)
        {T conflict = null ;
        Object key ;
        T found;
        // Only key types 1 and 3 are checked; any other type never reports a conflict.
        switch (this.keyTypes[keyIndex])
            {
            case 1 :
	        case 3 :
	            Cursor cursor = new Cursor() ;
	            key = record.getSortValue(keyIndex) ;
	            found = findEqual(keyIndex, cursor, key) ;
                if (found != null)
                    if (found.key.equals(record.key))
                        {found = next(cursor) ;
                        if (found != null)
                            conflict = found ;
                        }
                    else
                        conflict = found ;
                break ;
            }
        return conflict ;
        }

    /** Check uniqueness of all keys on this table
    * @param record Row to be checked
    * @return true if all keys are unique
    */
    public boolean validate(T record)
        {return checkRecord(record, null) ;
        }

    /** Check uniqueness of all keys on this table
    * @param problem Problem to be checked
    * @return true if all keys are unique
    */

    private boolean checkProblem(Problem problem)
    {
    return checkRecord(problem.record, problem) ;
    }


    /** Check uniqueness of all keys on this table
    * @param record Row to be checked
    * @param problem Problem to receive a conflicting record, or null
    * @return true if all keys are unique
    */
    private boolean checkRecord(ListItem record, Problem problem)
        {boolean ok ;
        int i ;
        ok = true ;
        // Starts at 1, so key 0 is never checked here; merge matches rows on key 0 through
        // getByKey.
        for (i = 1 ; i < keyTypes.length ; i++)
            {ok = checkKey(i, record, problem) ;
            if (!ok)
                break ;
            }
        return ok ;
        }

    /** Check if a row is permitted to be deleted
     * @param record Record to be checked
     * @return true if record may be deleted
     * Should be overridden by any table that allows deletes.
     */
     protected boolean allowsDelete(T record)
         {return false ;
         }
     
     /** Check if a row can be automatically deleted when incoming not found
      * @param record Record to be checked
      * @return true if record may be deleted
      * Can be overridden by any table that requires special handling.
      * May still return false - the default is that it returns true.
      */
      protected boolean canAutoResolve(T record)
          {return true ;
          }



    /**
    * Read a table from an external file, merge its contents with the
    * existing table, and report any merge problems.  A new set of problems
    * is created for each merge session. Any current problems are obliterated.
    * @param file External file to be read
    * @param thisSite Identity of this site
    * @exception FormatException If file not in correct internal format
     */

    @SuppressWarnings("unchecked")
	public void merge(ImportFile file, Link thisSite)
    throws ImportException, FormatException
        {
    	boolean isInvalid = false; //set to true if the incoming record has the same time as the existing one

        FieldTokenizer importeddata ;
        Cursor mergeCursor ;
        ListItem newrecord;
        ListItem currentrecord;

        NumberFormat decimalformat ;
        DateFormat dateformat ;
        Link row ;
        String input ;
        Link site ;
        Link time ;
        String key1 ;
        
        int i;
        newrecord = null ;
        decimalformat = Formats.getNumberFormat() ;
        dateformat = Formats.getDateFormat() ;

        // Problems from any earlier merge are dropped, and solutions reset to -1 so every type
        // asks again.
        this.problems = new Vector(5);
        solutions = new int[7] ;

        for (i = 0 ; i < solutions.length ; i++)
            solutions[i] = -1 ;
        
        //Need to reset the "touched" flag first:
        mergeCursor = new Cursor() ;
        // Once the file is read, rows still untouched are the ones it did not mention.
        currentrecord = this.findFirst(0, mergeCursor) ;
        while (currentrecord != null)
            {currentrecord.touched = false ;
            currentrecord = this.next( mergeCursor) ;
            }



        input = file.readLine() ;
        importeddata = new  FieldTokenizer(input, file.getLineNumber(), "\u00A7", decimalformat,
                                                              dateformat) ;
        input = importeddata.nextString() ;
        // Only the ! format is accepted here; a : list is rejected.
        if ((input != null))

                { if (!input.equals("!"))

                    {throw new FormatException(file.getLineNumber(), 1, "Invalid list start: no delete list found") ;
                    }

                int columnCount = importeddata.nextInt() ;

                input = file.readLine();
		mergeloop:
		    while (true)
		        {
		    	if (input == null) //then the file is finished
		            {break  ;
		        	}
		    	importeddata = new FieldTokenizer(input,  file.getLineNumber(), "\u00A7", decimalformat,
		    	                          dateformat);

		    	input = importeddata.nextString() ;

		    	// The pending row is resolved before leaving, since all its . lines have been
		    	// read.
		    	if (input == null || input.equals("-"))
		    	    {resolveGroup((T)newrecord, (T)currentrecord, thisSite) ;
		            break mergeloop ;
		    	    }
		    	if (input.equals("+"))
		    	    {
		                stats[0]++ ;
		                // The previous + row and its . lines are complete, so it is resolved
		                // before this row starts.
		                resolveGroup((T)newrecord, (T)currentrecord, thisSite) ;
		                newrecord = null;
		                currentrecord = null;
		                row= importeddata.nextLink();
		                site=importeddata.nextLink();
		                time=importeddata.nextLink();
		                importeddata.nextBoolean() ; //not used when merging
		                key1 = importeddata.nextString() ;
		                isInvalid = false;
		                // Incoming rows are matched to local ones on key 0 by the key string.
		                currentrecord = this.getByKey(0, key1) ;
		                if (currentrecord != null)
		                    {currentrecord.touched  = true ;
		                    // With an equal time the incoming row and its . lines are skipped; a
		                    // local row that is not updatable also loses its time.
		                    if (time.compare(currentrecord.time) == 0)
		                        {isInvalid = true;
		                        if (!currentrecord.updatable)
		                            currentrecord.time = null ;
		                        }
		                    }

		                // Header fields are set and init called before read parses the columns.
		                if (!isInvalid)
		                    {newrecord = newRecord() ; newrecord.loader = createLoader() ;
		                    newrecord.row = row ;
		                    newrecord.site = site ;
		                    newrecord.key = key1 ;
		                    newrecord.time = time ;
		                    newrecord.init() ;
		                    newrecord.read(importeddata, columnCount, 0, file.getLineNumber()) ;
		                    }
		    	    }
		    	else
		    	    {if (!input.equals("."))
		    	        throw new FormatException(file.getLineNumber(), 1, "Invalid format: Unrecognised control") ;
		    	    if (!isInvalid)
		    	        {if (newrecord == null)
		    	            throw new FormatException(file.getLineNumber(), 1, "Invalid format: Subrecord before record") ;
		                newrecord.read(importeddata, columnCount, importeddata.nextInt(), file.getLineNumber()) ;
		                }
		    	    }
		    	input = file.readLine() ;
		        }
                //Records not present in the import
                mergeCursor = new Cursor() ;
                currentrecord =findFirst(0, mergeCursor) ;
                while (currentrecord != null)
                    {
                	// Untouched rows with site at or below thisSite become problems: type 3 when
                	// row is above thisSite, otherwise type 6.
                	if (!currentrecord.touched &&
                        (currentrecord.site.compare(thisSite) <= 0))
                        {if (currentrecord.row.compare(thisSite) > 0)
                            addProblem(3, true, (T) currentrecord) ;
                        else
                            addProblem(6, true, (T) currentrecord) ;
                        }
                    currentrecord = this.next(mergeCursor);
                    }
            }
        else
            throw new FormatException(file.getLineNumber(), 1, "Invalid list start: no delete list found") ;

	    }

    /** Resolve duplicates.
    * @param newrecord Newly imported record
    * @param currentrecord Existing record with the same key, or null
    * @param thisSite Identity of this site
     */

    @SuppressWarnings("unchecked")
	private void resolveGroup(T newrecord,  T currentrecord, Link thisSite)
        {boolean ok ;

        // Null when no + row was pending or the incoming row was skipped for an equal time.
        if (newrecord != null)
            {ok = true ;
            // A new key is always added. A key on the deleted list gives problem 2 or 6, by row
            // against thisSite; otherwise a clashing secondary key gives problem 5.
            if (currentrecord == null)

                {ok =  validate(newrecord) ;
                if (isDeletedKey(newrecord.key))
                    {if ( newrecord.row.compare(thisSite) > 0)
                             addProblem(2, ok, newrecord) ;
                    else
	                    {addProblem(6, ok, newrecord) ;
	                    }
                    }
                else if (!validate(newrecord))
                    addProblem(5, ok, newrecord) ;
                // Marked touched so the pass over untouched rows at the end of merge skips it.
                newrecord.touched = true ;
                add(newrecord) ;
                stats[1]++ ;
                }

            else
                {if (currentrecord.updatable)
                	{if (!validate(newrecord))
                            {addProblem(4, false, newrecord) ;
                            ok = false ;
                            }
                	      else
                	    	  {ok = true ;
                	    	  }
                    }
                else
                    {addProblem(1, true, newrecord) ;
                    ok = false ;
                    currentrecord.time = null ;
                    }
                if (ok)
                    mergeInto(currentrecord, newrecord) ;
                }
            }
        }


    /** Merge the new record into the current record.
    * @param current Current record identical to the merge record
    * @param record Merge record to be merged with current record
     */

	private void mergeInto(T current, T record)
        {current.mergeFrom(record) ;
        // After its fields are merged in, the incoming row is marked touched and its time cleared.
            record.touched = true ;
        record.time = null ;
        // invalidate clears sorted, so the next search re-sorts; this only happens when getCount
        // is above one.
        if (record.getCount() > 1)
            invalidate() ;
        current.refresh();
        stats[3]++ ;
        }

    /** Add a merge problem to the problem list.
     * @param type Type of problem
     * @param isValid Proposed merge is valid
    * @param record Incoming record with the problem
     */

    @SuppressWarnings("unchecked")
	private void addProblem(int type, boolean isValid, T record)
        {Problem proposedSolution ;
        proposedSolution = new Problem(this) ;
        proposedSolution.description = record.toString() ;
        // Filled later, when checkProblem runs the key checks again.
        proposedSolution.conflict = null ;
        proposedSolution.type = type ;
        proposedSolution.valid = isValid ;
        proposedSolution.record = record ;
        problems.add(proposedSolution) ;
        }



   /** Work through the merge problems, asking the user where no solution has been chosen yet.
    * @param progress Progress to be told when all problems are handled
    * @param frame Parent frame for dialogs
    */
   @SuppressWarnings("unchecked")
	public void solveProblems(Progress progress, Frame frame) 
	{

	    Problem problem = null;
	    String[] optionLabels;
	    int[] optionResults;
	    boolean resolved;
	    int solution;
	    String rowLabels[];
	    Dialog messageBox;

	    messageBox = null;
	    
	    if (this.problems == null)
	    	{
	    	log.error("Invalid call to Sync UI");
	    	}

	    // Problems are taken from the head one at a time; the loop stops when the list is empty,
	    // when a dialog opens, or when applySolution needs the user.
	    do
    		{
    		//We run out of problems
    		if (this.problems.isEmpty())
    			{
    			this.problems = null;
    			progress.update(0);
    			break;
    			}
    	    resolved = false;

    	    problem = (Problem) problems.elementAt(0) ;
    	    problems.remove(0);

    	    optionLabels = null;
    	    optionResults = new int[2];
    	    String problemMessage = null;

    	    //Work out the changes to submit:
    	    problem.valid = true;
    	    problem.resolvable = true;
    	    // Key checks run again here, against the table as earlier solutions left it.
    	    switch (problem.type)
    	    	{
	    	    case 1:
	    	    	// (problemMessage, optionLabels, optionResults) need to be set
	    	    	problemMessage = Messages.format(Messages.MSG_UPDATE_CONFLICT, problem.description);
	    	   	    if (this.checkProblem(problem)) //Check if duplicate was deleted
	    	   	    	{
	    	    	    optionLabels = Messages.labels(Messages.OPTION_ACCEPT,  Messages.OPTION_IGNORE);
	    	    	    optionResults = new int []{1, 0};
	    		    	}
	    		    else
	    		    	{
	    		    	optionLabels = Messages.labels(Messages.OPTION_EDIT, Messages.OPTION_REMOVE, Messages.OPTION_IGNORE);
	    		    	optionResults = new int []{2, 3, 0};
	    		    	problem.valid = false;
	    		    	}
    	    	    break;
	    	    case 2:
	    	    	problemMessage = Messages.format(Messages.MSG_DELETED_LOCALLY, problem.record.toString());

	    	    	if (this.canAutoResolve((T) problem.record))
	    	    		{
	    		    	if (this.checkProblem(problem))
	    		    		{
	    		    		optionLabels = Messages.labels(Messages.OPTION_KEEP, Messages.OPTION_DELETE);
	    		    		optionResults = new int []{0, 6};
	    		    		}
	    		    	else
	    		    		{
	    		    		optionLabels = Messages.labels(Messages.OPTION_EDIT, Messages.OPTION_REMOVE, Messages.OPTION_DELETE);
	    		    		optionResults = new int []{4, 5, 6};
	    		    		problem.valid = false;
	    		    		}
	    	    		}
	    	    	else
	    	    		{
		    	        if (this.checkProblem(problem))
		    		    	{
		    	        	optionLabels = Messages.labels(Messages.OPTION_ACCEPT);
		    	        	optionResults = new int []{0};
		    	        	problem.resolvable = false;
		    		    	}
		    		    else
		    		    	{
		    		    	optionLabels = Messages.labels(Messages.OPTION_EDIT, Messages.OPTION_REMOVE);
		    		    	optionResults = new int []{4, 5};
		    		    	problem.resolvable = false;
		    		    	problem.valid = false;
		    		    	}
	    	    		}
    	    	    break;
	    	    case 3:
		    	    problemMessage = Messages.format(Messages.MSG_MISSING_REMOTELY, problem.description);

		    	    if (this.canAutoResolve((T) problem.record))
    	    		{
		    	    optionLabels = Messages.labels(Messages.OPTION_IGNORE, Messages.OPTION_DELETE);
		    	    optionResults = new int []{0, 6};
    	    		}
	    	    	else
	    		    	{
	    	        	optionLabels = Messages.labels(Messages.OPTION_IGNORE);
	    	        	optionResults = new int []{0};
	    	        	problem.resolvable = false;
	    	    		}
		    	    break;
	    	    case 4:
	    	    	problemMessage = Messages.format(Messages.MSG_UPDATE_DUPLICATE, problem.description);

	    	    	// With no clash left, a type 4 problem merges at once without asking.
	    	    	if (this.checkProblem(problem))
	    		    	{
			    	    resolved = true;
			    	    this.mergeInto(this.requireByKey(0, problem.record.key), (T) problem.record);
	    		    	}
	    	    	else
	    	    		{

	    		    	optionLabels = Messages.labels(Messages.OPTION_EDIT, Messages.OPTION_REMOVE, Messages.OPTION_IGNORE, Messages.OPTION_REPLACE);
	    		    	optionResults = new int []{2, 3, 0, 8};
	    		    	problem.valid = false;

	    	    		}
		    	    break;
	    	    case 5:
	    	    	problemMessage = Messages.format(Messages.MSG_INSERT_DUPLICATE, problem.description);

	    	    	// With no clash left, a type 5 problem needs nothing more: merge has already
	    	    	// added the row.
	    	    	if (this.checkProblem(problem))
    		    		{
    			    	resolved = true;
    		    		}
	    	    	else if (this.canAutoResolve((T) problem.record))
	    	    		{
	    		    	optionLabels = Messages.labels(Messages.OPTION_EDIT, Messages.OPTION_REMOVE, Messages.OPTION_DISCARD, Messages.OPTION_REPLACE);
	    		    	optionResults = new int []{4, 5, 6, 7};

		    	    	problem.valid = false;
	    	    		}
	    	    	else
	    	    		{
		    	    	optionLabels = Messages.labels(Messages.OPTION_EDIT, Messages.OPTION_REMOVE);
		    	    	optionResults = new int []{4, 5};

		    	    	problem.valid = false;
		    	    	problem.resolvable = false;
	    	    		}
			    	break;
	    	    case 6:
	    	    	problemMessage = Messages.format(Messages.MSG_DELETE, problem.description);

	    	    	// Rows that canAutoResolve accepts are deleted without asking.
	    	    	if (this.canAutoResolve((T) problem.record))
    	    			{
	    	    		this.delete((T) problem.record);
	    	    		resolved = true;
	    	    		stats[2]++;
    	    			}
	    	    	else if (this.checkProblem(problem)) //Check if duplicate was deleted
		    	    	{
	    	        	optionLabels = Messages.labels(Messages.OPTION_KEEP);
	    	        	optionResults = new int []{0};
	    	        	problem.resolvable = false;
		    	    	}
		    	    else
		    	    	{
		    	    	optionLabels = Messages.labels(Messages.OPTION_EDIT, Messages.OPTION_REMOVE);
		    	    	optionResults = new int []{4, 5};
		    	    	problem.valid = false;
		    	    	problem.resolvable = false;
		    	    	}
	    	    	break;
	    	    default:
	    	    	log.error("Invalid merge problem response");
    	    	}


	    	if (!resolved)
	    	    {
	    	    // A stored choice for this type is applied without asking; -1 means ask.
	    	    solution = this.solutions[problem.type];

	    	    if (solution < 0)
	    	    	{
	    	    	if (!problem.valid)
	    	    		{
	    	    		problemMessage = problemMessage + "\n" + Messages.text(Messages.MSG_NOT_UNIQUE);
	    	    		}
	    	    	if (!problem.resolvable)
	    	    		{
	    	    		problemMessage = problemMessage + "\n" + Messages.text(Messages.MSG_NO_AUTO_RESOLVE);
	    	    		}
	    	    	problemMessage = problemMessage + "\n" + Messages.text(Messages.MSG_CHOOSE_SOLUTION);
   					rowLabels = new String []{null, null, Messages.text(Messages.LABEL_APPLY)};
					// The Resolver gets the option count, or the negated result for a single
					// option: options 4 and 5 give 2, and since every single option here is 0, it
					// gets 0.
					messageBox = new Dialog(rowLabels, Messages.labels(Messages.TITLE_UPDATE, Messages.TITLE_INSERT),  null,  Messages.text(Messages.TITLE_MERGE), null,
							new Resolver(this, problem, progress, (optionLabels.length == 1) ? -optionResults[0] : optionLabels.length, frame), frame);
					messageBox.setHeading(0, problemMessage, 1);
					if (optionLabels.length > 1)
						{
	    				messageBox.setChoice(1, optionLabels, optionResults[0], optionResults);
	    				messageBox.setEnabled(2, false);
	    				}
	    			else
	    				{
	    				messageBox.setHeading(1, Messages.text(Messages.LABEL_ONLY_OPTION) + optionLabels[0], 1);
	    				messageBox.setEnabled(2, false);
	    				}
					messageBox.show();
   					// The loop stops while the dialog is open; the remaining problems stay queued.
   					break;
	    	    	}
	    	    else
	    	    	{
	    	    	if (!this.applySolution(problem, solution, new Resolver(this, problem, progress, (optionLabels.length == 1) ? -optionResults[0] : optionLabels.length, frame)))
	    	    		{
	    	    		// The user has to act first, so the remaining problems stay queued.
	    	    		break;
	    	    		}
	    	    	}
	    	    }

    		}
    	while(true);

    	return;

    	}

   	/** Apply a chosen solution to a problem.
   	 * @return false if the user has to act before continuing
   	 */
   	boolean applySolution(Problem problem, int solution, Resolver resolver)
	    {
	    boolean cont;

	    cont = true;

	  	// Codes match the optionResults values offered in solveProblems.
	  	switch (solution)
	    	{
	    	case 0:
	    		//do nothing => do not merge
	    		break;
	    	case 1:
	    		//merge update
	    		this.mergeInto(this.requireByKey(0, problem.record.key), (T) problem.record);
	    		break;
	    	case 2: //insert

	    			problem.record.edit(resolver, this);
	    			this.mergeInto(this.requireByKey(0, problem.record.key), (T) problem.record);
	    			// Editing hands control to the user, so processing stops.
	    			cont = false;
	    		break;
	    	case 3: //insert delete
	    		if (this.allowsDelete((T)problem.record))
	    			{
	    			this.mergeInto(this.requireByKey(0, problem.record.key), (T) problem.record);
	    			}
	    		else
	    			{
	    			cont = false;
	    			new MessageBox(null, Messages.text(Messages.TITLE_UPDATE), Messages.text(Messages.TITLE_MERGE), Messages.format(Messages.MSG_CANNOT_APPLY, problem.record.toString()), resolver, resolver.getFrame());
	    			}
	    		break;
	    	case 4: //new insert
	    		problem.record.edit(resolver, this);
	    		problem.record.refresh();
	    		// invalidate makes the next search re-sort after the edit.
	    		this.invalidate();
	    		cont = false;
	    		break;
	    	case 5: //new delete
	    		if (this.allowsDelete((T)problem.record))
	    			{
	    			this.mergeInto(this.requireByKey(0, problem.record.key), (T) problem.record);
	    			}
	    		else
	    			{
	    			cont = false;
	    			new MessageBox(null, Messages.text(Messages.TITLE_INSERT), Messages.text(Messages.TITLE_MERGE), Messages.format(Messages.MSG_CANNOT_APPLY, problem.record.toString()), resolver, resolver.getFrame());
	    			}
	    		break;
	    	case 6: //delete
				this.delete((T) problem.record);
				stats[2]++;
				break;
	    	case 7: //Duplicate to add and delete
	    		// delete clears sorted, so the search inside validate re-sorts and purges the
	    		// conflict before the keys are checked again.
	    		this.delete((T) problem.conflict);

	        	if (!this.validate((T) problem.record))
	        		{
	        		cont = false;
	        		new MessageBox(null, Messages.text(Messages.TITLE_INSERT), Messages.text(Messages.TITLE_MERGE), Messages.format(Messages.MSG_CANNOT_APPLY, problem.record.toString()), resolver, resolver.getFrame());
	        		break;
	        		}


	    		break;
	    	case 8: //Duplicate to update and delete
	    		// As in case 7, the conflict is purged by the re-sort that validate triggers.
	    		this.delete((T) problem.conflict);

	        	if (!this.validate((T) problem.record))
	        		{
	        		cont = false;
	        		new MessageBox(null, Messages.text(Messages.TITLE_INSERT), Messages.text(Messages.TITLE_MERGE), Messages.format(Messages.MSG_CANNOT_APPLY, problem.record.toString()), resolver, resolver.getFrame());
	        		break;
	        		}
	        	this.mergeInto(this.requireByKey(0, problem.record.key), (T) problem.record);

	    		break;
	    	default:
	    		log.error("Invalid solution " + solution + " for problem " + problem.type);
	    		break;
	    	}

	    return cont;
	    }
    
    /**Create a new instance of a row.
     * Subclasses override this; the default logs an error and returns null.
     * @param dummy Not used
     @return created row
    */
   public ListItem createRecord(Object dummy)
       {
	   log.error("New object: Override before use");
       return null;
       
       }
    

}
