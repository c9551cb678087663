package com.tf.common.dlg;

import com.tf.com.IMain;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.filesystem.util.FileSystemUtil;
import com.tf.common.kong.KongWindow;
import com.tf.common.security.TFAclManager;
import com.tf.common.swing.ImageLoader;
import com.tf.common.swing.WindowUtils;
import com.tf.common.util.TFSystemUtil;
import com.tf.common.util.WindowUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The hyperlink dialog shared by the writer, spreadsheet and presentation
 * applications. It links to an existing file or web page, a place in the
 * document or an e-mail address.
 */
public class HyperlinkDialog extends BaseDialog implements TreeSelectionListener {
    private static final long serialVersionUID = -5900694994644745846L;
    private Window owner;

    // It is Writer, Spreadsheet or Show hyperlink dialog?
    public static final int TYPE_WRITER = 0;
    public static final int TYPE_CALC = 1;
    public static final int TYPE_SHOW = 2;
    private int documentType;

    public static final int LINK_EXISTING_FILE = 0;
    public static final int LINK_DOCUMENT = 1;
    /**
     * Starts at 1, the same value onOk sets.
     */
    private int result = LINK_DOCUMENT;

    // Link dialog mode
    public static final int LINK_MODE_EXISTING_FILE = 0;
    public static final int LINK_MODE_DOCUMENT = 1;
    public static final int LINK_MODE_EMAIL = 2;
    private int linkMode = LINK_MODE_EXISTING_FILE;

    /**
     * One shared border instance serves every text field in the dialog.
     */
    public static final LineBorder TEXT_BORDER = new LineBorder(new Color(0x7F9DB9));
    public static final String HOME_URL = "http://www.office.example";

    // Controls
    private JTextField displayText;

    private JButton screenTipButton;

    private JPanel linkToPanel;
    private ButtonGroup linkTypeGroup;
    private HyperlinkImageButton existingFileButton, documentButton, emailButton, deliciousButton;

    private JPanel existingFilePanel;
    private JTextField addressField;
    private JButton webButton;
    private JButton fileButton;

    private JPanel documentPanel;
    private JScrollPane documentScrollPane;
    private JTree documentTree;

    private JPanel cellPane;
    private JTextField cellField;

    private JPanel emailPanel;
    private JTextField emailAddressField;
    private JTextField subjectField;

    // Flag that indicates the text has been modified by user
    private boolean userEdited = false;

    private String screenTip = null;

    private boolean editMode = false;

    // To fill the document tree
    private Vector documentItems;

    // delicious link
    private boolean deliciousEnabled = false;

    // Use custom text when the selection is disabled for the writer
    private boolean useCustomText = false;

    private String customText = "";

    // Hide the dialog when focus returns to the address field; nothing sets it
    private boolean closeOnReturn = false;

    private DeliciousPanel deliciousPanel;

    // build tree node once
    boolean treeBuilt = false;

    /**
     * Instantiates a new hyperlink dialog.
     * 
     * @param mp the main application
     * @param type the type of document (TYPE_WRITER, TYPE_CALC or TYPE_SHOW)
     */
    public HyperlinkDialog(IMain mp, int type) {
        super(mp, true);
        // mp must be a Frame or a Component, or the cast throws ClassCastException. The owner
        // found here becomes the parent of the file dialog.
        owner = (mp instanceof Frame) ? (Frame) mp : WindowUtils.getOwnerFrame((Component) mp);
        documentType = type;

        initDialog();

        // Now we have the address field. Update the OkButton
        updateOkButton();
    }

    /**
     * Instantiates a new hyperlink dialog.
     * 
     * @param owner the owner window
     * @param type the type of document (TYPE_WRITER, TYPE_CALC or TYPE_SHOW)
     */
    public HyperlinkDialog(KongWindow owner, int type) {
        super(owner, true);

        documentType = type;

        this.owner = owner.getDialogOwner();

        initDialog();

        // Now we have the address field. Update the OkButton
        updateOkButton();
    }
    
    /**
     * Instantiates a new hyperlink dialog.
     * 
     * @param owner the owner frame
     * @param type the type of document (TYPE_WRITER, TYPE_CALC or TYPE_SHOW)
     */
    public HyperlinkDialog(Frame owner, int type) {
        super(owner, true);

        this.owner = owner;
        
        documentType = type;

        initDialog();
        
        // Now we have the address field. Update the OkButton
        updateOkButton();
    }

    /*--- BaseDialog's methods to override ---*/
    @Override
    protected void initResources() {
        loadUi("com/tf/common/dlg/resources/TFHyperlinkDialog.ui", 
                "com.tf.common.dlg.resources.DialogResource", this.getClass().getClassLoader());

        // it is not resizable
        setResizable(false);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    @Override
    protected void createComponents() {
        displayText = (JTextField) findComponent("IDC_TXT_DISPLAY_TEXT");
        
        screenTipButton = (JButton) findComponent("IDC_BTN_SCREEN_TIP");

        linkToPanel = (JPanel) findComponent("IDC_PAN_LINK_TO");
        linkTypeGroup = new ButtonGroup();

        existingFileButton = (HyperlinkImageButton) findComponent("IDC_BTN_EXISTING_FILE");
        documentButton = (HyperlinkImageButton) findComponent("IDC_BTN_DOCUMENT");
        emailButton = (HyperlinkImageButton) findComponent("IDC_BTN_EMAIL");
        deliciousButton = (HyperlinkImageButton) findComponent("IDC_BTN_DELICIOUS");

        linkTypeGroup.add(existingFileButton);
        linkTypeGroup.add(documentButton);
        linkTypeGroup.add(emailButton);
        linkTypeGroup.add(deliciousButton);

        existingFilePanel = (JPanel) findComponent("IDC_PAN_EXISTING_FILE");
        addressField = (JTextField) findComponent("IDC_TXT_ADDRESS");
        webButton = (JButton) findComponent("IDC_BTN_WEB");
        fileButton = (JButton) findComponent("IDC_BTN_FILE");

        documentPanel = (JPanel) findComponent("IDC_PAN_DOCUMENT");
        documentScrollPane = (JScrollPane) findComponent("IDC_SPN_DOCUMENT");
        documentTree = (JTree) findComponent("IDC_TREE_DOCUMENT");
        documentTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));

        cellPane = (JPanel) findComponent("IDC_CELL_PANE");
        cellField = (JTextField) findComponent("IDC_HL_CELLTF");

        emailPanel = (JPanel) findComponent("IDC_PAN_EMAIL");
        emailAddressField = (JTextField) findComponent("IDC_TXT_EMAIL_ADDRESS");
        subjectField = (JTextField) findComponent("IDC_TXT_SUBJECT");

        JPanel delPanel = (JPanel) findComponent("IDC_PAN_DELICIOUS");

        //Menu - hyperlink - delicious
        int acl = TFAclManager.getInstance().getPermission("insert/hyperlink/delicious");
        // Only a permission of 1 creates the panel. Every other value leaves deliciousEnabled
        // false and deliciousPanel null, so uses of the panel are guarded by the flag, and its
        // button is hidden in applyInitialState.
        if (acl == 1) {
            deliciousEnabled = true;
            deliciousPanel = new DeliciousPanel(this);
            delPanel.add(deliciousPanel);
        } else if (acl == 2
                || acl == 4) {
            deliciousEnabled = false;
        }

        // The recently used e-mail list is hidden
        ((JScrollPane) findComponent("IDC_SCP_RECENT_EMAIL")).setVisible(false);
        ((JLabel) findComponent("IDC_LBL_RECENT_EMAIL")).setVisible(false);

    }

    @Override
    protected void initComponentStyles() {

        // display text
        displayText.setBorder(TEXT_BORDER);
        displayText.setOpaque(true);

        // link to panel
        linkToPanel.setBorder(TEXT_BORDER);

        existingFileButton.setIcon(ImageLoader.getIcon("/com/tf/common/images/existing_file.png", this.getClass()));
        existingFileButton.setBorder(new CompoundBorder());
        existingFileButton.setBackground(linkToPanel.getBackground());
        existingFileButton.setToolTipText(DialogResources.getString("IDMS_HL_EXISTING_FILE_TOOLTIP"));

        documentButton.setIcon(ImageLoader.getIcon("/com/tf/common/images/this_document.png", this.getClass()));
        documentButton.setBorder(new CompoundBorder());
        documentButton.setBackground(linkToPanel.getBackground());
        documentButton.setToolTipText(DialogResources.getString("IDMS_HL_THIS_DOCUMENT_TOOLTIP"));

        emailButton.setIcon(ImageLoader.getIcon("/com/tf/common/images/mail.png", this.getClass()));
        emailButton.setBorder(new CompoundBorder());
        emailButton.setBackground(linkToPanel.getBackground());
        emailButton.setToolTipText(DialogResources.getString("IDMS_HL_EMAIL_TOOLTIP"));

        deliciousButton.setIcon(ImageLoader.getIcon("/com/tf/common/images/delicious.png", this.getClass()));
        deliciousButton.setBorder(new CompoundBorder());
        deliciousButton.setBackground(linkToPanel.getBackground());
        deliciousButton.setToolTipText("del.icio.us");

        // existing file
        addressField.setBorder(TEXT_BORDER);
        addressField.setOpaque(true);
        addressField.setEditable(true);

        webButton.setText("");
        webButton.setToolTipText(DialogResources.getString("IDMS_HL_WEB_TOOLTIP"));
        webButton.setIcon(ImageLoader.getIcons("/com/tf/common/images/web.gif", 
                this.getClass(), 18, 18)[0]);
        fileButton.setText("");
        fileButton.setToolTipText(DialogResources.getString("IDMS_HL_FILE_TOOLTIP"));
        fileButton.setIcon(ImageLoader.getIcons("/com/tf/common/images/file.png", 
                this.getClass(), 18, 18)[0]);

        // this document
        documentScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        documentScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        documentScrollPane.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        cellField.setBorder(TEXT_BORDER);

        ((JPanel) findComponent("IDC_SUBPAN_DOCUMENT")).setBackground(Color.WHITE);

        // email address
        emailAddressField.setBorder(TEXT_BORDER);
        emailAddressField.setOpaque(true);

        // email subject
        subjectField.setBorder(TEXT_BORDER);
        subjectField.setOpaque(true);
    }

    @Override
    protected void applyInitialState() {
        // Hide the panels until a radio button is selected
        documentPanel.setVisible(false);
        emailPanel.setVisible(false);

        // Hide the delicious panel
        if (deliciousEnabled) {
            deliciousPanel.setVisible(false);
        }

        // Both branches select existing-file mode; only the cell pane's visibility differs.
        if (documentType == HyperlinkDialog.TYPE_CALC) {
            cellPane.setVisible(true);
            setLinkMode(HyperlinkDialog.LINK_MODE_EXISTING_FILE);
        } else {
            cellPane.setVisible(false);
            setLinkMode(HyperlinkDialog.LINK_MODE_EXISTING_FILE);
        }

        deliciousButton.setVisible(deliciousEnabled);

        // Title
        updateTitle();
    }

    @Override
    protected void registerListeners() {
        // display text
        displayText.addKeyListener(new DisplayTextKeyListener(this));

        // link to
        existingFileButton.addActionListener(this);
        documentButton.addActionListener(this);
        emailButton.addActionListener(this);
        deliciousButton.addActionListener(this);
        
        screenTipButton.addActionListener(this);

        // existing file
        addressField.getDocument().addDocumentListener(new AddressDocumentListener(this));
        webButton.addActionListener(this);
        fileButton.addActionListener(this);

        // document
        cellField.getDocument().addDocumentListener(new CellDocumentListener(this));

        // email address 
        emailAddressField.addKeyListener(new EmailAddressKeyListener(this));
        subjectField.getDocument().addDocumentListener(new MailtoUpdater(this));
    }

    @Override
    public void show() {
        // Packing first gives the dialog its final size before it is centred. A dialog's window
        // ancestor is its owner.
        pack();
        WindowUtil.centerOnParent(this, SwingUtilities.getWindowAncestor(this));

        super.show();
    }

    private void updateTitle() {
        if (editMode == false) {
            setTitle(DialogResources.getString("IDMS_HL_TITLE_INSERT"));
        } else {
            setTitle(DialogResources.getString("IDMS_HL_TITLE_EDIT"));
        }
    }

    /**
     * Sets the display text.
     * 
     * @param displayText  the display text for the link
     */
    public void setDisplayText(String displayText) {
        // A null text gives an empty, editable field.
        if (displayText == null) {
            this.displayText.setEnabled(true);
            this.displayText.setEditable(true);
            this.displayText.setText("");
        } else if (documentType == TYPE_WRITER && useCustomText == false) {
            this.displayText.setEnabled(false);
            this.displayText.setEditable(false);
            this.displayText.setText(DialogResources
                    .getString("IDMS_HL_SELECTION_IN_DOCUMENT"));
        } else if (documentType == TYPE_CALC || documentType == TYPE_SHOW
                || useCustomText == true) {
            // Any non-empty preset text counts as a user edit, so tree or address changes will not
            // overwrite it. Empty text leaves the flag as it was.
            if (!displayText.equalsIgnoreCase("")) {
                userEdited = true;
            }

            this.displayText.setEnabled(true);
            this.displayText.setEditable(true);
            this.displayText.setText(displayText);
        }
    }

    /**
     * A non-null text for TYPE_SHOW changes nothing here.
     */
    public void setDisplayTextIfAllowed(String displayText, boolean isEditable) {
        if (displayText == null) {
            this.displayText.setEnabled(true);
            this.displayText.setEditable(true);
            this.displayText.setText("");
        } else if (documentType == TYPE_WRITER) {
            this.displayText.setEnabled(false);
            this.displayText.setEditable(false);
            this.displayText.setText(DialogResources
                    .getString("IDMS_HL_SELECTION_IN_DOCUMENT"));
        } else if (documentType == TYPE_CALC) {
            if (!isEditable) {
                this.displayText.setEnabled(false);
                this.displayText.setEditable(false);
                this.displayText.setText(DialogResources.getString("IDMS_HL_SELECTION_IN_DOCUMENT"));
            } else {
                if (!displayText.equalsIgnoreCase("")) {
                    userEdited = true;
                }

                this.displayText.setEnabled(true);
                this.displayText.setEditable(true);
                this.displayText.setText(displayText);

                // May undo the flag set just above when the text equals the generated preset.
                updateUserEditedFlag();
            }
        }
    }
    
    /**
     * Unlike setDisplayText, a null text here disables the field and shows the selection label.
     */
    public void setDisplayTextForShow(String displayText) {
        if (documentType != TYPE_SHOW) return;

        if (displayText == null) {
            this.displayText.setEnabled(false);
            this.displayText.setEditable(false);
            this.displayText.setText(DialogResources.getString("IDMS_HL_SELECTION_IN_DOCUMENT"));
        } else {
            if (!displayText.equalsIgnoreCase("")) {
                userEdited = true;
            }

            this.displayText.setEnabled(true);
            this.displayText.setEditable(true);
            this.displayText.setText(displayText);
        }
    }

    /**
     * Gets the display text
     * 
     * @return the display text
     */
    public String getDisplayText() {
        return displayText.getText();
    }

    /**
     * Sets the text of the selected cell/range (applicable to Calc only)
     * 
     * @param cellText  cell text (A1:B6)
     */
    public void setCellText(String cellText) {
        // A null text is ignored; otherwise the edit flag is rechecked against the new cell text.
        if (cellText != null) {
            cellField.setText(cellText);

            updateUserEditedFlag();
        }
    }

    /**
     *  Gets text of current selected cell/range (applicable to Calc only)
     */
    public String getCellText() {
        return cellField.getText();
    }

    /**
     * Sets the screen tip.
     * 
     * @param screenTip the screen tip
     */
    public void setScreenTip(String screenTip) {
        // A null tip is ignored, so the previous tip stays.
        if (screenTip != null) {
            this.screenTip = screenTip;
        }
    }

    /**
     * Gets the screen tip
     * 
     * @return the screen tip
     */
    public String getScreenTip() {
        return screenTip;
    }

    /**
     * Sets the link address (path or URL) for existing file and e-mail
     * 
     * @param address the address of the link
     */
    public void setAddress(String address) {
        // A null address is ignored. In document mode a non-null address is not stored, but the OK
        // button and the flag are still refreshed.
        if (address == null) return;

        if (linkMode == LINK_MODE_EXISTING_FILE) {
            addressField.setText(address);
        } else if (linkMode == LINK_MODE_EMAIL) {
            // The whole string goes to both setters: the address keeps what precedes the first
            // '?', and the subject keeps what follows "?subject=".
            setEmailAddress(address);
            setEmailSubject(address);
        }

        updateOkButton();

        updateUserEditedFlag();
    }

    /**
     * Gets the link address (path or URL) for existing file and e-mail
     * 
     * @return the address of the link
     */
    public String getAddress() {
        String address = null;

        if (linkMode == LINK_MODE_EXISTING_FILE) {
            address = addressField.getText();
        } else if (linkMode == LINK_MODE_EMAIL) {
            address = emailAddressField.getText();
            if (subjectField.getText().length() > 0) {
                address += "?subject=" + subjectField.getText();
            }
        }

        return address;
    }

    /**
     * Sets the e-mail address which has mailto scheme
     * 
     * @param fullAddress the e-mail address, optionally followed by a query
     */
    private void setEmailAddress(String fullAddress) {
        int index = fullAddress.indexOf('?');
        if (index < 0) {
            emailAddressField.setText(fullAddress);
        } else {
            emailAddressField.setText(fullAddress.substring(0, index));
        }
    }

    /**
     * Sets the e-mail subject
     * 
     * @param fullAddress the e-mail address containing the subject
     */
    private void setEmailSubject(String fullAddress) {
        // The search ignores case, but the text is cut from the original string, so
        // "?Subject=Report" yields "Report". When there is no match, the subject field keeps its
        // previous text.
        int index = fullAddress.toLowerCase().indexOf("?subject=");
        if (index >= 0) {
            subjectField.setText(fullAddress.substring(index + "?subject=".length()));
        }
    }

    /**
     * Gets the user object of the selected tree node
     * 
     * @return the user object of the selected tree node
     */
    public Object getSelectedUserObject() {
        Object userObject = null;

        TreePath path = documentTree.getSelectionPath();

        if (path != null) {
            Object[] pathObjs = path.getPath();
            // Length 1 would be the hidden root alone; the last element is the selected node.
            if (pathObjs.length > 1) {
                userObject = ((DefaultMutableTreeNode) pathObjs[pathObjs.length - 1]).getUserObject();
            }
        }

        return userObject;
    }

    /**
     * Selects the tree node specified by the user object.  If the user object
     * is not found, this method has no effect.
     * 
     * @param userObject the user object representing a tree node
     */
    public void selectTreeNode(Object userObject) {
        // Breadth-first order with identity comparison, so the first node holding this very object
        // wins, and an equal but distinct object matches nothing.
        Enumeration enumeration = ((DefaultMutableTreeNode) documentTree.getModel().getRoot()).breadthFirstEnumeration();

        while (enumeration.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
            if (node.getUserObject() == userObject) {
                TreeNode[] nodes = node.getPath();
                TreePath path = new TreePath(nodes);

                // Select the node
                documentTree.setSelectionPath(path);
                break;
            }
        }

        // After the selection change, we probably should reset this
        updateUserEditedFlag();
    }

    /**
     * Gets the selected node on the Document tree
     * 
     * @return the selected node
     */
    private DefaultMutableTreeNode getSelectedNode() {
        DefaultMutableTreeNode node = null;

        TreePath path = documentTree.getSelectionPath();

        if (path != null) {
            Object[] pathObjs = path.getPath();
            if (pathObjs.length > 1) {
                node = (DefaultMutableTreeNode) pathObjs[pathObjs.length - 1];
            }
        }

        return node;
    }

    /**
     * Sets the link mode
     * 
     * @param mode the link mode (LINK_MODE_EXISTING_FILE, LINK_MODE_DOCUMENT, or LINK_MODE_EMAIL)
     */
    public void setLinkMode(int mode) {
        // ButtonGroup.setSelected fires no ActionEvent, so the panel switch is called directly. A
        // mode outside 0 to 2 is stored, but no panel changes.
        linkMode = mode;

        if (linkMode == LINK_MODE_EXISTING_FILE) {
            linkTypeGroup.setSelected(existingFileButton.getModel(), true);
            existingFileButton.requestFocusInWindow();
            onLinkTypeChanged(existingFileButton);
        } else if (linkMode == LINK_MODE_DOCUMENT) {
            linkTypeGroup.setSelected(documentButton.getModel(), true);
            documentButton.requestFocusInWindow();
            onLinkTypeChanged(documentButton);
        } else if (linkMode == LINK_MODE_EMAIL) {
            linkTypeGroup.setSelected(emailButton.getModel(), true);
            emailButton.requestFocusInWindow();
            onLinkTypeChanged(emailButton);
        }

        updateUserEditedFlag();
    }

    /**
     * Gets the current link mode
     * 
     * @return the current link mode (LINK_MODE_EXISTING_FILE, LINK_MODE_DOCUMENT, or LINK_MODE_EMAIL)
     */
    public int getLinkMode() {
        return linkMode;
    }

    /**
     * Whether the dialog is in the "insert" or "edit" mode
     * 
     * @param isEditMode true if the edit mode is turned on, false otherwise
     */
    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        updateTitle();
    }

    /**
     * Sets the document items to be shown in the tree list.  A document item
     * can be a string or another vector, which will be translated to tree
     * nodes.
     * 
     * @param documentItems the vector that contains the document items
     */
    public void setDocumentItems(Vector documentItems) {
        if (documentItems != null) {
            this.documentItems = documentItems;
            buildTree();
        }
    }

    /**
     * Returns the root node of the tree.
     * 
     * @return the root node of the tree.
     */
    public DefaultMutableTreeNode getTreeRoot() {
        return (DefaultMutableTreeNode) documentTree.getModel().getRoot();
    }

    /**
     * Gets the value indicating the result state of this dialog box
     * @return the id indicating the result state of this dialog box
     */
    public int getResult() {
        return result;
    }

    /**
     * Gets the panel for delicious.com link
     * 
     * @return delicious.com panel
     */
    public DeliciousPanel getDeliciousPanel() {
        return deliciousPanel;
    }

    /**
     * Sets whether the custom text should be used.
     * 
     * @param useCustomText true to have enable user to edit/save the display text
     *                     even they are in other modes; otherwise, false.
     */
    public void setUseCustomText(boolean useCustomText) {
        this.useCustomText = useCustomText;
    }

    /**
     * Sets the custom text for the display text.
     * 
     * @param customText the custom text to be used
     */
    public void setCustomText(String customText) {
        this.customText = customText;
    }

    /*--- Other methods ---*/

    /**
     * This could be called after each change on the controls to set if the 
     * display text is modified by the user.  If that is the case, it won't 
     * be updated with the new display text, even though the selection is 
     * changed.
     */
    public void updateUserEditedFlag() {
        // Calc only. This method only ever clears userEdited, never sets it, so automatic filling
        // resumes once the text again equals what the dialog would generate.
        if (documentType != HyperlinkDialog.TYPE_CALC) return;

        String dt = displayText.getText();

        if (linkMode == LINK_MODE_DOCUMENT) {
            Object userObject = null;
            String presetText = null;
            userObject = getSelectedUserObject();
            // With no selected node the flag is left as it is.
            if (userObject == null) {
                return;
            }
            String cellText = getCellText();

            if (cellText.equalsIgnoreCase("")) {
                presetText = userObject.toString();
            } else {
                // Same form as in onNodeSelected: "Sheet1" with cell "A1" gives "Sheet1!A1".
                presetText = userObject.toString() + "!" + cellText;
            }

            if (dt.equals(presetText)) {
                userEdited = false;
            }
        } else {
            // For the "display text unmodified" condition to be met
            String presetText = getAddress();

            if (dt.equals(presetText)) {
                userEdited = false;
            }
        }
    }

    /*--- Overrides of TreeSelectionListener's methods ---*/
    public void valueChanged(TreeSelectionEvent e) {
        // A cleared selection only refreshes OK, and the display text is kept.
        if (e.getNewLeadSelectionPath() == null) { // Nothing selected
            updateOkButton();
        } else {
            // However, we may want the Display Text to change when the selection on the tree is updated
            // This happens only when we are in Document mode
            Object[] pathObjs = e.getNewLeadSelectionPath().getPath();

            if (pathObjs.length > 0) {
                onNodeSelected((DefaultMutableTreeNode) pathObjs[pathObjs.length - 1]);
            }
            updateOkButton();
        }
    }

    /**
     * Updates the display text when a tree node is selected next time, but 
     * only if it is still unmodified by user.  Note that the display text
     * will be updated only under two conditions:
     * <ul>
     * <li>The display text is still enabled for updates</li>
     * <li>The display text is not modified by user</li>
     * </ul>
     * 
     * @param node the selected node
     */
    private void onNodeSelected(DefaultMutableTreeNode node) {
        if (node == null) return;
        // Selections change the display text only in document mode; in any other mode the node is
        // ignored.
        if (linkMode != LINK_MODE_DOCUMENT) return;

        Object userObject = node.getUserObject();

        // Nodes holding a DisplayItem never enable OK (see updateOkButton), and they always
        // disable the cell field. The display text is cleared for Writer and Show; for Calc it is
        // copied from the cell field.
        if (userObject instanceof DisplayItem) {
            cellField.setEnabled(false);
            if (displayText.isEditable() && !userEdited) {
                if (documentType == HyperlinkDialog.TYPE_WRITER
                        || documentType == HyperlinkDialog.TYPE_SHOW) {
                    displayText.setText("");
                } else if (documentType == HyperlinkDialog.TYPE_CALC) {
                    displayText.setText(cellField.getText());
                }
            }
        } else {
            if (documentType == HyperlinkDialog.TYPE_WRITER) {
                if (displayText.isEditable() && !userEdited) {
                    displayText.setText(userObject.toString());
                }
            } else if (documentType == HyperlinkDialog.TYPE_SHOW) {
                if (displayText.isEditable() && !userEdited) {
                    String presetText = userObject.toString();

                    // Strips a short leading number such as "3. Intro", which becomes "Intro". ".
                    // " must start at index 0 or 1, so "12. Intro" (index 2) is kept as it is.
                    int index = presetText.indexOf(". ");
                    if (index != -1 && index < 2) {
                        presetText = presetText.substring(index + 2);
                    }

                    displayText.setText(presetText);
                }
            } else if (documentType == HyperlinkDialog.TYPE_CALC) {
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
                // True only when the parent is the first top-level node; only its children take
                // the cell reference. For a top-level node the parent is the root, and getIndex
                // returns -1 because the root is not its own child. With "Sheet2" and cell "A1:B6"
                // the text becomes "Sheet2!A1:B6".
                if (node.getRoot().getIndex(parentNode) == 0) { // Sheet name
                    // Shouldn't overwrite the displayed text
                    if (displayText.isEditable() && !userEdited) {
                        if (cellField.getText().equalsIgnoreCase("")) {
                            displayText.setText(userObject.toString());
                        } else {
                            displayText.setText(userObject.toString() + "!" + cellField.getText());
                        }
                    }

                    cellField.setEnabled(true);
                } else {
                    if (displayText.isEditable() && !userEdited) {
                        displayText.setText(userObject.toString());
                    }
                    cellField.setEnabled(false);
                }
            }
        }
    }

    private void restoreDisplayText() {
        // Do not update if edited by user already
        if (displayText.isEditable() && !userEdited) {
            if (linkMode == LINK_MODE_DOCUMENT) {
                // Update last selected preset text
                onNodeSelected(getSelectedNode());
            } else if (linkMode == LINK_MODE_EMAIL) {
                // Restore to email address used
                displayText.setText(getAddress());
            } else if (linkMode == LINK_MODE_EXISTING_FILE) {
                // Existing-file mode restores customText when custom text is on; otherwise it
                // restores the typed address.
                if (useCustomText == true) {
                    // Restore to custom text used
                    displayText.setText(customText);
                } else {
                    // Restore to address used
                    displayText.setText(getAddress());
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        if (e.getSource() == existingFileButton || e.getSource() == documentButton
                || e.getSource() == emailButton || e.getSource() == deliciousButton) {
            onLinkTypeChanged(e.getSource());
        } else if (e.getSource() == webButton) {
            onWebPressed();
        } else if (e.getSource() == fileButton) {
            onFilePressed();
        } else if (e.getSource() == screenTipButton) {
            onScreenTipPressed();
        }
    }

    private void onLinkTypeChanged(Object sender) {
        if (sender == existingFileButton) {
            existingFilePanel.setVisible(true);
            documentPanel.setVisible(false);
            emailPanel.setVisible(false);

            if (deliciousEnabled) {
                deliciousPanel.setVisible(false);
            }

            linkMode = LINK_MODE_EXISTING_FILE;

            // Focus is moved later on the event queue, after this visibility change has been
            // handled.
            SwingUtilities.invokeLater(new ReturnFocusTask(this));

            // Only Calc refills the display text on a mode switch.
            if (documentType == HyperlinkDialog.TYPE_CALC) {
                // If the display text has not been edited by user, and we are
                // switching back from LINK_MODE_DOCUMENT mode, update it with
                // the remembered "address" or "preset text"
                restoreDisplayText();
            }

            updateOkButton();
        } else if (sender == documentButton) {
            existingFilePanel.setVisible(false);
            documentPanel.setVisible(true);
            // Built lazily on the first visit to document mode; later calls return at once.
            buildTree();
            if (documentTree.getSelectionPath() != null) {
                documentTree.setSelectionPath(documentTree.getSelectionPath());
            }
            emailPanel.setVisible(false);

            linkMode = LINK_MODE_DOCUMENT;

            SwingUtilities.invokeLater(new FocusRequestTask(this));

            updateOkButton();
        } else if (sender == emailButton) {
            existingFilePanel.setVisible(false);
            documentPanel.setVisible(false);
            emailPanel.setVisible(true);

            linkMode = LINK_MODE_EMAIL;

            SwingUtilities.invokeLater(new CellFieldFocusTask(this));

            if (documentType == HyperlinkDialog.TYPE_CALC) {
                // If the display text has not been edited by user, and we are
                // switching back from LINK_MODE_DOCUMENT mode, update it with
                // the remembered "address" or "preset text"
                restoreDisplayText();
            }

            updateOkButton();
        } else if (sender == deliciousButton) {
            // Leaves linkMode unchanged; showLinkPanel is the place that sets it.
            deliciousPanel.createDelicious();

            if (documentType == HyperlinkDialog.TYPE_CALC) {
                // If the display text has not been edited by user, and we are
                // switching back from LINK_MODE_DOCUMENT mode, update it with
                // the remembered "address" or "preset text"
                restoreDisplayText();
            }
        }
    }

    /**
     * For delicious
     */
    public void showLinkPanel(boolean show) {
        existingFilePanel.setVisible(show);
        documentPanel.setVisible(!show);
        emailPanel.setVisible(!show);
        deliciousPanel.setVisible(show);

        // Always existing-file mode, whichever way the panels are shown, so OK then depends on the
        // address field.
        linkMode = LINK_MODE_EXISTING_FILE;
        updateOkButton();
    }

    /**
     * Update the state of the "OK" button based on the current contents of the controls
     */
    private void updateOkButton() {
        boolean okEnabled = false;

        // OK needs a non-empty address, a selected non-root node that does not hold a DisplayItem,
        // or a non-empty e-mail field, depending on the mode. A lone "mailto:" prefix counts as
        // non-empty. Any other mode leaves OK disabled.
        if (linkMode == LINK_MODE_EXISTING_FILE) {
            if (addressField.getText().length() > 0) {
                okEnabled = true;
            }
        } else if (linkMode == LINK_MODE_DOCUMENT) {
            TreePath path = documentTree.getSelectionPath();

            if (path == null || path.getPath() == null) {
                okEnabled = false;
            } else {
                Object[] pathObjs = path.getPath();
                if (pathObjs.length > 1
                        && !(((DefaultMutableTreeNode) pathObjs[pathObjs.length 
                                - 1]).getUserObject() instanceof DisplayItem)) {
                    okEnabled = true;
                }
            }
        } else if (linkMode == LINK_MODE_EMAIL) {
            if (emailAddressField.getText().length() > 0) {
                okEnabled = true;
            }
        }

        okButton.setEnabled(okEnabled);
    }

    /**
     * This will create a full document tree, and attach it to the DocumentTree
     */
    private void buildTree() {
        // Returns before setting treeBuilt, so a later setDocumentItems call can still build the
        // tree.
        if (documentItems == null) return;
        // The tree is built at most once per dialog, even if setDocumentItems is called again with
        // new items. The flag is set before building because buildTree runs on every switch to
        // document mode, and a rebuild would add the selection and mouse listeners a second time.
        if (treeBuilt) return;
        treeBuilt = true;

        // First, build the tree nodes recursively
        DefaultMutableTreeNode rootNode = buildTreeNodes(new DefaultMutableTreeNode("TempRoot"), documentItems);

        // Then, we start the tree
        documentTree.setCellRenderer(new NoIconTreeCellRenderer());
        documentTree.setModel(new DefaultTreeModel(rootNode));
        documentTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        documentTree.expandPath(new TreePath(rootNode));
        // Only the non-leaf top-level nodes are expanded, so second-level items show at once and
        // deeper levels stay collapsed.
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getChildAt(i);
            if (node.isLeaf() == false) documentTree.expandPath(new TreePath(new Object[] { rootNode, node }));
        }
        documentTree.setRootVisible(false);
        documentTree.setShowsRootHandles(true);
        documentTree.addTreeSelectionListener(this);
        documentTree.addMouseListener(new TreeMouseListener(this));
    }

    /**
     * Recursively builds the tree with a non-empty document items
     */
    private DefaultMutableTreeNode buildTreeNodes(DefaultMutableTreeNode curNode, Vector documentItems) {
        DefaultMutableTreeNode newNode = null;

        for (int i = 0; i < documentItems.size(); i++) {
            // leaf node
            if (documentItems.get(i) instanceof Vector == false) {
                newNode = new DefaultMutableTreeNode(documentItems.get(i));
                curNode.add(newNode);
            } else {
                buildTreeNodes(newNode, (Vector) documentItems.get(i));
            }
        }

        return curNode;
    }

    /*--- Handlers of Button's events ---*/
    @Override
    protected void onOk() {
        // 1 after OK and 0 after Cancel; callers read it through getResult once the modal dialog
        // returns.
        result = 1;
        dispose();
    }

    @Override
    protected void onCancel() {
        result = 0;
        dispose();
    }

    private void onWebPressed() {
        openUrl(HOME_URL);
    }

    public void openUrl(String url) {
        // Any failure to open the browser is printed and swallowed, so the dialog stays open.
        try {
            TFSystemUtil.browse(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onFilePressed() {
        // Open a file dialog so that user can have a file
        IFileDialog dlg = FileDialogFactory.createFileDialog(owner, DialogResources
                .getString("IDMS_HL_LINK_TO_FILE"), FileDialog.LOAD, true,
                11);
        dlg.setDirectory(FileSystemUtil.getWorkingDirectory());

        if (documentType == HyperlinkDialog.TYPE_WRITER) {
            dlg.setFilters(DialogResources.getTable("ID_WRITE_OPEN_FILTER"),
                    0);
        } else if (documentType == HyperlinkDialog.TYPE_CALC) {
            dlg.setFilters(DialogResources.getTable("ID_CALC_OPEN_FILTER"),
                    0);
        } else if (documentType == HyperlinkDialog.TYPE_SHOW) {
            dlg.setFilters(DialogResources.getTable("ID_SHOW_OPEN_FILTER"),
                    0);
        }

        dlg.setVisible(true);

        // Only a result of 0 with both directory and file set fills the address. Otherwise the
        // address keeps its old text.
        if (dlg.getResult() == 0) {
            if (dlg.getDirectory() != null && dlg.getFile() != null) {
                String fullPath = dlg.getDirectory();
                // The separator is added only when missing: "/home/docs" and "a.txt" give
                // "/home/docs/a.txt".
                if (!dlg.getDirectory().endsWith(File.separator)) {
                    fullPath += File.separator; // Ensure this
                }

                fullPath += dlg.getFile();

                addressField.setText(fullPath);
            }
        }

        // Focus returns to the address field even when the file dialog was cancelled.
        addressField.requestFocus();
    }

    private void onScreenTipPressed() {
        screenTip = ScreenTipPicker.showDialog(this, screenTip);
    }

    /*--- Accessors for the listener classes of this package ---*/
    static boolean setUserEdited(HyperlinkDialog dialog, boolean userEdited) {
        // Returns its argument so callers can use it inline.
        dialog.userEdited = userEdited;
        return userEdited;
    }

    static JTextField getDisplayTextField(HyperlinkDialog dialog) {
        return dialog.displayText;
    }

    static boolean isUserEdited(HyperlinkDialog dialog) {
        return dialog.userEdited;
    }

    static JTextField getAddressField(HyperlinkDialog dialog) {
        return dialog.addressField;
    }

    /**
     * Returns its argument so callers can use it inline.
     */
    static boolean setUseCustomTextFlag(HyperlinkDialog dialog, boolean useCustomText) {
        dialog.useCustomText = useCustomText;
        return useCustomText;
    }

    static void refreshOkButton(HyperlinkDialog dialog) {
        dialog.updateOkButton();
    }

    static JTree getDocumentTree(HyperlinkDialog dialog) {
        return dialog.documentTree;
    }

    static JTextField getCellField(HyperlinkDialog dialog) {
        return dialog.cellField;
    }

    static JTextField getEmailAddressField(HyperlinkDialog dialog) {
        return dialog.emailAddressField;
    }

    static JTextField getSubjectField(HyperlinkDialog dialog) {
        return dialog.subjectField;
    }

    static boolean isDeliciousEnabled(HyperlinkDialog dialog) {
        return dialog.deliciousEnabled;
    }

    static DeliciousPanel getDeliciousPanelOf(HyperlinkDialog dialog) {
        return dialog.deliciousPanel;
    }

    static int getDocumentType(HyperlinkDialog dialog) {
        return dialog.documentType;
    }

    static void refreshDisplayText(HyperlinkDialog dialog) {
        dialog.restoreDisplayText();
    }

    static void updateTitle(HyperlinkDialog dialog) {
        dialog.updateTitle();
    }

    static boolean isCloseOnReturn(HyperlinkDialog dialog) {
        return dialog.closeOnReturn;
    }
}
