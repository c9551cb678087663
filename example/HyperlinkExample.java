/*
 * Shows a host window on the Swing event thread, gives the hyperlink dialog a document list of one
 * DisplayItem followed by a vector of three sheet names, pre-fills cell A1, shows the dialog, and
 * then prints each value it reports before disposing the window.
 */
import com.tf.common.dlg.DisplayItem;
import com.tf.common.dlg.HyperlinkDialog;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Plays the spreadsheet program: its window opens the hyperlink dialog on a small document tree
 * (the sheets under "Cell Reference") and prints what the dialog returns.
 */
public class HyperlinkExample {
    public static void main(String[] args) throws Exception {
        // invokeAndWait keeps main waiting until the whole sequence, prints and dispose included,
        // has run on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame("Spreadsheet");
            frame.setSize(600, 400);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);

            // The DisplayItem comes before the vector of sheet names it heads.
            Vector<Object> items = new Vector<Object>();
            items.add(new DisplayItem("Cell Reference"));
            items.add(new Vector<Object>(Arrays.asList("Sheet1", "Sheet2", "Sheet3")));

            HyperlinkDialog dialog = new HyperlinkDialog(frame, HyperlinkDialog.TYPE_CALC);
            dialog.setDocumentItems(items);
            dialog.setCellText("A1");
            dialog.show();

            // These reads run only after show() returns.
            System.out.println("result:        " + dialog.getResult());
            System.out.println("link mode:     " + dialog.getLinkMode());
            System.out.println("address:       " + dialog.getAddress());
            System.out.println("display text:  " + dialog.getDisplayText());
            System.out.println("selected node: " + dialog.getSelectedUserObject());
            System.out.println("cell:          " + dialog.getCellText());
            System.out.println("screen tip:    " + dialog.getScreenTip());
            frame.dispose();
        });
    }
}
