package com.tf.common.dlg;

import del.icio.us.beans.Bundle;
import del.icio.us.beans.Post;
import del.icio.us.beans.Tag;

import sun.misc.Compare;

/**
 * DeliciousComparator is an interface for comparative sorting for delicious items, such as bundles,
 * tags, posts and tag names. <code>sun.misc.Sort</code> requires this Comparator class.
 */
class DeliciousComparator implements Compare {
	final DeliciousPanel owner;

	/**
	 * 
	 * @param owner the DeliciousPanel
	 */
	DeliciousComparator(DeliciousPanel owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public int doCompare(Object a, Object b) {
		// The type is taken from a alone; b must be of the same type, or the cast throws
		// ClassCastException.
		if (a instanceof Bundle) {
			return ((Bundle) a).getName().compareToIgnoreCase(((Bundle) b).getName());
		} else if (a instanceof Tag) {
			return ((Tag) a).getTag().compareToIgnoreCase(((Tag) b).getTag());
		} else if (a instanceof Post) {
			Post postA = ((Post) a);
			Post postB = ((Post) b);
			// newest posts first, then by description
			int result = -postA.getTimeAsDate().compareTo(postB.getTimeAsDate());
			if (result == 0) {
				result = postA.getDescription().compareToIgnoreCase(postB.getDescription());
			}
			return result;
		} else if (a instanceof String) {
			return ((String) a).compareToIgnoreCase((String) b);
		}
		// Unknown types compare equal.
		return 0;
	}
}
