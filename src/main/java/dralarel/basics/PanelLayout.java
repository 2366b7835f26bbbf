package dralarel.basics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

/**
 * Layout that places components at positions and sizes given in percent of the container.
 */
public class PanelLayout implements LayoutManager {
	/**
	 * One placed component: position and size in percent, gap in pixels, fill as GridBagConstraints.
	 */
	private static class Place {
		Component component;
		int x;
		int y;
		Dimension size;
		Dimension pad;
		int fill;
	}

	private final Vector<Place> places = new Vector<Place>();

	public PanelLayout() {
	}

	/**
	 * Places c at x, y (percent) with the size (percent); pad is the gap around it in pixels, fill
	 * a GridBagConstraints fill (1 = BOTH). The weights are taken by the percentages.
	 */
	public void place(Component c, int x, int y, Dimension size, Dimension weight, Dimension pad, int fill,
			boolean unused) {
		Place p = new Place();
		p.component = c;
		p.x = x;
		p.y = y;
		p.size = size;
		p.pad = pad == null ? new Dimension(0, 0) : pad;
		p.fill = fill;
		places.add(p);
	}

	/**
	 * Gives target this layout and adds the placed components to it.
	 */
	public void layoutInto(Container target) {
		target.setLayout(this);
		for (Place p : places)
			target.add(p.component);
		target.revalidate();
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	/**
	 * The container size at which every component gets its preferred (or minimum) size.
	 */
	private Dimension size(Container parent, boolean preferred) {
		int w = 0;
		int h = 0;
		Insets in = parent.getInsets();

		for (Place p : places) {
			Dimension d = preferred ? p.component.getPreferredSize() : p.component.getMinimumSize();
			if (p.size.width > 0)
				w = Math.max(w, (d.width + 2 * p.pad.width) * 100 / p.size.width);
			if (p.size.height > 0)
				h = Math.max(h, (d.height + 2 * p.pad.height) * 100 / p.size.height);
		}
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right;
		int height = parent.getHeight() - in.top - in.bottom;

		for (Place p : places) {
			int x = in.left + p.x * width / 100 + p.pad.width;
			int y = in.top + p.y * height / 100 + p.pad.height;
			int w = p.size.width * width / 100 - 2 * p.pad.width;
			int h = p.size.height * height / 100 - 2 * p.pad.height;
			Dimension d = p.component.getPreferredSize();

			// Without fill in a direction the component keeps its preferred extent, centred.
			if (p.fill != GridBagConstraints.BOTH && p.fill != GridBagConstraints.HORIZONTAL && d.width < w) {
				x += (w - d.width) / 2;
				w = d.width;
			}
			if (p.fill != GridBagConstraints.BOTH && p.fill != GridBagConstraints.VERTICAL && d.height < h) {
				y += (h - d.height) / 2;
				h = d.height;
			}
			p.component.setBounds(x, y, Math.max(w, 0), Math.max(h, 0));
		}
	}
}
