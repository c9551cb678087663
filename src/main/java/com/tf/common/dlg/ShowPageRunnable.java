/*
 * Runnable wrapper that calls showPage(false) on the owning DeliciousPanel when run.
 */
package com.tf.common.dlg;

class ShowPageRunnable implements Runnable {
	final DeliciousPanel owner;
	ShowPageRunnable(DeliciousPanel owner) {
		super();
		this.owner = owner;
	}
	
	public void run() {
		owner.showPage(false);
	}
}
