package com.tf.common.dlg;

import com.tf.common.abs.ResourcePanel;
import com.tf.common.control.MessageDialog;
import com.tf.common.manager.AppletManager;
import com.tf.common.manager.Manager;

import del.icio.us.Delicious;
import del.icio.us.DeliciousConstants;
import del.icio.us.DeliciousUtils;
import del.icio.us.beans.Bundle;
import del.icio.us.beans.Post;
import del.icio.us.beans.Tag;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import sun.misc.Sort;

/**
 * Panel with two cards: a login page, and a page listing the user's bundles and tags on the left
 * and paged posts on the right.
 */
public class DeliciousPanel extends ResourcePanel implements ActionListener {
    private static final long serialVersionUID = -1004296497321889653L;

	/** The hyperlink dialog that holds this panel */
	private HyperlinkDialog hyperlinkDialog;

	public static final String DELICIOUS_HOST = "del.icio.us";

	/** the number of posts appropriate for one page */
	private static final int postsPerPage = 5;

	/** the number of pages appropriate to one pagination panel */
	private static final int pagesPerGroup = 5;

	/** The base URL for delicious web site */
	private static final String BASE_URL = "http://del.icio.us/";

	/** web page for registering a del.icio.us account */
	private static final String REGISTER_URL = BASE_URL + "register";

	/** light gray color used as a default color */
	private static final Color highlightColor = new Color(0xEEEEEE);

	/** blue color used for tag links */
	private static final Color tagColor = new Color(0x9999FF);

	/** action listener for navigating pages */
	private ActionListener pageListener = new TagPageListener(this);

	/** action listener for opening web page when user clicks a post's link */
	private ActionListener postListener = new HyperlinkActionListener(this);

	/** action listener for showing tagged posts */
	private ActionListener tagListener = new CommandActionListener(this);

	/** sorting interface for delicious posts, and tags */
	private DeliciousComparator sorter;

	/** IDC_DELICIOUS_PW */
	private JPasswordField passwordField;

	/** IDC_DELICIOUS_REFRESH */
	private HyperlinkLinkButton refreshLink;

	/** true if loading delicious data is cancelled */
	private boolean cancelled = false;

	/** true if delicious data is loaded */
	private boolean loaded = false;

	/** current tag fields' text */
	private String tagText = "";

	/** IDC_PAN_DELICIOUS */
	private JPanel rootPanel;

	/** IDC_DELICIOUS_ID */
	private JTextField userField;

	/** loginButton for delicious */
	private JButton loginButton;

	/** back button for returning to the filter panel */
	private JButton backButton;

	/** delicious register button */
	private JButton registerButton;

	/** IDC_DELICIOUS_USER */
	private HyperlinkLinkButton userLink;

	/** IDC_DELICIOUS_USER_CHANGE */
	private HyperlinkLinkButton changeUserLink;

	/** IDC_DELICIOUS_TAGFIELD */
	private JTextField tagField;

	/** left panel listing bundles and tags */
	private JPanel bundlePanel;

	/** right panel listing posts */
	private JPanel postPanel;

	public DeliciousPanel(HyperlinkDialog hyperlinkDialog) {
		this.hyperlinkDialog = hyperlinkDialog;
		init();
	}

	private void init() {
		loadResources(
            "com/tf/common/dlg/resources/HyperlinkDeliciousPane.ui", "com.tf.common.dlg.resources.DialogResource", this.getClass().getClassLoader());

		bindComponents();
		buildLayout();
		registerListeners();
	}

	private void bindComponents() {
		rootPanel = (JPanel) findComponent("IDC_PAN_DELICIOUS");

		loginButton = (JButton) findComponent("IDC_DELICIOUS_LOGIN");
		backButton = (JButton) findComponent("IDC_DELICIOUS_BACK");
		registerButton = (JButton) findComponent("IDC_DELICIOUS_REGISTER");
		userField = (JTextField) findComponent("IDC_DELICIOUS_ID");
		passwordField = (JPasswordField) findComponent("IDC_DELICIOUS_PW");
		userLink = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_USER");
		refreshLink = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_REFRESH");
		changeUserLink = (HyperlinkLinkButton) findComponent("IDC_DELICIOUS_USER_CHANGE");
		tagField = (JTextField) findComponent("IDC_DELICIOUS_TAGFIELD");
	}

	private void buildLayout() {
		// Runs before bundlePanel and postPanel are created, so those two panels set their own
		// backgrounds later.
		setBackgroundRecursively(rootPanel, Color.WHITE);

		rootPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));

		JLabel icon = (JLabel) findComponent("IDC_DELICIOUS_ICON");
		icon.setIcon(com.tf.common.swing.ImageLoader.getIcon("/com/tf/common/images/delicious_small.png", getClass()));
		icon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		icon.addMouseListener(new DeliciousIconListener(this));

		((JLabel) findComponent("IDC_DELICIOUS_URL")).setText("del.icio.us / ");

		// delicious user link
		userLink.setAlignment(SwingConstants.LEFT);
		userLink.setText("exampleuser");
		userLink.setActionCommand("");
		userLink.addActionListener(tagListener);

		((JLabel) findComponent("IDC_DELICIOUS_SLASH")).setText(" / ");

		JPanel listPanel = (JPanel) findComponent("IDC_DELICIOUS_LIST");
		listPanel.setLayout(new BorderLayout());

		JSplitPane splitPane = new JSplitPane();
		splitPane.setDividerSize(2);
		// Resize weight 0.0 gives all extra width to the right (posts) side. The left side starts
		// 150 px wide.
		splitPane.setResizeWeight(0.0);
		splitPane.setDividerLocation(150);
		splitPane.setContinuousLayout(true);
		splitPane.setBorder(BorderFactory.createLineBorder(Color.black));
		listPanel.add(splitPane, BorderLayout.CENTER);

		// left panel
		bundlePanel = new JPanel();
		bundlePanel.setBorder(BorderFactory.createLineBorder(highlightColor, 3));
		bundlePanel.setLayout(new BoxLayout(bundlePanel, BoxLayout.Y_AXIS));
		JScrollPane bundleScroll = new JScrollPane(bundlePanel);
		bundleScroll.setBorder(null);
		splitPane.setLeftComponent(bundleScroll);

		// right panel
		postPanel = new JPanel();
		postPanel.setBorder(BorderFactory.createLineBorder(Color.white, 3));
		postPanel.setLayout(new BoxLayout(postPanel, BoxLayout.Y_AXIS));
		JScrollPane postScroll = new JScrollPane(postPanel);
		postScroll.setBorder(null);
		splitPane.setRightComponent(postScroll);

		tagField.getDocument().addDocumentListener(new TextFieldResizer(this, tagField));
		tagField.addActionListener(this);

		changeUserLink.setText(DialogResources.getString("IDMS_HL_DELICIOUS_CHANGE"));

		JTextArea textArea = (JTextArea) findComponent("IDC_DELICIOUS_LOGIN_MSG");
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setFocusable(false);
		textArea.setEditable(false);
		textArea.setFocusTraversalKeysEnabled(false);
		textArea.setText(DialogResources.getString("IDMS_HL_DELICIOUS_MSG"));

		userField.setNextFocusableComponent(passwordField);
		FocusDefaultButtonHandler defaultButtonHandler = new FocusDefaultButtonHandler(this);
		userField.addFocusListener(defaultButtonHandler);
		passwordField.addFocusListener(defaultButtonHandler);

		((JSeparator) findComponent("IDC_DELICIOUS_SEP")).setOrientation(SwingUtilities.VERTICAL);
		refreshLink.setText(DialogResources.getString("IDMS_HL_DELICIOUS_REFRESH"));
	}

	private void registerListeners() {
		loginButton.addActionListener(this);
		backButton.addActionListener(this);
		registerButton.addActionListener(this);
		changeUserLink.addActionListener(this);
		tagField.addActionListener(this);
		refreshLink.addActionListener(this);
	}

	/**
	 * Applies to the component itself and to every descendant, whatever its depth.
	 */
	private void setBackgroundRecursively(Component c, Color color) {
		if (c instanceof Container) {
			Container container = (Container) c;
			for (int i = 0; i < container.getComponentCount(); ++i) {
				setBackgroundRecursively(container.getComponent(i), color);
			}
		}

		c.setBackground(color);
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == loginButton) {
			login();
		} else if (e.getSource() == backButton) {
			showPage(false);
		} else if (e.getSource() == changeUserLink) {
			showPage(true);
		} else if (e.getSource() == tagField) {
			// Pressing Enter in the tag field filters posts by its space-separated tags. If
			// showPosts reports failure, the previously shown tag text is put back.
			String[] tags = TagUtils.splitTags(tagField.getText());
			if (!showPosts(tags, 0)) {
				tagField.setText(tagText);
			}
		} else if (e.getSource() == refreshLink) {
			// Reloads the current session. Passing false keeps the current page on a connection
			// error.
			loadAccount(DialogState.getSession(), false);
		} else if (e.getSource() == registerButton) {
			hyperlinkDialog.openUrl(REGISTER_URL);
		}
	}

	/**
	 * Loads the del.icio.us data of the current session, or else of the login stored in the
	 * manager, with a progress dialog, or shows the login page when there is neither.
	 */
	public void createDelicious() {
		System.out.println("createDelicious   -> getDeliciousUser");

		DeliciousAccount session = DialogState.getSession();

		if (session == null) {
			Object[] user = null;

			Manager manager = AppletManager.getManager();

			if (manager instanceof AppletManager) {
				user = ((AppletManager) manager).getLoginInfo(DELICIOUS_HOST);
			}

			if (user != null && user.length == 2 && user[0] != null && user[1] != null
					&& ((String) user[0]).length() > 0 && ((String) user[1]).length() > 0) {
				loadAccount(new DeliciousAccount((String) user[0], (String) user[1]), false);
			} else {
				showPage(false);
			}
		} else if (loaded) {
			showPage(false);
		} else {
			loadAccount(session, false);
		}
	}

	/**
	 * Displays the loading delicious progress.
	 * 
	 * @param account del.icio.us account
	 * @param showLoginOnError if true, displays the login dialog when error occurs. otherwise remains in the previous page.
	 */
	private void loadAccount(DeliciousAccount account, boolean showLoginOnError) {
		// Returns only after the modal loading dialog is hidden.
		LoadingDialog.showLoading(hyperlinkDialog, account, showLoginOnError);
	}

	/**
	 * If true, the loading delicious data is cancelled.
	 * 
	 * @param cancelled cancels loading delicious data
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * Reads the del.icio.us account data. The data includes the user's tag bundles, tags, posts,
	 * etc.
	 * 
	 * @param parent loading dialog
	 * @param account del.icio.us account
	 * @return true if data loading is finished and isn't cancelled
	 * @throws Throwable
	 */
	public boolean loadData(LoadingDialog parent, DeliciousAccount account) throws Throwable {
		parent.setProgress(0);

		Delicious del = new Delicious(account.user, account.password, System.getProperty(
				"tf.delicious.api", DeliciousConstants.API_ENDPOINT));
		// was cancelled?
		if (cancelled)
			return false;

		/* read the recent update date and compare it. */
		Date newTimestamp = del.getLastUpdate();
		Date timestamp = DialogState.getTimestamp();
		Object newValues[] = DialogState.getValues();
		Object newDefaults[] = DialogState.getDefaults();
		List allTags = DialogState.getEntries();

		boolean reload = true;

		// The cached data is reused only for the same account, when the server's last-update date
		// equals the stored one and all three cached collections exist.
		if (account.equals(DialogState.getSession()) && timestamp != null
				&& newTimestamp.equals(timestamp)) {
			if (newValues != null && allTags != null && newDefaults != null) {
				// doesn't need reload
				reload = false;
				System.out.println("Reload false");
			}
		}

		if (reload) {
			parent.setProgress(1);
			// get bundles
			newValues = del.getBundles().toArray();

			// was cancelled?
			if (cancelled)
				return false;

			parent.setProgress(2);

			allTags = del.getTags();

			if (cancelled)
				return false;

			parent.setProgress(3);

			// get all posts
			newDefaults = del.getAllPosts().toArray();

			if (cancelled)
				return false;

			parent.setProgress(4);
		}

		// Works on a copy, because allTags is stored later and must keep the bundled tags.
		List remainingTags = new ArrayList(allTags);

		sorter = new DeliciousComparator(this);
		// sort bundles
		Sort.quicksort(newValues, sorter);

		// sort posts
		Sort.quicksort(newDefaults, sorter);

		// The panels are changed on the event thread, and the loader waits for it.
		final Object[] bundles = newValues;
		final List tagList = allTags;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				bundlePanel.removeAll();

				for (int i = 0; i < bundles.length; i++) {
					Bundle bundle = (Bundle) bundles[i];

					SelectionToggleButton bundleLabel = new SelectionToggleButton(DeliciousPanel.this, bundle.getName());
					bundlePanel.add(bundleLabel);

					String[] bundleTags = bundle.getTagsAsArray();
					Sort.quicksort(bundleTags, sorter);

					// sort tags with bundles
					for (int k = 0; k < bundleTags.length; k++) {
						// A bundle tag that is missing from the tag list gets no link.
						Tag tag = TagUtils.findTag(tagList, bundleTags[k]);

						if (tag != null) {
							HyperlinkLinkButton tagLink = new HyperlinkLinkButton(tag.getTag() + " ("
									+ tag.getCount() + ')');
							tagLink.setAlignment(SwingConstants.LEFT);
							tagLink.setActionCommand(tag.getTag());
							tagLink.addActionListener(tagListener);
							bundlePanel.add(tagLink);
							bundleLabel.addButton(tagLink);
							// A tag listed in several bundles gets a link under each of them. It appears
							// under "unbundled tags" only when no bundle contains it.
							remainingTags.remove(tag);
						}
					}
				}

				// The unbundled group is added only when at least one tag is left over.
				if (remainingTags.size() > 0) {
					SelectionToggleButton lb = new SelectionToggleButton(DeliciousPanel.this, "unbundled tags");
					bundlePanel.add(lb);

					for (int k = 0; k < remainingTags.size(); k++) {
						Tag tag = (Tag) remainingTags.get(k);

						HyperlinkLinkButton tagLink = new HyperlinkLinkButton(tag.getTag() + " ("
								+ tag.getCount() + ')');
						tagLink.setAlignment(SwingConstants.LEFT);
						tagLink.setActionCommand(tag.getTag());
						tagLink.addActionListener(tagListener);
						bundlePanel.add(tagLink);
						lb.addButton(tagLink);
					}
				}

				bundlePanel.setOpaque(true);
				bundlePanel.setBackground(highlightColor);
				bundlePanel.revalidate();
				bundlePanel.invalidate();
				bundlePanel.repaint();

				// set the user as link for changing user.
				userLink.setText(account.user);
			}
		});

		// The login is stored only when the account changes, so a refresh of the same account does
		// not rewrite it.
		if (!account.equals(DialogState.getSession())) {
			/* store the delicious user information to manager. */
			Manager manager = AppletManager.getManager();
			if (manager instanceof AppletManager) {
				((AppletManager) manager).setLoginInfo(DELICIOUS_HOST, account.user, account.password);
			}
			DialogState.setSession(account);
		}

		// save new values
		DialogState.setTimestamp(newTimestamp);
		DialogState.setValues(newValues);
		DialogState.setDefaults(newDefaults);
		DialogState.setEntries(allTags);

		// progress is finished!
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				showPosts(null, 0);
			}
		});
		loaded = true;
		// Blocks the loader thread until the runnable has finished on the event thread. Only after
		// that does run() hide the dialog.
		SwingUtilities.invokeAndWait(new ShowPageRunnable(this));

		return true;
	}

	/**
	 * Shows posts by tags. This method also shows pagings.
	 * 
	 * @param tags tags used for showing posts
	 * @param page the selected page number
	 */
	private boolean showPosts(String[] tags, int page) {
		Object[] values = DialogState.getDefaults();
		Post[] filtered = TagUtils.filterPosts(values, tags);

		postPanel.removeAll();
		showPagination(filtered, page, tags);

		if (filtered.length == 0) {
			JLabel noItem = new JLabel(DialogResources.getString("IDMS_HL_DELICIOUS_NO_ITEMS"));
			postPanel.add(noItem);
		} else {
			// Example: page 2 starts at index 10. With 12 posts that page shows only posts 10 and
			// 11.
			int startIndex = page * postsPerPage;

			for (int k = 0; k < postsPerPage && startIndex + k < filtered.length; k++) {
				showPost(filtered[startIndex + k]);
			}
		}

		showPagination(filtered, page, tags);

		postPanel.invalidate();
		postPanel.revalidate();
		postPanel.repaint();

		postPanel.setOpaque(true);
		postPanel.setBackground(Color.WHITE);

		tagText = TagUtils.joinTags(tags);
		tagField.setText(tagText);

		return true;
	}

	/**
	 * Shows pagination controls.
	 * 
	 * @param posts posts to show
	 * @param page the current page number
	 * @param tags tags used for showing posts. pagination panel sets this value to attributes to
	 *            use on an action command.
	 */
	private void showPagination(Post[] posts, int page, String[] tags) {
		// Example: 12 posts give ceil(12 / 5.0) = 3 pages. With 0 posts the count is 0, and with 1
		// to 5 posts it is 1; in both cases no controls are added.
		int pageCount = (int) Math.ceil(posts.length / (double) postsPerPage);
		// don't show pagination if the page count is one.
		if (pageCount > 1) {
			// Example: 12 pages give 3 groups. Page 7 falls in group 1, whose links cover pages 5
			// to 9, labelled 6 to 10.
			int groupCount = (int) Math.ceil(pageCount / (double) pagesPerGroup);
			int groupNumber = page / pagesPerGroup;

			Box box = new Box(BoxLayout.X_AXIS);
			box.setAlignmentX(LEFT_ALIGNMENT);

			if (groupNumber > 0) {
				HyperlinkLinkButton prev = new HyperlinkLinkButton("<<");
				prev.putClientProperty("DELICIOUS_TAG", tags);
				// "<<" jumps to the last page of the previous group. From group 1 that is page 4.
				prev.putClientProperty("DELICIOUS_PAGE", new Integer(pagesPerGroup
						* groupNumber - 1));
				prev.setAlignment(SwingConstants.LEFT);
				prev.addActionListener(pageListener);
				box.add(prev);
			}

			for (int k = pagesPerGroup * groupNumber; k < pagesPerGroup * groupNumber + pagesPerGroup
					&& k < pageCount; k++) {
				// Page values are 0-based and labels are 1-based. The current page is shown as a
				// bracketed label, not as a link.
				if (k != page) {
					HyperlinkLinkButton pageButton = new HyperlinkLinkButton(" " + (k + 1) + " ");
					pageButton.putClientProperty("DELICIOUS_TAG", tags);
					pageButton.putClientProperty("DELICIOUS_PAGE", new Integer(k));
					pageButton.setAlignment(SwingConstants.LEFT);
					pageButton.addActionListener(pageListener);
					
					box.add(pageButton);
				} else {
					JLabel pageNumber = new JLabel(" [" + (k + 1) + "] ");
					box.add(pageNumber);
				}
			}

			if (groupNumber < groupCount - 1) {
				HyperlinkLinkButton next = new HyperlinkLinkButton(">>");
				next.putClientProperty("DELICIOUS_TAG", tags);
				next.putClientProperty("DELICIOUS_PAGE", new Integer(pagesPerGroup
						* (groupNumber + 1)));
				next.setAlignment(SwingConstants.LEFT);
				next.addActionListener(pageListener);
				box.add(next);
			}

			JComboBox pageCombo = new JComboBox();
			DefaultComboBoxModel model = new DefaultComboBoxModel();

			for (int j = 0; j < pageCount; j++) {
				model.addElement(new Integer(j + 1));
			}

			pageCombo.setModel(model);
			// The combo holds the numbers 1 to pageCount, so its index equals the 0-based page.
			pageCombo.setSelectedIndex(page);

			pageCombo.addItemListener(new ComboSelectionListener(this, tags, pageCombo));

			// The combo width is sized to the digits of the page count, plus 30 px.
			int textWidth = getGraphics().getFontMetrics().stringWidth(pageCount + "");
			Dimension comboSize = new Dimension(textWidth + 30, 20);
			pageCombo.setPreferredSize(comboSize);
			pageCombo.setMaximumSize(comboSize);

			box.add(Box.createRigidArea(new Dimension(20, 10)));

			box.add(pageCombo);

			JLabel totalPage = new JLabel(" / " + pageCount);
			box.add(totalPage);

			postPanel.add(box);
			postPanel.add(Box.createRigidArea(new Dimension(10, 15)));
		}
	}

	/**
	 * Shows a post. The post contains description, extended string, href link, relative tags,
	 * and posted date. Description is link to open a web page. Tags is also link to change
	 * tagged posts.
	 * 
	 * @param post post
	 */
	private void showPost(Post post) {
		Box postBox = new Box(BoxLayout.X_AXIS);
		postBox.setAlignmentX(LEFT_ALIGNMENT);
		HyperlinkLinkButton description = new HyperlinkLinkButton(post.getDescription());
		description.setAlignment(SwingConstants.LEFT);
		description.putClientProperty("DELICIOUS_URL", post.getHref());
		description.addActionListener(postListener);
		postBox.add(description);
		postPanel.add(postBox);

		// The extended text is shown only when it is non-null and non-empty.
		if (post.getExtended() != null && post.getExtended().length() > 0) {
			JLabel extended = new JLabel(post.getExtended());
			postPanel.add(extended);
		}

		Box tagDate = new Box(BoxLayout.X_AXIS);
		tagDate.setAlignmentX(LEFT_ALIGNMENT);
		// Each tag becomes a link that shows the posts with that tag.
		String[] tags = post.getTagsAsArray(" ");

		tagDate.add(new JLabel("to "));

		for (int k = 0; k < tags.length; k++) {
			HyperlinkLinkButton tagLabel = new HyperlinkLinkButton(tags[k] + " ");
			tagLabel.setAlignment(SwingConstants.LEFT);
			tagLabel.setLinkColor(tagColor);
			tagLabel.setActionCommand(tags[k]);
			tagLabel.addActionListener(tagListener);
			tagDate.add(tagLabel);
		}

		JLabel dateLabel = new JLabel(" ..." + DeliciousUtils.getDeliciousDate(post.getTimeAsDate()));
		tagDate.add(dateLabel);
		postPanel.add(tagDate);
		postPanel.add(Box.createVerticalStrut(10));
	}

	/**
	 * Login to del.icio.us with the account information which are in the login pane.
	 */
	private void login() {
		String userId = userField.getText();
		String userPw = passwordField.getText();

		// Both fields must be non-empty. Focus moves to the first empty one, and no request is
		// sent.
		if (userId.length() == 0) {
			MessageDialog.showMessage(this, DialogResources
					.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR_ID"), DialogResources
					.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR"), JOptionPane.ERROR_MESSAGE);
			userField.requestFocus();
			return;
		} else if (userPw.length() == 0) {
			MessageDialog.showMessage(this, DialogResources
					.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR_PW"), DialogResources
					.getString("IDMS_HL_DELICIOUS_LOGIN_ERROR"), JOptionPane.ERROR_MESSAGE);
			passwordField.requestFocus();
			return;
		}

		DeliciousAccount account = new DeliciousAccount(userId, userPw);

		// Passing true means a connection error returns to the login page.
		loadAccount(account, true);
	}

	/**
	 * Shows delicious login page.
	 * 
	 * @param showLoginPage if true, shows the login page. otherwise, if del.icio.us data is loaded, shows a post page.
	 */
	public void showPage(boolean showLoginPage) {
		System.out.println("showDelicious login page.. : " + showLoginPage);
		hyperlinkDialog.showLinkPanel(true);
		
		DeliciousAccount account = DialogState.getSession();
		
		// The posts card ("0") is shown only when there is a session, the login page is not
		// forced, and data is loaded. Otherwise the login card ("1") is shown.
		if (account != null && !showLoginPage && loaded) {
			System.out.println("after login page");
			JPanel cardPanel = (JPanel) findComponent("IDC_DELICIOUS_CARD");
			CardLayout layout = (CardLayout) cardPanel.getLayout();
			layout.show(cardPanel, "0");
			userLink.setVisible(true);
			((JLabel) findComponent("IDC_DELICIOUS_SLASH")).setText(" / ");
			tagField.setVisible(true);
			tagField.requestFocus();
			changeUserLink.setVisible(true);
			((JSeparator) findComponent("IDC_DELICIOUS_SEP")).setVisible(true);
			refreshLink.setVisible(true);
		} else {
			System.out.println("loginPage");
			JPanel cardPanel = (JPanel) findComponent("IDC_DELICIOUS_CARD");
			CardLayout layout = (CardLayout) cardPanel.getLayout();
			layout.show(cardPanel, "1");
			// Back is enabled only when there is loaded data to return to.
			if (account == null || !loaded) {
				backButton.setEnabled(false);
			} else {
				backButton.setEnabled(true);
			}
			userLink.setVisible(false);
			((JLabel) findComponent("IDC_DELICIOUS_SLASH")).setText(" login");
			tagField.setVisible(false);
			changeUserLink.setVisible(false);
			((JSeparator) findComponent("IDC_DELICIOUS_SEP")).setVisible(false);
			refreshLink.setVisible(false);
			userField.requestFocus();

			// Pre-fills the session's user name and always clears the password.
			if (account != null) {
				userField.setText(account.user);
				passwordField.setText("");
			}
		}
	}

	/* accessors used by the panel's listener classes */

	static HyperlinkDialog getHyperlinkDialog(DeliciousPanel panel) {
		return panel.hyperlinkDialog;
	}

	static JButton getLoginButton(DeliciousPanel panel) {
		return panel.loginButton;
	}

	static boolean showTaggedPosts(DeliciousPanel panel, String[] tags, int page) {
		return panel.showPosts(tags, page);
	}
}
