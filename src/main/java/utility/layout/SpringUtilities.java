package utility.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays a SpringLayout panel out as rows x columns, starting at (x, y) with xPad and yPad between
 * the cells. Each column is as wide as its widest cell and each row as high as its highest; the
 * size arguments set the least width of the columns (lastWidth for the last one) and of the rows.
 * The unnamed arguments of the longer forms are not used.
 */
public class SpringUtilities {
	public static void makeCompactGrid(Container parent, int rows, int cols, int x, int y, int xPad, int yPad) {
		grid(parent, rows, cols, x, y, xPad, yPad, 0, 0, 0);
	}

	public static void makeCompactGridButton(Container parent, int rows, int cols, int x, int y, int xPad, int yPad, int a, int b, int height, int width) {
		grid(parent, rows, cols, x, y, xPad, yPad, width, width, height);
	}

	public static void makeGridButton(Container parent, int rows, int cols, int x, int y, int xPad, int yPad, int a, int b, int height, int width) {
		grid(parent, rows, cols, x, y, xPad, yPad, width, width, height);
	}

	public static void makeCompactGridSouthDifXcolLast(Container parent, int rows, int cols, int x, int y, int xPad, int yPad, int a, int width, int height, int lastWidth) {
		grid(parent, rows, cols, x, y, xPad, yPad, width, lastWidth, height);
	}

	public static void makeGridRow(Container parent, int rows, int cols, int x, int y, int xPad, int yPad, int a, int width, int height) {
		grid(parent, rows, cols, x, y, xPad, yPad, width, width, height);
	}

	public static void makeGridColRow(Container parent, int rows, int cols, int x, int y, int xPad, int yPad, int a, int width, int height, int lastWidth) {
		grid(parent, rows, cols, x, y, xPad, yPad, width, lastWidth, height);
	}

	private static void grid(Container parent, int rows, int cols, int x, int y, int xPad, int yPad, int width, int lastWidth, int height) {
		SpringLayout layout = (SpringLayout) parent.getLayout();
		int count = Math.min(rows * cols, parent.getComponentCount());
		int[] w = new int[cols];
		int[] h = new int[rows];
		for (int i = 0; i < count; i++) {
			Dimension size = parent.getComponent(i).getPreferredSize();
			int col = i % cols;
			w[col] = Math.max(w[col], Math.max(size.width, col == cols - 1 ? lastWidth : width));
			h[i / cols] = Math.max(h[i / cols], Math.max(size.height, height));
		}
		int[] left = new int[cols + 1];
		int[] top = new int[rows + 1];
		left[0] = x;
		top[0] = y;
		for (int col = 0; col < cols; col++) {
			left[col + 1] = left[col] + w[col] + xPad;
		}
		for (int row = 0; row < rows; row++) {
			top[row + 1] = top[row] + h[row] + yPad;
		}
		for (int i = 0; i < count; i++) {
			SpringLayout.Constraints cons = layout.getConstraints(parent.getComponent(i));
			cons.setX(Spring.constant(left[i % cols]));
			cons.setY(Spring.constant(top[i / cols]));
			cons.setWidth(Spring.constant(w[i % cols]));
			cons.setHeight(Spring.constant(h[i / cols]));
		}
		SpringLayout.Constraints parentCons = layout.getConstraints(parent);
		parentCons.setConstraint(SpringLayout.EAST, Spring.constant(left[cols]));
		parentCons.setConstraint(SpringLayout.SOUTH, Spring.constant(top[rows]));
	}
}
