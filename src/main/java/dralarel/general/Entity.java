package dralarel.general;

import dralarel.basics.ListItem;
import dralarel.basics.Loader;

/** A record that carries values of user-defined attributes. */
public abstract class Entity extends ListItem {

	/** The attribute values of this record */
	public ItemList items;

	protected Entity() {
		items = new ItemList();
	}

	protected Entity(Loader loader) {
		super(loader);
		items = new ItemList();
	}

	/** The group that defines the attributes of this record type. */
	public abstract AttributeGroup getAttributeGroup();

	/** Copies the header and the attribute values. */
	@Override
	protected void copyBase(ListItem source) {
		super.copyBase(source);
		items = new ItemList();
		items.addAll(((Entity) source).items);
	}
}
