/*
 * Builds a Swing component tree from an XML view found through a class loader. load parses the
 * view, takes the root's title from the bundle and hands the target container to fill, which sets
 * its layout, creates each child element by reflection, applies its attributes and recurses into
 * it. Components with a name attribute are kept in a map, so find and getTitle give results only
 * after load has run.
 */
package com.tf.common.abs;

import com.tf.common.util.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads a .ui view: plain XML whose root element holds the layout of the container it fills,
 * and whose other elements each name a component's class (a simple name is a javax.swing
 * class). Attributes: {@code name} to look the component up by, {@code layout} ("border",
 * "flow[:left|right]", "grid:rows,cols[,hgap,vgap]", "y", "card"), {@code constraint}
 * (a BorderLayout place or a card name), {@code text} and {@code title} (a titled border, or
 * the window title on the root) by bundle key, {@code border} ("top,left,bottom,right"), and
 * any other attribute calls the setter of its name with a string, number, boolean or "w,h" size.
 */
public class UiLoader {
    /**
     * Named components of every level of the view; a repeated name keeps only the component
     * registered last.
     */
    private final Map<String, Component> components = new HashMap<String, Component>();
    private final ResourceBundleWrapper resources;
    private String title;

    public UiLoader(ResourceBundleWrapper resources) {
        this.resources = resources;
    }

    /**
     * Builds the view into the container.
     * @param uiPath the view's resource path.
     * @param loader the class loader that finds the view and the project's components.
     */
    public void load(String uiPath, ClassLoader loader, Container target) {
        // getResourceAsStream yields null for a missing view, so that case is reported here; the
        // stream is closed however loading ends.
        try (InputStream in = loader.getResourceAsStream(uiPath)) {
            if (in == null) {
                throw new IllegalArgumentException("no view " + uiPath);
            }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement();
            if (root.hasAttribute("title")) {
                title = resources.getString(root.getAttribute("title"));
            }
            // Only the root's layout and title are used; its other attributes never reach apply.
            fill(target, root, loader);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + uiPath, e);
        }
    }

    public Component find(String name) {
        return components.get(name);
    }

    public ResourceBundleWrapper getResources() {
        return resources;
    }

    /** @return the window title the view names, or null. */
    public String getTitle() {
        return title;
    }

    private void fill(Container container, Element element, ClassLoader loader) throws Exception {
        if (element.hasAttribute("layout")) {
            container.setLayout(layout(element.getAttribute("layout"), container));
        }
        // Children are added in document order, which is their order in flow, grid and box
        // layouts; text and comment nodes are skipped.
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element child = (Element) n;
                Component component = create(child, loader);
                // A scroll pane shows one view, so each further child replaces the one before and
                // constraints are ignored.
                if (container instanceof JScrollPane) {
                    ((JScrollPane) container).setViewportView(component);
                } else if (child.hasAttribute("constraint")) {
                    container.add(component, child.getAttribute("constraint"));
                } else {
                    container.add(component);
                }
            }
        }
    }

    private Component create(Element element, ClassLoader loader) throws Exception {
        String className = element.getTagName();
        // A tag such as JButton becomes javax.swing.JButton; a tag with a dot is taken as the full
        // class name.
        if (className.indexOf('.') < 0) {
            className = "javax.swing." + className;
        }
        // The class needs a no-argument constructor; one that is not a Component fails the cast
        // with a ClassCastException.
        Component component = (Component) Class.forName(className, true, loader)
                .getDeclaredConstructor().newInstance();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            apply(component, attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        if (component instanceof Container) {
            fill((Container) component, element, loader);
        }
        return component;
    }

    private void apply(Component component, String attribute, String value) throws Exception {
        if (attribute.equals("name")) {
            component.setName(value);
            components.put(value, component);
        } else if (attribute.equals("text")) {
            // Buttons and labels get the text directly; anything else needs a public
            // setText(String), such as a text field, or set throws.
            String text = resources.getString(value);
            if (component instanceof AbstractButton) {
                ((AbstractButton) component).setText(text);
            } else if (component instanceof JLabel) {
                ((JLabel) component).setText(text);
            } else {
                set(component, "text", text);
            }
        } else if (attribute.equals("title")) {
            ((JComponent) component).setBorder(
                    BorderFactory.createTitledBorder(resources.getString(value)));
        } else if (attribute.equals("border")) {
            // "5,10,5,10" gives 5 above, 10 left, 5 below and 10 right; fewer than four numbers
            // throw ArrayIndexOutOfBoundsException.
            int[] n = numbers(value);
            ((JComponent) component).setBorder(BorderFactory.createEmptyBorder(n[0], n[1], n[2], n[3]));
        } else if (!attribute.equals("layout") && !attribute.equals("constraint")) {
            set(component, attribute, value);
        }
    }

    private static void set(Component component, String attribute, String value) throws Exception {
        String setter = "set" + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
        // Only public one-argument methods of that name are tried, and the first whose parameter
        // type is supported is called.
        for (Method method : component.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(setter) || types.length != 1) {
                continue;
            }
            // For int, "12" becomes 12 and a non-number throws NumberFormatException; for boolean,
            // any text but "true" in any case is false; "120,24" becomes a 120 by 24 Dimension.
            if (types[0] == String.class) {
                method.invoke(component, value);
            } else if (types[0] == int.class) {
                method.invoke(component, Integer.valueOf(value));
            } else if (types[0] == boolean.class) {
                method.invoke(component, Boolean.valueOf(value));
            } else if (types[0] == Dimension.class) {
                int[] n = numbers(value);
                method.invoke(component, new Dimension(n[0], n[1]));
            } else {
                continue;
            }
            return;
        }
        // Reached when no matching setter takes a String, int, boolean or Dimension.
        throw new IllegalArgumentException("no setter for " + attribute + " on " + component.getClass());
    }

    private static LayoutManager layout(String spec, Container container) {
        String[] parts = spec.split(":");
        String kind = parts[0];
        // After "flow:" comes an alignment word, so only other kinds parse numbers: "grid:3,2"
        // gives {3, 2} and a bare "border" gives none.
        int[] n = parts.length > 1 && !kind.equals("flow") ? numbers(parts[1]) : new int[0];
        if (kind.equals("border")) {
            return n.length > 1 ? new BorderLayout(n[0], n[1]) : new BorderLayout();
        } else if (kind.equals("flow")) {
            // Bare "flow" centres, "flow:left" aligns left, and any other suffix aligns right.
            int align = parts.length < 2 ? FlowLayout.CENTER
                    : parts[1].equals("left") ? FlowLayout.LEFT : FlowLayout.RIGHT;
            return new FlowLayout(align);
        } else if (kind.equals("grid")) {
            // Four numbers add gaps, so "grid:3,2,4,4" is 3 rows, 2 columns and 4-pixel gaps;
            // "grid" alone throws ArrayIndexOutOfBoundsException.
            return n.length > 3 ? new GridLayout(n[0], n[1], n[2], n[3]) : new GridLayout(n[0], n[1]);
        } else if (kind.equals("y")) {
            return new BoxLayout(container, BoxLayout.Y_AXIS);
        } else if (kind.equals("card")) {
            return new CardLayout();
        }
        throw new IllegalArgumentException("unknown layout " + spec);
    }

    /**
     * Splits on commas and trims each part, so " 5, 10" gives {5, 10}; an empty or non-integer
     * part throws NumberFormatException.
     */
    private static int[] numbers(String value) {
        String[] parts = value.split(",");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i].trim());
        }
        return numbers;
    }
}
