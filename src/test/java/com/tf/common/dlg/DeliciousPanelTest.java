/*
 * Tests the del.icio.us side of HyperlinkDialog against a DeliciousStandIn server that serves a
 * per-test copy of bookmarks.xml. Before each test, tf.delicious.api gets the server's base URL,
 * tf.browser gets a shell script that appends each opened address to browsed.txt, and the session
 * in DialogState and the stored login are cleared. The modal dialog runs on a second thread
 * through open(), the test thread drives it with Gui, and until() polls on the event thread while
 * logins and loads finish behind a LoadingDialog. Helpers read bundles, posts and page links from
 * the two sides of the split pane; tagFilter checks TagUtils alone.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.common.manager.AppletManager;

import del.icio.us.beans.Post;
import delicious.DeliciousStandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The hyperlink dialog's del.icio.us button and panel, against the stand-in server. */
public class DeliciousPanelTest {
    private final JFrame frame = new JFrame("host");
    private File bookmarks;
    private File browsed;
    private DeliciousStandIn server;
    /**
     * Future of the most recent open(); its value is the dialog once its modal show returns, so
     * tests wait on it after closing the dialog.
     */
    private FutureTask<HyperlinkDialog> shown;

    @Before
    public void startServer() throws Exception {
        File folder = Files.createTempDirectory("del").toFile();
        bookmarks = new File(folder, "bookmarks.xml");
        // Tests rewrite this copy, so the file under stubs/ stays unchanged.
        Files.copy(new File("stubs/delicious-server/bookmarks.xml").toPath(), bookmarks.toPath());
        server = DeliciousStandIn.start(0, bookmarks);
        System.setProperty("tf.delicious.api", server.getBaseUrl());
        browsed = new File(folder, "browsed.txt");
        File browser = new File(folder, "browser.sh");
        // The script needs /bin/sh; linkToABookmark counts its output lines to see each address
        // handed to the browser.
        Files.write(browser.toPath(), ("#!/bin/sh\necho \"$1\" >> " + browsed + "\n").getBytes());
        browser.setExecutable(true);
        System.setProperty("tf.browser", browser.getPath());
        // the panel's state lives as long as the program: each test starts logged out
        DialogState.setSession(null);
        ((AppletManager) AppletManager.getManager()).setLoginInfo(DeliciousPanel.DELICIOUS_HOST, "", "");
    }

    @Test
    public void linkToABookmark() throws Exception {
        HyperlinkDialog dialog = open();
        Gui.click(dialog, "IDC_BTN_DELICIOUS");
        assertTrue(Gui.find(dialog, "IDC_DELICIOUS_ID", JTextField.class).isShowing());
        // Taken before the empty-field logins, so the later check can show that those attempts
        // open no LoadingDialog.
        int loaders = loaders();
        // clickLater because the message box is modal: Gui.click would wait inside invokeAndWait
        // until the box closed.
        Gui.clickLater(dialog, "IDC_DELICIOUS_LOGIN");
        assertEquals("Enter your user ID.", Gui.closeMessage());
        Gui.type(dialog, "IDC_DELICIOUS_ID", "alice");
        Gui.clickLater(dialog, "IDC_DELICIOUS_LOGIN");
        assertEquals("Enter your password.", Gui.closeMessage());
        assertEquals(loaders, loaders());
        Gui.type(dialog, "IDC_DELICIOUS_PW", "wrong");
        Gui.clickLater(dialog, "IDC_DELICIOUS_LOGIN");
        assertEquals("The user ID or the password is wrong.", Gui.closeMessage());
        // A wrong password ends with no session and the login page still showing once the load is
        // over.
        until(() -> !loading() && DialogState.getSession() == null && loginPage(dialog));

        // Counts repaint requests made off the event thread during a good login; zero means the
        // loaded data reached the components on the event thread. Setting null afterwards lets
        // Swing create a default manager again.
        OffThreadRepaints repaints = new OffThreadRepaints();
        RepaintManager.setCurrentManager(repaints);
        login(dialog, "alice", "secret");
        RepaintManager.setCurrentManager(null);
        assertEquals("repaints off the event thread", 0, repaints.count);
        // Bundle titles carry no count; tag links show their number of posts in parentheses, and
        // tags that belong to no bundle come under unbundled tags.
        assertEquals(Arrays.asList("programming", "java (5)", "swing (1)", "xml (2)", "reading", "books (2)",
                "news (2)", "unbundled tags", "music (2)"), bundles(dialog));
        // Clicking a bundle title hides its tag links.
        click(dialog, "programming");
        assertEquals(Arrays.asList("programming", "reading", "books (2)", "news (2)", "unbundled tags",
                "music (2)"), bundles(dialog));
        // Five posts per page; the page links start at 2 and the combo has three entries, so these
        // posts fill three pages.
        assertEquals(Arrays.asList("Bach Cantatas", "JUnit", "Open Library", "Mozart", "Reuters"), posts(dialog));
        assertEquals(Arrays.asList(" 2 ", " 3 "), pageLinks(dialog).subList(0, 2));
        assertEquals(3, combo(dialog).getItemCount());
        // Page 3 holds the two remaining posts.
        click(dialog, " 3 ");
        assertEquals(Arrays.asList("Swing articles", "The Java Tutorials"), posts(dialog));

        JTextField tagField = Gui.find(dialog, "IDC_DELICIOUS_TAGFIELD", JTextField.class);
        // Typing a tag and firing the field's action filters the posts by that tag.
        Gui.edt(() -> {
            tagField.setText("java");
            tagField.postActionEvent();
        });
        assertEquals(Arrays.asList("JUnit", "SAX", "Java Community Process", "Swing articles",
                "The Java Tutorials"), posts(dialog));
        assertEquals("java", tagField.getText());
        // A tag link puts the bare tag, without its count, into the field.
        click(dialog, "music (2)");
        assertEquals(Arrays.asList("Bach Cantatas", "Mozart"), posts(dialog));
        assertEquals("music", tagField.getText());
        // The user button drops the filter: the field empties and the first page of five shows
        // again.
        Gui.click(dialog, "IDC_DELICIOUS_USER");
        assertEquals(5, posts(dialog).size());
        assertEquals("", tagField.getText());
        // Picking a post fills the address, the display text and the screen tip from its URL and
        // description.
        click(dialog, "JUnit");
        assertEquals("http://junit.org/", dialog.getAddress());
        assertEquals("JUnit", dialog.getDisplayText());
        assertEquals("JUnit", dialog.getScreenTip());

        String xml = new String(Files.readAllBytes(bookmarks.toPath()));
        // String.replace swaps every </user>, so each account in the file gains the post, and its
        // newer time puts it first after Refresh.
        Files.write(bookmarks.toPath(), xml.replace("</user>", "<post url=\"http://example.org/new\""
                + " description=\"New post\" tags=\"news\" time=\"2007-02-01T09:00:00Z\"/></user>").getBytes());
        Gui.clickLater(dialog, "IDC_DELICIOUS_REFRESH");
        until(() -> !loading() && posts(dialog).get(0).equals("New post"));

        // Changing user returns to the login page, keeping the ID and clearing the password.
        Gui.click(dialog, "IDC_DELICIOUS_USER_CHANGE");
        assertTrue(loginPage(dialog));
        assertEquals("alice", Gui.find(dialog, "IDC_DELICIOUS_ID", JTextField.class).getText());
        assertEquals("", new String(Gui.find(dialog, "IDC_DELICIOUS_PW", JPasswordField.class).getPassword()));
        Gui.click(dialog, "IDC_DELICIOUS_REGISTER");
        JLabel icon = Gui.find(dialog, "IDC_DELICIOUS_ICON", JLabel.class);
        // A click on the icon at (2, 2); together with the register button this sends two
        // addresses to the script, and until() waits for both.
        Gui.edt(() -> icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false)));
        until(() -> Files.readAllLines(browsed.toPath()).size() == 2);
        assertEquals(Arrays.asList("http://del.icio.us/register", "http://del.icio.us/"),
                Files.readAllLines(browsed.toPath()));

        // OK closes the dialog with result 1 and keeps the chosen post's values.
        Gui.click(dialog, "okButton");
        assertEquals(1, Gui.result(shown).getResult());
        assertEquals("http://junit.org/", dialog.getAddress());
        assertEquals("JUnit", dialog.getDisplayText());
        assertEquals("JUnit", dialog.getScreenTip());

        // reopened in the same run: the posts, without a new login; then from the stored login
        for (int run = 0; run < 2; run++) {
            HyperlinkDialog again = open();
            // clickLater so the test thread is not held while the panel loads; five posts with New
            // post first show the list appeared without a login being typed.
            Gui.clickLater(again, "IDC_BTN_DELICIOUS");
            until(() -> !loading() && posts(again).size() == 5);
            assertEquals("New post", posts(again).get(0));
            Gui.click(again, "cancelButton");
            Gui.result(shown);
            // Cleared after each pass, so the second pass starts without a session.
            DialogState.setSession(null);
        }
    }

    @Test
    public void pagingInGroupsOfFivePages() throws Exception {
        StringBuilder xml = new StringBuilder("<bookmarks><user name=\"carol\" password=\"pw\">");
        for (int i = 1; i <= 32; i++) {
            // Post i is tagged t, plus x when i is a multiple of 4, and timed 09:i, so newer posts
            // have higher numbers: p32 is listed first and x has 8 posts.
            xml.append(String.format("<post url=\"http://example.org/%d\" description=\"p%d\" tags=\"%s\""
                    + " time=\"2007-01-01T09:%02d:00Z\"/>", i, i, i % 4 == 0 ? "t x" : "t", i));
        }
        Files.write(bookmarks.toPath(), xml.append("</user></bookmarks>").toString().getBytes());
        HyperlinkDialog dialog = open();
        Gui.click(dialog, "IDC_BTN_DELICIOUS");
        login(dialog, "carol", "pw");
        // 32 posts at five per page make seven pages; links come in groups of five, with >>
        // leading to the next group.
        assertEquals(Arrays.asList(" 2 ", " 3 ", " 4 ", " 5 ", ">>"), pageLinks(dialog).subList(0, 5));
        // >> opens page 6, entries 26 to 30 in newest-first order, p7 down to p3; the only other
        // link in its group is page 7.
        click(dialog, ">>");
        assertEquals(Arrays.asList("p7", "p6", "p5", "p4", "p3"), posts(dialog));
        assertEquals(Arrays.asList("<<", " 7 "), pageLinks(dialog).subList(0, 2));
        // << opens page 5, p12 to p8, the last page of the first group, so its links are 1 to 4
        // and then >>.
        click(dialog, "<<");
        assertEquals(Arrays.asList("p12", "p11", "p10", "p9", "p8"), posts(dialog));
        assertEquals(Arrays.asList(" 1 ", " 2 ", " 3 ", " 4 ", ">>"), pageLinks(dialog).subList(0, 5));
        // Combo index 6 is page 7, which holds p2 and p1.
        Gui.edt(() -> combo(dialog).setSelectedIndex(6));
        assertEquals(Arrays.asList("p2", "p1"), posts(dialog));
        // the filtered posts are paged too, and a page link keeps the filter
        click(dialog, "x (8)");
        assertEquals(Arrays.asList("p32", "p28", "p24", "p20", "p16"), posts(dialog));
        // Page 2 of the x filter holds its last three posts; the only link, to page 1, shows at
        // both the top and the bottom.
        click(dialog, " 2 ");
        assertEquals(Arrays.asList("p12", "p8", "p4"), posts(dialog));
        assertEquals(Arrays.asList(" 1 ", " 1 "), pageLinks(dialog));
        Gui.click(dialog, "cancelButton");
        Gui.result(shown);
    }

    @Test
    public void reloadOnlyForAnotherAccountOrAnUpdate() throws Exception {
        // bob's only post is as new as alice's newest
        String xml = new String(Files.readAllBytes(bookmarks.toPath()));
        Files.write(bookmarks.toPath(), xml.replace("2007-01-05T12:00:00Z", "2007-01-12T09:00:00Z").getBytes());
        HyperlinkDialog dialog = open();
        Gui.click(dialog, "IDC_BTN_DELICIOUS");
        login(dialog, "alice", "secret");
        // The reference is kept so assertSame can tell a reload apart from a refresh that reuses
        // the loaded data.
        Object[] cached = DialogState.getDefaults();
        Gui.clickLater(dialog, "IDC_DELICIOUS_REFRESH");
        Gui.edt(() -> { }); // runs once the loading dialog shows
        // A refresh for the same account with no newer post leaves the same defaults array in
        // place.
        until(() -> !loading());
        assertSame(cached, DialogState.getDefaults());
        Gui.click(dialog, "IDC_DELICIOUS_USER_CHANGE");
        // Another account replaces the defaults even though its newest post has the same time, and
        // shows bob's single post.
        login(dialog, "bob", "hunter2");
        assertNotSame(cached, DialogState.getDefaults());
        assertEquals(Arrays.asList("The Apache Software Foundation"), posts(dialog));
        Gui.click(dialog, "cancelButton");
        Gui.result(shown);
    }

    @Test
    public void tagFilter() {
        // The tags are the fifth constructor argument: a has java and xml, b has Java and c has
        // xml.
        Post a = new Post("http://a/", "a", "", "", "java xml", "2007-01-01T09:00:00Z", true);
        Post b = new Post("http://b/", "b", "", "", "Java", "2007-01-02T09:00:00Z", true);
        Post c = new Post("http://c/", "c", "", "", "xml", "2007-01-03T09:00:00Z", true);
        Object[] posts = { a, b, c };
        // splitTags breaks on + and on runs of whitespace, and gives no empty tags.
        assertArrayEquals(new String[] { "java", "xml", "news" }, TagUtils.splitTags("java+xml  news"));
        // Matching ignores case and needs every given tag, so JAVA xml keeps only a. A partial tag
        // such as jav matches nothing, and an empty or null tag list keeps all posts.
        assertArrayEquals(new Post[] { a }, TagUtils.filterPosts(posts, TagUtils.splitTags("JAVA xml")));
        assertArrayEquals(new Post[] { a, b }, TagUtils.filterPosts(posts, new String[] { "java" }));
        assertArrayEquals(new Post[0], TagUtils.filterPosts(posts, new String[] { "jav" }));
        assertArrayEquals(posts, TagUtils.filterPosts(posts, new String[0]));
        assertArrayEquals(posts, TagUtils.filterPosts(posts, null));
        // joinTags is the reverse of splitting on +.
        assertEquals("java+xml", TagUtils.joinTags(new String[] { "java", "xml" }));
    }

    @After
    public void stopServer() throws Exception {
        // Disposes every JDialog still open, including message boxes and loading dialogs, so a
        // later Gui.waitFor or loading() does not see a window left by this test.
        Gui.edt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog).forEach(Window::dispose));
        server.stop();
    }

    /** Counts the repaints that are asked for off the event thread. */
    private static final class OffThreadRepaints extends RepaintManager {
        /**
         * Volatile because it is incremented on other threads and read on the test thread.
         */
        volatile int count;

        @Override
        public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
            if (!SwingUtilities.isEventDispatchThread()) {
                count++;
            }
            // The region is still passed on, so painting goes on as it does with the default
            // manager.
            super.addDirtyRegion(c, x, y, w, h);
        }
    }

    private HyperlinkDialog open() throws Exception {
        // The deprecated show() blocks while the modal dialog is open, so it runs on the thread
        // from Gui.start and the future yields the dialog afterwards; waitFor returns the showing
        // HyperlinkDialog for the test to drive.
        shown = Gui.start(() -> {
            HyperlinkDialog dialog = new HyperlinkDialog(frame, HyperlinkDialog.TYPE_WRITER);
            dialog.show();
            return dialog;
        });
        return Gui.waitFor(HyperlinkDialog.class);
    }

    private static void login(HyperlinkDialog dialog, String user, String password) throws Exception {
        Gui.type(dialog, "IDC_DELICIOUS_ID", user);
        Gui.type(dialog, "IDC_DELICIOUS_PW", password);
        Gui.clickLater(dialog, "IDC_DELICIOUS_LOGIN");
        // Done when no LoadingDialog shows, the login page is gone and at least one post is
        // listed.
        until(() -> !loading() && !loginPage(dialog) && !posts(dialog).isEmpty());
    }

    private static boolean loginPage(HyperlinkDialog dialog) {
        return Gui.find(dialog, "IDC_DELICIOUS_ID", JTextField.class).isShowing();
    }

    private static int loaders() {
        // Counts hidden LoadingDialog windows too, since Window.getWindows lists windows that have
        // not been disposed; a count that does not grow means no new one was created.
        return (int) Arrays.stream(Window.getWindows()).filter(w -> w instanceof LoadingDialog).count();
    }

    private static boolean loading() {
        return Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof LoadingDialog && w.isShowing());
    }

    /** Waits until the condition holds on the event thread. */
    private static void until(Callable<Boolean> condition) throws Exception {
        // A one-element array lets the event-thread lambda hand its answer back. It polls up to
        // 200 times, 50 ms apart, about ten seconds; an exception from the condition, such as
        // get(0) on an empty list, counts as not holding.
        boolean[] holds = new boolean[1];
        for (int i = 0; i < 200 && !holds[0]; i++) {
            Thread.sleep(50);
            Gui.edt(() -> {
                try {
                    holds[0] = condition.call();
                } catch (Exception e) {
                    holds[0] = false;
                }
            });
        }
        assertTrue("condition not met", holds[0]);
    }

    /** The left side: bundle titles and tag links that show. */
    private static List<String> bundles(HyperlinkDialog dialog) {
        return texts(side(dialog, true), c -> true);
    }

    /** The right side: the descriptions of the posts that show. */
    private static List<String> posts(HyperlinkDialog dialog) {
        return texts(side(dialog, false), c -> c.getClientProperty("DELICIOUS_URL") != null);
    }

    /** The page links, top and bottom. */
    private static List<String> pageLinks(HyperlinkDialog dialog) {
        return texts(side(dialog, false), c -> c.getClientProperty("DELICIOUS_PAGE") != null);
    }

    private static Container side(HyperlinkDialog dialog, boolean left) {
        // The panel's first child is the split pane; each side is a scroll pane whose view holds
        // the buttons.
        JSplitPane split = (JSplitPane) Gui.find(dialog, "IDC_DELICIOUS_LIST", JComponent.class).getComponent(0);
        return (Container) ((JScrollPane) (left ? split.getLeftComponent() : split.getRightComponent()))
                .getViewport().getView();
    }

    /**
     * Collects visible buttons that pass the filter, depth first in component order; any other
     * container, including a hidden or filtered-out button, is searched inside.
     */
    private static List<String> texts(Container c, java.util.function.Predicate<JComponent> filter) {
        List<String> texts = new ArrayList<String>();
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && child.isVisible() && filter.test((JComponent) child)) {
                texts.add(((AbstractButton) child).getText());
            } else if (child instanceof Container) {
                texts.addAll(texts((Container) child, filter));
            }
        }
        return texts;
    }

    private static void click(HyperlinkDialog dialog, String text) throws Exception {
        // button() needs the component to be showing, so a link in a collapsed or hidden part
        // cannot be clicked; doClick runs on the event thread and edt waits for it.
        Gui.edt(() -> button(dialog, text).doClick());
    }

    /** The first page combo of the posts. */
    private static JComboBox<?> combo(HyperlinkDialog dialog) {
        // Looks only at the direct children of the boxes on the right side, two levels down, and
        // returns the first JComboBox, or null if there is none.
        for (Component box : side(dialog, false).getComponents()) {
            for (Component child : box instanceof Container ? ((Container) box).getComponents() : new Component[0]) {
                if (child instanceof JComboBox) {
                    return (JComboBox<?>) child;
                }
            }
        }
        return null;
    }

    /** The showing button with the text. */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            // Depth first: the first showing button whose text matches exactly wins; otherwise the
            // result is null.
            if (child instanceof AbstractButton && child.isShowing() && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
