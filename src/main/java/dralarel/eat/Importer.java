package dralarel.eat;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Vector;

import dralarel.basics.FieldTokenizer;
import dralarel.basics.FileChooser;
import dralarel.basics.FormatException;
import dralarel.basics.Formats;
import dralarel.basics.Frame;
import dralarel.basics.ImportException;
import dralarel.basics.ImportFile;
import dralarel.basics.ImportListener;
import dralarel.basics.Log;
import dralarel.basics.ProgressLog;
import dralarel.basics.UpdateCallback;

/**
 * Controls the import of recipes and dishes from a tagged text file.
 */
public class Importer implements ImportListener {

	private Log log = new Log("Importer");
	private ImportFile source;
	private Frame owner;
	private UpdateCallback listener;
	private ProgressLog progress;
	NumberFormat numberFormat;
	DateFormat dateFormat;
	// text following the tag of the current line, null if there is none
	private String currentTag;
	// a block start tag is returned as TAG_BLOCK_START and its block code is "pushed" (-1 signals no "pushed" value)
	private int pushedTag = -1;

	// Recognised block start tags:
	private final int TAG_RECIPE_BLOCK = 0;
	private final int TAG_DISH_BLOCK = 1;
	private final int TAG_ATTR_BLOCK = 2;
	private final int TAG_END_BLOCK = 3;
	private final int TAG_EOF = 9;

	/**
	 * Parallel to BLOCK_CODES: tag j yields code j. Only the first six characters are compared,
	 * ignoring case.
	 */
	private final String[] BLOCK_TAGS = { "*!RECP", "*!DISH", "*!ATTR", "*!ENDE" };
	private final int[] BLOCK_CODES = { TAG_RECIPE_BLOCK, TAG_DISH_BLOCK, TAG_ATTR_BLOCK, TAG_END_BLOCK };

	// Other Tags
	private final int TAG_BLANK_LINE = 5;
	private final int TAG_TEXT_LINE = 6;
	private final int TAG_UNKNOWN = 7;
	/** Used as faked block start tag */
	private final int TAG_BLOCK_START = 8;
	private final int TAG_NAME = 10;
	/** must have same value as TAG_NAME */
	private final int TAG_RECIPE_NAME = 10;
	private final int TAG_DISH_REF = 11;
	private final int TAG_SOURCE = 12;
	private final int TAG_INSTRUCTIONS = 13;
	private final int TAG_INGREDIENTS = 14;
	private final int TAG_SECTION = 15;
	private final int TAG_HEADING = 16;
	private final int TAG_SUBHEADING = 17;

	/**
	 * Parallel arrays: a tag is recognised only while its entry starts with "*". A "-" prefix
	 * disables it, because read tags always start with "*".
	 */
	private String[] activeTags;
	private int[] activeCodes;

	Importer(Frame owner, UpdateCallback listener) {
		super();

		this.owner = owner;
		this.listener = listener;
		numberFormat = Formats.getNumberFormat();
		dateFormat = Formats.getDateFormat();
	}

	/** manages all imports */
	void startImport() {
		new FileChooser(EatStrings.localize("Select import file", "Datei für Import wählen"),
				AppRegistry.settings.getImportDirectory(owner), false, 0, this, owner).show();
	}

	@Override
	public void onFileChosen(int choice, FileChooser dialog) {
		File importFile;

		// -1 means the dialog was cancelled; the listener receives it unchanged.
		if (choice == -1)
			// no file chosen - return to main frame
			listener.onSelectionChanged(choice);
		else {
			importFile = dialog.getSelectedFile();
			source = new ImportFile(importFile);
			progress = new ProgressLog("Import from file " + importFile.getName());
			progress.append("Reading " + importFile.getAbsolutePath());
			// If the file cannot be opened, nothing is parsed and the listener receives -1.
			if (!source.open()) {
				progress.append(source.getErrorMessage());
				listener.onSelectionChanged(-1);
			} else {
				try {
					parseFile();
				} catch (ImportException e) {
					progress.append(e.getText());
					listener.onSelectionChanged(-1);
					return;
				} finally {
					source.close();
				}

				// Reached after any normal return from parseFile(), including one after an early
				// EOF.
				listener.onSelectionChanged(choice);
			}
		}
	}

	private void parseFile() throws ImportException {
		int tag;
		int dishCount = 0;
		int recipeCount = 0;

		// At top level the only active entry, "-D", is disabled, so every "*x" line reads as
		// TAG_UNKNOWN.
		setActiveTags(new String[] { "-D" }, new int[] { TAG_UNKNOWN });

		// nextTag() must have TAG_BLOCK_START as tag for a successful block start ID
		tag = nextTag(true);
		if (tag != TAG_BLOCK_START) {
			progress.append(
					"**** Check File Structure - invalid block start tag near line " + source.getLineNumber()
							+ " - seeking valid start tag ****");
			tag = skipToValidTag();
		}

		tag = nextTag(true);
		// The loop ends only on an end block tag; EOF returns from inside the switch.
		while (tag != TAG_END_BLOCK) {
			switch (tag) {
			case TAG_RECIPE_BLOCK:
				// parseRecipe() returns after consuming the next TAG_BLOCK_START, so the nextTag()
				// call at the end of this pass gets that block's pushed code.
				recipeCount += parseRecipe(true);
				break;
			case TAG_DISH_BLOCK:
				// With every tag disabled, only untagged lines count as dish lines; the first
				// other tag, usually the next block start, ends the loop.
				setActiveTags(new String[] { "-D" }, new int[] { TAG_UNKNOWN });
				tag = nextTag(true);
				// each text line holds one dish definition
				while (tag == TAG_TEXT_LINE) {
					if (parseDish(currentTag, source.getLineNumber(), true) == null)
						logLine("Dish definition ignored");
					else
						dishCount++;
					tag = nextTag(true);
				}
				break;

			case TAG_UNKNOWN:
			case TAG_ATTR_BLOCK:
				progress.append("**** Check File Structure - invalid block start tag found near line "
						+ source.getLineNumber() + " - skipping to end of block ****");
				break;
			case TAG_EOF:
				progress.append(
						"**** Check File Structure - Illegal EOF encountered - last import has undefined status ****");
				// This is a normal return, so the caller still closes the file and reports success
				// to the listener.
				return;
			default:
				progress.append("**** Check File Structure - invalid block start tag found near line "
						+ source.getLineNumber() + " - skipping to end of block ****");
			}
			tag = nextTag(true);
		}

		progress.append("**** Terminated OK - " + recipeCount + " recipes and " + dishCount + " dishes imported");
	}

	/** Initialises / changes the set of recognised tags set in {@code nextTag(flag)} method. */
	private void setActiveTags(String[] tags, int[] actions) {
		activeTags = tags;
		activeCodes = actions;
	}

	/**
	 * Changes the prefix of the active tag with the given code: a "-" prefix ({@code flag} true) disables the tag, a
	 * "*" prefix ({@code flag} false) enables it.
	 */
	private void setTagEnabled(int tag, boolean flag) {
		for (int j = 0; j < activeTags.length; j++) {
			if (activeCodes[j] == tag) {
				// Only the first entry with a matching code is changed, e.g. "*N" with flag true
				// becomes "-N".
				activeTags[j] = (flag ? "-" : "*") + activeTags[j].substring(1);
				break;
			}
		}
	}

	/** Returns the code of the next line in the file, optionally skipping blank lines. */
	private int nextTag(boolean skipBlankLines) throws ImportException {
		String line;
		int result;
		String tag;

		// A pushed block code is returned without reading a line; pushedTag is cleared so it is
		// returned only once.
		if (pushedTag >= 0) {
			result = pushedTag;
			pushedTag = -1;
		} else {
			line = source.readLine();
			if (line == null) {
				// end of file
				result = TAG_EOF;
				currentTag = null;
			} else {
				tag = line.trim();
				if (tag.length() == 0) {
					// process blank line
					result = TAG_BLANK_LINE;
					currentTag = null;
					if (skipBlankLines) {
						// skip blank lines, result corresponds to result of nextTag() call
						result = nextTag(true);
					}
				} else if (tag.startsWith("*!")) {
					// block start tag found (must be checked before regular tags ("*"))
					tag = tag.substring(0, Math.min(6, tag.length()));
					result = -1;
					for (int j = 0; j < BLOCK_TAGS.length; j++) {
						// Case is ignored, e.g. "*!recp" matches "*!RECP".
						if (tag.compareToIgnoreCase(BLOCK_TAGS[j]) == 0) {
							// indicator tag found, return block start tag as faked tag and push real tag ...
							result = TAG_BLOCK_START;
							pushedTag = BLOCK_CODES[j];
							currentTag = null;
							break;
						} else if (result < 0) {
							currentTag = null;
							result = TAG_UNKNOWN;
						}
					}
				} else if (tag.startsWith("*")) {
					// regular tag found
					tag = tag.substring(0, Math.min(2, tag.length()));
					result = -1;
					for (int j = 0; j < activeTags.length; j++) {
						// Regular tags are compared on two characters and case matters, so "*n"
						// does not match "*N".
						if (tag.compareTo(activeTags[j]) == 0) {
							// tag in active list, set corresponding element result and set current tag to text following
							// tag-ID
							currentTag = line.trim().substring(2);
							result = activeCodes[j];
							currentTag = currentTag.trim();

							// an empty tag text is stored as null
							if (currentTag.length() == 0)
								currentTag = null;
							break;
						} else if (result < 0) {
							// if not found set currentTag to null and result to TAG_UNKNOWN
							currentTag = null;
							result = TAG_UNKNOWN;
						}
					}
				} else {
					// data line
					result = TAG_TEXT_LINE;
					currentTag = line.trim();
				}
			}
		}

		return result;
	}

	/**
	 * Continues to read tags from file until a block start tag or the end of file is found.
	 */
	private int skipToValidTag() throws ImportException {
		int result = -1;

		// Starting at -1 makes at least one tag be read.
		while (result != TAG_BLOCK_START && result != TAG_EOF) {
			result = nextTag(true);
		}

		return result;
	}

	/**
	 * Continues to read tags from file until a tag other than a text line or an unknown tag is found.
	 */
	private int skipToTag() throws ImportException {
		// Starting at TAG_UNKNOWN makes at least one tag be read. Blank lines are skipped by
		// nextTag(true).
		int result = TAG_UNKNOWN;

		while (result == TAG_TEXT_LINE || result == TAG_UNKNOWN) {
			result = nextTag(true);
		}

		return result;
	}

	/**
	 * Parses a dish definition line of the format {@code name; meal; course; flag}. A new dish is created if none with
	 * that name exists; an existing dish is only updated if {@code updateImport} is set, else it is returned unchanged.
	 *
	 * @return the new, updated or existing dish, or null if the definition is invalid
	 */
	private Dish parseDish(String text, int lineNumber, boolean updateImport) {
		Dish result = null;
		boolean isFlagged;
		boolean found;
		String dishName, mealName, dishCourse, flag;
		int mealIndex, courseIndex;
		FieldTokenizer st;

		// The trailing ";" ends the last field, e.g. "Soup; Lunch; Main; Yes" becomes "Soup;
		// Lunch; Main; Yes;".
		String line = text.trim() + ";";

		st = new FieldTokenizer(line, lineNumber, ";", numberFormat, dateFormat);
		try {
			dishName = st.nextString();
			result = (Dish) AppRegistry.dishStore.getByKey(1, dishName);
			// If the dish exists and updateImport is false, it is returned at once and the meal
			// and course fields are neither read nor checked.
			if (result == null || updateImport) {
				progress.append("Creating new dish " + dishName);
				mealName = st.nextString();
				dishCourse = st.nextString();
				flag = st.nextString();
				mealIndex = 0;
				courseIndex = 0;

				found = false;
				for (int j = 0; j < Menu.names.length; j++) {
					if (Menu.names[j].equals(mealName)) {
						// The meal stores the Menu.ids value, while the course below stores the
						// position in courseNames.
						mealIndex = Menu.ids[j];
						found = true;
						break;
					}
				}
				if (!found)
					// no meal match - must not create dish to be imported
					throw new FormatException(lineNumber, 2,
							"New dish " + dishName + " has undefined meal indicator");

				found = false;
				for (int j = 0; j < Dish.courseNames.length; j++) {
					if (Dish.courseNames[j].equals(dishCourse)) {
						courseIndex = j;
						found = true;
						break;
					}
				}
				if (!found)
					throw new FormatException(lineNumber, 2,
							"New dish " + dishName + " has undefined course indicator");

				// Only "Yes", in any case, sets the flag; any other text clears it.
				isFlagged = flag.equalsIgnoreCase("Yes");

				// if dish did not exist: create & add into store...
				if (result == null) {
					result = new Dish();
					result.name = dishName;
					AppRegistry.dishStore.add(result);
					// Above level 90, imported records get the default owner and are marked
					// modified.
					if (AppRegistry.settings.level > 90) {
						// initialise owner and mark data set as modified
						result.owner = IKeatApp.defaultOwner;
						result.dirty = true;
					}
				} else {
					// if dish exists: reset it
					result.markChanged();
				}

				result.mealIndex = mealIndex;
				result.courseIndex = courseIndex;
				result.isFlagged = isFlagged;
				// Updating a dish drops its recipe IDs. Recipes are linked again through their
				// "*D" lines.
				result.recipeIds.clear();
			}
		} catch (FormatException e) {
			progress.append("Ignoring dish definition on line " + lineNumber + " : " + e.getText());
			result = null;
		}

		return result;
	}

	/**
	 * Parses a recipe block. If the recipe name already exists then the existing recipe is only replaced if
	 * {@code updateImport} is set, otherwise the recipe is skipped.
	 *
	 * @return 1 if a recipe was created or updated, else 0
	 */
	private int parseRecipe(boolean updateImport) throws ImportException {

		Recipe result = null;
		int textLevel;
		String tmpTxt;

		// Parallel to valid_codes. Only "*N" is enabled at the start; the name line enables the
		// others, and headings are enabled only inside a text section.
		String[] valid_tags = { "-D", "*N", "-I", "-H", "-T", "-L", "-W", "-S" };
		int[] valid_codes = { TAG_DISH_REF, TAG_RECIPE_NAME, TAG_INGREDIENTS, TAG_HEADING, TAG_SECTION, TAG_SUBHEADING,
				TAG_SOURCE, TAG_INSTRUCTIONS };
		setActiveTags(valid_tags, valid_codes);

		int tag = nextTag(true);
		// A block that does not start with a name is skipped up to the next block start, unless it
		// already stands there.
		if (tag != TAG_RECIPE_NAME) {
			progress.append("Recipe does not start with a name definition - will be ignored");
			if (tag != TAG_BLOCK_START)
				tag = skipToValidTag();
		}
		// The loop ends on a block start, which leaves that block's code pushed for parseFile().
		while (tag != TAG_BLOCK_START) {

			switch (tag) {
			case TAG_TEXT_LINE:
				logLine("Illegal line without tag - ignoring to next tag");
				tag = skipToTag();
				break;
			case TAG_EOF:
				logLine("Invalid block structure - Illegal EOF encountered");
				// EOF is treated as a block start so that the loop ends.
				tag = TAG_BLOCK_START;
				break;
			case TAG_RECIPE_NAME:
				Recipe importedRecipe = (Recipe) AppRegistry.recipeStore.getByKey(1, currentTag);
				if (importedRecipe != null) {
					// allow replacement or send ignore message and continue with next block
					if (!updateImport) {
						progress.append("Recipe " + currentTag + " ignored - already exists");
						tag = skipToValidTag();
						break;
					} else {
						result = importedRecipe;
						progress.append("Updating recipe " + currentTag);

						// The existing recipe's lists are replaced with empty ones so that the
						// imported lines do not add to old content.
						result.planState = 0;
						result.ingredientRefs = new Vector<RecipeIngredient>(5);
						result.notes = new Vector<RecipeNote>(5);
						result.extras = new String[2];
						result.markChanged();
					}
				} else {
					result = new Recipe();
					if (AppRegistry.settings.level > 90) {
						// initialise owner and mark data set as modified
						result.owner = IKeatApp.defaultOwner;
						result.dirty = true;
					}
					AppRegistry.recipeStore.add(result);
					progress.append("Creating new recipe " + currentTag);
				}

				result.name = currentTag;
				// the name tag is disabled, the other recipe tags are enabled
				setTagEnabled(TAG_RECIPE_NAME, true);
				setTagEnabled(TAG_DISH_REF, false);
				setTagEnabled(TAG_SOURCE, false);
				setTagEnabled(TAG_INSTRUCTIONS, false);
				setTagEnabled(TAG_INGREDIENTS, false);
				setTagEnabled(TAG_SECTION, false);

				tag = nextTag(true);
				break;

			case TAG_DISH_REF:
				// a dish definition line: the recipe is added to the dish if it is not yet referenced
				Dish importedDish = parseDish(currentTag, source.getLineNumber(), false);
				// With updateImport false an existing dish keeps its data. The recipe ID is added
				// only once per dish.
				if (importedDish != null && !importedDish.recipeIds.contains(result.key)) {

					importedDish.recipeIds.add(result.key);
					result.useCount++;
					logLine("The recipe has been added to dish " + importedDish.toString());

					importedDish.markChanged();
					if (AppRegistry.settings.level > 90) {
						importedDish.dirty = true;
					}
				}
				tag = nextTag(true);
				break;

			case TAG_SOURCE: {
				// Only the first source line of a block is recognised; later ones are TAG_UNKNOWN.
				setTagEnabled(TAG_SOURCE, true);

				String sz_input = null;
				String strs[];
				String delims = ";";

				// "Book; p. 12" gives extras[1] = "Book" and extras[0] = "p. 12". Without a ";",
				// extras[0] is null, because split() drops the trailing empty field.
				sz_input = currentTag + ";";
				strs = sz_input.split(delims);

				result.extras[1] = strs[0].trim();
				result.extras[0] = strs.length > 1 ? strs[1].trim() : null;
				tag = nextTag(true);
			}
				break;

			case TAG_INSTRUCTIONS:
				// Following untagged lines are appended with "\n". The tag that ends them is
				// handled by the next pass of the loop.
				result.description = currentTag;
				setTagEnabled(TAG_INSTRUCTIONS, true);

				do {
					tag = nextTag(true);
					if (tag == TAG_TEXT_LINE) {
						result.description = result.description + "\n" + currentTag;
					} else {
						break;
					}
				} while (true);
				break;

			// Each untagged line after the tag is one more ingredient, up to the next tag.
			case TAG_INGREDIENTS: // ingredient lines
				if (currentTag != null)
					parseIngredient(result, currentTag);

				do {
					tag = nextTag(true);
					if (tag == TAG_TEXT_LINE) {
						parseIngredient(result, currentTag);
					} else {
						break;
					}
				} while (true);

				setTagEnabled(TAG_INGREDIENTS, true);
				break;

			/* From here on text lines need to be copied from file */
			case TAG_SECTION:
				// headings are only recognised within a text section
				setTagEnabled(TAG_HEADING, false);
				setTagEnabled(TAG_SUBHEADING, false);

				tmpTxt = (currentTag != null ? currentTag : "");
				textLevel = 0;
				boolean flag = true;

				do {
					// Blank lines are not skipped here because they end a paragraph.
					tag = nextTag(false);
					switch (tag) {
					case TAG_TEXT_LINE:
						if (tmpTxt.length() != 0) {
							// Lines join with a space, or with "\n" after a subheading, e.g. "a"
							// then "b" gives "a b", but "Sub" then "x" gives "Sub\nx".
							tmpTxt = tmpTxt + (textLevel != 0 ? "\n" : " ");
						}
						tmpTxt = (tmpTxt + currentTag).trim();
						break;

					case TAG_BLANK_LINE:
						// Empty text adds no note (see addTextLine).
						addTextLine(result, tmpTxt, 0);
						tmpTxt = "";
						textLevel = 0;
						break;

					case TAG_HEADING:
						addTextLine(result, tmpTxt, 0);

						if (currentTag == null) {
							logLine("Illegal heading line - no text following tag - line ignored");
							tmpTxt = "";
						} else
							tmpTxt = currentTag;

						// A heading becomes its own note at position 1.
						addTextLine(result, tmpTxt, 1);
						tmpTxt = "";

						break;

					case TAG_SUBHEADING:
						if (tmpTxt.length() != 0) {
							tmpTxt = tmpTxt + "\n";
						}
						tmpTxt = (tmpTxt + currentTag).trim();
						// A subheading is not a separate note; it starts text whose further lines
						// join with "\n".
						textLevel = 1;
						break;

					case TAG_SECTION:
						addTextLine(result, tmpTxt, 0);
						tmpTxt = (currentTag != null ? currentTag : "");
						break;
					default:
						// end of the text section
						addTextLine(result, tmpTxt, 0);
						flag = false;
						// The tag that ended the section is handled by the next pass of the outer
						// loop.
						setTagEnabled(TAG_HEADING, true);
						setTagEnabled(TAG_SUBHEADING, true);
						textLevel = 0;
						break;
					}
				} while (flag);

				break;

			default:
				// tags out of order: ignore their content
				logLine("Illegal tag - ignoring text up to next tag");
				tag = skipToTag();
				break;
			}
		}

		// 1 counts one created or updated recipe; a skipped block gives 0.
		return result == null ? 0 : 1;
	}

	/** Parses an ingredient line of the format {@code name; amount; unit} and adds it to the recipe. */
	private void parseIngredient(Recipe target, String input) {
		String sz_Name = null;
		String strs[];
		String delims = ";";
		int i = 0;
		Ingredient wrkIngredient;
		RecipeIngredient result;

		input = input + ";";

		// Limit 4 plus the appended ";": "Flour; 200; g" gives name, amount "200" and unit "g".
		// "Salt" gives the name and an empty amount, because a positive limit keeps trailing empty
		// fields.
		strs = input.split(delims, 4);
		sz_Name = strs[0].trim();

		// The reference is added before the lookup, so every ingredient line yields exactly one
		// reference.
		result = target.addIngredientRef();

		wrkIngredient = (Ingredient) AppRegistry.ingredientStore.getByKey(1, sz_Name);
		if (wrkIngredient == null) {
			// create missing ingredient
			wrkIngredient = new Ingredient();
			wrkIngredient.name = sz_Name;
			AppRegistry.ingredientStore.add(wrkIngredient);
			if (AppRegistry.settings.level > 90) {
				// initialise owner and mark data set as modified
				wrkIngredient.owner = IKeatApp.defaultOwner;
				wrkIngredient.dirty = true;
			}
		}
		result.ingredientKey = wrkIngredient.key;
		// The use count rises once per recipe reference, including references to an ingredient
		// just created.
		wrkIngredient.incrementUse();

		i = 1;
		if (i < strs.length) {
			result.amount = strs[i].trim();
			i++;
		}
		if (i < strs.length) {
			result.unit = strs[i].trim();
			i++;
		}
	}

	/**
	 * Adds a non-empty text line as a note to the recipe.
	 *
	 * @param line
	 *            the text of the note, nothing is added if it is empty
	 * @param position
	 *            the position value of the note (0 for text, 1 for a heading)
	 */
	private void addTextLine(Recipe recipe, String line, int position) {

		RecipeNote textNote;

		if (line.length() > 0) {
			textNote = recipe.addNote(null);
			textNote.position = position;
			textNote.text = line;
		}
	}

	private void logLine(String text) {
		// Reports the number of the most recently read line.
		progress.append(EatStrings.localize("Line ", "Zeile ") + source.getLineNumber() + " " + text);
	}
}
